package th.co.velravo.rest.client.livetest.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import de.miverix.android.R
import de.miverix.android.databinding.LivetestSetupLoadingFragmentBinding

import th.co.velravo.rest.client.livetest.LiveTestSetupActivity

/**
 * Third page of the trial setup: shown while the new trial account is signed in and its data is
 * loaded, until the activity opens the setup wizard. It has no controls of its own.
 */
class LiveTestSetupLoadingFragment(private val viewPagerListener: LiveTestSetupActivity.SelfSetupActivityActionListeners) : Fragment() {
    constructor() : this(LiveTestSetupActivity.SelfSetupActivityActionListeners.NONE)

    lateinit var binding: LivetestSetupLoadingFragmentBinding

    companion object {
        fun newInstance(viewPagerListener: LiveTestSetupActivity.SelfSetupActivityActionListeners) =
            LiveTestSetupLoadingFragment(viewPagerListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LivetestSetupLoadingFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerTextView.text = getString(R.string.livetest_setup_loading_text)
    }

    override fun onResume() {
        super.onResume()
        binding.animationView.playAnimation()
    }

    override fun onPause() {
        super.onPause()
        binding.animationView.pauseAnimation()
    }
}
