/*
 * A presenter for an add/edit screen of reachability entries and their document notifications. It
 * forwards create, update, delete and fetch requests to the repository, always with the stored
 * account's user and phone service ids, and reports results to the optional view while toggling
 * its loading indicator. A reachability list load fills two caches, the list and its names. The
 * duplicate-name check and the phone number suggestions read those caches, so they only see data
 * once getReachabilityList has answered. Deleting is a two-step chain (notification, then
 * reachability), and fetching a source loads the other document types one by one before reading
 * the reachability's notifications.
 */
package th.co.velravo.rest.client.settings.notification.reachability.addedit

import android.content.ContentResolver
import th.co.velravo.rest.client.callforwarding.data.AddressBookManager
import th.co.velravo.rest.client.callforwarding.data.IAddressBookManager
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsRepository
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.useraccount.UserAccount

class AddEditReachabilityPresenter(
        private val userAccount: UserAccount,
        private val documentNotificationsRepository: DocumentNotificationsRepository,
        val view: AddEditReachabilityContract.View?) : AddEditReachabilityContract.Presenter {

    /**
     * Stays null until the repository returns names. While it is null,
     * hasDuplicatedReachabilityName reports no duplicate.
     */
    var cachedReachabilityNames : List<String>? = null
    /**
     * Filled by getReachabilityList and appended to the contact suggestions in
     * createPhoneNumberSuggestionList.
     */
    private var cachedReachabilityList: List<Reachability>? = null

    private val addressBookManager: AddressBookManager by lazy { AddressBookManager() }

    override fun start() {}

    private val appExecutors by lazy { AppExecutors() }

    init {
        // Registers this presenter with the view when it is built, so the view can call back into
        // it before any request is made.
        view?.presenter = this
    }

    override fun createNotification(notificationType: DocumentNotificationType, documentNotification: DocumentNotification) {
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.createDocumentNotification(userAccount.userAccountId, userAccount.phoneServiceId, notificationType, documentNotification, object : DocumentNotificationsDataSource.GetDataCallback<DocumentNotification> {
            override fun onDataLoaded(result: DocumentNotification) {
                view?.setLoadingIndicator(false)
                view?.onNotificationCreated(result)
            }

            override fun onError(error: String?) {
                view?.showMessage(error)
                view?.setLoadingIndicator(false)
            }
        })
    }

    override fun updateNotification(notificationType: DocumentNotificationType, documentNotification: DocumentNotification, isApplyAll: Boolean) {
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.updateDocumentNotification(userAccount.userAccountId, userAccount.phoneServiceId, notificationType, documentNotification, isApplyAll, object : DocumentNotificationsDataSource.GetDataCallback<DocumentNotification> {
            override fun onDataLoaded(result: DocumentNotification) {
                view?.setLoadingIndicator(false)
                view?.onNotificationUpdated(result)
            }

            override fun onError(error: String?) {
                view?.showMessage(error)
                view?.setLoadingIndicator(false)
            }
        })
    }

    override fun getDocumentNotifications(reachabilityId: Int, callback: (List<DocumentNotification>) -> Unit) {
        documentNotificationsRepository.getDocumentNotifications(userAccount.userAccountId, userAccount.phoneServiceId, reachabilityId, callback)
    }

    override fun hasDuplicatedReachabilityName(name: String): Boolean {
        // The second argument false makes the match case-sensitive, so "Home" and "home" do not
        // count as duplicates.
        val result = cachedReachabilityNames?.filter { it.equals(name, false) }
        result?.let {
            // True if at least one cached name matches exactly.
            return it.size > 0
        }

        return false
    }

    override fun getReachabilityList(account: UserAccount, isRemote: Boolean, notificationType: DocumentNotificationType) {
        // The indicator is only shown for remote loads, but onError hides it whether or not the
        // load was remote.
        if (isRemote) {
            view?.setLoadingIndicator(true)
        }
        documentNotificationsRepository.getReachabilityList(userAccount.userAccountId, userAccount.phoneServiceId, isRemote, notificationType, object : DocumentNotificationsDataSource.LoadDataListCallback<Reachability> {
            override fun onDataListLoaded(result: List<Reachability>) {
                // Cached before the view is told, so later suggestion lists include these entries.
                cachedReachabilityList = result
                view?.onReachabilityListLoaded(result)

                if (isRemote) {
                    view?.setLoadingIndicator(false)
                }

                // Names are refreshed after each list load, whether it succeeded or failed, so the
                // duplicate check follows the latest server state.
                documentNotificationsRepository.getReachabilityNames(userAccount.userAccountId, userAccount.phoneServiceId) {
                   cachedReachabilityNames = it
                }
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)

                documentNotificationsRepository.getReachabilityNames(userAccount.userAccountId, userAccount.phoneServiceId) {
                    cachedReachabilityNames = it
                }
            }
        })
    }

    override fun createPhoneNumberSuggestionList(contentResolver: ContentResolver) {

        addressBookManager.getAddressBookPhoneContact(contentResolver, object : IAddressBookManager.GetContactCallBack {
            // A failed contact load is ignored, and the view gets no suggestion list.
            override fun onError() {}

            override fun onContactLoaded(contactList: List<PhoneContact>) {
                // An empty address book also produces no callback to the view.
                if (contactList.isNotEmpty()) {
                    // Every non-digit but a leading plus is stripped, so "+49 (30) 123" becomes
                    // "+4930123". The contact objects themselves are changed.
                    contactList.forEach { it.contactNumber = it.contactNumber.trim().replace(Regex("(?<!^)\\+|[^+\\d]"),"") }
                    // The list is built on the disk executor and handed to the view on the main
                    // thread.
                    appExecutors.diskIO.execute {
                        val suggestionList = mutableListOf<Reachability>()
                        contactList.forEach {
                            // Each contact becomes a TELEFON reachability marked public on
                            // request, named after the contact and pointing at its cleaned number.
                            suggestionList.add(Reachability().apply {
                                name = it.contactName
                                destination = it.contactNumber
                                type = "TELEFON"
                                makePublicOnRequest = true
                            })
                        }

                        // Existing reachabilities are appended after the contacts. Entries that
                        // also appear as contacts are kept twice, not merged.
                        cachedReachabilityList?.forEach {
                            suggestionList.add(it)
                        }

                        // sortedBy is stable, so entries with equal names keep their relative
                        // order: contacts before cached reachabilities.
                        val sortedSuggestionList = suggestionList.sortedBy { it.name }

                        appExecutors.mainThread.execute {
                            view?.onPhoneNumberSuggestionListLoaded(sortedSuggestionList)
                        }
                    }
                }
            }
        })
    }

    override fun deleteNotification(notificationType: DocumentNotificationType, documentNotification: DocumentNotification) {
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.deleteDocumentNotification(userAccount.userAccountId, userAccount.phoneServiceId, notificationType, documentNotification, object: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification> {
            override fun onDataListLoaded(result: List<DocumentNotification>) {
                // The second step runs only when the deleted notification carries a reachability
                // with a non-null id.
                documentNotification.reachability?.reachabilityId?.let {
                    deleteReachability(it, documentNotification)
                }
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error)
            }
        })

    }

    /**
     * Second step of deleteNotification; it can also be called on its own. The view is handed the
     * original notification, not the Boolean result.
     */
    fun deleteReachability(reachabilityId: Int, documentNotification: DocumentNotification) {
        view?.setLoadingIndicator(true)
        documentNotificationsRepository.deleteReachability(userAccount.userAccountId, userAccount.phoneServiceId, reachabilityId, object: DocumentNotificationsDataSource.GetDataCallback<Boolean> {
            override fun onDataLoaded(result: Boolean) {
                view?.setLoadingIndicator(false)
                view?.onNotificationDeleted(documentNotification)
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error)
            }
        })

    }

    override fun fetchDocumentNotificationsSource(documentType: DocumentNotificationType, reachabilityId: Int) {
        // With FAXES as documentType, the list becomes CALLNOTES, VOICEMAILS and EMAILS. A type
        // not in this list removes nothing, so all four are fetched.
        val theTypes = mutableListOf(DocumentNotificationType.CALLNOTES, DocumentNotificationType.FAXES, DocumentNotificationType.VOICEMAILS, DocumentNotificationType.EMAILS)

        theTypes.remove(documentType)

        view?.setLoadingIndicator(true)
        // Runs only after every remaining type has been loaded. Then the indicator is hidden and
        // the reachability's notifications are read.
        performFetchDocumentNotifications(theTypes) {
            view?.setLoadingIndicator(false)
            documentNotificationsRepository.getDocumentNotifications(userAccount.userAccountId, userAccount.phoneServiceId, reachabilityId) {
                // A null answer is turned into an empty list, so the view always gets a list.
                view?.onNotificationSourceLoaded(it ?: emptyList())
            }
        }
    }

    // Loads each document type in turn, then reports completion
    fun performFetchDocumentNotifications(types: List<DocumentNotificationType>, callback: (Boolean) -> Unit) {
        // End of the chain, reached once every type has been handled. The callback always gets
        // true, even if some loads failed.
        if (types.isEmpty()) {
            callback.invoke(true)
        } else {
            // Types are handled in list order, and each request starts only after the previous one
            // has answered.
            val aType = types[0]
            documentNotificationsRepository.getDocumentNotifications(userAccount.userAccountId, userAccount.phoneServiceId, aType, true, object: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification> {
                override fun onDataListLoaded(result: List<DocumentNotification>) {
                    // A copy is shortened instead of the caller's list, so each step works on its
                    // own list.
                    val nextTypes = types.toMutableList()
                    nextTypes.remove(aType)
                    performFetchDocumentNotifications(nextTypes, callback)
                }

                override fun onError(error: String?) {
                    // On error the chain also moves on to the next type, so one failed type does
                    // not stop the rest or the final callback.
                    val nextTypes = types.toMutableList()
                    nextTypes.remove(aType)
                    performFetchDocumentNotifications(nextTypes, callback)
                }
            })
        }

    }
}
