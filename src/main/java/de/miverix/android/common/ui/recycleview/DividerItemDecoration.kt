package de.miverix.android.common.ui.recycleview

import android.content.Context

/**
 * The divider drawn between the rows of a list, in the given orientation (0 horizontal, 1 vertical).
 */
class DividerItemDecoration(context: Context?, orientation: Int) :
    androidx.recyclerview.widget.DividerItemDecoration(context!!, orientation)
