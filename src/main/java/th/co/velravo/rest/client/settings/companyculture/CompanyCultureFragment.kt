/*
 * Shows two sliders whose steps each stand for one CompanyCulture value, with a result text under
 * each. Data comes in through onCompanyInformationLoaded, which the presenter calls after the
 * fetch started when the view is created. Data goes out through the save button, which sends only
 * the two culture names. A hasChanged flag is set by user slider moves and cleared after a
 * successful save; the activity reads it through canAbortEditing to decide whether leaving needs
 * confirmation. The presenter is assigned from outside and may be null, in which case nothing is
 * loaded or saved.
 */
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
     * Assigned by CompanyCultureActivity right after the fragment is created or found; if no
     * presenter is assigned, the calls through it are skipped.
     */
    override var presenter: CompanyCultureContract.Presenter? = null

    private var companyInformation: CompanyInformation? = null
    private lateinit var binding: FragmentSettingCompanyCultureBinding
    /**
     * True only after a user moves a slider. Values set in code reach the listeners with fromUser
     * false and leave it unchanged.
     */
    private var hasChanged = false
    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentSettingCompanyCultureBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // Fills the sliders from the cached information, which stays null until a load arrives;
        // the remote result then replaces these values.
        updateData(companyInformation)
        // The result comes back through onCompanyInformationLoaded, and errors come back through
        // showMessage.
        presenter?.getCompanyInfo(account, true)
    }

    private fun initView() {
        // A step moved by the user shows its result, ticks and marks the edit
        binding.content.sliderQuestion1.addOnChangeListener { _, value, fromUser ->
            binding.content.textResultQuestion1.text = CompanyCulture.getTextResult1(CompanyCulture.getProgressFloat(culture(value).name))
            // The listener also runs when updateData sets the value, so fromUser keeps loading
            // from counting as an edit.
            if (fromUser) onStepMoved()
        }
        binding.content.sliderQuestion2.addOnChangeListener { _, value, fromUser ->
            binding.content.textResultQuestion2.text = CompanyCulture.getTextResult2(CompanyCulture.getProgressFloat(culture(value).name))
            if (fromUser) onStepMoved()
        }
        binding.content.saveBtn.setOnClickListener {
            binding.content.saveBtn.showLoading()
            // Only the culture fields are sent
            val changed = CompanyInformation(null).apply {
                communicationWithCustomers = culture(binding.content.sliderQuestion1.value).name
                communicationWithColleagues = culture(binding.content.sliderQuestion2.value).name
            }
            // The callback runs only on success. On error the presenter hides the loading state
            // and shows the message, and hasChanged stays true.
            presenter?.updateCompanyInfo(account, changed, binding.content.saveBtn) { companyInformation ->
                hasChanged = false
                onCompanyInformationLoaded(companyInformation)
                binding.content.saveBtn.hideLoading()
            }
        }
        binding.content.cancelBtn.setOnClickListener {
            // With no unsaved edits, the activity closes without asking.
            if (hasChanged) confirmationExitDialog() else activity?.finish()
        }
    }

    private fun onStepMoved() {
        vibratePhone()
        hasChanged = true
    }

    /**
     * The sliders' steps 0 to 3 are the four cultures in their order: a step's culture and a
     * stored culture's step.
     */
    private fun culture(step: Float) = CompanyCulture.values()[step.toInt()]

    /**
     * Inverse of culture(): the stored name goes to a progress float, then to its enum value,
     * whose ordinal is the slider step.
     */
    private fun step(culture: String?) = CompanyCulture.floatToEnum(CompanyCulture.getProgressFloat(culture)).ordinal.toFloat()

    private fun updateData(companyInformation: CompanyInformation?){
        // Setting the values fires the change listeners with fromUser false, which refreshes the
        // result texts without vibrating or marking an edit.
        binding.content.sliderQuestion1.value = step(companyInformation?.communicationWithCustomers)
        binding.content.sliderQuestion2.value = step(companyInformation?.communicationWithColleagues)
        binding.content.textResultQuestion1.text = CompanyCulture.getTextResult1(CompanyCulture.getProgressFloat(companyInformation?.communicationWithCustomers))
        binding.content.textResultQuestion2.text =  CompanyCulture.getTextResult2(CompanyCulture.getProgressFloat(companyInformation?.communicationWithColleagues))
    }

    private fun vibratePhone(){
        // On API 31 and later the default vibrator plays a predefined tick. On API 26 to 30 it
        // plays a 20 ms one-shot. Below API 26 nothing vibrates.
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
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            }
        }
    }

    override fun showMessage(message: String) {
        requireActivity()?.let { it.makeToast(message) }
    }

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


        // The dialog cannot be dismissed by tapping outside it. The positive "cancel" button only
        // closes it and keeps the edits, while the negative "ok" button finishes the activity and
        // drops them.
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
        // Caching lets onViewCreated refill the sliders from the last loaded information when the
        // view is created again.
        this.companyInformation = companyInformation
        Log.d("test",companyInformation.toString())
        updateData(companyInformation)
    }

}
