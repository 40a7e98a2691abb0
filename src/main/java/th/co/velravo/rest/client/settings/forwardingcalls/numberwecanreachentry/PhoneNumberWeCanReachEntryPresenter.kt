/*
 * Connects a call-forwarding settings screen to its repository. Create, update and delete each
 * pass the account's user and phone-service ids to the repository, then send the result or error
 * message to the view. getReachabilityList loads forwarding numbers and then, in a nested
 * callback, reachabilities, and caches both along with every reachability name. Those caches feed
 * later calls: the duplicate-name check reads the cached names, and the address-book suggestion
 * list is merged with the cached unused phone reachabilities. Every view call goes through a
 * nullable view, so with no view the results are dropped.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry

import android.content.ContentResolver
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import th.co.velravo.rest.client.callforwarding.data.AddressBookManager
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.IAddressBookManager
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

class PhoneNumberWeCanReachEntryPresenter(
    private var userAccount: UserAccount,
    private val callForwardingRepository: CallForwardingNumberRepository,
    private val view: PhoneNumberWeCanReachEntryContract.View?

    ) : PhoneNumberWeCanReachEntryContract.Presenter {

    /**
     * Built on first use; all three helpers are used only by createPhoneNumberSuggestionList.
     */
    private val addressBookManager by lazy { AddressBookManager() }
    private val appExecutors by lazy { AppExecutors() }
    private val phoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    /**
     * Holds the full last result, deleted entries included, so a reachability tied to a deleted
     * forwarding number still counts as used.
     */
    private var cachedForwardingNumbers: List<CallForwardingNumber>? = null
    /**
     * Holds the unused TELEFON or HANDY reachabilities from the last successful load, and stays
     * null until one completes.
     */
    private var cachedReachabilityList: List<Reachability>? = null
    /**
     * Holds the names of reachabilities of every type, not only the filtered phone ones.
     */
    private var cachedReachabilityNames = mutableListOf<String>()

    init {
        // The presenter registers itself on the view, so the view can reach it without another
        // setup step.
        view?.presenter = this
    }

    override fun createCallForwardingNumber(callForwarding: CallForwardingNumber) {
        // Both callbacks turn the indicator back off, whether the create succeeds or fails.
        view?.setLoadingIndicator(true)
        callForwardingRepository.createCallForwardingNumber(
            userAccount.userAccountId,
            userAccount.phoneServiceId,
            callForwarding,
            object : CallForwardingDataSource.GetDataCallback<CallForwardingNumber> {
                override fun onDataLoaded(result: CallForwardingNumber) {
                    view?.setLoadingIndicator(false)
                    view?.onCallForwardingCreated(result)
                }

                override fun onError(error: String) {
                    view?.setLoadingIndicator(false)
                    view?.showMessage(error)
                }
            }
        )
    }

    override fun updateCallForwardingNumber(callForwarding: CallForwardingNumber) {
        // A forwarding number without a reachability returns here with no repository call and no
        // view update.
        val reachability = callForwarding.reachability ?: return
        // A null reachability id is sent to the repository as 0.
        callForwardingRepository.updateReachability(
            userAccount.userAccountId,
            userAccount.phoneServiceId,
            reachability.reachabilityId ?: 0,
            reachability,
            object : CallForwardingDataSource.GetDataCallback<Reachability> {
                override fun onDataLoaded(result: Reachability) {
                    view?.setLoadingIndicator(false)
                    view?.onCallForwardingUpdated(result)
                }

                override fun onError(error: String) {
                    view?.setLoadingIndicator(false)
                    view?.showMessage(error)
                }
            }
        )
    }

    override fun deleteCallForwardingNumber(callForwarding: CallForwardingNumber) {
        callForwardingRepository.deleteCallForwardingNumber(
            userAccount.userAccountId,
            userAccount.phoneServiceId,
            callForwarding,
            object : CallForwardingDataSource.GetDataCallback<Boolean> {
                // The Boolean result is not inspected, so any successful callback is reported as a
                // deletion.
                override fun onDataLoaded(result: Boolean) {
                    view?.setLoadingIndicator(false)
                    view?.onCallForwardingDeleted()
                }

                override fun onError(error: String) {
                    view?.setLoadingIndicator(false)
                    view?.showMessage(error)
                }
            }
        )
    }

    /**
     * Uses the passed account rather than the stored userAccount, so callers choose which
     * account's ids are queried.
     */
    override fun getReachabilityList(account: UserAccount, isRemote: Boolean) {

        // A local (non-remote) load shows no loading indicator.
        if (isRemote)
            view?.setLoadingIndicator(true)

        callForwardingRepository.getCallForwardingNumbers(
            account.userAccountId,
            account.phoneServiceId,
            isRemote,
            object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                    // The unfiltered list is cached while the view receives only entries whose
                    // deleted flag is not true, so a null flag counts as not deleted.
                    cachedForwardingNumbers = result
                    view?.onCallForwardingLoaded(result.filterNot { it.deleted == true })

                    // Reachabilities are requested only after forwarding numbers succeed, so an
                    // error in the first request leaves both reachability caches unchanged.
                    callForwardingRepository.getReachabilities(
                        account.userAccountId,
                        account.phoneServiceId,
                        null,
                        isRemote,
                        object : CallForwardingDataSource.LoadDataListCallback<Reachability> {
                            override fun onDataListLoaded(result: List<Reachability>) {
                                // Clearing first stops names from an earlier load from lingering,
                                // and reachabilities with a null name are skipped.
                                cachedReachabilityNames.clear()
                                result.forEach {
                                    val name = it.name
                                    if (name != null)
                                        cachedReachabilityNames.add(name)
                                }

                                // Phone reachabilities not yet used by any forwarding number
                                val filteredReachability = result.filter { it.type == "TELEFON" || it.type == "HANDY" }.toMutableList()
                                    .filter {
                                        // For example, a HANDY reachability with id 5 is dropped
                                        // when any cached forwarding number, even a deleted one,
                                        // has reachabilityId 5.
                                        cachedForwardingNumbers?.find { forwarding ->
                                            forwarding.reachabilityId == it.reachabilityId
                                        } == null
                                    }

                                cachedReachabilityList = filteredReachability
                                view?.onReachabilityListLoaded(filteredReachability)
                                // On success the indicator is switched off only for remote loads,
                                // while both error paths always switch it off.
                                if (isRemote)
                                    view?.setLoadingIndicator(false)
                            }

                            override fun onError(error: String?) {
                                view?.setLoadingIndicator(false)
                            }
                        }
                    )
                }

                override fun onError(error: String?) {
                    view?.setLoadingIndicator(false)
                }
            }
        )
    }


    /**
     * The match is exact and case-sensitive, and before the first reachability load the name list
     * is empty, so the result is false.
     */
    override fun hasDuplicatedReachabilityName(name: String): Boolean {
        val list = cachedReachabilityNames.filter {
            it == name
        }
        return list.isNotEmpty()
    }

    override fun createPhoneNumberSuggestionList(contentResolver: ContentResolver) {

        addressBookManager.getAddressBookPhoneContact(contentResolver, object : IAddressBookManager.GetContactCallBack {
            override fun onContactLoaded(result: List<PhoneContact>) {
                // An empty address book posts nothing to the view, so any earlier suggestion list
                // stays shown.
                if (result.isNotEmpty()) {
                    // Keep digits and a leading plus only
                    result.forEach {
                        // Strips every non-digit except a leading plus, so "(02) 123-4567"
                        // becomes "021234567". Matching and parsing below see only digits and
                        // that plus.
                        it.contactNumber = it.contactNumber.trim().replace("(?<!^)\\+|[^+\\d]".toRegex(), "")
                    }
                    // Parsing and merging run on the disk executor, and the result is posted back
                    // through the main-thread executor.
                    appExecutors.diskIO.execute {
                        val contactReachabilityList = mutableListOf<Reachability>()
                        // Turn contacts without a matching reachability into new suggestions
                        result.forEach {
                            // The match is an exact string comparison against the stripped contact
                            // number, and when the cache is still null every contact becomes a
                            // suggestion.
                            if (cachedReachabilityList?.firstOrNull { r ->
                                    r.destination == it.contactNumber
                                } == null) {
                                val reachability = Reachability()
                                reachability.name = it.contactName
                                reachability.destination = it.contactNumber
                                reachability.type = "TELEFON"
                                // TELEFON is kept when parsing throws, because the type is only
                                // overwritten after a successful parse.
                                reachability.makePublicOnRequest = true

                                try {
                                    // Numbers without a leading plus are read as national numbers
                                    // in the device's region.
                                    val numberProto = phoneNumberUtil.parse(it.contactNumber, Locale.getDefault().country)
                                    // Every result other than FIXED_LINE, including
                                    // FIXED_LINE_OR_MOBILE and UNKNOWN, becomes HANDY.
                                    if (phoneNumberUtil.getNumberType(numberProto) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE)
                                        reachability.type = "TELEFON"
                                    else
                                        reachability.type = "HANDY"
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                contactReachabilityList.add(reachability)
                            }
                        }
                        // Existing unused reachabilities are appended after the contact
                        // suggestions, so the merged list offers both.
                        cachedReachabilityList?.forEach {
                            contactReachabilityList.add(it)
                        }

                        // Sorting uses natural case-sensitive string order, and reachabilities
                        // with a null name sort first.
                        val sortedList = contactReachabilityList.sortedBy { it.name }

                        appExecutors.mainThread.execute {
                            view?.onPhoneNumberSuggestionListLoaded(sortedList)
                        }
                    }
                }
            }

            // A failed contact load produces no message and no suggestion list.
            override fun onError() {

            }
        })

    }

    override fun start() {

    }
}
