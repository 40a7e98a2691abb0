/*
 * Runs the two-page incoming call preview setup for the UserAccount passed in the intent extra.
 * onCreate locks portrait, inflates the layout and finds the non-swipeable pager, then
 * setInstances builds a ViewPagerAdapter. The adapter's callback sends each page's button
 * positions to changeViewPager, which turns pages, changes the title or finishes. Without the
 * extra, the activity finishes at once. The Up arrow acts like Back.
 */
package de.miverix.android.callidentification.setup

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import de.miverix.android.R
import de.miverix.android.common.ui.NonSwipeableViewPager
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class CallIdentificationActivity : BaseActivity() {

    private var viewPager: NonSwipeableViewPager? = null
    private var adapter: ViewPagerAdapter? = null

    companion object {
        /**
         * The extra key must match the one setInstances checks and reads; FLAG_ACTIVITY_CLEAR_TOP
         * reuses a running instance and clears the activities above it.
         */
        fun newIntent(context: Context, userAccount: UserAccount) : Intent {
            val intent = Intent(context, CallIdentificationActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_call_identification)
        // Must run before setInstances, which dereferences viewPager with !! and would throw if it
        // were still null.
        initInstances()
        setInstances(savedInstanceState)
    }

    private fun initInstances() {
        viewPager = findViewById(R.id.viewPager)
    }

    private fun setInstances(savedInstanceState: Bundle?) {
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        title = "Incoming call preview"
        if (intent.hasExtra("intent_extra_account")){
            // getParcelable can return null for an extra of another type, and the !! below then
            // throws.
            val userAccount : UserAccount? = intent.extras!!.getParcelable("intent_extra_account")
            adapter = ViewPagerAdapter(supportFragmentManager, userAccount!!, applicationContext) { position ->
                changeViewPager(position)
            }
            // After recreation the pages are already back in the fragment manager, which getItem
            // never builds; they get the callback and a presenter again.
            supportFragmentManager.fragments.forEach { adapter!!.restorePage(it) }
            // The limit equals the page count, so both pages stay created while the user moves
            // between them.
            viewPager!!.offscreenPageLimit = adapter!!.count
            viewPager!!.adapter = adapter
            viewPager!!.setPageTransformer(true, CallidentificationTransformer())
        }
        else if (!intent.hasExtra("intent_extra_account")) {
            // With no account there is nothing to show, so the screen closes.
            finish()
        }
    }

    /**
     * Maps callback positions to navigation: -1 finishes, 1 opens the setup page, 2 sets the
     * finished title. Any value outside -1..2 does nothing.
     */
    private fun changeViewPager(position: Int) {
        when(position) {
            -1 -> {
                finish()
            }
            0 -> {
                // Position 0 acts as back. From page 1 it returns to page 0 and restores the
                // preview title. From page 0 it closes the activity.
                if (viewPager!!.currentItem == 1) {
                    title = "Incoming call preview"
                    viewPager!!.setCurrentItem(0, true)
                } else {
                    finish()
                }
            }
            1 -> {
                title = "Incoming call preview setup"
                viewPager!!.setCurrentItem(1, true)
            }
            2 -> {
                title = "Finished!"
                viewPager!!.setCurrentItem(2, true)
            }
        }
    }

    /**
     * Up is handled the same as Back. Returning true marks the navigation as consumed.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
