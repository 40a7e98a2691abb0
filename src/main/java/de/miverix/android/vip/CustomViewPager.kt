package de.miverix.android.vip

import android.content.Context
import android.util.AttributeSet
import th.co.velravo.rest.client.incomingcall.SwipeLockableViewPager

/**
 * The pager of the older VIP screen: a pager the user can swipe only while paging is enabled
 * (the lockable pager of the incoming-call setup, under this screen's name).
 */
class CustomViewPager(context: Context, attrs: AttributeSet) : SwipeLockableViewPager(context, attrs) {

    fun setPagingEnabled(enabled: Boolean) {
        setSwipePagingEnabled(enabled)
    }
}
