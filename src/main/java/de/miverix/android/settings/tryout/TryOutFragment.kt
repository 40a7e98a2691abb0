/*
 * Try-out menu that uses Firebase Remote Config to decide whether to reveal its beta and alpha
 * entries. onViewCreated sets the title, shows a progress dialog, starts a fetch, and makes each
 * entry open BetaFeatureFragment or AlphaFeatureFragment as a sub-screen. After a successful fetch
 * the config is activated, and only when activation completes are the is_beta_on and is_alpha_on
 * flags read to show the matching entries. A failed fetch shows a toast.
 */
package de.miverix.android.settings.tryout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.common.ui.BaseFragment
import de.miverix.android.common.ui.dialogs.ProgressDialog

class TryOutFragment  : BaseFragment() {

    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * 12 * 60 * 60 = 43200 seconds, or twelve hours. It is used as both the minimum fetch interval
     * and the fetch argument, so visits within that span can reuse cached values.
     */
    private var cacheExpiration: Long = 12 * 60 * 60
    private var progressDialog: ProgressDialog? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tryout_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initActionBar()
        initialize()

        // The nullable cast and safe call tolerate a layout without this view. The click handler
        // is attached whatever the flag values are.
        val beta_layout = requireView().findViewById(R.id.beta_layout) as RelativeLayout?
        beta_layout?.setOnClickListener(View.OnClickListener { _ ->
            startSubScreenForResult(BetaFeatureFragment::class.java, 0)
        })

        val alpha_layout = requireView().findViewById(R.id.alpha_layout) as RelativeLayout?
        alpha_layout?.setOnClickListener(View.OnClickListener { _ ->
            startSubScreenForResult(AlphaFeatureFragment::class.java, 0)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            home()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initActionBar() {
        this.setDisplayHome(true)
        this.setTitle(getString(R.string.try_out_feature))
    }


    private fun initialize() {
        progressDialog = ProgressDialog(this.fragmentManager)
        progressDialog!!.show()

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build()
        mFirebaseRemoteConfig?.setConfigSettingsAsync(settings)
        mFirebaseRemoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)

        mFirebaseRemoteConfig?.fetch(cacheExpiration)
                ?.addOnCompleteListener { task ->
                    progressDialog?.dismiss()
                    // Dismissal comes before this check, so the dialog closes even when the
                    // fragment is gone. The check keeps the callback away from a destroyed view.
                    if (!isAdded || view == null) return@addOnCompleteListener
                    if (task.isSuccessful) {
                        // The flag reads wait for activation, so displayMenuLayout sees the
                        // freshly fetched values rather than the previously active ones.
                        mFirebaseRemoteConfig?.activate()
                                ?.addOnCompleteListener {
                                    // Activation is asynchronous, so the fragment may have been
                                    // detached again by now, and the same guard is repeated.
                                    if (isAdded && view != null) displayMenuLayout()
                                }
                    } else {
                        this.activity.toast(getString(R.string.login_error_code_default))
                    }

                }
    }

    private fun displayMenuLayout() {
        // If the active config lacks a key, getBoolean uses the default set from
        // remote_config_defaults, else false. Example: is_beta_on true and is_alpha_on false
        // reveals only beta_layout.
        val isBetaOn = mFirebaseRemoteConfig!!.getBoolean("is_beta_on")
        val isAlphaOn = mFirebaseRemoteConfig!!.getBoolean("is_alpha_on")

        if (isBetaOn) {
            val beta_layout = requireView().findViewById(R.id.beta_layout) as RelativeLayout
            beta_layout.visibility = View.VISIBLE
        }

        if (isAlphaOn) {
            val alpha_layout = requireView().findViewById(R.id.alpha_layout) as RelativeLayout
            alpha_layout.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog is null until initialize runs, hence the safe calls here and in onStop.
        progressDialog?.onResume()
    }

    override fun onStop() {
        super.onStop()
        progressDialog?.onStop()
    }


}
