/*
 * Keeps user accounts and their related rows in the local database: settings, phone service,
 * default call handling, secretary numbers and timeframes. It also removes every table's rows for
 * an account when that account is deleted. Each data method runs its DAO work as a task on
 * appExecutors.diskIO, and those with a callback deliver the result by posting to
 * appExecutors.mainThread, so callers never get results synchronously. Account reads load the bare
 * account row first and then fill in its setting, phone service, default call handling and
 * secretary numbers through retrieveAssociatedAccountInformation. One shared instance comes from
 * getInstance.
 */
package th.co.velravo.rest.client.account.data.source.local

import th.co.velravo.rest.client.account.preference.data.local.IPreferencesDao
import th.co.velravo.rest.client.callforwarding.data.source.local.ICallForwardingNumberDao
import th.co.velravo.rest.client.callforwarding.data.source.local.IReachabilityDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookCategoryDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookContactDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookEntryDao
import th.co.velravo.rest.client.contact.data.source.local.IContactDetailsDao
import th.co.velravo.rest.client.contact.data.source.local.IContactPersonsDao
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.feedback.tracking.data.local.ITrackingDao
import th.co.velravo.rest.client.feedback.tracking.data.local.ITrackingPropertyDao
import th.co.velravo.rest.client.incomingcall.data.source.local.IncomingCallSettingDao
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.vip.data.source.local.IContactCategoriesDao
import th.co.velravo.rest.client.vip.data.source.local.IContactReferencesDao
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.useraccount.AccountSetting
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserAccountAttributes

/**
 * The constructor is private, so instances come only from getInstance, which keeps one instance
 * per process.
 */
class AccountsLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {

    /**
     * Each DAO below is fetched from the database on first use and then reused, so building this
     * object does not touch the database.
     */
    private val phoneServiceDao: IPhoneServicesDao by lazy { database.phoneServiceDao() }

    private val accountDao: IAccountsDao by lazy { database.accountDao() }

    private val accountSettingDao: IAccountSettingsDao by lazy { database.accountSettingDao() }

    private val secretaryNumberDao: ISecretaryNumbersDao by lazy { database.secretaryNumbersDao() }

    private val timeframeDao: ITimeframesDao by lazy { database.timeframesDao() }

    private val defaultCallHandlingsDao: IDefaultCallHandlingsDao by lazy { database.defaultCallHandlingsDao() }

    private val contactPersonDao: IContactPersonsDao by lazy { database.contactPersonDao() }

    private val contactDetailDao: IContactDetailsDao by lazy { database.contactDetailDao() }

    private val contactCategoryDao: IContactCategoriesDao by lazy { database.contactCategoryDao() }

    private val contactReferenceDao: IContactReferencesDao by lazy { database.contactReferenceDao() }

    private val incomingCallSettingDao: IncomingCallSettingDao by lazy { database.incomingCallSettingDao() }

    private val callForwardingNumberDao: ICallForwardingNumberDao by lazy { database.callForwardingNumberDao() }

    private val reachabilityDao: IReachabilityDao by lazy { database.reachabilityDao() }

    private val addressBookEntryDao: IAddressBookEntryDao by lazy { database.addressBookEntryDao() }

    private val addressBookCategoryDao: IAddressBookCategoryDao by lazy { database.addressBookCategoryDao() }

    private val addressBookContactDao: IAddressBookContactDao by lazy { database.addressBookContactDao() }

    private val trackingDao: ITrackingDao by lazy { database.trackingDao() }

    private val trackingPropertyDao: ITrackingPropertyDao by lazy { database.trackingPropertyDao() }

    private val preferenceDao: IPreferencesDao by lazy { database.preferencesDao() }

    /**
     * Get current active account
     */
    fun getActiveAccount(callback: GetDataCallback<UserAccount>) {
        appExecutors.diskIO.execute {
            // Runs on the disk thread. A null result means no row is marked active, and that case
            // reports onDataNotAvailable.
            val account = accountDao.getActiveAccount()

            // The callback reaches the caller only after two more hops, disk then main, made
            // inside retrieveAssociatedAccountInformation, and then one more post to the main
            // thread here.
            account?.run {
                retrieveAssociatedAccountInformation(this) {
                    appExecutors.mainThread.execute {
                        callback.onDataLoaded(this)
                    }
                }
            } ?: appExecutors.mainThread.execute {
                callback.onDataNotAvailable()
            }
        }
    }

