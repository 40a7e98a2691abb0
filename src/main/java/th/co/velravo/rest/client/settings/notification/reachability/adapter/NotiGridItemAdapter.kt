/*
 * Draws a grid of notification-channel tiles, with the inner view holder styling each tile's icon,
 * label, badge and card from the item's type and isSelect flag and from the adapter's WhatsApp
 * flags. A tap on a tile, or a call to setSelectedType, stores the type in currentType, sets
 * isSelect on every item whose type matches, redraws the whole list and then reports the type
 * through onClickType. The second callback argument is true for taps and false for
 * setSelectedType. When WhatsApp is in use and showInfo is set, tapping the WhatsApp tile shows a
 * tooltip instead of selecting it, and only one tooltip is kept at a time.
 */
package th.co.velravo.rest.client.settings.notification.reachability.adapter

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.NotiGridViewItemBinding
import it.sephiroth.android.library.xtooltip.Tooltip
import th.co.velravo.rest.client.settings.notification.reachability.data.NotificationGridItem

class NotiGridItemAdapter(
    private val context: Context,
    private val displayMetrics: DisplayMetrics,
    private var whatsAppUsed: Boolean,
    private val showInfo: Boolean,
    private var whatsAppDisabled: Boolean,
    public var items: List<NotificationGridItem>,
    public val onClickType : ((type: String, whatsappClick: Boolean) -> Unit)
) : RecyclerView.Adapter<NotiGridItemAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val binding: NotiGridViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each branch below sets the same view properties as its counterpart, so a recycled holder
         * is fully restyled and keeps nothing from the item it showed before.
         */
        fun bind(data: NotificationGridItem) {
            binding.text.text = data.name
            // The MS Teams tile ignores data.image and gets its own untinted drawable; the
            // selection step below may swap it for the grayscale version.
            if (data.type != "MSTEAMS") {
                binding.imageView.setImageResource(data.image)
            } else {
                binding.imageView.setImageResource(de.miverix.android.R.drawable.ic_notifcation_teams)
                binding.imageView.clearColorFilter()
            }
            if (data.type == "WHATSAPP") {
                // The badge shows while WhatsApp is not yet used, and the info icon only when it
                // is used and showInfo is set; for example, whatsAppUsed true with showInfo false
                // hides both.
                binding.badgeTextView.visibility = if (!whatsAppUsed) View.VISIBLE else View.GONE
                binding.icInfo.visibility = if (whatsAppUsed && showInfo) View.VISIBLE else View.GONE
                binding.root.background = null
            } else {
                binding.badgeTextView.visibility = View.GONE
                binding.icInfo.visibility = View.GONE
                // Resolves the theme's selectableItemBackground attribute to a resource id,
                // falling back to 0 if it is absent, and recycles the TypedArray right after
                // reading it.
                val attrs = intArrayOf(th.co.velravo.rest.R.attr.selectableItemBackground)
                val typedArray: TypedArray = context.obtainStyledAttributes(attrs)
                val backgroundResource = typedArray.getResourceId(0, 0)
                typedArray.recycle()
                binding.root.setBackgroundResource(backgroundResource)
            }
            if (data.isSelect) {
                binding.cardView.strokeWidth = 0
                // A selected card has no stroke and takes its fill from getBgColorSelected; for
                // example, WEBHOOK gives "#7647DB".
                binding.cardView.setCardBackgroundColor(Color.parseColor(getBgColorSelected(data.type)))
                binding.cardView.elevation = 0f
                if (data.type != "MSTEAMS") {
                    binding.imageView.setColorFilter(Color.parseColor("#FFFFFF"))
                } else {
                    binding.imageView.setImageResource(de.miverix.android.R.drawable.ic_notifcation_teams)
                }
                binding.text.setTextColor(Color.parseColor("#333333"))
                binding.text.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
            } else {
                binding.cardView.strokeWidth = toDp(1, context)
                binding.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                binding.cardView.elevation = 0f
                if (data.type == "MSTEAMS") {
                    binding.imageView.setImageResource(de.miverix.android.R.drawable.ic_notification_teams_grayscale)
                } else {
                    // The lighter grey is used under the same condition that turns a WhatsApp tap
                    // into a tooltip, so that tile looks unselectable.
                    binding.imageView.setColorFilter(Color.parseColor(if (data.type == "WHATSAPP" && whatsAppUsed && showInfo)"#E1E1E1" else  "#8C8C8C"))
                }
                binding.text.setTextColor(Color.parseColor(if (data.type == "WHATSAPP" && whatsAppUsed && showInfo)"#E1E1E1" else "#626262"))
                binding.text.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))
            }
            binding.root.setOnClickListener {
                if (data.type == "WHATSAPP") {
                    if (whatsAppUsed && showInfo) {
                        showTooltip(it)
                    } else {
                        // Order matters: currentType and every isSelect flag are updated and the
                        // grid is redrawn before onClickType runs, so the callback sees the
                        // adapter already in its new state.
                        currentType = data.type
                        items.forEach { it.isSelect = it.type == data.type }
                        notifyDataSetChanged()
                        onClickType(data.type, true)
                    }
                } else {
                    currentType = data.type
                    items.forEach { it.isSelect = it.type == data.type }
                    notifyDataSetChanged()
                    onClickType(data.type, true)
                }
            }
        }
    }

    /**
     * Holds the tooltip currently shown; it is reset to null once that tooltip hides.
     */
    private var tooltip: Tooltip? = null

    /**
     * Defaults to "EMAIL" and is not checked against the items' isSelect flags until a selection
     * is made.
     */
    var currentType: String = "EMAIL"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = NotiGridViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns a hex string for Color.parseColor; any type not listed, including EMAIL, gets
     * "#333333".
     */
    private fun getBgColorSelected(type: String): String {
        return when (type) {
            "WHATSAPP" -> "#25D065"
            "WEBHOOK" -> "#7647DB"
            "MSTEAMS" -> "#E5E6F8"
            else -> "#333333"
        }
    }

    /**
     * Converts dp to pixels using the context's metrics and truncates toward zero; for example, 1
     * dp at density 2.625 gives 2.625, which becomes 2 px.
     */
    private fun toDp(value: Int, context: Context) =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            context.resources.displayMetrics
        ).toInt()

    /**
     * Selects a type without a tap and reports false to the callback; if no item has that type,
     * every item ends up unselected.
     */
    fun setSelectedType(type: String) {
        currentType = type
        items.forEach { it.isSelect = it.type == type }
        notifyDataSetChanged()
        onClickType(type, false)
    }

    /**
     * Dismisses any earlier tooltip, then builds one anchored to the tapped view that is at most
     * half the screen width (from the constructor's displayMetrics) and lasts 3000 ms.
     */
    private fun showTooltip(layout: View) {
        val dm = displayMetrics
        tooltip?.dismiss()
        tooltip = Tooltip.Builder(context)
            .anchor(layout, 0, 0, false)
            .text(context.getString(de.miverix.android.R.string.tip_whatsapp_only_one_per_account))
            .maxWidth(dm.widthPixels / 2)
            .arrow(true)
            .styleId(de.miverix.android.R.style.ToolTipAltStyle)
            .showDuration(3000L)
            .overlay(false)
            .create()
        // Clearing the field on hide means a later call does not dismiss a tooltip that has
        // already gone; the tooltip is shown above the anchor.
        tooltip?.doOnHidden { tooltip = null }
            ?.doOnFailure { }
            ?.doOnShown { }
            ?.show(layout, Tooltip.Gravity.TOP, true)
    }
}
