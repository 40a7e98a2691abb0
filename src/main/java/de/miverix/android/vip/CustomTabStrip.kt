package de.miverix.android.vip

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * The tab strip of the older VIP screen: one tab per page of its pager, titled by the pager's
 * adapter, following the pager and switching it.
 */
class CustomTabStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    fun setViewPager(pager: ViewPager) {
        setupWithViewPager(pager)
    }
}
