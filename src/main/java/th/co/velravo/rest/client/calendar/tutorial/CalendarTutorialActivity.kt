/*
 * Shows a calendar tutorial in a ViewPager2 for the account passed in the launching intent. It
 * first shows a start page. That page's positive button fades the pager out, swaps the adapter's
 * list for the full tutorial pages, then fades the pager and page indicator back in. Its negative
 * button closes the screen. After that, a page-change callback switches between the next and
 * finish buttons as the user reaches the last page, and newIntent writes the account under the
 * same key onCreate reads back.
 */
package th.co.velravo.rest.client.calendar.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.databinding.ActivityCalendarTutorialBinding
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class CalendarTutorialActivity : BaseActivity() {
    private lateinit var binding: ActivityCalendarTutorialBinding

    private var tutorialAdapter: CalendarTutorialAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before any content is set, because window
        // features cannot be changed once content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        binding = ActivityCalendarTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Locks the screen to the orientation it opened in. A landscape start allows either
        // landscape direction via the sensor, and anything else is fixed to portrait, so later
        // rotation does not switch layouts.
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Setting the requested orientation can throw IllegalStateException on some platform
        // versions. The error is only printed, and the activity carries on with its default
        // orientation.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // Without the account extra, no adapter is attached, the pager stays empty and only the
        // buttons are wired. The cast throws if the extra holds another type.
        if (intent.hasExtra("intent_extra_account")) {
            val userAccount = intent.extras!!["intent_extra_account"] as UserAccount
            initViewPager(userAccount)
        }
        initButtons()
    }

    /**
     * Replaces the start page with the full tutorial list and redraws every page. It runs only
     * after the start page has faded out, so the swap itself is never seen.
     */
    private fun setupTutorials() {
        val tutorials = CalendarTutorialModel.tutorials(this)
        tutorialAdapter?.tutorials = tutorials
        tutorialAdapter?.notifyDataSetChanged()
    }

    private fun initViewPager(account: UserAccount) {
        val tutorials = CalendarTutorialModel.startPage(this, account)

        // Before the start page is accepted there is nothing to page through. The indicator is
        // hidden but keeps its space, and the next button is removed.
        binding.indicator.visibility = View.INVISIBLE
        binding.nextButton.visibility = View.GONE

        tutorialAdapter = CalendarTutorialAdapter(this, tutorials)
        tutorialAdapter?.setOnButtonActionClickedListener(object : CalendarTutorialAdapter.OnButtonActionClickedListener {
            override fun onPositiveButtonClicked() {
                // Fade out, swap data, fade in: the list is changed in the fade-out's end
                // callback, so the new pages appear from transparent.
                binding.viewPager
                    .animate()
                    .alpha(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            setupTutorials()
                            super.onAnimationEnd(animation)
                            // A view's animator keeps its listener across animations, so the empty
                            // listener replaces the one above. Without it, the fade-in's end would
                            // run setupTutorials and start the fade-in again, over and over.
                            binding.viewPager.animate()
                                .alpha(1f)
                                .setListener(object : AnimatorListenerAdapter() {})
                            binding.indicator
                                .animate()
                                .alpha(1f)
                                .setListener(object : AnimatorListenerAdapter() {

                                    // Shows the indicator at zero alpha the moment its fade
                                    // starts, so it rises from invisible to opaque instead of
                                    // popping in. It also brings back the next button.
                                    override fun onAnimationStart(animation: Animator) {
                                        binding.indicator.visibility = View.VISIBLE
                                        binding.indicator.alpha = 0f
                                        binding.nextButton.visibility = View.VISIBLE
                                        super.onAnimationStart(animation)
                                    }
                                })
                        }
                    })
            }

            override fun onNegativeButtonClicked() {
                finish()
            }
        })
        binding.viewPager.adapter = tutorialAdapter

        binding.viewPager.setPageTransformer(CalendarTutorialPageTransformer())

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Log.d("ViewPager", "onPageSelected position: $position")
            }

            override fun onPageScrollStateChanged(state: Int) {
                Log.d("ViewPager", "onPageScrollStateChanged state: $state")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.d("ViewPager", "onPageScrolled position: $position positionOffset: $positionOffset positionOffsetPixels: $positionOffsetPixels")

                // Position 0 is left alone, so the buttons keep their state while the first page
                // is in view. For example, with four pages the last index is 3: positions 1 and 2
                // show next, and position 3 shows finish. itemCount is read live, so it follows
                // the list swapped in by setupTutorials, and a null adapter never matches.
                if (position != 0) {
                    if (position == tutorialAdapter?.itemCount?.minus(1)) {
                        // hide next button and show finish button
                        binding.nextButton.visibility = View.GONE
                        binding.finishButton.visibility = View.VISIBLE
                    } else {
                        // hide finish button and show next button
                        if (binding.indicator.visibility != View.VISIBLE) {
                            binding.indicator
                                .animate()
                                .alpha(1f)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationStart(animation: Animator) {
                                        binding.indicator.visibility = View.VISIBLE
                                        binding.indicator.alpha = 0f
                                        super.onAnimationStart(animation)
                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                    }
                                })
                        }
                        binding.nextButton.visibility = View.VISIBLE
                        binding.finishButton.visibility = View.GONE
                    }
                }
            }
        })

        binding.indicator.attachTo(binding.viewPager)
    }

    private fun initButtons() {
        binding.finishButton.setOnClickListener { finish() }
        // ViewPager2 clamps currentItem to the last page, so pressing next on the final page
        // leaves the pager where it is.
        binding.nextButton.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        binding.closeButton.setOnClickListener { finish() }
    }

    companion object {
        /**
         * Builds the launch intent, storing the account under the key onCreate checks; without it
         * the pager is never set up.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, CalendarTutorialActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)

            return intent
        }
    }
}
