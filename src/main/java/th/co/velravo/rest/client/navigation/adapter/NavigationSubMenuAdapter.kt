/*
 * Supplies NavigationMenu entries to an AdapterView through BaseAdapter, filling the sub-menu
 * layout for each row and reusing convertView when one is given. Assigning dataSource calls
 * notifyDataSetChanged, so replacing the list is enough to redraw. Row taps go to the listener
 * interface declared by NavigationMenuAdapter, but this adapter only calls onItemClicked, never
 * onExpansionToggleClicked.
 */
package th.co.velravo.rest.client.navigation.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import de.miverix.android.R

import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.utils.dpToPixels

class NavigationSubMenuAdapter(private val context: Context,
                               dataSource: List<NavigationMenu>,
                               private val listener: NavigationMenuAdapter.NavigationMenuItemActionListener?) : BaseAdapter() {

    var dataSource = dataSource
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = dataSource.count()

    override fun getItem(position: Int): NavigationMenu = dataSource[position]

    /**
     * Ids are just positions, so they change whenever the list does.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val currentItem = getItem(position)

        // A reused row may still show an earlier item. Each view property below is therefore set
        // on every call, in both branches, so that no earlier state carries over.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.navigation_sub_menu_item, parent, false)

        val textView = view.findViewById<TextView>(R.id.textView)
        val expansionToggle = view.findViewById<ImageView>(R.id.expansionToggle)
        val relativeLayout = view.findViewById<RelativeLayout>(R.id.itemRL)

        // The cast requires the TextView to sit in a RelativeLayout, and the margin set further
        // down edits this params object in place.
        val relativeLayoutParams = textView.layoutParams as RelativeLayout.LayoutParams

        view.findViewById<ImageView>(R.id.navIcon).visibility = View.INVISIBLE

        relativeLayout.setOnClickListener {
            listener?.onItemClicked(currentItem, position)
        }

        textView.text = view.context.getString(currentItem.name)

        // Null and empty subMenus both hide the arrow.
        when (currentItem.subMenus?.count() ?: 0 > 0) {
            true -> expansionToggle.visibility = View.VISIBLE
            false -> expansionToggle.visibility = View.INVISIBLE
        }

        // Indentation depends on whether subMenus is null, not on whether it is empty. A null list
        // gives a leaf row with a 40 start margin and the child style. Any list, even an empty
        // one, gives 20 and the sub-menu style, so an empty list yields a 20-margin row with no
        // arrow.
        if (currentItem.subMenus == null) {
            relativeLayoutParams.marginStart = 40.dpToPixels(view.context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.NavigationChildSubMenuTextStyle)
            } else {
                @Suppress("DEPRECATION")
                textView.setTextAppearance(view.context, R.style.NavigationChildSubMenuTextStyle)
            }
        } else {
            relativeLayoutParams.marginStart = 20.dpToPixels(view.context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.NavigationSubMenuTextStyle)
            } else {
                @Suppress("DEPRECATION")
                textView.setTextAppearance(view.context, R.style.NavigationSubMenuTextStyle)
            }
        }

        // Selection is pushed to the TextView so that its selected state can drive styling.
        textView.isSelected = currentItem.isSelected

        return view
    }
}