    /**
     * Get account by username
     */
    fun getAccountByUsername(username: String, callback: GetDataCallback<UserAccount>) {
        appExecutors.diskIO.execute {
            // Same flow as getActiveAccount, but the row is looked up by username.
            val account = accountDao.getAccountByUsername(username)

            account?.run {
                retrieveAssociatedAccountInformation(this) {
                    appExecutors.mainThread.execute {
                        callback.onDataLoaded(this)
                    }
                }
            } ?: appExecutors.mainThread.execute {
                callback.onDataNotAvailable()
            }
        }
    }

    /**
     * Get account by userAccountId
     */
    fun getAccountByUserAccountId(userAccountId: String, callback: GetDataCallback<UserAccount>) {
        appExecutors.diskIO.execute {
            // Same flow as getActiveAccount, but the row is looked up by userAccountId.
            val account = accountDao.getAccountByUserAccountId(userAccountId)

            account?.run {
                retrieveAssociatedAccountInformation(this) {
                    appExecutors.mainThread.execute {
                        callback.onDataLoaded(this)
                    }
                }
            } ?: appExecutors.mainThread.execute {
                callback.onDataNotAvailable()
            }
        }
    }

    /**
     * retrieve related information of account
     */
    private fun retrieveAssociatedAccountInformation(
        account: UserAccount,
        callback: (UserAccount) -> Unit
    ) {
        // Fills the given account in place on the disk thread, then hands the same object to the
        // callback on the main thread.
        appExecutors.diskIO.execute {
            account.setting =
                accountSettingDao.getAccountSetting(account.userAccountId)

            // When no phone service row exists for the account, phoneServiceId, phoneService and
            // secretaryNumbers keep whatever values the account already had.
            phoneServiceDao.getPhoneService(account.userAccountId)?.run {
                // The account's phoneServiceId is copied from the stored service, so later calls
                // such as deleteAccount can use it to find the service's rows.
                account.phoneServiceId = this.phoneServiceId

                this.defaultCallHandling =
                    defaultCallHandlingsDao.getDefaultCallHandling(this.phoneServiceId)

                account.phoneService = this

                val secretaryNumbers =
                    secretaryNumberDao.getSecretaryNumbers(this.phoneServiceId)

                // An empty query result leaves secretaryNumbers unchanged rather than setting it
                // to an empty list.
                if (secretaryNumbers.isNotEmpty()) {
                    account.secretaryNumbers = secretaryNumbers
                }
            }

            appExecutors.mainThread.execute {
                callback(account)
            }
        }
    }

    /**
     * retrieve related information of accounts
     */
    private fun retrieveAssociatedAccountInformation(
        accounts: List<UserAccount>,
        callback: (List<UserAccount>) -> Unit
    ) {
        // Does the same work as the single-account overload for each account in one disk task, and
        // calls back once for the whole list. This loop does not copy phoneServiceId onto the
        // account.
        appExecutors.diskIO.execute {
            accounts.forEach { account ->
                account.setting =
                    this.accountSettingDao.getAccountSetting(account.userAccountId)

                this.phoneServiceDao.getPhoneService(account.userAccountId)?.run {
                    this.defaultCallHandling =
                        defaultCallHandlingsDao.getDefaultCallHandling(this.phoneServiceId)

                    account.phoneService = this

                    val secretaryNumbers =
                        secretaryNumberDao.getSecretaryNumbers(this.phoneServiceId)

                    if (secretaryNumbers.isNotEmpty()) {
                        account.secretaryNumbers = secretaryNumbers
                    }
                }
            }

            appExecutors.mainThread.execute {
                callback(accounts)
            }
        }
    }

    /**
     * Create account
     */
    fun saveAccount(account: UserAccount) {
        appExecutors.diskIO.execute {
            // Fire-and-forget insert with no callback, so callers cannot tell when the row is
            // written.
            accountDao.insert(account)
        }
    }

