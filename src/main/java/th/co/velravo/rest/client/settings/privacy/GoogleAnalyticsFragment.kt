/*
 * Shows a switch for analytics collection, restoring it from the default shared preferences under
 * "googleAnalytics" (on when unset). On each toggle it passes the new state to the presenter and
 * saves it back. The view is inflated once in onCreate and returned from onCreateView.
 */
package th.co.velravo.rest.client.settings.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import de.miverix.android.databinding.NewFragmentGoogleAnalyticsBinding
import th.co.velravo.rest.client.component.BaseFragment

class GoogleAnalyticsFragment : BaseFragment(), GoogleAnalyticsContract.View {

    override var presenter: GoogleAnalyticsContract.Presenter? = null

    lateinit var binding: NewFragmentGoogleAnalyticsBinding

    /**
     * Lazy because requireContext throws before the fragment is attached; the first use is in
     * onViewCreated.
     */
    private val sharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewFragmentGoogleAnalyticsBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before initListener: setting isChecked while no listener is attached
        // restores the stored value without calling the presenter or rewriting the preference.
        initViews()
        initListener()
    }

    private fun initListener() {
        binding.googleAnalyticsSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter?.setGoogleAnalyticsEnable(requireContext(), isChecked)
            sharedPreferences.edit().putBoolean("googleAnalytics", isChecked).apply()
        }
    }

    private fun initViews() {
        binding.googleAnalyticsSwitch.isChecked =
            sharedPreferences.getBoolean("googleAnalytics", true)
    }


    companion object {
        fun newInstance() = GoogleAnalyticsFragment()
    }
}
