/*
 * Presenter for a call-forwarding entry screen. At construction it registers itself on the view,
 * then turns view requests into repository calls and reports each outcome back through view
 * callbacks. To create a forwarding number it computes an order, matches the entered destination
 * against known reachabilities, and then creates the number, warns about a duplicate, or reuses an
 * existing reachability. Suggestions come in two steps: prepareSuggestionList loads the address
 * book into suggestionList with its numbers reduced to digits, and only after that can
 * loadSuggestionByNumberWithContact filter it. Until then, filtering does nothing.
 */
package th.co.velravo.rest.client.callforwarding.entry

import android.content.ContentResolver
import android.content.Context

import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker

import de.miverix.android.common.utils.LogUtil

import th.co.velravo.rest.client.callforwarding.data.AddressBookManager
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.IAddressBookManager
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

class CallForwardingEntryPresenter(
    private var userAccount: UserAccount,
    private val callForwardingRepo: CallForwardingNumberRepository,
    val view: CallForwardingEntryContract.View
) : CallForwardingEntryContract.Presenter {

    /**
     * Stays null until a contact load returns at least one contact, and each later non-empty load
     * replaces it.
     */
    private var suggestionList: List<PhoneContact>? = null
    /**
     * Created on first use; prepareSuggestionList and onCancelProgressDialog share this one
     * instance.
     */
    private val addressBookManager: AddressBookManager by lazy { AddressBookManager() }

    init {
        // Registers this presenter on the view so the view can call back into it.
        view.presenter = this
    }

    override fun createCallForwardingNumber(
        callForwarding: CallForwardingNumber,
        callForwardingNumbers: List<CallForwardingNumber>,
        reachabilities: List<Reachability>
    ) {

        //Checking order number
        val order = if (callForwardingNumbers.isEmpty()) 1
        else {
            // New order is one above the largest existing order, e.g. orders 2 and 5 give 6.
            // Every entry must have a non-null order, or this throws.
            callForwardingNumbers.maxByOrNull { it.order!! }?.order!!.plus(1)
        }

        // Looks for an already known reachability with the same destination as the entered one;
        // the comparison is exact string equality.
        var newReachability = reachabilities.find { r ->
            r.destination == callForwarding.reachability?.destination
        }

        // If the entered reachability is null, the method returns here and nothing is created.
        if (newReachability == null) {
            // A new number: the server creates its reachability with the forwarding number.
            assignToCallForwarding(userAccount.phoneServiceId, callForwarding.reachability ?: return, order)
        } else if (callForwardingNumbers.any { it.reachability?.reachabilityId == newReachability.reachabilityId }) {
            // The reachability is already one of this list's forwarding targets, so nothing is
            // created and the user is warned instead.
            view.showAlertExistingCallForwardingDialog()
        } else {
            // A known reachability (a number used elsewhere) is forwarded to under its own name.
            assignToCallForwarding(userAccount.phoneServiceId, newReachability, order)
        }

    }

    /**
     * Filters by number substring and by case-insensitive name substring, and a blank argument
     * skips that field's filter, so two blanks return every contact. For example, number "081"
     * with name "an" keeps Ann at 0812345678 but drops Bob at the same number. Returns without
     * calling the view while no suggestions are loaded.
     */
    override fun loadSuggestionByNumberWithContact(number: String, name: String) {

        suggestionList ?: return
        LogUtil.d("CallForwarding_LOG", "loadSuggestionByNumberWithContact")

        // Filters a copy, so the cached list keeps every contact for later searches.
        val filteredSuggestions: MutableList<PhoneContact>? = suggestionList?.toMutableList()
        //typing both name and contact
        if (number.isNotBlank() && name.isNotBlank()) {
            filteredSuggestions?.removeAll { !it.contactNumber.contains(number) }
            filteredSuggestions?.removeAll {
                !it.contactName.lowercase()
                    .contains(name.lowercase())
            }
        } else if (number.isBlank() && name.isNotBlank()) {
            filteredSuggestions?.removeAll {
                !it.contactName.lowercase()
                    .contains(name.lowercase())
            }
        } else if (number.isNotBlank() && name.isBlank()) {
            filteredSuggestions?.removeAll { !it.contactNumber.contains(number) }
        }


        // Receives an empty list when nothing matches.
        view.onSuggestionLoaded(filteredSuggestions)
    }


    override fun start() {

    }

    /**
     * Builds a forwarding entry that points at the given reachability with the computed order and
     * asks the repository to create it. The created entry or the error text goes straight to the
     * view.
     */
    private fun assignToCallForwarding(
        phoneServiceId: Int,
        reachability: Reachability,
        order: Int
    ) {
        val callForwardingNumber = CallForwardingNumber(order = order, phoneServiceId = phoneServiceId, reachabilityId = reachability.reachabilityId)
        callForwardingNumber.reachability = reachability
        callForwardingRepo.createCallForwardingNumber(userAccount.userAccountId, phoneServiceId, callForwardingNumber,
            object : CallForwardingDataSource.GetDataCallback<CallForwardingNumber> {
                override fun onDataLoaded(result: CallForwardingNumber) {
                    view.onCallForwardingCreated(result)
                }

                override fun onError(error: String) {
                    view.onError(error)
                }
            })
    }


    /**
     * Shows the loading indicator until the contact load either succeeds or fails.
     */
    override fun prepareSuggestionList(
        contentResolver: ContentResolver,
        callForwardingNumbers: List<CallForwardingNumber>
    ) {
        view.showLoadingIndicator(true)
        addressBookManager.getAddressBookPhoneContact(
            contentResolver,
            object : IAddressBookManager.GetContactCallBack {
                override fun onContactLoaded(result: List<PhoneContact>) {
                    view.showLoadingIndicator(false)
                    // An empty result leaves any earlier suggestion list in place.
                    if (result.isNotEmpty()) {
                        suggestionList = result.toMutableList().apply {
                            forEach { c ->
                                //Remove special characters
                                c.contactNumber = c.contactNumber.replace("\\D".toRegex(), "")
                            }
                        }
                    }
                }

                override fun onError() {
                    view.showLoadingIndicator(false)
                }
            }
        )

    }

    override fun updateReachability(context: Context, reachability: Reachability) {
        // A reachability without an id is sent with id 0.
        callForwardingRepo.updateReachability(userAccount.userAccountId, userAccount.phoneServiceId, reachability.reachabilityId ?: 0, reachability,
            object : CallForwardingDataSource.GetDataCallback<Reachability> {
                override fun onDataLoaded(result: Reachability) {
                    view.onCallForwardingUpdated()
                }

                override fun onError(error: String) {
                    view.onError(error)
                }
            })
    }

    override fun unAssignFromForwardingNumber(callForwardingId: Int, reachabilityId: Int, referenceId: Int?) {
        // The request object carries only the ids needed to identify the entry being removed.
        val number = CallForwardingNumber(forwardingId = callForwardingId, phoneServiceId = userAccount.phoneServiceId, reachabilityId = reachabilityId)
        callForwardingRepo.deleteCallForwardingNumber(userAccount.userAccountId, userAccount.phoneServiceId, number,
            object : CallForwardingDataSource.GetDataCallback<Boolean> {
                override fun onDataLoaded(result: Boolean) {
                    view.onCallForwardingUnassigned()
                }

                override fun onError(error: String) {
                    view.onError(error)
                }
            })
    }

    override fun onCancelProgressDialog() {
        // Cancelling the progress dialog closes the cursor of the shared address-book manager.
        addressBookManager.closeCursor()
    }

    override fun checkNameDuplicateWithReachabilities(name: String, reachabilities: List<Reachability>) {
        // Exact, case-sensitive name comparison against every reachability.
        val isDup = reachabilities.any { r
            -> r.name == name }
        view.onNameDuplicateWithReachabilities(isDup)
    }

    /**
     * Reports whether any forwarding entry already targets exactly this destination string, both
     * through the callback, which runs first, and through the return value.
     */
    override fun checkNumberDuplicateWithCallForwarding(
        number: String,
        callForwardingNumbers: List<CallForwardingNumber>,
        actionOnNumberExist: (isExist: Boolean) -> Unit
    ): Boolean {
        val existCallForwardingNum: CallForwardingNumber? = callForwardingNumbers.find { cfn ->
            cfn.reachability?.destination == number
        }
        val isDup = existCallForwardingNum != null
        actionOnNumberExist.invoke(isDup)
        return isDup

    }

    override fun isValidInternationalNumber(context: Context, number: String): Boolean {

        // A number without a plus sign anywhere in it is never looked up, so "0812345678" counts
        // as invalid. Otherwise the country-code picker must resolve a country from the number.
        val country =
            if (number.indexOf("+") != -1) CCPCountry.getCountryForNumber(
                context,
                CountryCodePicker.Language.ENGLISH,
                number
            ) else null

        return country != null

    }
}