    /**
     * Update the stored account with the given attributes
     */
    fun saveAccount(
        accountObject: UserAccountAttributes,
        callback: (UserAccount?) -> Unit
    ) {
        appExecutors.diskIO.execute {
            // Only an account that is already stored is changed. If none matches the username, the
            // callback gets null on the main thread.
            accountDao.getAccountByUsername(accountObject.username ?: "")?.run {
                // These fields are overwritten even when the attribute is null. Language is the
                // only one kept when the attribute is absent.
                salutation = accountObject.salutation
                firstName = accountObject.firstName
                phonePassword = accountObject.phonePassword
                email = accountObject.email
                mobile = accountObject.mobile
                accountObject.language?.let { language = it.toInt() }
                status = accountObject.status
                salutationType = accountObject.salutationType
                // Missing confirmation flags are stored as false rather than left as they were.
                mobileConfirmed = accountObject.mobileConfirmed ?: false
                emailConfirmed = accountObject.emailConfirmed ?: false

                accountDao.update(this)
                // Reads the row back after the update, so the callback sees what is actually
                // stored.
                val savedEntry = accountDao.getAccountByUsername(this.username)

                appExecutors.mainThread.execute {
                    callback(savedEntry)
                }
            } ?: appExecutors.mainThread.execute {
                callback(null)
            }
        }
    }

    /**
     * Update account
     */
    fun updateAccount(account: UserAccount) {
        appExecutors.diskIO.execute {
            accountDao.update(account)
        }
    }

    /**
     * Update account
     */
    fun updateAccount(account: UserAccount, callback: GetDataCallback<UserAccount>) {
        appExecutors.diskIO.execute {
            accountDao.update(account)
            // The account is re-read by username. If that finds no row, the caller gets
            // onDataNotAvailable even though the update ran.
            val savedAccount = accountDao.getAccountByUsername(account.username)

            appExecutors.mainThread.execute {
                savedAccount?.let {
                    callback.onDataLoaded(it)
                } ?: callback.onDataNotAvailable()
            }
        }
    }

    /**
     * Get accounts
     */
    fun getAccounts(callback: LoadDataListCallback<UserAccount>) {
        appExecutors.diskIO.execute {
            // Booleans sort false before true, so descending order puts active accounts first. For
            // example, [B(active=false), A(active=true)] becomes [A, B], and the sort keeps the
            // stored order among equals.
            val accounts = accountDao.getAccounts()
                .sortedByDescending { it.active }

            // An empty table reports onDataNotAvailable, so onDataListLoaded never receives an
            // empty list here.
            if (accounts.isNotEmpty()) {
                retrieveAssociatedAccountInformation(accounts) {
                    appExecutors.mainThread.execute {
                        callback.onDataListLoaded(it)
                    }
                }
            } else {
                appExecutors.mainThread.execute {
                    callback.onDataNotAvailable()
                }
            }
        }
    }

    /**
     * Set active account
     */
    fun setActiveAccount(account: UserAccount, callback: (UserAccount) -> Unit) {
        appExecutors.diskIO.execute {
            // Marks exactly the account whose userAccountId matches as active and clears the flag
            // on all others. All of them are then written back in one update.
            val accounts = accountDao.getAccounts()

            val accountSize = accounts.size
            for (index in 0 until accountSize) {
                val otherAccount = accounts[index]

                otherAccount.active = account.userAccountId == otherAccount.userAccountId
            }

            accountDao.update(accounts)

            // The active account is re-read from the database. If the given account was not
            // stored, no row is active and the callback is never called.
            val activeAccount = accountDao.getActiveAccount()
            appExecutors.mainThread.execute {
                activeAccount?.let {
                    callback(it)
                }
            }
        }
    }

    /**
     * Update account's token
     */
    fun updateAccountToken(
        userAccountId: String,
        accessToken: String,
        refreshToken: String,
        appDeviceId: String?
    ) {
        appExecutors.diskIO.execute {
            // Updates tokens and device id only for a stored account. Nothing happens, and nothing
            // is reported, when the id is unknown.
            accountDao.getAccountByUserAccountId(userAccountId)?.run {
                this.accessToken = accessToken
                this.refreshToken = refreshToken
                this.appDeviceId = appDeviceId

                accountDao.update(this)
            }
        }
    }

