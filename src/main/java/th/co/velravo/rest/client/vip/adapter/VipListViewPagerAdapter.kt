package th.co.velravo.rest.client.vip.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import de.miverix.android.R

/**
 * The pages of the VIP list, given as views (the VIP list first, then all contacts), titled for
 * the tabs that show them.
 */
class VipListViewPagerAdapter(private val context: Context, private val pages: Array<View>) : PagerAdapter() {

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.vip else R.string.all_contacts)
}
