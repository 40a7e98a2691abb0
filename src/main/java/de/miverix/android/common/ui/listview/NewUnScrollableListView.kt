/*
 * Places every adapter row directly in a vertical LinearLayout, so the list grows with its content
 * instead of scrolling, and puts thin tagged separator views between the rows. setAdapter rebuilds
 * all children. A click on a row is mapped back to its adapter position by skipping the separators
 * before it, and that item is handed to the event dispatcher. Whether children are clickable
 * depends on whether a listener exists and on the item-clickable flag, and this is recomputed
 * after each setAdapter and each added listener. A companion helper sizes a DragSortListView to
 * the total height of its rows and dividers.
 */
package de.miverix.android.common.ui.listview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter

import androidx.core.content.ContextCompat

import com.mobeta.android.dslv.DragSortListView

import de.miverix.android.R
import de.miverix.android.common.ui.events.EventDispatcher
import de.miverix.android.common.ui.events.EventListener

/**
 * Android ListView for a non scrolling Layout.
 */
class NewUnScrollableListView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Read by onItemClicked to look up the clicked item; it stays null until setAdapter is first
     * called.
     */
    private var adapter: Adapter? = null
    /**
     * Becomes true when the first listener is added and is never reset.
     */
    private var hasListener = false
    var hideSeparator = false
    private val eventDispatcher = EventDispatcher()

    /**
     * Default left margin for separators.
     */
    var separatorLeftMargin = 70
    /**
     * Read only by updateChildViewsClickableAttribute, so a change takes effect at the next
     * setAdapter or addItemClickedListener call.
     */
    private var isItemClickable = true
    /**
     * Compared by reference (===) with child tags, which works because every separator is tagged
     * with this same instance.
     */
    private val separatorTag = "SEPARATOR_TAG"

    constructor(context: Context) : this(context, null) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init()
    }

    /**
     * Rows and separators must stack top to bottom for the list to read correctly.
     */
    private fun init() {
        orientation = VERTICAL
    }

    fun setAdapter(adapter: Adapter) {
        this.adapter = adapter
        // Earlier rows and separators are discarded, so each call rebuilds the list from scratch
        // instead of appending.
        removeAllViews()
        val count = adapter.count
        for (i in 0 until count) {
            // No convert view or parent is passed, so every row is freshly inflated and nothing is
            // recycled.
            val view = adapter.getView(i, null, null)
            addView(view)
            // setOnClickListener also marks the row clickable, which is why the clickable
            // attribute of all children is recalculated after the loop.
            view.setOnClickListener { v -> onItemClicked(v) }
            if (!hideSeparator) {
                // With 3 items the children are row, separator, row, separator, row, end
                // separator, which makes 6 in total. Only the last separator has no left margin.
                if (i == adapter.count - 1) {
                    addView(createEndSeparator())
                } else {
                    addView(createSeparator())
                }
            }
        }
        updateChildViewsClickableAttribute()
    }

    /**
     * Set adapter and custom left margin for separator views.
     *
     * @param adapter Adapter to set
     * @param separatorLeftMargin custom left margin for the separator view
     */
    fun setAdapter(adapter: Adapter, separatorLeftMargin: Int) {
        // Stored before the rows are built so that createSeparator uses it. It also stays in
        // effect for later calls to the single-argument setAdapter.
        this.separatorLeftMargin = separatorLeftMargin
        this.adapter = adapter
        removeAllViews()
        val count = adapter.count
        for (i in 0 until count) {
            val view = adapter.getView(i, null, null)
            addView(view)
            view.setOnClickListener { v -> onItemClicked(v) }
            if (!hideSeparator) {
                if (i == adapter.count - 1) {
                    addView(createEndSeparator())
                } else {
                    addView(createSeparator())
                }
            }
        }
        updateChildViewsClickableAttribute()
    }

    /**
     * Add itemClickListener.
     *
     * @param listener listener
     */
    fun addItemClickedListener(listener: EventListener) {
        eventDispatcher.addListener(listener)
        hasListener = true
        updateChildViewsClickableAttribute()
    }

    /**
     * Set flag for item clickable.
     *
     * @param enabled true if item are clickable
     */
    fun setItemClickable(enabled: Boolean) {
        isItemClickable = enabled
    }

    /**
     * Separators, told apart by their tag, are clickable exactly when a listener exists; items
     * additionally require isItemClickable.
     */
    private fun updateChildViewsClickableAttribute() {
        for (i in 0 until childCount) {
            if (getChildAt(i).tag === separatorTag) {
                getChildAt(i).isClickable = hasListener
            } else if (!isItemClickable) {
                getChildAt(i).isClickable = false
            } else {
                getChildAt(i).isClickable = hasListener
            }
        }
    }

    private fun onItemClicked(view: View) {
        // separators are children too, so they are skipped when mapping a child to its adapter position
        var separatorCount = 0
        for (i in 0 until childCount) {
            val viewChild = getChildAt(i)
            if (viewChild == view) {
                // Example: with children row0, sep, row1, sep, row2, a click on child 4 comes
                // after 2 separators and dispatches getItem(2).
                eventDispatcher.dispatchEvent(adapter!!.getItem(i - separatorCount))
            } else if (viewChild.tag === separatorTag) {
                separatorCount++
            }
        }
    }

    private fun createSeparator(): View {
        val view = ImageView(context)
        // 0.5 dp converted to pixels and then rounded: at density 1.0 this gives 1 px, and at 3.0
        // the value 1.5 rounds to 2 px.
        val pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, resources.displayMetrics)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, Math.round(pixel))
        // The margin is used as raw pixels, not dp.
        params.setMargins(separatorLeftMargin, 0, 0, 0)
        view.layoutParams = params
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.separator))
        view.tag = separatorTag
        return view
    }

    private fun createEndSeparator(): View {
        val view = ImageView(context)
        val pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, resources.displayMetrics)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, Math.round(pixel))
        // The end separator spans the full width, with no left indent.
        params.setMargins(0, 0, 0, 0)
        view.layoutParams = params
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.separator))
        view.tag = separatorTag
        return view
    }

    companion object {
        private const val SEPARATOR = "SEPARATOR_TAG"
        fun justifyListViewHeightBasedOnChildren(listview: DragSortListView) {
            // Returns without changing anything when the list has no adapter.
            val adapter: ListAdapter = listview.adapter ?: return
            val viewGroup: ViewGroup = listview
            var totalHeight = 0
            for (i in 0 until adapter.count) {
                val listItem = adapter.getView(i, null, viewGroup)
                // A spec of 0 means UNSPECIFIED for both dimensions, so each row reports its
                // natural height regardless of the list's actual width.
                listItem.measure(0, 0)
                totalHeight += listItem.measuredHeight
            }
            val params = listview.layoutParams
            // One divider between adjacent items is added: three 40 px rows with a 1 px divider
            // give 120 + 2 = 122 px.
            params.height = totalHeight + listview.dividerHeight * maxOf(adapter.count - 1, 0)
            // Assigning the params again and requesting layout makes the new fixed height take
            // effect.
            listview.layoutParams = params
            listview.requestLayout()
        }
    }
}