    /**
     * Revoke login session
     */
    fun revokedAccount(callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            // deleteAllAccount already queues its own disk task and posts to the main thread. This
            // adds one more main-thread hop before the caller's callback runs.
            deleteAllAccount {
                appExecutors.mainThread.execute {
                    callback(it)
                }
            }
        }

    }

    /**
     * Delete a account
     */
    fun deleteAccount(account: UserAccount, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            // Rows keyed by phone service use account.phoneServiceId as held by the passed object,
            // so it must have been filled in, for example by one of the single-account reads.
            phoneServiceDao.deleteByUserAccountId(account.userAccountId)
            timeframeDao.deleteTimeframes(account.phoneServiceId)
            secretaryNumberDao.deleteByPhoneServiceId(account.phoneServiceId)
            defaultCallHandlingsDao.deleteByPhoneServiceId(account.phoneServiceId)

            // The per-contact categories and details are removed while the contact persons still
            // exist, because their contactIds come from getContacts. deleteContacts runs only
            // afterwards.
            contactPersonDao.getContacts(account.userAccountId).forEach {
                contactCategoryDao.deleteContactCategories(it.contactId)
                contactDetailDao.deleteContactDetails(it.contactId)
            }

            // delete entries
            addressBookEntryDao.deleteAllEntries(account.userAccountId)

            // delete categories
            addressBookCategoryDao.deleteCategoriesForUser(account.userAccountId)

            // delete contacts
            addressBookContactDao.deleteContactsByUserAccount(account.userAccountId)

            contactPersonDao.deleteContacts(account.userAccountId)
            contactReferenceDao.deleteContactReferences(account.userAccountId)
            accountSettingDao.delete(account.userAccountId)

            // Each tracking property is deleted one by one before trackingDao.deleteAll removes
            // the user's tracking rows. A null list or null properties skips this step.
            val trackingData = trackingDao.getTrackingData(account.userAccountId)

            trackingData?.forEach { data ->
                data.properties?.forEach { property ->
                    trackingPropertyDao.delete(property)
                }
            }

            trackingDao.deleteAll(account.userAccountId)

            // delete preferences
            preferenceDao.deleteAll(account.userAccountId)

            /* Call Forwarding */
            reachabilityDao.delete(account.phoneServiceId)

            callForwardingNumberDao.delete(account.phoneServiceId)

            incomingCallSettingDao.delete(account.userAccountId)

            // The account row itself is removed last, after all rows keyed by its ids.
            accountDao.delete(account)

            appExecutors.mainThread.execute {
                // Reports true whenever the task finishes. No DAO result is checked.
                callback(true)
            }
        }
    }

    /**
     * Delete all accounts
     */
    fun deleteAllAccount(callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            // Runs the same cleanup as deleteAccount for every stored account. phoneServiceId here
            // is whatever the stored account row holds.
            database.accountDao().getAccounts().takeIf {
                it.isNotEmpty()
            }?.forEach {
                phoneServiceDao.deleteByUserAccountId(it.userAccountId)
                timeframeDao.deleteTimeframes(it.phoneServiceId)
                secretaryNumberDao.deleteByPhoneServiceId(it.phoneServiceId)
                defaultCallHandlingsDao.deleteByPhoneServiceId(it.phoneServiceId)

                contactPersonDao.getContacts(it.userAccountId).forEach { contact ->
                    contactCategoryDao.deleteContactCategories(contact.contactId)
                    contactDetailDao.deleteContactDetails(contact.contactId)
                }

                // delete entries
                addressBookEntryDao.deleteAllEntries(it.userAccountId)

                // delete categories
                addressBookCategoryDao.deleteCategoriesForUser(it.userAccountId)

                // delete contacts
                addressBookContactDao.deleteContactsByUserAccount(it.userAccountId)

                contactPersonDao.deleteContacts(it.userAccountId)
                contactReferenceDao.deleteContactReferences(it.userAccountId)
                accountSettingDao.delete(it.userAccountId)

                val trackingData = trackingDao.getTrackingData(it.userAccountId)
                trackingData?.forEach { data ->
                    data.properties?.forEach { property ->
                        trackingPropertyDao.delete(property)
                    }
                }

                trackingDao.deleteAll(it.userAccountId)

                // delete preferences
                preferenceDao.deleteAll(it.userAccountId)

                /* Call Forwarding */
                reachabilityDao.delete(it.phoneServiceId)

                callForwardingNumberDao.delete(it.phoneServiceId)

                incomingCallSettingDao.delete(it.userAccountId)

                accountDao.delete(it)
            }

            // Reports true even when there were no accounts to delete.
            appExecutors.mainThread.execute {
                callback(true)
            }
        }
    }

    /**
     * Get phone service
     */
    fun getPhoneService(userAccountId: Int, callback: GetDataCallback<PhoneService>) {
        appExecutors.diskIO.execute {
            // A found service gets its default call handling attached before it is handed back. A
            // missing service reports onDataNotAvailable.
            val phoneService = phoneServiceDao.getPhoneService(userAccountId)?.apply {
                this.defaultCallHandling = defaultCallHandlingsDao.getDefaultCallHandling(this.phoneServiceId)
            }

            appExecutors.mainThread.execute {
                phoneService?.let {
                    callback.onDataLoaded(it)
                } ?: callback.onDataNotAvailable()
            }
        }
    }

    /**
     * Save phone service
     */
    fun savePhoneService(phoneService: PhoneService, callback: (PhoneService) -> Unit) {
        appExecutors.diskIO.execute {
            // The service row is written before its default call handling.
            phoneServiceDao.insert(phoneService)

            phoneService.defaultCallHandling?.let {
                // Copies phoneServiceId into the default call handling before inserting it, so the
                // stored row links to this service.
                it.phoneServiceId = phoneService.phoneServiceId

                defaultCallHandlingsDao.insert(it)
            }

            appExecutors.mainThread.execute {
                // Hands back the same object it was given, including the phoneServiceId just set
                // on its default call handling.
                callback(phoneService)
            }
        }
    }

    /**
     * Get default call handling
     */
    fun getDefaultCallHandling(phoneServiceId: Int, callback: GetDataCallback<DefaultCallHandling>) {
        appExecutors.diskIO.execute {
            val defaultCallHandling =
                defaultCallHandlingsDao.getDefaultCallHandling(phoneServiceId)

            // A null row reports onDataNotAvailable. Otherwise the stored row is passed to
            // onDataLoaded.
            appExecutors.mainThread.execute {
                defaultCallHandling?.let {
                    callback.onDataLoaded(it)
                } ?: callback.onDataNotAvailable()
            }
        }
    }

    /**
     * Save default call handling
     */
    fun saveDefaultCallHandling(
        defaultCallHandling: DefaultCallHandling,
        callback: (DefaultCallHandling) -> Unit
    ) {
        appExecutors.diskIO.execute {
            defaultCallHandlingsDao.insert(defaultCallHandling)

            appExecutors.mainThread.execute {
                callback(defaultCallHandling)
            }
        }
    }

    /**
     * Delete default call handling(s) by phone service Id
     */
    fun deleteDefaultCallHandling(phoneServiceId: Int) {
        appExecutors.diskIO.execute {
            defaultCallHandlingsDao.deleteByPhoneServiceId(phoneServiceId)
        }
    }

    /**
     * Get the secretary numbers of a phone service
     */
    fun getSecretaryNumbers(phoneServiceId: Int, callback: LoadDataListCallback<SecretaryNumber>) {
        appExecutors.diskIO.execute {
            val secretaryNumbers = secretaryNumberDao.getSecretaryNumbers(phoneServiceId)

            appExecutors.mainThread.execute {
                // An empty result is reported as onDataNotAvailable rather than as an empty list.
                if (secretaryNumbers.isNotEmpty()) {
                    callback.onDataListLoaded(secretaryNumbers)
                } else {
                    callback.onDataNotAvailable()
                }
            }
        }
    }

    /**
     * Delete the secretary numbers of a phone service
     */
    fun deleteSecretaryNumbers(phoneServiceId: Int) {
        appExecutors.diskIO.execute {
            secretaryNumberDao.deleteByPhoneServiceId(phoneServiceId)
        }
    }

    /**
     * Save secretary numbers
     */
    fun saveSecretaryNumbers(secretaryNumbers: List<SecretaryNumber>, callback: LoadDataListCallback<SecretaryNumber>) {
        appExecutors.diskIO.execute {
            // Inserts the rows one at a time, then returns the input list unchanged. An empty
            // input still calls onDataListLoaded, with an empty list.
            secretaryNumbers.forEach { secretaryNumberDao.insert(it) }

            appExecutors.mainThread.execute {
                callback.onDataListLoaded(secretaryNumbers)
            }
        }
    }

    /**
     * Get the timeframes of a phone service
     */
    fun getTimeframes(phoneServiceId: Int, callback: LoadDataListCallback<Timeframe>) {
        appExecutors.diskIO.execute {
            val timeframes = timeframeDao.getTimeframes(phoneServiceId)

            appExecutors.mainThread.execute {
                // An empty result is reported as onDataNotAvailable rather than as an empty list.
                if (timeframes.isNotEmpty()) {
                    callback.onDataListLoaded(timeframes)
                } else {
                    callback.onDataNotAvailable()
                }
            }
        }
    }

    /**
     * Replace the stored timeframes of the given phone services, then load those of phoneServiceId
     */
    fun saveTimeframes(phoneServiceId: Int, timeframes: List<Timeframe>, callback: LoadDataListCallback<Timeframe>) {
        appExecutors.diskIO.execute {
            // First clears the stored timeframes of each distinct phoneServiceId found in the new
            // list. For example, frames for services 5, 5 and 7 clear 5 and 7 once each, and then
            // all new rows are inserted together.
            timeframes.map { it.phoneServiceId }.distinct().forEach { timeframeDao.deleteTimeframes(it) }
            timeframeDao.insert(timeframes)
        }
        // This read is queued as a separate disk task after the write task. It returns the new
        // rows only if diskIO runs tasks in submission order.
        getTimeframes(phoneServiceId, callback)
    }

    /**
     * Remember when the timeframes of an account were fetched last
     */
    fun updateLastFetchTimeFrameDate(userAccountId: Int, millis: Long) {
        appExecutors.diskIO.execute {
            // Changes only an existing setting. When none is stored, the time is not saved.
            accountSettingDao.getAccountSetting(userAccountId)?.let {
                it.lastFetchTimeframeDate = millis
                accountSettingDao.update(it)
            }
        }
    }

    /**
     * The stored setting of an account, created with its defaults when there is none
     */
    fun initAccountSetting(userAccountId: Int, callback: (AccountSetting) -> Unit) {
        appExecutors.diskIO.execute {
            // When no setting exists, one built with its defaults for this user is inserted. The
            // callback then gets that new object.
            val setting = accountSettingDao.getAccountSetting(userAccountId)
                ?: AccountSetting(userAccountId = userAccountId).also { accountSettingDao.insert(it) }

            appExecutors.mainThread.execute {
                callback(setting)
            }
        }
    }

    /**
     * Save an account setting
     */
    fun updateAccountSetting(setting: AccountSetting, callback: () -> Unit) {
        appExecutors.diskIO.execute {
            // Inserts when no setting exists for the user and updates otherwise. The callback
            // takes no result, so it only signals completion.
            if (accountSettingDao.getAccountSetting(setting.userAccountId) == null) {
                accountSettingDao.insert(setting)
            } else {
                accountSettingDao.update(setting)
            }

            appExecutors.mainThread.execute {
                callback()
            }
        }
    }

    /**
     * Holds the shared instance returned by getInstance.
     */
    companion object {

        /**
         * Volatile so a thread that skips the lock still sees a fully set instance written by
         * another thread.
         */
        @Volatile
        private var instance: AccountsLocalDataSource? = null

        /**
         * Double-checked locking: the lock is taken only while no instance exists. Later calls
         * return the first instance and ignore the arguments they pass.
         */
        @JvmStatic
        fun getInstance(
            appExecutors: AppExecutors,
            database: AppDatabase
        ): AccountsLocalDataSource = instance ?: synchronized(AccountsLocalDataSource::javaClass) {
            instance ?: AccountsLocalDataSource(appExecutors, database).also { instance = it }
        }
    }

    /**
     * Single-result callback. Each getter here calls exactly one of the two methods, always on the
     * main thread.
     */
    interface GetDataCallback<T> {
        fun onDataLoaded(result: T)
        fun onDataNotAvailable()
    }

    /**
     * List callback. The getters here report an empty query result through onDataNotAvailable
     * instead of an empty list.
     */
    interface LoadDataListCallback<T> {
        fun onDataListLoaded(results: List<T>)
        fun onDataNotAvailable()
    }
}
