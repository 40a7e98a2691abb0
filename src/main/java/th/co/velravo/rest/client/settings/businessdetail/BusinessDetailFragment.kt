/*
 * A settings screen that lets the user view and edit their company's website, industry and
 * business purpose. On creation it asks the presenter for the saved company information and the
 * list of industries. The two answers can arrive in either order, and each callback fills in
 * whatever the other one has already supplied. Text watchers compare the fields against the last
 * loaded record to set `hasChanged` and enable the save button. Save validates all three fields,
 * converts the chosen industry name back to its id, and sends the result through the presenter.
 */
package th.co.velravo.rest.client.settings.businessdetail

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentBusinessDetailBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Industry

class BusinessDetailFragment: BaseFragment(), BusinessDetailContract.View {
    private var customer: Customer? = null
    override var presenter: BusinessDetailContract.Presenter? = null
    lateinit var binding: FragmentBusinessDetailBinding
    private var snackBar: Snackbar? = null
    var adapter : IndustryAdapter? = null
    /**
     * The last record received from the presenter, used as the baseline in `updateChangedState`.
     * It stays null until `onCompanyInformationLoaded` runs, and until then every field is
     * compared against an empty string.
     */
    private var companyInformation : CompanyInformation? = null
    private val handler = Handler()
    /**
     * Set by `updateChangedState` and cleared after a successful update. The cancel button and
     * `canAbortEditing` read it to decide whether edits would be lost.
     */
    private var hasChanged = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once per fragment instance, so `onCreateView` hands back this
        // same root view rather than inflating a new one.
        binding = FragmentBusinessDetailBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelBtn.isVisible = true
        // The adapter and listeners must exist before the loads start. Both load callbacks write
        // to the adapter, and their `setText` calls go through the watchers to recompute the
        // change state.
        initAdapter()
        initListener()
        presenter?.getCompanyInfo(account)
        presenter?.getIndustries(account)

    }

    private fun initAdapter() {
        adapter = IndustryAdapter(requireContext(), R.layout.legal_form_adapter_view)
        binding.industryDropdown.setAdapter(adapter)

    }
    private fun initListener() {
        binding.webInputText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // An emptied website clears the error without calling `updateChangedState`, so
                // clearing this field alone leaves the save button as it was.
                if (!binding.webInputText.text.isNullOrEmpty()) {
                    if(Patterns.WEB_URL.matcher(binding.webInputText.text.toString()).matches()){
                        binding.webInputLayout.error = null
                        // The save state is refreshed only for a well-formed URL. An invalid URL
                        // shows an error but does not change the button state.
                        updateChangedState()
                    }
                    else{
                        binding.webInputLayout.error = "Invalid format"
                    }
                }
                else{
                    binding.webInputLayout.error = null
                }
            }
        })
        binding.industryDropdown.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This also fires on the programmatic `setText` calls from the load callbacks and
                // from the item click handler.
                if (!binding.industryDropdown.text.isNullOrEmpty()) {
                    updateChangedState()
                }
            }

        })
        // The dropdown shows only the industry name. The id is found again by matching the name
        // when the user saves or when the change state is checked.
        binding.industryDropdown.setOnItemClickListener { adapterView, view, i, l ->
            Log.d("Test",adapterView?.adapter?.getItem(i).toString())
            val industry =  adapterView?.adapter?.getItem(i) as Industry
            binding.industryDropdown.hideKeyboard()
            binding.industryDropdown.setText(industry.name)
        }
        binding.purposeInputText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (!binding.purposeInputText.text.isNullOrEmpty()) {
                    updateChangedState()
                }
            }
        })
        binding.cancelBtn.setOnClickListener {
            if (hasChanged) {
                confirmationExitDialog()
            } else {
                activity?.finish()
            }
        }
        binding.saveBtn.setOnClickListener {
            // `checkCanSave` calls back synchronously, after it has updated the error text on
            // every field.
            checkCanSave(requireContext()) {
                if (it) {
                    val companyInfo = CompanyInformation(null)
                    companyInfo.businessPurpose = binding.purposeInputText.text.toString()

                    // If the typed text matches no industry name, for example a free-typed value,
                    // `industrySector` is sent as null.
                    val industryId = adapter?.filteredIndustries?.find { it.name == binding.industryDropdown.text.toString() }
                    companyInfo.industrySector = industryId?.id
                    companyInfo.website = binding.webInputText.text.toString()
                    presenter?.updateCompanyInfo(account , companyInfo)
                }
            }
        }

    }
    private fun updateChangedState() {
        val industryText = binding.industryDropdown.text.toString()
        // When no name matches, or the industry list has not loaded yet, the raw text is used
        // instead. Example: the company info loads first and the field holds the id "retail" as
        // plain text; that text equals the stored sector, so nothing counts as changed. Once the
        // list arrives the field shows "Retail", which maps back to "retail", so it still matches.
        val industryId = adapter?.filteredIndustries?.find { it.name == industryText }?.id ?: industryText
        // Null values in the record are compared as empty strings, so an empty field matches a
        // missing value.
        hasChanged = (companyInformation?.website ?: "") != binding.webInputText.text.toString() ||
            (companyInformation?.industrySector ?: "") != industryId ||
            (companyInformation?.businessPurpose ?: "") != binding.purposeInputText.text.toString()
        binding.saveBtn.isEnabled = hasChanged
    }
    private fun checkCanSave(context: Context, callBack: (Boolean) -> Unit) {
        if (binding.webInputText.text.isNullOrEmpty()){
            binding.webInputLayout.error = context.getString(R.string.free_trial_error_required_field)
        }
        else{
            binding.webInputLayout.error = null
        }
        // This runs after the required-field check and sets the format error only for a non-empty
        // website, so an empty website keeps the required-field error.
        if(Patterns.WEB_URL.matcher(binding.webInputText.text.toString()).matches()){
            binding.webInputLayout.error = null
        }
        else if (!binding.webInputText.text.isNullOrEmpty()){
            binding.webInputLayout.error = "Invalid format"
        }
        if (binding.industryDropdown.text.isNullOrEmpty()) {
            binding.industryDropdown.error = context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.industryDropdown.error = null
        }
        if (binding.purposeInputText.text.isNullOrEmpty()) {
            binding.purposeInputLayout.error = context.getString(R.string.free_trial_error_required_field)
        } else {
            binding.purposeInputLayout.error = null
        }
        // Rechecks the conditions the error messages above are based on, so the callback gets true
        // only when all three fields are filled in and the website matches `WEB_URL`.
        if(binding.webInputText.text?.isNotEmpty() == true && Patterns.WEB_URL.matcher(binding.webInputText.text.toString()).matches() && binding.industryDropdown.text.isNotEmpty() && binding.purposeInputText.text?.isNotEmpty() == true){
            callBack(true)
        }
        else{
            callBack(false)
        }
    }
    override fun showMessage(message: String) {
        activity?.let {
            it.makeToast(message)
        }
    }

    override fun setLoadingIndicator(active : Boolean) {
        // Returns early when the fragment has no view, for example after it has been destroyed, so
        // the indicator is not touched then.
        view ?: return
        if (active) {
            binding.progressIndicator?.isVisible = true
            binding.progressIndicator?.animate()
        }
        else{
            binding.progressIndicator?.isVisible = false
        }
    }
    override fun showSnackBar(messageId: Int) {
        view?.let { v ->
            snackBar?.dismiss()
            snackBar = Snackbar.make(v, messageId, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }
    fun canAbortEditing(): Boolean {
        // Returns false while there are unsaved edits.
        return !hasChanged
    }

    fun confirmationExitDialog() {
        view?.hideKeyboard()
        val message = getString(R.string.confirmation_unsaved_changes_text)
        // The dialog cannot be dismissed by tapping outside it. The button labelled cancel keeps
        // the user on the screen, and the ok button finishes the activity without saving.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }
    override fun onCompanyInformationLoaded(isUpdate: Boolean, companyInformation: CompanyInformation?) {
        // A failed update that returns no record changes nothing, so the user's edits and the save
        // button stay as they are.
        if (isUpdate && companyInformation == null) return
        // After a successful save, the edit state is reset before the fields are rewritten with
        // the saved values.
        if(isUpdate){
            view?.clearFocus()
            binding.saveBtn.isEnabled = false
            hasChanged = false
            view?.hideKeyboard()
        }
        // The baseline is replaced before the fields are set, so the watchers that the `setText`
        // calls trigger compare against the new record and normally find no change.
        this.companyInformation = companyInformation
        companyInformation?.let {
            binding.webInputText.setText(it.website)
            // This first shows the raw sector id. If the industry list has already loaded, the
            // next lines replace it with the matching name; a sector id with no match clears the
            // field. Otherwise `onIndustriesLoaded` makes the swap later.
            binding.industryDropdown.setText(it.industrySector)
            adapter?.filteredIndustries?.let { industries ->
                val industry = industries.find { it.id == companyInformation.industrySector }
                binding.industryDropdown.setText(industry?.name)
            }
            binding.purposeInputText.setText(it.businessPurpose)
        }
    }

    override fun onIndustriesLoaded(industries: List<Industry>) {
        // Sorted by name, with the "others" entry moved to the end
        val otherItem = industries.find { it.id == "others" }
        val filteredIndustries =
            industries.filter { it.id != "others" }.sortedBy { it.name.toString() }.toMutableList()
        if (otherItem != null) {
            filteredIndustries.add(otherItem)
        }
        adapter?.filteredIndustries = filteredIndustries
        // The adapter's list is replaced, then the dropdown is told to redraw it.
        adapter?.notifyDataSetChanged()
        // This covers the case where the company info arrived before the industry list: the stored
        // sector id shown as text is swapped for its name.
        companyInformation?.industrySector?.let { industrySector ->
            val industry = industries.find { it.id == industrySector }
            binding.industryDropdown.setText(industry?.name)
        }
    }
    companion object {
        /**
         * Creates the fragment with no arguments. The presenter is assigned from outside through
         * the `presenter` property.
         */
        fun newInstance() = BusinessDetailFragment()
    }
}
