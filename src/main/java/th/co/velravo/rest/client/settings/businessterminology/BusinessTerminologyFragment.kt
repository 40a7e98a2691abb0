/*
 * Lets the user edit a company's list of business terms, each an abbreviation plus an explanation,
 * in a RecyclerView, and saves the list through the presenter. When the view is created, it sets
 * up the adapter and the button handlers. It then asks the presenter for company info and shows
 * whatever companyInformation it already holds. onCompanyInformationLoaded and each successful
 * save pass data to updateData, which refills the adapter, the add/delete controls and five
 * terminology preview views. The hasChanged flag is set through the adapter's listener, by add and
 * by delete, and is cleared after a save; canAbortEditing reads it.
 */
package th.co.velravo.rest.client.settings.businessterminology

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.FragmentSettingBusinessTerminologyBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.BusinessTerminologyAdapter
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Terminology

class BusinessTerminologyFragment :BaseFragment(), BusinessTerminologyContract.View {
    override var presenter: BusinessTerminologyContract.Presenter? = null
    private var adapterBusinessTerminology : BusinessTerminologyAdapter? = null
    /**
     * Unsaved-change flag: true after add or delete, whatever the adapter reports, false after a
     * successful save.
     */
    private var hasChanged = false
    /**
     * Created once in onCreate from the fragment's own layoutInflater; onCreateView hands back
     * this same root instead of inflating into the given container.
     */
    lateinit var binding: FragmentSettingBusinessTerminologyBinding
    var companyInformation: CompanyInformation? = null

    companion object {
        @JvmStatic
        fun newInstance() = BusinessTerminologyFragment()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentSettingBusinessTerminologyBinding.inflate(layoutInflater)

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
        initView()

        // With no presenter attached, nothing is requested and only the locally held
        // companyInformation is shown.
        presenter?.getCompanyInfo(account, true)

        // Shows the data held so far; a null companyInformation gives a single blank row.
        updateData(companyInformation)
    }

