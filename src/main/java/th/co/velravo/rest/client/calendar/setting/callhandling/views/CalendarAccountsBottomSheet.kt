/*
 * A LinearLayout that holds a calendar-accounts sheet inflated through view binding. It keeps the
 * last account list it was given. It forwards account taps and unlink taps from an adapter item
 * listener to an optional external listener. It also shows or hides a progress indicator and asks
 * the adapter to refresh on reloadData. When attached, it asks its parent not to intercept touch
 * events.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView

import de.miverix.android.databinding.CalendarAccountsBottomSheetBinding

import th.co.velravo.rest.client.calendar.setting.callhandling.adapter.CalendarAccountViewHolder
import th.co.velravo.rest.client.calendar.setting.callhandling.adapter.CalendarAccountsAdapter
import th.co.velravo.rest.model.calendar.CalendarAccount

class CalendarAccountsBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Nullable, so reloadData does nothing while no adapter is set.
     */
    private var calendarAccountAdapter: CalendarAccountsAdapter? = null
    /**
     * Optional receiver of sheet events; when it is null, forwarded clicks are dropped.
     */
    var listener: CalendarAccountsBottomSheetActionListener? = null

    private var calendarAccounts: List<CalendarAccount>? = null

    fun getCalendarAccounts(): List<CalendarAccount>? = calendarAccounts

    /**
     * Stores the list, which may be null, before passing it on; getCalendarAccounts returns this
     * same stored reference.
     */
    fun setCalendarAccounts(accounts: List<CalendarAccount>?) {
        calendarAccounts = accounts
        updateListView(accounts)
    }

    private lateinit var binding: CalendarAccountsBottomSheetBinding

    /**
     * Property initializers declared below, such as calendarAccountItemClicked, run after this
     * block in declaration order. binding is assigned first because initProTip reads it.
     */
    init {
        binding =
            CalendarAccountsBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
        initProTip()
        initListener()
    }

    private fun initProTip() {
        val collapseExpandLayout = binding.proTipLL
    }

    /**
     * Chip taps are ignored. Account taps forward the account and index. Unlink taps forward only
     * the account; the view holder argument is not passed on.
     */
    private val calendarAccountItemClicked: CalendarAccountsAdapter.CalendarAccountsItemListener =
        object : CalendarAccountsAdapter.CalendarAccountsItemListener {
            override fun onCalendarChipItemClicked(
                calendarAccount: CalendarAccount, chipIndex: Int
            ) {
            }

            override fun onAccountItemClicked(calendarAccount: CalendarAccount, index: Int) {
                listener?.let {
                    listener?.onCalendarAccountItemClicked(calendarAccount, index)
                }

            }

            override fun onUnLinkAccountClicked(
                calendarAccount: CalendarAccount,
                index: Int,
                viewHolder: CalendarAccountViewHolder?
            ) {
                listener?.onUnlinkCalendarAccountClicked(calendarAccount)
            }
        }


    private fun initListener() {
    }

    fun reloadData() {
        calendarAccountAdapter?.notifyDataSetChanged()
    }

    /**
     * When active is false, the indicator becomes GONE, so it takes no layout space instead of
     * just being hidden.
     */
    fun showLoadingIndicator(active: Boolean) {
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks the parent, and through it the ancestors, not to intercept touch events, so
        // gestures that start in this sheet are delivered to its children.
        parent.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Sets the list's height to the sum of its rows plus padding and the dividers between rows.
     * For example, 3 rows of 48px with 8px top and bottom padding and a 1px divider give 16 + 144
     * + 2 = 162.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return
        var totalHeight = listView.paddingTop + listView.paddingBottom
        val desiredWidth = MeasureSpec.makeMeasureSpec(listView.width, MeasureSpec.AT_MOST)
        val count = listAdapter.count
        for (i in 0 until count) {
            // A null convertView makes the adapter build a fresh row for each position to measure.
            val listItem = listAdapter.getView(i, null, listView)
            listItem.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            listItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED)
            totalHeight += listItem.measuredHeight
        }
        val layoutParams = listView.layoutParams
        val params = layoutParams.apply {
            height = totalHeight + (listView.dividerHeight * (listAdapter.count - 1))
        }
        listView.layoutParams = params
        listView.requestLayout()
    }

    fun onStateChanged(newState: Int) {
    }


    /**
     * Within this class, only onCalendarAccountItemClicked and onUnlinkCalendarAccountClicked are
     * called, both from the adapter item listener.
     */
    interface CalendarAccountsBottomSheetActionListener {
        fun onNewCalendarAccountButtonClicked()
        fun onToggleButtonClicked(calendarAccountsBottomSheet: CalendarAccountsBottomSheet)
        fun onCalendarAccountItemClicked(calendarAccount: CalendarAccount, index: Int)
        fun onUnlinkCalendarAccountClicked(calendarAccount: CalendarAccount)
    }

    private fun updateListView(
        calendarAccounts: List<CalendarAccount>?
    ){
    }

}
