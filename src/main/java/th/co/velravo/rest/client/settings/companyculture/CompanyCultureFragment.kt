package th.co.velravo.rest.client.settings.companyculture

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentSettingCompanyCultureBinding

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.CompanyCulture
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.onboarding.CompanyInformation

/**
 * Shows the company culture settings.
 */
class CompanyCultureFragment : BaseFragment(), CompanyCultureContract.View {

    /**
     * Null when the activity had no account. Every call goes through ?., so nothing is then
     * loaded.
     */
    override var presenter: CompanyCultureContract.Presenter? = null

    private var companyInformation: CompanyInformation? = null
    private lateinit var binding: FragmentSettingCompanyCultureBinding
    private var hasChanged = false
    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated once per fragment instance, so onCreateView always returns the same view
        // hierarchy.
        binding = FragmentSettingCompanyCultureBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // Shows the cached value first (null on first creation). The loaded value replaces it
        // through onCompanyInformationLoaded.
        updateData(companyInformation)
        presenter?.getCompanyInfo(account, true)
    }

    private fun initView() {
    }

    private fun updateData(companyInformation: CompanyInformation?){
        binding.content.textResultQuestion2.text =  CompanyCulture.getTextResult2(CompanyCulture.getProgressFloat(companyInformation?.communicationWithColleagues))
    }

    private fun vibratePhone(){
        // From API 31 the vibrator is reached through VibratorManager, because VIBRATOR_SERVICE is
        // deprecated there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = requireContext().getSystemService(
                Context.VIBRATOR_MANAGER_SERVICE
            ) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        } else {
            val v = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Vibrate for 20 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(
                    VibrationEffect.createOneShot(
                        20,
                        VibrationEffect.EFFECT_TICK
                    )
                )
            }
        }
    }

    override fun showMessage(message: String) {
        requireActivity()?.let { it.makeToast(message) }
    }

    /**
     * True when there are no unsaved edits, so leaving needs no confirmation.
     */
    fun canAbortEditing(): Boolean {
        return !hasChanged
    }

    /**
     * Shows a confirmation dialog before leaving with unsaved changes.
     */
    fun confirmationExitDialog() {
        // Hide keyboard
        view?.let { hideKeyboard(it) }
        val msg = getString(R.string.confirmation_unsaved_changes_text)


        // Not cancelable, so the user must choose: cancel keeps editing, OK closes the activity
        // and drops the edits.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(
                R.string.cancel
            ) { di, i -> }
            .setNegativeButton(
                R.string.ok
            ) { di, i -> activity?.finish() }
            .show()
    }

    companion object {

        /**
         * Return a new instance
         */
        fun newInstance(): CompanyCultureFragment {
            return CompanyCultureFragment()
        }
    }

    override fun onCompanyInformationLoaded(companyInformation: CompanyInformation?) {
        // Cached so a recreated view can show it again in onViewCreated.
        this.companyInformation = companyInformation
        Log.d("test",companyInformation.toString())
        updateData(companyInformation)
    }

}
