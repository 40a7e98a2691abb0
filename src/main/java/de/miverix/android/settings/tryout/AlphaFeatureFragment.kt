/*
 * Alpha feature screen that waits on a Firebase Remote Config fetch before revealing its call
 * identification entry. onViewCreated shows a progress dialog and starts the fetch, sets the
 * action bar, then makes a click on the entry open the call identification settings sub-screen.
 * When the fetch finishes, the dialog is dismissed. A successful fetch activates the config and
 * makes the entry visible, and a failed one shows a toast. The dialog also receives the fragment's
 * resume and stop events.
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
import de.miverix.android.callidentification.ui.CallIdentificationSetting
import de.miverix.android.common.ext.toast
import de.miverix.android.common.ui.BaseFragment
import de.miverix.android.common.ui.dialogs.ProgressDialog
import th.co.velravo.rest.client.settings.SettingsPresenter

open class AlphaFeatureFragment : BaseFragment() {

    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * In seconds, so one hour. It is used both as the minimum fetch interval setting and as the
     * fetch argument, so a fetch within an hour of the last one can be served from cached values.
     */
    private var cacheExpiration: Long = 3600
    private var progressDialog: ProgressDialog? = null
    private var mPresenter: SettingsPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.alpha_feature_fragment, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
        initActionBar()
        initView()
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
        this.setTitle("Alpha Features")
    }

    /**
     * Neither settings call is awaited, so the fetch below starts right after they are issued.
     */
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
                // The callback can run after the fragment is detached or its view destroyed.
                // Returning then keeps requireView in displayMenuLayout from throwing. The dialog
                // is dismissed first, so it closes in every case.
                if (view == null || !isAdded) return@addOnCompleteListener
                if (task.isSuccessful) {
                    // Activation is not awaited. displayMenuLayout reads no config value, so any
                    // successful fetch reveals the entry.
                    mFirebaseRemoteConfig?.activate()

                    displayMenuLayout()
                } else {
                    this.activity.toast(
                        getString(R.string.login_error_code_default)
                    )
                }

            }
    }

    private fun initView() {
        // The listener is attached at once, so the entry can be clicked as soon as it is visible;
        // it opens the sub-screen with request code 0.
        view!!.findViewById<RelativeLayout>(R.id.call_identification_layout).setOnClickListener {
            startSubScreenForResult(CallIdentificationSetting::class.java, 0)
        }
    }

    private fun displayMenuLayout() {
        val call_identification_layout =
            requireView().findViewById(R.id.call_identification_layout) as RelativeLayout
        call_identification_layout.visibility = View.VISIBLE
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
