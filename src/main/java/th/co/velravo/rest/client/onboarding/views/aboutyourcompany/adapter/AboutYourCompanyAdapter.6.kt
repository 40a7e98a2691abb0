package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.os.Handler
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.hbb20.CountryCodePicker
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter.addlocationinformation.AddLocationInformationAdapter
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete

// View types: 811 secretary cheat sheet, 812 business terminology,
// 814 company information, 815 location information.
class AboutYourCompanyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var actionListener: AboutYourCompanyActionListener? = null

    /**
     * Each holder stays null until its view type has been bound.
     */
    private var businessTerminology: AboutYourCompanyViewHolder.BusinessTerminology? = null
    private var secretaryCheatSheet: AboutYourCompanyViewHolder.SecretaryCheatSheet? = null
    private var companyInformationView: AboutYourCompanyViewHolder.CompanyInformation? = null
    private var locationInformationView: AboutYourCompanyViewHolder.LocationInformation? = null

    private var addLocationAdapter: AddLocationInformationAdapter? = null
    /**
     * Must be assigned before the list is laid out, since getItemCount reads it.
     */
    private lateinit var models: List<AboutYourCompanyModel>

    private var streetInputLayout: AddressAutocomplete? = null
    private var cityDropdown: AutoCompleteTextView? = null
    private var ccp: CountryCodePicker? = null
    private var zipInputText: TextInputEditText? = null

    /**
     * Advances a step by clicking that step's own save button. The holder for the view type must
     * already be bound, or the non-null assertion throws.
     */
    fun checkCanNext(viewType: Int) {
        when(viewType) {
            812 -> {
                businessTerminology!!.saveBtn.performClick()
            }
            811 -> {
                secretaryCheatSheet!!.saveBtn.performClick()
            }
            814 -> {
                companyInformationView!!.saveBtn.performClick()
            }
            815 -> {
                val location = locationInformationView!!.layoutAddEditCompanyLocation
                // The location step saves only while the add/edit form is open; with the form
                // hidden it moves straight to the next main module.
                if (location.visibility == View.VISIBLE) saveCompanyInformation() else actionListener?.nextMainModule()
            }
        }
    }

    /**
     * Shows the step's completion overlay for 1000 ms, hides it, then runs the callback. If the
     * holder is not bound or the view type is unknown, the callback is never called.
     */
    fun showCompleteBg(viewType: Int, callback: () -> Unit) {
        when(viewType) {
            812 -> {
                businessTerminology?.let { businessHolder ->
                    businessHolder.layoutCompleteBg.visibility = View.VISIBLE
                    // Handler() binds to the calling thread's looper, so this must be called from
                    // a thread with one, normally the main thread.
                    Handler().postDelayed({
                        businessHolder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000L)
                }
            }
            811 -> {
                secretaryCheatSheet?.let { secretaryHolder ->
                    secretaryHolder.layoutCompleteBg.visibility = View.VISIBLE
                    Handler().postDelayed({
                        secretaryHolder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000L)

                }
            }
            814 -> {
                companyInformationView?.let { companyHolder ->
                    companyHolder.layoutCompleteBg.visibility = View.VISIBLE
                    Handler().postDelayed({
                        companyHolder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000L)
                }
            }
            815 -> {
                locationInformationView?.let { locationHolder ->
                    locationHolder.layoutCompleteBg.visibility = View.VISIBLE
                    Handler().postDelayed({
                        locationHolder.layoutCompleteBg.visibility = View.INVISIBLE
                        callback()
                    }, 1000L)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        return models[position].viewType
    }

    fun setMapCompany(name: String?, street: String?, city: String?, countryCodeName: String?, zip: String?, latLng: LatLng) {
        // "Marked Location" stands for a picked map point without a street address
        if (street != null && street != "Marked Location") {
            companyInformationView?.streetInputLayout?.setText(street)
            companyInformationView?.streetInputLayout?.setCanShowDropdown(false)
        }

        // Null fields leave whatever the form already holds untouched.
        if (city != null) companyInformationView?.cityDropdown?.setText(city)
        // The country name code is turned into a country code by the location adapter. Without
        // that adapter, null is passed on.
        if (countryCodeName != null) companyInformationView?.ccp?.setCountryForNameCode(addLocationAdapter?.getCountryCode(countryCodeName))
        if (zip != null) companyInformationView?.zipInputText?.setText(zip)

        companyInformationView?.setMapLocation(latLng, object: AboutYourCompanyViewHolder.CompanyInformation.OnMapReadyCallback {
            override fun onMapClick(latlng: LatLng) {
                // Looks up the full address first and falls back to just city and country when
                // that finds nothing.
                val location = this@AboutYourCompanyAdapter
                        .getLocationFromAddress("${getCompanyInformationView()?.companyChip?.text}, ${getCompanyInformationView()?.streetInputLayout?.text}, ${getCompanyInformationView()?.cityDropdown?.text}, ${getCompanyInformationView()?.ccp?.selectedCountryName}, ${getCompanyInformationView()?.zipInputText?.text}")
                        ?: getLocationFromAddress("${getCompanyInformationView()?.cityDropdown?.text}, ${getCompanyInformationView()?.ccp?.selectedCountryName}")
                getActionListener()?.launchMapActivityCompany("${getCompanyInformationView()?.companyChip?.text}", location!!)
            }
        })
    }
}
