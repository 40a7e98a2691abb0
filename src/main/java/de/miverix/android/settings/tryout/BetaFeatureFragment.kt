/*
 * Beta feature screen built like the alpha one. After setting the action bar, it shows a progress
 * dialog and fetches Firebase Remote Config with a one-hour minimum interval. The completion
 * callback dismisses the dialog. Then, if the fragment still has a view, it either activates the
 * fetched config and reveals three beta layouts or, on failure, shows a toast. No click handlers
 * are attached, and resume and stop events are passed on to the dialog.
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

class BetaFeatureFragment  : BaseFragment() {

    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * In seconds (one hour), passed both as the minimum fetch interval setting and to fetch.
     */
    private var cacheExpiration: Long = 3600
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.beta_feature_fragment, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unlike the alpha screen, the title and home button are set before the fetch starts.
        initActionBar()
        initialize()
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
        this.setTitle("Beta Features")
    }

    protected fun initialize() {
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
                // Guards against a callback that arrives after detach or after the view is
                // destroyed, where requireView would throw. The dialog is dismissed before this
                // check, so it always closes.
                if (!isAdded || view == null) return@addOnCompleteListener
                if (task.isSuccessful) {
                    // Not awaited. displayMenuLayout shows the layouts without reading any flag,
                    // so the result does not depend on activation finishing.
                    mFirebaseRemoteConfig?.activate()

                    displayMenuLayout()
                } else {
                    this.activity.toast(getString(R.string.login_error_code_default))
                }

            }
    }

    /**
     * Precondition: all three ids must exist in beta_feature_fragment, since each non-null cast
     * throws if the lookup finds nothing.
     */
    private fun displayMenuLayout() {
        val beta_feature_layout1 = requireView().findViewById(R.id.beta_feature_layout1) as RelativeLayout
        beta_feature_layout1.visibility = View.VISIBLE

        val beta_feature_layout2 = requireView().findViewById(R.id.beta_feature_layout2) as RelativeLayout
        beta_feature_layout2.visibility = View.VISIBLE

        val beta_feature_layout3 = requireView().findViewById(R.id.beta_feature_layout3) as RelativeLayout
        beta_feature_layout3.visibility = View.VISIBLE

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