    private  fun initView(){

        // The adapter and recycler setup happen only once, while the click listeners below are
        // assigned on every call.
        if (adapterBusinessTerminology == null){
            adapterBusinessTerminology = BusinessTerminologyAdapter(object :BusinessTerminologyAdapter.BusinessTerminologyActionListener{
                override fun setSaveState(hasChanged: Boolean) {

                    this@BusinessTerminologyFragment.setSaveState(hasChanged)
                }
            })

            binding.content.recyclerView.run {
                this.adapter = adapterBusinessTerminology
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                isNestedScrollingEnabled = false
            }

        }
        binding.content.addBtn.setOnClickListener{
            // Appends a blank row and passes the new size to setStateControl, falling back to 1 if
            // the adapter or data is null; going from 4 to 5 rows hides both add buttons.
            adapterBusinessTerminology?.data?.add(Terminology("",""))
            adapterBusinessTerminology?.notifyDataSetChanged()
            setStateControl(adapterBusinessTerminology?.data?.size?:1)
            setSaveState(true)
        }

        binding.content.newAddBtn.setOnClickListener{
            adapterBusinessTerminology?.data?.add(Terminology("",""))
            adapterBusinessTerminology?.notifyDataSetChanged()
            setStateControl(adapterBusinessTerminology?.data?.size?:1)
            setSaveState(true)
        }

        binding.content.deleteBtn.setOnClickListener{
            // Removes the last row; because setStateControl hides this button at one row, going
            // from 2 rows to 1 leaves one row and hides delete.
            adapterBusinessTerminology?.data?.removeAt(adapterBusinessTerminology?.data?.lastIndex?: 0)
            adapterBusinessTerminology?.notifyDataSetChanged()
            setStateControl(adapterBusinessTerminology?.data?.size?:1)
            setSaveState(true)
        }

        binding.content.layoutSeeState.setOnClickListener {
                // The toggle is chosen by comparing the label's current text with the see_more
                // string; expanding shows previews 2 to 5 and switches the label and arrow.
                if(binding.content.textSeeState.text == requireContext().getString(R.string.see_more)){
                    binding.content.terminology2.visibility = View.VISIBLE
                    binding.content.terminology3.visibility = View.VISIBLE
                    binding.content.terminology4.visibility =  View.VISIBLE
                    binding.content.terminology5.visibility = View.VISIBLE
                    binding.content.textSeeState.text = requireContext().getString(R.string.see_less)
                    binding.content.iconSeeState.setImageDrawable(requireContext().getDrawable(R.drawable.ic_ch_vector_arrow_up_icon))
                }else{
                    binding.content.terminology2.visibility = View.GONE
                    binding.content.terminology3.visibility = View.GONE
                    binding.content.terminology4.visibility =  View.GONE
                    binding.content.terminology5.visibility = View.GONE
                    binding.content.textSeeState.text = requireContext().getString(R.string.see_more)
                    binding.content.iconSeeState.setImageDrawable(requireContext().getDrawable(R.drawable.ic_ch_vector_arrow_down_icon))
                }
        }

        binding.content.saveBtn.setOnClickListener {
            binding.content.saveBtn.showLoading()
            view?.clearFocus()
            view?.hideKeyboard()
            Log.d("terminology","Before ${adapterBusinessTerminology?.data}")
            // A first row still holding the placeholder text is blanked, so the filter below
            // treats it as empty.
            if(adapterBusinessTerminology?.data?.get(0)?.abbreviation == requireContext().getString(R.string.placeholder_term)){
                adapterBusinessTerminology?.data?.get(0)?.abbreviation = ""
            }
            if(adapterBusinessTerminology?.data?.get(0)?.explanation == requireContext().getString(R.string.placeholder_explanation)){
                adapterBusinessTerminology?.data?.get(0)?.explanation = ""
            }
            // Keeps rows with at least one field filled; [("VAT","Value added tax"), ("","")]
            // becomes just the first row.
            var filterArray = adapterBusinessTerminology?.data?.filter {
                (it.abbreviation.isNotEmpty() || it.explanation.isNotEmpty())
            }
                Log.d("terminology","After $filterArray")
                // If no row remains, or the data is null, the empty or null list is saved as the
                // terminologies, so the stored terms are cleared.
                if (filterArray.isNullOrEmpty()) {
                    val withFilterArray = CompanyInformation(null)
                    withFilterArray.terminologies = filterArray
                    // On success, stores the returned info, redraws from it, clears the unsaved
                    // flag and stops the button's loading state.
                    this.presenter?.updateCompanyInfo(account, withFilterArray, binding.content.saveBtn, { companyInformation ->
                        this.companyInformation = companyInformation
                        updateData(companyInformation)
                        setSaveState(false)
                        binding.content.saveBtn.hideLoading()
                    })

                } else {
                    // Limits are 30 characters per abbreviation and 60 per explanation; if any row
                    // exceeds them, the save ends with only the loading state hidden.
                    val isMaxLength = filterArray.all {
                        (it.abbreviation.length <= 30 && it.explanation.length <= 60)
                    }
                    if (isMaxLength) {
                        // Despite the name, this is true only when every kept row has both fields
                        // filled; ("VAT","") makes it false.
                        val isAnyEmptyFields = filterArray.all {
                            (it.abbreviation.isNotEmpty() && it.explanation.isNotEmpty())
                        }
                        if (isAnyEmptyFields) {
                            Log.d("terminology", "save")
                            val withFilterArray1 = CompanyInformation(null)
                            withFilterArray1.terminologies = filterArray
                            this.presenter?.updateCompanyInfo(
                                account,
                                withFilterArray1,
                                binding.content.saveBtn,
                                { companyInformation ->
                                    this.companyInformation = companyInformation
                                    updateData(companyInformation)
                                    setSaveState(false)
                                    binding.content.saveBtn.hideLoading()
                                })

                        } else {
                            // an entry with only one of its two fields filled can't be saved
                            Log.d("terminology", "show empty err")
                            // Sets the adapter's onClickSave flag and redraws every row before
                            // ending the loading state; nothing is sent.
                            adapterBusinessTerminology?.onClickSave = true
                            adapterBusinessTerminology?.notifyDataSetChanged()
                            binding.content.saveBtn.hideLoading()
                        }
                    } else {
                        Log.d("terminology", "some exceed length")
                        binding.content.saveBtn.hideLoading()
                    }
                }
        }
    }

