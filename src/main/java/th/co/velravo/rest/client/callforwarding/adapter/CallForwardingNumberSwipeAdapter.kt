/*
 * Shows call forwarding numbers as ordered, recyclable rows, each with a privacy label, delete
 * icon, swipe layout and checkbox. getView binds each row from list through a cached ViewHolder.
 * It forwards clicks to swipeItemClickListener together with the item currently at that position.
 * removeListItem keeps a single backup of the removed entry, which restoreItem or insertItem later
 * puts back at the same index.
 */
package th.co.velravo.rest.client.callforwarding.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.daimajia.swipe.SwipeLayout

import de.miverix.android.R

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.incomingcall.IncomingCallRepository
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability

/**
 * CallForwarding Adapter
 */
class CallForwardingNumberSwipeAdapter(context: Context,
                                       private val resource: Int,
                                       var list: MutableList<CallForwardingNumber>)
    : ArrayAdapter<CallForwardingNumber>(context, resource,  list) {

    /**
     * Dependency Injection for incomingCallRepository.
     * Contains 1 source of data source:
     * - incoming call repository
     */
    private val incomingCallRepository : IncomingCallRepository by lazy {
        // Resolved through Injection with the adapter's context only when the property is first
        // read.
        Injection.provideIncomingCallRepository(context)
    }

    /**
     * When null, row clicks, deletes and checkbox taps are ignored, and checkbox visibility is
     * left as the row already had it.
     */
    var swipeItemClickListener: OnSwipeItemClickListener? = null

    /**
     * Applied to the delete icon and swipe layout at each bind, so a change shows only after the
     * rows are rebound.
     */
    var listEnabled: Boolean = true

    /**
     * Holds only the most recent removal; a second removeListItem overwrites it.
     */
    private var backupNumber: CallForwardingNumber? = null

    private var backupPosition = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var cfn: CallForwardingNumber = list[position]
        var reachability: Reachability? = list[position].reachability
        var viewHolder: ViewHolder
        var rowView: View?  = convertView
        if(rowView == null) {
            rowView = View.inflate(context, resource, null)
            viewHolder = ViewHolder(rowView)
            rowView.tag = viewHolder
        } else {
            viewHolder = rowView.tag as ViewHolder
        }

        val makePublicOnRequest = reachability?.makePublicOnRequest

        viewHolder.position = position
        viewHolder.tvTitle.text = reachability?.name
        viewHolder.tvNumber.text = reachability?.destination

        setPrivacyTextView(viewHolder.tvPrivacy)
        // Reset to visible on every bind because rows are recycled. Only makePublicOnRequest ==
        // true hides it; false or a null reachability keeps it shown.
        viewHolder.tvPrivacy.visibility = TextView.VISIBLE
        // One-based display order, e.g. position 0 shows "1".
        viewHolder.tvOrder.text = (position + 1).toString()

        // switch over number privacy
        if(makePublicOnRequest == true) {
            viewHolder.tvPrivacy.visibility = TextView.INVISIBLE
        }
        viewHolder.ivReOrdering.visibility = ImageView.VISIBLE
        viewHolder.ivWarning.visibility =  ImageView.INVISIBLE
        
        val imgDelete = viewHolder.ivDelete
        imgDelete.visibility = ImageView.VISIBLE
        imgDelete.isEnabled = listEnabled
        imgDelete.setOnClickListener {
            // The item is read from list when the click happens, so the listener gets whatever is
            // at that index after any removals.
            swipeItemClickListener?.onDeleteButtonClick(position, list[position])
        }

        val swipeLayout = viewHolder.swipeLayout

        swipeLayout.isEnabled = listEnabled
        // Swiping by gesture is off, while the right-edge bottom_wrapper drag view is still
        // registered in LayDown mode.
        swipeLayout.isSwipeEnabled = false
        swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, rowView.findViewById(R.id.bottom_wrapper))

        swipeLayout.isClickToClose = true
        swipeLayout.setOnClickListener {
            swipeItemClickListener?.onItemClick(position, list[position])
        }

        val checkBox = viewHolder.checkBox
        checkBox.isChecked = cfn.useInPreviewIncomingCall
        // Visibility is decided through a callback, so the listener may answer later. The row
        // keeps its recycled visibility until it does.
        swipeItemClickListener?.getCheckBoxVisible { visible ->
            checkBox.visibility =
                if (visible) CheckBox.VISIBLE
                else CheckBox.GONE
        }

        checkBox.setOnClickListener {
            swipeItemClickListener?.onCheckboxClick(position, list[position])
        }

        return rowView
    }

    private fun setPrivacyTextView(privacyTextView: TextView) {
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * The backup must be saved before removeAt shifts later items down.
     */
    fun removeListItem(position: Int) {
        backupNumber = list[position]
        backupPosition = position
        list.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Must follow removeListItem, otherwise backupNumber is null and !! throws. The backup is not
     * cleared, so a second call inserts the same item again.
     */
    fun restoreItem() {
        list.add(backupPosition,backupNumber!!)
        notifyDataSetChanged()
    }

    fun insertItem() {
        // Unlike restoreItem, this does not call notifyDataSetChanged, so the caller must refresh
        // the view.
        list.add(backupPosition,backupNumber!!)
    }

    /**
     * Caches the lookups per row. The ids come from both the th.co.velravo.rest and
     * de.miverix.android R classes.
     */
    private class ViewHolder(linearLayout: View) {

        /**
         * Row index last bound to this holder, set in getView.
         */
        var position = 0
        val tvTitle: TextView = linearLayout.findViewById(th.co.velravo.rest.R.id.title)
        val tvNumber: TextView = linearLayout.findViewById(de.miverix.android.R.id.number)
        val tvPrivacy: TextView = linearLayout.findViewById(R.id.privacy_textview)
        val tvOrder: TextView = linearLayout.findViewById(R.id.order)
        val ivWarning: ImageView = linearLayout.findViewById(R.id.warning)
        val ivReOrdering: ImageView = linearLayout.findViewById(R.id.reordering)
        val ivDelete: AppCompatImageView = linearLayout.findViewById(R.id.img_delete)
        val swipeLayout: SwipeLayout = linearLayout.findViewById(R.id.swipe_LL)
        val checkBox: CheckBox = linearLayout.findViewById(th.co.velravo.rest.R.id.checkbox)
    }

    interface OnSwipeItemClickListener {
        fun onItemClick(position: Int, cc: CallForwardingNumber)
        fun onDeleteButtonClick(position: Int, cc: CallForwardingNumber)
        fun onCheckboxClick(position: Int, cc: CallForwardingNumber)
        /**
         * Takes a callback instead of returning a value, so the answer can be given
         * asynchronously.
         */
        fun getCheckBoxVisible(callback: (Boolean) -> Unit)
    }
}
