/*
 * Shows a paged what's-new tutorial for the user account passed in the launching intent, and
 * records in default shared preferences that it has been seen. onCreate locks the orientation,
 * reads the account, builds the pager through initViewPager, wires the buttons, then writes the
 * seen flag. The pages come from WhatsNewModel.contentsVisibleFeature and are drawn by
 * WhatsNewAdapter, which sends action-button clicks back through listener. Scrolling swaps the
 * next and finish buttons; finish, close and the action on position 4 each end the activity.
 */
package th.co.velravo.rest.client.whatsnew

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window

import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2

import de.miverix.android.databinding.ActivityWhatsnewBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class WhatsNewActivity : BaseActivity() {

    lateinit var binding: ActivityWhatsnewBinding
    internal var whatsNewAdapter: WhatsNewAdapter? = null

    /**
     * Receives action-button clicks from the adapter; only position 4 finishes the activity, and
     * clicks on any other page do nothing.
     */
    private val listener = object : WhatsNewAdapter.ActionButtonListener {
        override fun onActionButtonClicked(position: Int) {
            when (position) {
                4 -> {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is set, so this runs ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = ActivityWhatsnewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pins the activity to the orientation it started in: a landscape start allows either
        // landscape side through the sensor, and anything else is fixed to portrait.
        @SuppressLint("SourceLockedOrientationActivity") val currentOrintation: Int =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // If the platform rejects the request, the exception is only printed and the activity
        // carries on unlocked.
        try {
            requestedOrientation = currentOrintation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // Without the extra, no pager is built, but the buttons and the seen flag are still set
        // up. A null account calls finish, which does not return early, so those later steps run
        // as well.
        if (intent.hasExtra("intent_extra_account")) {
            val bundle = intent.extras
            val account: UserAccount? = bundle?.get("intent_extra_account") as UserAccount?
            if (account != null) {
                initViewPager(account)
            } else {
                finishActivity()
            }
        }
        initButtons()
        updatePreference()
    }

    /**
     * The key is built from a fixed version string and becomes
     * whats_new_has_seen_in_version_6.7.10; apply writes it asynchronously.
     */
    private fun updatePreference() {
        val key = String.format(WHATS_NEW_HAS_SEEN_IN_VERSION, "6.7.10")
        PreferenceManager.getDefaultSharedPreferences(this)
            .edit()
            .putBoolean(key, true)
            .apply()
    }

    private fun initViewPager(account: UserAccount) {
        // Any exception while loading content or wiring the pager is printed and leaves the pager
        // without an adapter.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val contents = WhatsNewModel.contentsVisibleFeature(this@WhatsNewActivity, account)
                Log.d("WhatsNew", contents.toString())
                whatsNewAdapter = WhatsNewAdapter(this@WhatsNewActivity, contents, listener)
                binding.viewPager.adapter = whatsNewAdapter
                binding.viewPager.setPageTransformer(WhatsNewPageTransformer())
                binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        Log.d("ViewPager", "onPageSelected position: $position")
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        Log.d("ViewPager", "onPageScrollStateChanged state: $state")
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        Log.d(
                            "ViewPager",
                            "onPageScrolled position: $position positionOffset: $positionOffset positionOffsetPixels: $positionOffsetPixels"
                        )
                        // position is the page at the left edge of the current scroll. On page 0,
                        // next is shown but finish keeps its earlier state. With 5 items, reaching
                        // position 4 hides next and shows finish, and positions 1 to 3 do the
                        // reverse.
                        if (position == 0) {
                            binding.nextButton.visibility = View.VISIBLE
                        } else {
                            val isLast = whatsNewAdapter != null && position == whatsNewAdapter!!.itemCount - 1
                            if (isLast) {
                                binding.nextButton.visibility = View.GONE
                                binding.finishButton.visibility = View.VISIBLE
                            } else {
                                binding.nextButton.visibility = View.VISIBLE
                                binding.finishButton.visibility = View.GONE
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even when the try block failed. View binding makes this field nullable when
            // some layout variant lacks the view.
            binding.dotsIndicator?.attachTo(binding.viewPager)
        }
    }

    private fun initButtons() {
        binding.finishButton.setOnClickListener { finishActivity() }
        binding.nextButton.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        binding.closeButton.setOnClickListener { finishActivity() }
    }

    private fun finishActivity() {
        finish()
    }

    companion object {
        const val WHATS_NEW_HAS_SEEN_IN_VERSION = "whats_new_has_seen_in_version_%s"
        const val WHATS_NEW_HAS_SEEN_IN_OLD_VERSION_NAME = "whats_new_has_seen_in_old_version_name"

        /**
         * Stores the account under the same extra key that onCreate reads; without that extra the
         * pager is never filled.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, WhatsNewActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            return intent
        }
    }

}
