package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import th.co.velravo.rest.model.customer.BankAccount
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.checkout.CheckoutRequestBody
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse

class UpgradeAccountAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Each step holder stays null until that stepper has been bound, so every access to it goes
     * through a safe call.
     */
    private var holderStep1: UpgradeAccountViewHolder.UpgradeAccountStepper1? = null
    private var holderStep2: UpgradeAccountViewHolder.UpgradeAccountStepper2? = null
    private var holderStep3: UpgradeAccountViewHolder.UpgradeAccountStepper3? = null
    private var holderStep4: UpgradeAccountViewHolder.UpgradeAccountStepper4? = null
    private var holderStep5: UpgradeAccountViewHolder.UpgradeAccountStepper5? = null
    private var holderStep6: UpgradeAccountViewHolder.UpgradeAccountStepper6? = null

    private lateinit var handler: Handler

    // Shows the completion background of the given stepper for one second, then runs the callback.
    fun showCompleteBg(viewType: Int, callback: () -> Unit) {
        // Only view types 400 to 405 are handled, mapping to steppers 1 to 6. Any other value, or
        // a stepper whose holder is still null, does nothing and the callback never runs.
        when (viewType) {
            400 -> {
                holderStep1?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    // The handler must be assigned before this posts to it. Hiding and the
                    // callback both run 1000 ms later, so the callback always sees the background
                    // already hidden.
                    handler.postDelayed({
                        // INVISIBLE keeps the stepper's layout space, so hiding the background
                        // does not shift the surrounding views.
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
            401 -> {
                holderStep2?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
            402 -> {
                holderStep3?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
            403 -> {
                holderStep4?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
            404 -> {
                holderStep5?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
            405 -> {
                holderStep6?.also { holder ->
                    holder.layoutCompleteBg.visibility = View.VISIBLE
                    handler.postDelayed({
                        holder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000)
                }
            }
        }
    }

    /**
     * Sets the country preference before selecting the default country, both taken from string
     * resources. Nothing happens while the step 1 holder is null.
     */
    private fun setBaseCountry() {
        holderStep1?.ccp?.setCountryPreference(context.getString(R.string.ccp_country_pref))
        holderStep1?.ccp?.setCountryForNameCode(context.getString(R.string.ccp_default_country_code))
    }

    /**
     * Callbacks from the stepper views, through which each step's input and navigation are handed
     * out of the adapter.
     */
    interface UpgradeAccountActionListener {
        fun onStepperItemClicked(step: Int)
        fun onChangeCountry(edtCountry: AutoCompleteTextView,countryName: String)
        fun onNextStep(step: Int)
        fun onClickPrivacyPolicy()
        fun onClickTermAndCondition()
        /**
         * isNullCustomer passes on whether a customer record is absent alongside the company
         * fields.
         */
        fun saveCompanyInfo(
            isNullCustomer: Boolean,
            companyName: String,
            legalForm: String,
            companyAddress: String,
            companyCity: String,
            countryCode: String,
            companyZip: String,
            companyEmail: String,
            companyPhone: String,
            directorName: String
        )
        fun checkFormatTin()
        fun checkFormatVat()
        fun requestChangeCompanyName(companyName: String)
        fun expandStep(step: Int)
        fun launchMapActivityCompany(keyword: String, latLng: LatLng)
        fun checkIBAN()
        fun saveSepaData(bankAccount: BankAccount)
        fun saveInvoiceData(companyName: String, salutationType: String, firstName: String, lastName : String,
    street: String,
    city: String,
    countryCode: String,
    zipCode: String,
    contactEmail: String,
    mobileNumber: String)
        fun showToastError(message: String)
        fun updateBtnCreditCard(btnCreditCard: MaterialButton, time : Long)
        fun onClickGetStart(checkoutBody: CheckoutRequestBody)
        fun removeRunnableFormatTin()
        fun removeRunnableFormatVat()
        fun removeIBANRunnable()
        fun saveTaxInfomation(customer: Customer)
        /**
         * The VAT check result comes back through onResponseData, not as a return value.
         */
        fun checkValidVat(vatNo : String, onResponseData: (checkFormatVatTinResponse: CheckFormatVatTinResponse) -> Unit)
        fun onClickPriceDetailList()
        fun onClickAddCreditCard(btnCreditCard: MaterialButton)
        fun onClickEditCard()
    }
}