    /**
     * A null or empty list loads one blank row into the adapter; otherwise the given terms are
     * loaded. The non-null assertion is reached only after that check.
     */
    fun updateData(companyInformation: CompanyInformation?){
        if(companyInformation?.terminologies.isNullOrEmpty()){
            adapterBusinessTerminology?.updateData(listOf(Terminology("","")))
        }else{
            adapterBusinessTerminology?.updateData(companyInformation?.terminologies!!)
        }
        setStateControl(adapterBusinessTerminology?.data?.size?:1)
        // Preview views are reset only when terminologies is non-null, so an empty list clears
        // them but null leaves them as they were.
        if(companyInformation?.terminologies != null){

            binding.content.terminology1?.clearText()
            binding.content.terminology1?.setPlaceHolder()
            binding.content.terminology2?.clearText()
            binding.content.terminology3?.clearText()
            binding.content.terminology4?.clearText()
            binding.content.terminology5?.clearText()
            // Only the first five terms reach a preview view; any later index falls through the
            // when unhandled.
            companyInformation?.terminologies?.forEachIndexed { index, it ->
                when(index){
                    0 -> binding.content.terminology1?.setTerminology(it)
                    1 -> binding.content.terminology2?.setTerminology(it)
                    2 -> binding.content.terminology3?.setTerminology(it)
                    3 -> binding.content.terminology4?.setTerminology(it)
                    4 -> binding.content.terminology5?.setTerminology(it)
                }
            }
        }

    }

    /**
     * One row hides delete and shows newAddBtn; five rows hide both add buttons; any other size
     * shows all three. The 1 and 5 cases leave addBtn and deleteBtn, respectively, as they were.
     */
    private fun setStateControl(size: Int){
        when(size){
            1 ->{
                binding.content.deleteBtn.visibility = View.GONE
                binding.content.newAddBtn.visibility = View.VISIBLE
            }
            5  ->{
                 binding.content.addBtn.visibility = View.GONE
                 binding.content.newAddBtn.visibility = View.GONE
             }
            else -> {
                binding.content.addBtn.visibility = View.VISIBLE
                binding.content.deleteBtn.visibility = View.VISIBLE
                binding.content.newAddBtn.visibility = View.VISIBLE
            }
        }
    }

    override fun showMessage(message: String) {
        requireActivity().makeToast(message)
    }

    fun setSaveState(hasChanged: Boolean){
        this.hasChanged = hasChanged
    }
    /**
     * True only when no unsaved change is recorded.
     */
    fun canAbortEditing(): Boolean {
       return !(hasChanged)

    }

    /**
     * The dialog cannot be dismissed by tapping outside it. The positive button, labelled cancel,
     * only closes it, while the negative button, labelled ok, finishes the hosting activity and
     * discards the edits.
     */
    fun confirmationExitDialog() {
        view?.hideKeyboard()
        val message = getString(R.string.confirmation_unsaved_changes_text)
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ ->
            }
            .setNegativeButton(R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    /**
     * Presenter callback: keeps the loaded info for later use in onViewCreated and redraws from
     * it; null gives one blank row.
     */
    override fun onCompanyInformationLoaded(companyInformation: CompanyInformation?) {
        this.companyInformation = companyInformation
        Log.d("test",companyInformation.toString())
        updateData(companyInformation)
    }

}
