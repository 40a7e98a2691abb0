package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import java.io.IOException
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper1
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper2
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper3
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper4
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper5
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter.UpgradeAccountViewHolder.UpgradeAccountStepper6
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.checkout.CheckoutRequestBody
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.localization.LegalForm

/**
 * Adapter for the six upgrade steps. It keeps each step's holder so outside calls can fill fields
 * or trigger a step's save button.
 */
class UpgradeAccountAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var models: List<UpgradeAccountModel>
    private var actionListener: UpgradeAccountActionListener? = null
    private var holderStep1: UpgradeAccountStepper1? = null
    private var holderStep2: UpgradeAccountStepper2? = null
    private var holderStep3: UpgradeAccountStepper3? = null
    private var holderStep4: UpgradeAccountStepper4? = null
    private var holderStep5: UpgradeAccountStepper5? = null
    private var holderStep6: UpgradeAccountStepper6? = null
    private var step1Country: String? = null
    private var tariffPlan: List<TariffPlan>? = null
    private var selectedPlan: String? = null
    private var customer: Customer? = null
    private var isCheckTwentyFour: Boolean = false
    private var isCheckOnlineFax: Boolean = false

    private fun onCompanyTypeSelected(
        stepper1: UpgradeAccountStepper1?,
        adapter: UpgradeAccountAdapter,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // show a required-field error while no company type is chosen
        stepper1?.companyTypeInputLayout?.let { companyTypeInputLayout ->
            companyTypeInputLayout.error = if (stepper1?.companyTypeDropdown?.text.isNullOrEmpty())
                adapter.context.getString(R.string.free_trial_error_required_field) else null
        }

        // Compares against the dropdown text before the chosen description is written into it
        // below, so save is enabled only when that text differs from the customer's stored legal
        // form.
        stepper1?.saveBtn?.isEnabled = (adapter.customer?.legalForm != stepper1?.companyTypeDropdown?.text.toString())
        Log.d("Test",parent?.adapter?.getItem(position).toString())
        // The dropdown's adapter must hold LegalForm items; any other item, or a null parent,
        // throws here.
        val selected = parent?.adapter?.getItem(position) as LegalForm
        stepper1?.companyTypeDropdown?.let { it.hideKeyboard() }
        stepper1?.companyTypeDropdown?.setText(selected.description)
    }

    private fun onStep1CountrySelected(
        it: UpgradeAccountStepper1,
        adapter: UpgradeAccountAdapter
    ) {
        Log.d("Test",it.ccp.selectedCountryNameCode)
        adapter.step1Country = it.ccp.selectedCountryNameCode
        it.streetInputLayout.setCountryCode(it.ccp.selectedCountryNameCode)
        adapter.actionListener?.onChangeCountry(it.cityDropdown, it.ccp.selectedCountryName)
    }

    private fun onStep1SaveClicked(
        itemView: UpgradeAccountStepper1,
        adapter: UpgradeAccountAdapter,
        view: View
    ) {
        view.hideKeyboard()
        itemView.checkCanSave(
            adapter.context,
            Step1CanSaveCallback(adapter, itemView)
        )
    }

    private fun onStep2CountrySelected(
        it: UpgradeAccountStepper2,
        adapter: UpgradeAccountAdapter
    ) {
        Log.d("Test",it.ccp.selectedCountryNameCode)
        // City and zip belong to the previous country, so they are cleared before the new country
        // code is applied.
        it.cityDropdown.setText("")
        it.zipInputText.setText("")
        it.addressInputLayout.setCountryCode(it.ccp.selectedCountryNameCode)
        adapter.actionListener?.onChangeCountry(it.cityDropdown, it.ccp.selectedCountryName)
    }

    private fun onStep2SaveClicked(
        itemView: UpgradeAccountStepper2,
        adapter: UpgradeAccountAdapter,
        view: View
    ) {
        view.hideKeyboard()
        itemView.checkCanSave(
            adapter.context,
            Step2CanSaveCallback(adapter, itemView)
        )
    }

    private fun onStep3SaveClicked(
        itemView: UpgradeAccountStepper3,
        adapter: UpgradeAccountAdapter,
        view: View
    ) {
        view.hideKeyboard()
        itemView.checkCanSave(
            adapter.context,
            Step3CanSaveCallback(adapter, itemView)
        )
    }

    private fun onStep5NextClicked(
        it: UpgradeAccountStepper5,
        adapter: UpgradeAccountAdapter,
        position: Int,
        view: View
    ) {
        view.hideKeyboard()
        if(it.radioSepa.isChecked) {
            // SEPA details are validated before moving on; the card path needs a card already
            // stored on the customer, otherwise it shows an error and stays on this step.
            it.checkCanSaveSepa(adapter.context, Step5SepaCallback(adapter, it, position))
        } else {
            if(adapter.customer?.creditCard != null) {
                adapter.actionListener?.onNextStep(position + 1)
            } else {
                adapter.actionListener?.showToastError(adapter.context.getString(R.string.payment_error_credit_card_required))
            }
        }

    }

    private fun onStep6GetStartClicked(
        it: UpgradeAccountStepper6,
        adapter: UpgradeAccountAdapter,
        view: View
    ) {
        view.hideKeyboard()
        // Both checkboxes must be ticked, otherwise the tap does nothing and shows no error.
        if (it.checkbox1.isChecked && it.checkbox2.isChecked) {
            val list = ArrayList<String>()
            // Each add-on code is added only when its flag is set, so the list may be empty.
            if (adapter.isCheckTwentyFour) {
                list.add("TarifErw2")

            }
            if (adapter.isCheckOnlineFax) {
                list.add("Erw_OnlineFax")
            }
            val checkoutRequestBody =
                CheckoutRequestBody(list, adapter.tariffPlan?.find { it.name == adapter.selectedPlan }?.id)
            adapter.actionListener?.onClickGetStart(checkoutRequestBody)
        }
    }

    fun setMapCompany(
        name: String?,
        street: String?,
        city: String?,
        countryCodeName: String?,
        zip: String?,
        latLng: LatLng
    ) {
        // A street equal to "Marked Location" is never copied into the field; the dropdown is
        // turned off after setText so the filled text doesn't open suggestions.
        if ((street != null) && (street != "Marked Location")) {
            holderStep1?.streetInputLayout?.setText(street)
            holderStep1?.streetInputLayout?.setCanShowDropdown(false)
        }
        city?.let { holderStep1?.cityDropdown?.setText(city) }
        countryCodeName?.let {
            holderStep1?.ccp?.setCountryForNameCode(
                getCountryCode(
                    countryCodeName
                )
            )
        }
        zip?.let { holderStep1?.zipInputText?.setText(zip) }
        holderStep1?.setMapLocation(latLng, object :
            UpgradeAccountViewHolder.UpgradeAccountStepper1.OnMapReadyCallback {
            override fun onMapClick(latlng: LatLng) {
                // Fields are joined with commas; a null field appears as the text "null" in the
                // query.
                val strAddress = "${holderStep1?.companyChip?.text}, ${holderStep1?.streetInputLayout?.text}, ${holderStep1?.cityDropdown?.text}, ${holderStep1?.ccp?.selectedCountryName}, ${holderStep1?.zipInputText?.text}"
                var location = getLocationFromAddress(strAddress)
                // fall back to city and country when the full address can't be found
                if (location == null) {
                    location =  getLocationFromAddress("${holderStep1?.cityDropdown?.text}, ${holderStep1?.ccp?.selectedCountryName}")
                }
                actionListener?.launchMapActivityCompany(holderStep1?.companyChip?.text.toString(), location!!)
            }
        })
    }

    /**
     * Returns the first geocoder match, or null when nothing matches or the lookup fails with an
     * IOException.
     */
    fun getLocationFromAddress(strAddress: String?): LatLng? {
        val coder = Geocoder(context)
        val address: List<Address>?
        try {
            // A null strAddress is sent as the text "null".
            address = coder.getFromLocationName(strAddress.toString(), 1)
            if (address.isNullOrEmpty()) {
                return null
            }
            val location: Address = address[0]
            // You now have the location coordinates
            return LatLng(location.latitude, location.longitude)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

    }

    override fun getItemCount(): Int {
        // models is lateinit, so this throws until the list has been set.
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        return models[position].viewType
    }

    internal fun isEmailValid(email: CharSequence): Boolean {
        // The whole string must match the platform email pattern, not just a part of it.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    // view types 400 to 405 belong to steps 1 to 6
    fun checkCanNext(viewType: Int) {
        when(viewType) {
            // Each cast throws when that step's holder has not been bound yet; view types outside
            // 400 to 405 do nothing.
            400 -> (holderStep1 as UpgradeAccountViewHolder.UpgradeAccountStepper1).saveBtn.performClick()
            401 -> (holderStep2 as UpgradeAccountViewHolder.UpgradeAccountStepper2).saveBtn.performClick()
            402 -> (holderStep3 as UpgradeAccountViewHolder.UpgradeAccountStepper3).saveBtn.performClick()
            403 -> (holderStep4 as UpgradeAccountViewHolder.UpgradeAccountStepper4).saveBtn.performClick()
            404 -> (holderStep5 as UpgradeAccountViewHolder.UpgradeAccountStepper5).saveBtn.performClick()
            405 -> (holderStep6 as UpgradeAccountViewHolder.UpgradeAccountStepper6).saveBtn.performClick()
        }
    }

}
