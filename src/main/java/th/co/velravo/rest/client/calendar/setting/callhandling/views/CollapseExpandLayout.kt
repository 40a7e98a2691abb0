/*
 * A collapsible tips panel. Tapping the header container toggles a ListView of tips between hidden
 * and shown: the list fades in or out and an arrow rotates between 0 and 180 degrees. The list's
 * height is set explicitly to the summed height of its rows, after tips are set and after the
 * expand fade ends. isExpand changes at the end of the animations, or immediately in setProTips,
 * which then applies a non-animated toggle 100 ms later on the main thread.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView

import de.miverix.android.databinding.CalendarAccountProTipLayoutBinding

import th.co.velravo.rest.client.calendar.setting.callhandling.adapter.ProTipAdapter

class CollapseExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    lateinit var binding: CalendarAccountProTipLayoutBinding
    /**
     * Updated only in animation end actions and in setProTips, so a tap during a running animation
     * still sees the previous value.
     */
    var isExpand: Boolean = false
    private var proTipAdapter: ProTipAdapter? = null

    init {
        binding =
            CalendarAccountProTipLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }


    private fun initListener() {
        val expandToggle = binding.expansionToggle
        // Each tap asks for the opposite of isExpand, with animation.
        binding.containerRL.setOnClickListener { v: View? -> toggle(!isExpand, true) }
        // A zero-duration rotation to 0 puts the arrow in its collapsed orientation at startup.
        expandToggle.animate().setDuration(0).rotation(0F)
    }

    fun toggle(expand: Boolean, animate: Boolean) {
        // The end actions below still run when the duration is 0, once the zero-length animation
        // finishes.
        val mDuration: Long = if (animate) 200 else 0
        if (!expand) {

            // On collapse, the list first fades to transparent and is set to GONE only when the
            // arrow rotation ends, so it stays in the layout while fading.
            binding.proTipListView.animate().setDuration(mDuration).alpha(0f)

            binding.expansionToggle.animate().setDuration(mDuration).rotation(0F).withEndAction {
                    isExpand = false
                    binding.proTipListView.visibility = GONE
                }
        } else {
            // Made visible at alpha 0 so the fade starts from fully transparent.
            binding.proTipListView.visibility = View.VISIBLE
            binding.proTipListView.alpha = 0F

            // Fade the list in, then size it to its items
            binding.proTipListView.animate()
                .setDuration(mDuration)
                .alpha(1f)
                .withEndAction {
                    // Rows are measured against the list's current width, so the height is
                    // recomputed after the list has been shown.
                    setListViewHeightBasedOnChildren(binding.proTipListView)

                }

            binding.expansionToggle.animate().setDuration(mDuration).rotation(180F).withEndAction {
                isExpand = true
            }
        }
    }

    /**
     * The adapter is created once, from the first list; later calls replace its tips and notify
     * it, keeping the same adapter on the ListView.
     */
    fun setProTips(tips: List<String>, expand: Boolean = false) {
        if (proTipAdapter == null) {
            proTipAdapter = ProTipAdapter(tips)
            binding.proTipListView.adapter = proTipAdapter
        }
        proTipAdapter?.tips = tips
        proTipAdapter?.notifyDataSetChanged()

        // listView.width is 0 until the view has been laid out. Posting 100 ms later on the main
        // looper lets rows be measured at a laid-out width before toggle applies the requested
        // state without animation.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            setListViewHeightBasedOnChildren(binding.proTipListView)
            // Set before toggle so that a tap arriving before toggle's end action already requests
            // the opposite of the expand argument.
            isExpand = expand
            toggle(expand, false)
        }, 100)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Sums row heights, padding and count - 1 dividers. With an empty adapter, no divider height
     * is added.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return
        var totalHeight = listView.paddingTop + listView.paddingBottom
        // AT_MOST at the list width lets a row wrap its text up to that width, while UNSPECIFIED
        // height lets each row report its full height.
        val desiredWidth = MeasureSpec.makeMeasureSpec(listView.width, MeasureSpec.AT_MOST)
        val count = listAdapter.count
        for (i in 0 until count) {
            val listItem = listAdapter.getView(i, null, listView)
            listItem.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            listItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED)
            totalHeight += listItem.measuredHeight
        }
        val layoutParams = listView.layoutParams
        val params = layoutParams.apply {
            // For example, 4 rows of 40px with 10px top and bottom padding and a 2px divider give
            // 20 + 160 + 2 × 3 = 186.
            height = totalHeight + (listView.dividerHeight * (listAdapter.count - 1).coerceAtLeast(0))
        }
        listView.layoutParams = params
        listView.requestLayout()
    }
}
