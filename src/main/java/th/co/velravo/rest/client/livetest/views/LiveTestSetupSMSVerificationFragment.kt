package th.co.velravo.rest.client.livetest.views

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fraggjkee.smsconfirmationview.SmsConfirmationView

import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.LivetestSetupSmsVerificationFragmentBinding

import th.co.velravo.rest.client.livetest.LiveTestSetupActivity

class LiveTestSetupSMSVerificationFragment(var viewPagerListener: LiveTestSetupActivity.SelfSetupActivityActionListeners) : Fragment() {
    constructor() : this(LiveTestSetupActivity.SelfSetupActivityActionListeners.NONE)

    lateinit var binding: LivetestSetupSmsVerificationFragmentBinding

    companion object {
        const val RESEND_OTP_CODE_DELAY = 30 * 1000L

        fun newInstance(viewPagerListener: LiveTestSetupActivity.SelfSetupActivityActionListeners) =
            LiveTestSetupSMSVerificationFragment(viewPagerListener)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LivetestSetupSmsVerificationFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        initViews()
    }

    private fun initListeners() {
        binding.verifyButton?.setOnClickListener {
            if (validateInputFields()) {
                animateVerificationSuccess()
            } else {
                binding.smsCodeErrorTextview.visibility = View.VISIBLE
            }
        }

        binding.smsCodeView.setOnChangeListener(object : SmsConfirmationView.OnChangeListener {
            override fun onCodeChange(code: String, isComplete: Boolean) {
                if (code.isNotEmpty()) binding.smsCodeErrorTextview.visibility = View.INVISIBLE
                if (isComplete) {
                    if (validateInputFields()) {
                        view?.let { it.hideKeyboard() }
                        animateVerificationSuccess()
                    } else {
                        binding.smsCodeErrorTextview.visibility = View.VISIBLE
                    }
                }
            }
        })

        binding.resendButton?.setOnClickListener {
            viewPagerListener.requestFreeTrialAccount()
            binding.smsCodeView?.setEnteredCode("")
            view?.let { it.hideKeyboard() }
            // Block further resends until the delay has passed
            binding.resendButton?.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                binding.resendButton?.isEnabled = true
            }, RESEND_OTP_CODE_DELAY)
        }
    }

    private fun animateVerificationSuccess() {
        view?.let { it.hideKeyboard() }
        Handler(Looper.getMainLooper()).postDelayed({
            TransitionManager.beginDelayedTransition(
                    binding.container as ViewGroup?,
                    AutoTransition()
            )
            binding.smsCodeView.visibility = View.INVISIBLE
            binding.verifyButton.visibility = View.INVISIBLE
            binding.resendButton.visibility = View.INVISIBLE
            binding.smsInsertTextview.visibility = View.INVISIBLE
            binding.animationView.visibility = View.VISIBLE
            binding.animationView.playAnimation()

            binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.smsCodeView?.clearFocus()
                    view?.let { it.hideKeyboard() }
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.animationView.visibility = View.INVISIBLE
                    viewPagerListener.onNext()
                    binding.smsCodeView.clearFocus()
                    Handler(Looper.getMainLooper()).postDelayed({
                        clearTextFields()
                    }, 1000L)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }, 1000L)
    }

    /*
    * INIT VIEWS
    * */
    private fun initViews() {
        showLoading()
    }

    fun validateInputFields(): Boolean {
        return binding.smsCodeView.enteredCode.isNotEmpty()
    }

    fun clearTextFields() {
        binding.smsCodeView?.setEnteredCode("")
        binding.smsCodeView?.clearFocus()
        view?.let { it.hideKeyboard() }
    }

    /*
    * LIFE CYCLE
    * */
    override fun onResume() {
        super.onResume()
    }

    fun resetViews() {
        binding.smsCodeView?.setEnteredCode("")
        binding.smsCodeView?.clearFocus()
        binding.smsCodeView.visibility = View.VISIBLE
        binding.verifyButton.visibility = View.VISIBLE
        binding.resendButton.visibility = View.VISIBLE
        binding.smsInsertTextview.visibility = View.VISIBLE
        binding.animationView.visibility = View.GONE
    }

    fun showLoading() {
        TransitionManager.beginDelayedTransition(binding.loadingLayout as ViewGroup?, AutoTransition().setDuration(250))
        binding.loadingLayout.visibility = View.VISIBLE
    }

    fun hideLoading() {
        TransitionManager.beginDelayedTransition(binding.loadingLayout as ViewGroup?, AutoTransition().setDuration(250))
        binding.loadingLayout.visibility = View.GONE
    }
}
