/*
 * Renders a flat list of NavigationMenu entries in a RecyclerView, choosing layout and indentation
 * from each entry's viewType (levels 1 to 3), and forwards row taps and expand-arrow taps to an
 * optional listener. The adapter only draws state held by the items, such as isSelected and
 * isExpanded. dataSource is a plain property, so a new list appears only after the owner calls a
 * notify method. Between an arrow tap and the next bind of that row, the menu's id waits in
 * expansionToggleIndexs, which lets that bind animate the arrow rather than snap it.
 */
package th.co.velravo.rest.client.navigation.adapter

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R

import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.utils.dpToPixels

class NavigationMenuAdapter(private val context: Context,
                            private val listener: NavigationMenuItemActionListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rotations are in degrees for the expand arrow; the level values are compared with
     * NavigationMenu.viewType through getItemViewType.
     */
    companion object {
        const val ROTATION_EXPAND = 180F
        const val ROTATION_COLLAPSE = 0F

        const val MENU_ITEM_LEVEL_1 = 1
        const val MENU_ITEM_LEVEL_2 = 2
        const val MENU_ITEM_LEVEL_3 = 3
    }

    /**
     * One holder class wraps both layouts, so each layout must contain all four ids; a missing id
     * makes findViewById return null, which throws when stored in these non-null properties.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layout: RelativeLayout = view.findViewById(R.id.itemRL)
        val textView: TextView = view.findViewById(R.id.textView)
        val icon: ImageView = view.findViewById(R.id.navIcon)
        val expansionToggle: ImageView = view.findViewById(R.id.expansionToggle)
    }

    // Ids of menus whose toggle was tapped, so the next bind animates the rotation
    private val expansionToggleIndexs = mutableListOf<Int>()

    /**
     * Null is treated as an empty list: getItemCount returns 0.
     */
    var dataSource: List<NavigationMenu>? = null

    /**
     * Level 1 and any unknown viewType use the top-level layout, while levels 2 and 3 share the
     * sub-menu layout. attachToRoot is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(viewGroup.context)

        return when (viewType) {
            MENU_ITEM_LEVEL_1 -> ViewHolder(inflater.inflate(R.layout.navigation_menu_item, viewGroup, false))
            MENU_ITEM_LEVEL_2, MENU_ITEM_LEVEL_3 ->
                ViewHolder(inflater.inflate(R.layout.navigation_sub_menu_item, viewGroup, false))
            else -> ViewHolder(inflater.inflate(R.layout.navigation_menu_item, viewGroup, false))
        }
    }

    override fun getItemCount(): Int = dataSource?.count() ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val itemViewType = getItemViewType(position)
        val item = dataSource?.get(position)

        if (item != null) {
            when (itemViewType) {
                MENU_ITEM_LEVEL_1 -> {
                    // The icon field holds a drawable resource id. With no icon the view is
                    // INVISIBLE rather than GONE, so it still takes space and the text keeps its
                    // alignment.
                    item.icon?.let {
                        viewHolder.icon.visibility = View.VISIBLE
                        viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context,
                            it))
                    } ?: run {
                        viewHolder.icon.visibility = View.INVISIBLE
                        viewHolder.icon.setImageDrawable(null)
                    }
                }
                MENU_ITEM_LEVEL_2 -> {
                    viewHolder.icon.visibility =  View.INVISIBLE

                    viewHolder.textView.let {
                        val relativeLayoutParams = it.layoutParams as RelativeLayout.LayoutParams
                        // These margins are written into the TextView's existing RelativeLayout
                        // params object, so the TextView's parent must be a RelativeLayout.
                        relativeLayoutParams.marginStart = 10.dpToPixels(context)
                        relativeLayoutParams.marginEnd = 10.dpToPixels(context)
                    }

                }
                MENU_ITEM_LEVEL_3 -> {
                    viewHolder.icon.visibility =  View.INVISIBLE

                    viewHolder.textView.let {
                        val relativeLayoutParams = it.layoutParams as RelativeLayout.LayoutParams
                        // Level 3 is indented further than level 2 (30 against 10, both converted
                        // by dpToPixels) and also gets the child sub-menu text style.
                        relativeLayoutParams.marginStart = 30.dpToPixels(context)
                        relativeLayoutParams.marginEnd = 10.dpToPixels(context)

                        // setTextAppearance(int) exists only from API 23 (M); older devices need
                        // the deprecated form that takes a Context.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            it.setTextAppearance(R.style.NavigationChildSubMenuTextStyle)
                        } else {
                            @Suppress("DEPRECATION")
                            it.setTextAppearance(context, R.style.NavigationChildSubMenuTextStyle)
                        }
                    }

                }
            }

            try {
                if (context.getString(item.name) != null) {
                    viewHolder.textView.text = context.getString(item.name)
                }
            } catch (e: java.lang.Exception) {
                Throwable(e.localizedMessage)
            }

            // The lambda captures this item and its position from bind time, so the listener
            // receives those values until the row is bound again.
            viewHolder.layout.setOnClickListener {
                listener?.onItemClicked(item, position)
            }
            viewHolder.textView.isSelected = item.isSelected
            viewHolder.icon.isSelected = item.isSelected
            // The two special ids overwrite the label set above. The what's-new entry gets the
            // version suffix appended, and the recommend-app entry's string is used as a format
            // pattern with app_name as its argument.
            when {
                item.id == NavigationMenu.WHATS_NEWS_ID -> {
                    val updateInfo = whatsNewsSuffix()
                    viewHolder.textView.text = "${context.getString(item.name)}$updateInfo"
                }
                item.id == NavigationMenu.RECOMMEND_APP_ID -> {
                    val appName = context.getString(th.co.velravo.rest.R.string.app_name)
                    viewHolder.textView.text = String.format(context.getString(item.name), appName)
                }
            }

            // Null and empty subMenus both count as 0, so the arrow shows only for menus that
            // actually have children.
            if (item.subMenus?.count() ?: 0 > 0) {
                viewHolder.expansionToggle.visibility = View.VISIBLE
                viewHolder.expansionToggle.setOnClickListener {
                    listener?.onExpansionToggleClicked(item, position)
                    // Each id is recorded at most once, however many taps arrive before the
                    // rebind.
                    if (!expansionToggleIndexs.contains(item.id)) {
                        expansionToggleIndexs.add(item.id)
                    }
                }

                // Example: an item just became expanded, its arrow is at 0 and its id was recorded
                // by a tap, so the arrow animates from 0 to 180 over 200 ms and the id is cleared.
                // If no tap was recorded, as on a first bind or a scroll-in, it is set to 180 at
                // once. If it is already at 180, nothing changes.
                val currentRotation: Float = viewHolder.expansionToggle.rotation

                when (item.isExpanded) {
                    true -> {
                        if (currentRotation != ROTATION_EXPAND) {
                            if (expansionToggleIndexs.contains(item.id)) {
                                viewHolder.expansionToggle.animate()
                                    .setDuration(200)
                                    .rotation(ROTATION_EXPAND)
                                expansionToggleIndexs.remove(item.id)
                            } else {
                                viewHolder.expansionToggle.rotation = ROTATION_EXPAND
                            }
                        }
                    }
                    false -> {
                        if (currentRotation != ROTATION_COLLAPSE) {
                            if (expansionToggleIndexs.contains(item.id)) {
                                viewHolder.expansionToggle.animate()
                                    .setDuration(200)
                                    .rotation(ROTATION_COLLAPSE)
                                expansionToggleIndexs.remove(item.id)
                            } else {
                                viewHolder.expansionToggle.rotation = ROTATION_COLLAPSE
                            }
                        }
                    }
                }
            } else {
                viewHolder.expansionToggle.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Falls back to level 1 when there is no list or the entry is null.
     */
    override fun getItemViewType(position: Int): Int = dataSource?.get(position)?.viewType ?: MENU_ITEM_LEVEL_1

    /**
     * Example: versionName "2.1" with code 45 yields " 2.1 (45)". From API 28 (P) the long version
     * code is truncated to Int, and before that versionCode is used. If the package lookup fails
     * the suffix is empty, so the label is just the name.
     */
    private fun whatsNewsSuffix(): String {
        var pInfo: PackageInfo? = null
        return try {
            pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            " ${pInfo.versionName} (${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode.toInt() else pInfo.versionCode})"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ViewHolder

        super.onViewRecycled(holder)
    }

    /**
     * Both callbacks get the tapped menu and the position it had when its row was bound.
     */
    interface NavigationMenuItemActionListener {
        fun onItemClicked(menu: NavigationMenu, position: Int)
        fun onExpansionToggleClicked(menu: NavigationMenu, position: Int)
    }
}
