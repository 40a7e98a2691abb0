/*
 * Keeps a user account's address book entries in the local database. It reads entries and then
 * fills in each entry's contacts, categories, addresses and form fields, one query per child
 * table. It saves by deleting the stored rows and inserting them again, and it merges
 * ContactPerson edits into an entry in memory. Methods that take a callback do their database work
 * on appExecutors.diskIO and call back on appExecutors.mainThread; the overloads without a
 * callback run on the caller's thread. The account setting row stores the last fetch and sync
 * dates, and the VIP helpers change categories in memory only.
 */
package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.contacts.AddressBookAddress
import th.co.velravo.rest.model.contacts.AddressBookCategory
import th.co.velravo.rest.model.contacts.AddressBookContact
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.ContactPerson
import th.co.velravo.rest.model.contacts.ContactSyncStatus

/**
 * The constructor is private, so instances only come from getInstance.
 */
class AddressBookLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {

    companion object{

        @Volatile
        private var instance: AddressBookLocalDataSource? = null
        /**
         * Category names are compared with this value case-sensitively, so a category named "vip"
         * does not count as VIP.
         */
        const val CONTACT_CATEGORY_VIP = "VIP"

        /**
         * Uses double-checked locking. Only the first call's arguments are used: a later call with
         * a different database still gets the instance bound to the first one, until clearInstance
         * runs.
         */
        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase): AddressBookLocalDataSource {
            if (instance == null) {
                synchronized(AddressBookLocalDataSource::class) {
                    if (instance == null) {
                        instance = AddressBookLocalDataSource(appExecutors, database)
                    }
                }
            }
            return instance!!
        }

        /**
         * Only the next getInstance call builds a fresh instance with the arguments it is given;
         * callers already holding the old instance keep using it.
         */
        fun clearInstance() {
            instance = null
        }
    }

    /**
     * The DAO is fetched from the database on first use. Kotlin's default lazy mode is
     * synchronized, so a first access from both the diskIO thread and a caller thread still yields
     * one DAO.
     */
    private val addressBookEntryDao by lazy {
        database.addressBookEntryDao()
    }

    private val addressBookContactDao by lazy {
        database.addressBookContactDao()
    }

    private val addressBookEntrySourceDao by lazy {
        database.addressBookEntrySourceDao()
    }

    private val addressBookFormFieldDao by lazy {
        database.addressBookFormFieldDao()
    }

    private val addressBookAddressDao by lazy {
        database.addressBookAddressDao()
    }

    private val addressBookCategoryDao by lazy {
        database.addressBookCategoryDao()
    }

    private val addressBookDeviceDao by lazy {
        database.addressBookDeviceDao()
    }

    private val addressBookMobileAppDao by lazy {
        database.addressBookMobileAppDao()
    }

    private val settingDao by lazy {
        database.accountSettingDao()
    }

    /**
     * Runs the query on diskIO and converts each id to Int. The callback always gets a list on the
     * main thread; when there are no synced ids, it gets a new empty list.
     */
    fun getSyncedAddressBookEntryIds(userAccountId: Int, callback: (List<Int>) -> Unit) = appExecutors.diskIO.execute {

        val entryIdList = addressBookEntryDao.getSyncedEntryIds(userAccountId)

        if (entryIdList.isNotEmpty()) {
            val pinnedIds = entryIdList.map { it.toInt() }
            appExecutors.mainThread.execute {
                callback(pinnedIds)
            }
        } else {
            appExecutors.mainThread.execute {
                callback(listOf())
            }
        }
    }

    /**
     * Same conversion as the callback overload below, but the query runs on the calling thread and
     * the result is returned. With no ids the result is an empty ArrayList.
     */
    fun getAddressBookEntryIds(userAccountId: Int): List<Int> {
        val entryIdList = addressBookEntryDao.getEntryIds(userAccountId)

        val entryIds = arrayListOf<Int>()
        if (entryIdList.isNotEmpty()) {
            for (id in entryIdList) {
                entryIds.add(id.toInt())
            }
        }

        return entryIds
    }

    /**
     * Callback form of the overload above: the query and conversion run on diskIO, and the list,
     * possibly empty, is delivered on the main thread.
     */
    fun getAddressBookEntryIds(userAccountId: Int, callback: (List<Int>) -> Unit) = appExecutors.diskIO.execute {

        val entryIdList = addressBookEntryDao.getEntryIds(userAccountId)

        val entryIds = arrayListOf<Int>()
        if (entryIdList.isNotEmpty()) {
            for (id in entryIdList) {
                entryIds.add(id.toInt())
            }
        }

        appExecutors.mainThread.execute {
            callback(entryIds)
        }
    }

    /**
     * An entry is kept when at least one of firstName, lastName or company is non-empty. For
     * example, an entry with all three null or "" is dropped even if it has contacts. Each kept
     * entry then costs four more queries, one per child table, so N entries cost 4N+1 queries.
     */
    fun getAddressBookEntries(userAccountId: Int, callback: (List<AddressBookEntry>) -> Unit) = appExecutors.diskIO.execute {
        val list = addressBookEntryDao.getEntries(userAccountId).filter { !it.firstName.isNullOrEmpty() || !it.lastName.isNullOrEmpty() || !it.company.isNullOrEmpty() }

        for (addressBookEntry in list) {
            // An entry with a null id keeps whatever child lists the DAO returned, because its
            // child queries are skipped.
            addressBookEntry.id?.let { id ->
                addressBookEntry.contacts = addressBookContactDao.getContacts(userAccountId, id.toInt())
                addressBookEntry.categories = addressBookCategoryDao.getCategories(userAccountId, id.toInt())
                addressBookEntry.addresses = addressBookAddressDao.getAddresses(userAccountId, id.toInt())
                addressBookEntry.formFields = addressBookFormFieldDao.getFormFields(userAccountId, id.toInt())
            }
        }


        // The callback always receives a list: the loaded one, or a new empty ArrayList.
        appExecutors.mainThread.execute {
            if (list.isNotEmpty()) {
                callback(list)
            } else {
                callback(arrayListOf())
            }
        }
    }

    /**
     * Paged read: size and offset go straight to the DAO. Unlike the unpaged overload, there is no
     * name filter, so a page can contain entries with no first name, last name or company.
     */
    fun getAddressBookEntries(userAccountId: Int, size: Int, offset: Int, callback: (List<AddressBookEntry>) -> Unit) = appExecutors.diskIO.execute {
        val list = addressBookEntryDao.getEntries(userAccountId, size, offset)

        for (addressBookEntry in list) {
            addressBookEntry.id?.let { id ->
                addressBookEntry.contacts = addressBookContactDao.getContacts(userAccountId, id.toInt())
                addressBookEntry.categories = addressBookCategoryDao.getCategories(userAccountId, id.toInt())
                addressBookEntry.addresses = addressBookAddressDao.getAddresses(userAccountId, id.toInt())
                addressBookEntry.formFields = addressBookFormFieldDao.getFormFields(userAccountId, id.toInt())
            }
        }


        appExecutors.mainThread.execute {
            if (list.isNotEmpty()) {
                callback(list)
            } else {
                callback(arrayListOf())
            }
        }
    }

    /**
     * Synchronous copy of the paged callback overload. It runs every query on the caller's thread
     * and returns the list, or an empty ArrayList.
     */
    fun getAddressBookEntries(userAccountId: Int, size: Int, offset: Int): List<AddressBookEntry> {
        val list = addressBookEntryDao.getEntries(userAccountId, size, offset)

        for (addressBookEntry in list) {
            addressBookEntry.id?.let { id ->
                addressBookEntry.contacts = addressBookContactDao.getContacts(userAccountId, id.toInt())
                addressBookEntry.categories = addressBookCategoryDao.getCategories(userAccountId, id.toInt())
                addressBookEntry.addresses = addressBookAddressDao.getAddresses(userAccountId, id.toInt())
                addressBookEntry.formFields = addressBookFormFieldDao.getFormFields(userAccountId, id.toInt())
            }
        }

        return if (list.isNotEmpty()) {
            list
        } else {
            arrayListOf()
        }
    }

    /**
     * Looks up one entry by its string id under userAccountId and loads its four child lists with
     * the same account id. Returns null when the DAO finds no entry.
     */
    fun getAddressBookEntry(userAccountId: Int, addressBookEntryId: String): AddressBookEntry? {
        val addressBookEntry = addressBookEntryDao.getEntry(userAccountId, addressBookEntryId)
        addressBookEntry?.id?.let { id ->
            addressBookEntry.contacts = addressBookContactDao.getContacts(userAccountId, id.toInt())
            addressBookEntry.categories = addressBookCategoryDao.getCategories(userAccountId, id.toInt())
            addressBookEntry.addresses = addressBookAddressDao.getAddresses(userAccountId, id.toInt())
            addressBookEntry.formFields = addressBookFormFieldDao.getFormFields(userAccountId, id.toInt())
        }

        return addressBookEntry
    }

    /**
     * Returns the stored entry only when its first name, last name and company all equal the
     * ContactPerson's. Null counts as "" and nothing is trimmed, so " Ann" does not match "Ann".
     * The child lists are loaded with the entry's addressBookId (0 when null), not the
     * ContactPerson's account id. Returns null on a missing row, a null id or any mismatch.
     */
    fun getShouldSyncAddressBookEntry(contactPerson: ContactPerson): AddressBookEntry? {


        // The entry id is turned into a String because getEntry is keyed by a String id.
        val addressBookEntry = addressBookEntryDao.getEntry(contactPerson.userAccountId, contactPerson.addressBookEntryId.toString())

        addressBookEntry?.id?.let { id ->
            val addressBookId = addressBookEntry.addressBookId ?: 0
            val firstName = addressBookEntry.firstName ?: ""
            val contactFirstName = contactPerson.firstName ?: ""
            val lastName = addressBookEntry.lastName ?: ""
            val contactLastName = contactPerson.lastName ?: ""
            val company = addressBookEntry.company ?: ""
            val contactCompany = contactPerson.company ?: ""

            if (firstName == contactFirstName && lastName == contactLastName && company == contactCompany) {
                addressBookEntry.contacts = addressBookContactDao.getContacts(addressBookId, id.toInt())
                addressBookEntry.categories = addressBookCategoryDao.getCategories(addressBookId, id.toInt())
                addressBookEntry.addresses = addressBookAddressDao.getAddresses(addressBookId, id.toInt())
                addressBookEntry.formFields = addressBookFormFieldDao.getFormFields(addressBookId, id.toInt())

                return addressBookEntry
            }
        }

        return null
    }

    /**
     * Checks the stored entry against two candidates, salutation, first name, last name and
     * company, all trimmed. It tries syncedContact first, then changedContact. For example, stored
     * "Ann Lee", synced "Ann Li", changed "Ann Lee": the first check fails, the second matches,
     * and the entry is returned with its children. Returns null if neither matches or the row is
     * missing.
     */
    fun getSyncedAddressBookEntry(syncedContact: ContactPerson, changedContact: ContactPerson): AddressBookEntry? {


        val addressBookEntry = addressBookEntryDao.getEntry(syncedContact.userAccountId, syncedContact.addressBookEntryId.toString())

        addressBookEntry?.id?.let { id ->
            val addressBookId = addressBookEntry.addressBookId ?: 0
            // A null field becomes "" after the elvis, so null and empty compare equal, and " Ann
            // " matches "Ann" after trimming.
            val salutation = addressBookEntry.salutation?.trim()?.toString() ?: ""
            val syncedSalutation = syncedContact.salutation?.trim()?.toString() ?: ""
            val firstName = addressBookEntry.firstName?.trim()?.toString() ?: ""
            val syncedFirstName = syncedContact.firstName?.trim()?.toString() ?: ""
            val lastName = addressBookEntry.lastName?.trim()?.toString() ?: ""
            val syncedLastName = syncedContact.lastName?.trim()?.toString() ?: ""
            val company = addressBookEntry.company?.trim()?.toString() ?: ""
            val syncedCompany = syncedContact.company?.trim()?.toString() ?: ""

            if (salutation == syncedSalutation && firstName == syncedFirstName && lastName == syncedLastName && company == syncedCompany) {
                addressBookEntry.contacts = addressBookContactDao.getContacts(addressBookId, id.toInt())
                addressBookEntry.categories = addressBookCategoryDao.getCategories(addressBookId, id.toInt())
                addressBookEntry.addresses = addressBookAddressDao.getAddresses(addressBookId, id.toInt())
                addressBookEntry.formFields = addressBookFormFieldDao.getFormFields(addressBookId, id.toInt())

                return addressBookEntry
            } else {
                // These names shadow the outer ones and hold the same stored values; only the
                // comparison partner changes, to changedContact.
                val salutation = addressBookEntry.salutation?.trim()?.toString() ?: ""
                val changedSalutation = changedContact.salutation?.trim()?.toString() ?: ""
                val firstName = addressBookEntry.firstName?.trim()?.toString() ?: ""
                val changedFirstName = changedContact.firstName?.trim()?.toString() ?: ""
                val lastName = addressBookEntry.lastName?.trim()?.toString() ?: ""
                val changedLastName = changedContact.lastName?.trim()?.toString() ?: ""
                val company = addressBookEntry.company?.trim()?.toString() ?: ""
                val changedCompany = changedContact.company?.trim()?.toString() ?: ""

                if (salutation == changedSalutation && firstName == changedFirstName && lastName == changedLastName && company == changedCompany) {
                    addressBookEntry.contacts = addressBookContactDao.getContacts(addressBookId, id.toInt())
                    addressBookEntry.categories = addressBookCategoryDao.getCategories(addressBookId, id.toInt())
                    addressBookEntry.addresses = addressBookAddressDao.getAddresses(addressBookId, id.toInt())
                    addressBookEntry.formFields = addressBookFormFieldDao.getFormFields(addressBookId, id.toInt())

                    return addressBookEntry
                }
            }
        }

        return null
    }

    /**
     * Changes the given entry in place and returns that same object. When ignoreIdentity is true,
     * the contact id, version, salutation and names are left as they are, and only the contact and
     * address lists are merged. Categories and form fields are never touched here.
     */
    fun contactPersonToAddressBookEntry(contactPerson: ContactPerson, addressBookEntry: AddressBookEntry, ignoreIdentity: Boolean = false): AddressBookEntry {
        if (!ignoreIdentity) {
            addressBookEntry.contactId = contactPerson.contactId
            addressBookEntry.version = contactPerson.version
            addressBookEntry.salutation = contactPerson.salutation
            addressBookEntry.firstName = contactPerson.firstName
            addressBookEntry.lastName = contactPerson.lastName
            addressBookEntry.company = contactPerson.company
        }

        // Contact
        val contacts = mutableListOf<AddressBookContact>()

        // Start from the entry's existing contacts
        if (addressBookEntry.contacts != null) {
            // Starting from the stored contacts means any contact the ContactPerson does not
            // mention is kept unchanged.
            contacts.addAll(addressBookEntry.contacts!!)
        }

        for (contact in contactPerson.contacts) {

            // SYNCED adds a contact only when no match exists, and the new contact has no id. ADD
            // always appends, without looking for a match, and carries addressBookContactId.
            // DELETE removes one matching contact. Any other status is skipped.
            when (contact.syncStatus) {
                ContactSyncStatus.SYNCED -> {
                    // Check existed contact
                    var modifyContact = contacts.find {
                        // A match needs equal trimmed value and equal trimmed type, with null
                        // counted as "". The elvis operator binds tighter than ==, so each side
                        // falls back to "" before the comparison. telephoneType is not compared.
                        it.value?.trim()?.toString() ?: "" == contact.value?.trim()?.toString() ?: "" &&
                                it.type?.trim()?.toString() ?: "" == contact.type?.trim()?.toString() ?: ""
                    }

                    // Add if not existed
                    if (modifyContact == null) {
                        AddressBookContact().apply {
                            value = contact.value
                            type = contact.type
                            telephoneType = contact.telephoneType
                        }.also {
                            contacts.add(it)
                        }
                    }
                }
                ContactSyncStatus.ADD -> {
                    // Add new contact
                    AddressBookContact().apply {
                        id = contact.addressBookContactId
                        value = contact.value
                        type = contact.type
                        telephoneType = contact.telephoneType
                    }.also {
                        contacts.add(it)
                    }
                }
                // DELETE uses the same value-and-type key as SYNCED. If no stored contact matches,
                // the list is left unchanged.
                ContactSyncStatus.DELETE -> {
                    // Delete from list
                    val modifyContact = contacts.find { it.value?.trim()?.toString() ?: "" == contact.value?.trim()?.toString() ?: "" &&
                            it.type?.trim()?.toString() ?: "" == contact.type?.trim()?.toString() ?: ""
                    }

                    modifyContact?.let {
                        contacts.remove(modifyContact)
                    }
                }
                else -> {
                    // Do nothing
                }
            }

        }
        // A single replaced contact keeps the id of the single previous one
        if(addressBookEntry.contacts?.size == 1 && contacts.size == 1){
            // The size check reads addressBookEntry.contacts before the merged list replaces it
            // below, so it sees the old count. For example, one stored contact with id 7, plus a
            // DELETE of it and an ADD with a null addressBookContactId, leaves one new contact,
            // which takes id 7.
            val contact = contacts.first()
            if(contact.id == null)
                contact.id = addressBookEntry.contacts?.first()?.id
        }

        // Update contact list
        addressBookEntry.contacts = contacts
        // displayName is cleared every time this merge runs, even when ignoreIdentity is true.
        addressBookEntry.displayName = null

        // Address
        val addresses = arrayListOf<AddressBookAddress>()

        // Start from the entry's existing addresses
        if (addressBookEntry.addresses != null) {
            addresses.addAll(addressBookEntry.addresses!!)
        }

        // Addresses merge the same way as contacts, with a six-field key. Unlike contact ADD,
        // address ADD sets no id on the new address.
        for (address in contactPerson.addresses) {
            when (address.syncStatus) {
                ContactSyncStatus.SYNCED -> {
                    // Check existed address
                    var modifyAddress = addresses.find {
                        // A match needs type, street, zip, city, state and country to be equal
                        // after trimming, with null counted as "". A difference in any one field,
                        // such as the zip, means no match.
                        it.addressType?.trim()?.toString() ?: "" == address.type?.trim()?.toString() ?: "" &&
                                it.street?.trim()?.toString() ?: "" == address.street?.trim()?.toString() ?: "" &&
                                it.zip?.trim()?.toString() ?: "" == address.zip?.trim()?.toString() ?: "" &&
                                it.city?.trim()?.toString() ?: "" == address.city?.trim()?.toString() ?: "" &&
                                it.state?.trim()?.toString() ?: "" == address.state?.trim()?.toString() ?: "" &&
                                it.country?.trim()?.toString() ?: "" == address.country?.trim()?.toString() ?: ""
                    }

                    // Add if not existed
                    if (modifyAddress == null) {
                        AddressBookAddress().apply {
                            addressType = address.type
                            street = address.street
                            zip = address.zip
                            city = address.city
                            state = address.state
                            country = address.country
                        }.also {
                            addresses.add(it)
                        }
                    }
                }
                ContactSyncStatus.ADD -> {
                    // Add new address
                    AddressBookAddress().apply {
                        addressType = address.type
                        street = address.street
                        zip = address.zip
                        city = address.city
                        state = address.state
                        country = address.country
                    }.also {
                        addresses.add(it)
                    }
                }
                // DELETE removes the first stored address matching all six fields. A partial match
                // removes nothing.
                ContactSyncStatus.DELETE -> {
                    // Delete from list
                    val modifyAddress = addresses.find {
                        it.addressType?.trim()?.toString() ?: "" == address.type?.trim()?.toString() ?: "" &&
                                it.street?.trim()?.toString() ?: "" == address.street?.trim()?.toString() ?: "" &&
                                it.zip?.trim()?.toString() ?: "" == address.zip?.trim()?.toString() ?: "" &&
                                it.city?.trim()?.toString() ?: "" == address.city?.trim()?.toString() ?: "" &&
                                it.state?.trim()?.toString() ?: "" == address.state?.trim()?.toString() ?: "" &&
                                it.country?.trim()?.toString() ?: "" == address.country?.trim()?.toString() ?: ""
                    }

                    modifyAddress?.let {
                        addresses.remove(modifyAddress)
                    }
                }
                else -> {
                    // Do nothing
                }
            }

        }
        // A single replaced address keeps the id of the single previous one
        if(addressBookEntry.addresses?.size == 1 && addresses.size == 1){
            // As with contacts, this reads the old address list before the assignment below. Only
            // a one-to-one replacement inherits the previous address id.
            val address = addresses.first()
            if(address.id == null)
                address.id = addressBookEntry.addresses?.first()?.id
        }

        // Update address list
        addressBookEntry.addresses = addresses

        // Returns the same object that was passed in, now carrying the merged lists.
        return addressBookEntry
    }

    /**
     * Runs on the calling thread. For each entry with an id, it deletes any stored copy and its
     * children, then inserts the children and the entry stamped with userAccountId. Entries with a
     * null id are skipped and left out of the returned list. Deleting first means children dropped
     * from the new lists do not stay in the database.
     */
    fun saveOrUpdateSavedAddressBookEntries(userAccountId: Int, savedEntries: List<AddressBookEntry>): List<AddressBookEntry> {
        val list = arrayListOf<AddressBookEntry>()

        // Save address book entries
        for (addressBookEntry in savedEntries) {
            addressBookEntry.id?.let { addressBookEntryId ->
                // Delete old address book entry
                deleteAddressBookEntryIfNeeded(userAccountId, addressBookEntryId)

                // Save address book contacts
                addressBookEntry.contacts?.forEach { addressBookContact ->
                    addressBookContact.addressBookId = userAccountId
                    // Contacts, addresses and form fields store the person id as Int, so the id
                    // must be a numeric string. toInt throws NumberFormatException otherwise, and
                    // entries saved before that one stay written.
                    addressBookContact.abPersonId = addressBookEntryId.toInt()
                    addressBookContactDao.insert(addressBookContact)
                }

                // Save address book categories
                addressBookEntry.categories?.forEach { addressBookCategory ->
                    addressBookCategory.userAccountId = userAccountId
                    // Categories keep the person id as the String id, with no conversion.
                    addressBookCategory.abPersonId = addressBookEntryId
                    addressBookCategoryDao.insert(addressBookCategory)
                }

                // Save address book addresses
                addressBookEntry.addresses?.forEach { addressBookAddress ->
                    addressBookAddress.addressBookId = userAccountId
                    addressBookAddress.abPersonId = addressBookEntryId.toInt()
                    addressBookAddressDao.insert(addressBookAddress)
                }

                // Save address book form fields
                addressBookEntry.formFields?.forEach { addressBookFormField ->
                    addressBookFormField.addressBookId = userAccountId
                    addressBookFormField.abPersonId = addressBookEntryId.toInt()
                    addressBookFormFieldDao.insert(addressBookFormField)
                }

                // The entry's addressBookId is overwritten with userAccountId, which is the key
                // the reads above filter by.
                addressBookEntry.addressBookId = userAccountId
                addressBookEntryDao.insert(addressBookEntry)

                list.add(addressBookEntry)
            }
        }

        return list
    }

    /**
     * Works like the synchronous overload but on diskIO, with the deletion written inline. The
     * saved list, without entries that had a null id, goes to the callback on the main thread.
     */
    fun saveOrUpdateSavedAddressBookEntries(userAccountId: Int, savedEntries: List<AddressBookEntry>, callback: (List<AddressBookEntry>) -> Unit) = appExecutors.diskIO.execute {
        val list = arrayListOf<AddressBookEntry>()

        // Save address book entries
        for (addressBookEntry in savedEntries) {
            addressBookEntry.id?.let { addressBookEntryId ->

                // Delete old address book entry
                val existedAddressBookEntry = addressBookEntryDao.getEntry(userAccountId, addressBookEntryId)
                if (existedAddressBookEntry != null) {
                    addressBookContactDao.deleteContacts(userAccountId, addressBookEntryId.toInt())
                    addressBookAddressDao.deleteAddresses(userAccountId, addressBookEntryId.toInt())
                    addressBookFormFieldDao.deleteFormFields(userAccountId, addressBookEntryId.toInt())
                    addressBookCategoryDao.deleteCategories(userAccountId, addressBookEntryId.toInt())
                    addressBookEntryDao.delete(userAccountId,addressBookEntryId)
                }

                // Save address book contacts
                addressBookEntry.contacts?.forEach { addressBookContact ->
                    addressBookContact.abPersonId = addressBookEntryId.toInt()
                    addressBookContact.addressBookId = userAccountId
                    addressBookContactDao.insert(addressBookContact)
                }

                // Save address book categories
                addressBookEntry.categories?.forEach { addressBookCategory ->
                    addressBookCategory.abPersonId = addressBookEntryId
                    addressBookCategory.userAccountId = userAccountId
                    addressBookCategoryDao.insert(addressBookCategory)
                }

                // Save address book addresses
                addressBookEntry.addresses?.forEach { addressBookAddress ->
                    addressBookAddress.abPersonId = addressBookEntryId.toInt()
                    addressBookAddress.addressBookId = userAccountId
                    addressBookAddressDao.insert(addressBookAddress)
                }

                // Save address book form fields
                addressBookEntry.formFields?.forEach { addressBookFormField ->
                    addressBookFormField.abPersonId = addressBookEntryId.toInt()
                    addressBookFormField.addressBookId = userAccountId
                    addressBookFormFieldDao.insert(addressBookFormField)
                }

                addressBookEntry.addressBookId = userAccountId
                addressBookEntryDao.insert(addressBookEntry)

                list.add(addressBookEntry)
            }
        }

        appExecutors.mainThread.execute {
            callback(list)
        }
    }

    /**
     * Deletes the entry's four child tables, then for each entry source it deletes the linked
     * device and that device's mobile app, then the sources and the entry row. The callback gets
     * true when the entry had an id and false otherwise, always on the main thread.
     */
    private fun deleteAddressBookEntry(addressBookId: Int, addressBookEntry: AddressBookEntry, callback: (Boolean) -> Unit) = appExecutors.diskIO.execute {
        addressBookEntry.id?.let {
            addressBookContactDao.deleteContacts(addressBookId, it.toInt())
            addressBookCategoryDao.deleteCategories(addressBookId, it.toInt())
            addressBookFormFieldDao.deleteFormFields(addressBookId, it.toInt())
            addressBookAddressDao.deleteAddresses(addressBookId, it.toInt())
            for (entrySource in addressBookEntrySourceDao.getEntrySources(addressBookEntry.id!!.toInt())) {
                // The entry source's own id is used as the device id. When the device lookup
                // returns null, the device delete below still runs.
                entrySource.id?.toInt()?.let { deviceId ->
                    addressBookDeviceDao.getDevice(deviceId)?.let {
                        addressBookMobileAppDao.deleteMobileApp(it.objectId)
                    }
                    addressBookDeviceDao.deleteDevice(deviceId)
                }
            }
            addressBookEntrySourceDao.deleteEntrySources(it.toInt())
            // This deletes by passing the entity object, unlike the other deletes, which pass ids.
            addressBookEntryDao.delete(addressBookEntry)
            appExecutors.mainThread.execute {
                callback(true)
            }
        } ?: run {
            appExecutors.mainThread.execute {
                callback(false)
            }
        }

    }

    /**
     * Runs on the caller's thread. Only acts when a stored entry with this id exists under
     * addressBookId. Children go before the entry row, and entry sources and devices are not
     * touched here.
     */
    private fun deleteAddressBookEntryIfNeeded(addressBookId: Int, abPersonId: String)  {
        val existedAddressBookEntry = addressBookEntryDao.getEntry(addressBookId, abPersonId)
        if (existedAddressBookEntry != null) {
            addressBookContactDao.deleteContacts(addressBookId, abPersonId.toInt())
            addressBookAddressDao.deleteAddresses(addressBookId, abPersonId.toInt())
            addressBookFormFieldDao.deleteFormFields(addressBookId, abPersonId.toInt())
            addressBookCategoryDao.deleteCategories(addressBookId, abPersonId.toInt())
            addressBookEntryDao.delete(addressBookId,abPersonId)
        }
    }

    /**
     * Runs on the calling thread with no check that the entries exist. Each string id must parse
     * as an Int. The entry row is deleted by id alone, while the child deletes are limited to
     * addressBookId.
     */
    fun deleteAddressBookEntries(addressBookId: Int, addressBookEntryIds: List<String>)  {

        addressBookEntryIds.forEach {
            addressBookContactDao.deleteContacts(addressBookId, it.toInt())
            addressBookCategoryDao.deleteCategories(addressBookId, it.toInt())
            addressBookFormFieldDao.deleteFormFields(addressBookId, it.toInt())
            addressBookAddressDao.deleteAddresses(addressBookId, it.toInt())
            addressBookEntryDao.delete(it)
        }

    }

    /**
     * Collects the ids and reuses the string-list overload. It then resets
     * lastFetchAddressBookEntryDate to 0, the same value getLastFetchAddressBookEntryDate reports
     * when there is no setting row. The callback always gets true.
     */
    fun deleteAllAddressBookEntries(userAccountId: Int, callback: (Boolean) -> Unit) = appExecutors.diskIO.execute {

        val entryIds = addressBookEntryDao.getEntryIds(userAccountId)

        if (entryIds.isNotEmpty()) {
            deleteAddressBookEntries(userAccountId, entryIds.map { it.toString() })
        }

        settingDao.getAccountSetting(userAccountId)?.apply {
            lastFetchAddressBookEntryDate = 0L
            settingDao.update(this)
        }

        appExecutors.mainThread.execute {
            callback(true)
        }
    }

    /**
     * Deletes every entry the DAO returns for the account, nameless ones included, then resets the
     * fetch date. The callback always gets true on the main thread.
     */
    fun deleteAddressBookEntries(userAccountId: Int, callback: (Boolean) -> Unit) = appExecutors.diskIO.execute {


        addressBookEntryDao.getEntries(userAccountId).forEach { entry ->
            entry.id?.let {
                addressBookContactDao.deleteContacts(userAccountId, it.toInt())
                addressBookCategoryDao.deleteCategories(userAccountId, it.toInt())
                addressBookFormFieldDao.deleteFormFields(userAccountId, it.toInt())
                addressBookAddressDao.deleteAddresses(userAccountId, it.toInt())
                addressBookEntryDao.delete(it)
            }
        }

        settingDao.getAccountSetting(userAccountId)?.apply {
            lastFetchAddressBookEntryDate = 0L
            settingDao.update(this)
        }

        appExecutors.mainThread.execute {
            callback(true)
        }
    }

    /**
     * Synchronous copy of the callback overload above: it deletes all of the account's entries and
     * their children, then resets the fetch date to 0, all on the caller's thread.
     */
    fun deleteAddressBookEntries(userAccountId: Int) {


        addressBookEntryDao.getEntries(userAccountId).forEach { entry ->
            entry.id?.let {
                addressBookContactDao.deleteContacts(userAccountId, it.toInt())
                addressBookCategoryDao.deleteCategories(userAccountId, it.toInt())
                addressBookFormFieldDao.deleteFormFields(userAccountId, it.toInt())
                addressBookAddressDao.deleteAddresses(userAccountId, it.toInt())
                addressBookEntryDao.delete(it)
            }
        }

        settingDao.getAccountSetting(userAccountId)?.apply {
            lastFetchAddressBookEntryDate = 0L
            settingDao.update(this)
        }


    }

    /**
     * Overload for Int ids. The callback version takes List<Int>, the synchronous one
     * List<String>. The entry row is deleted by the id as a string, and the callback always gets
     * true.
     */
    fun deleteAddressBookEntries(addressBookId: Int, addressBookEntryIds: List<Int>, callback: (Boolean) -> Unit) = appExecutors.diskIO.execute {

        addressBookEntryIds.forEach {
            addressBookContactDao.deleteContacts(addressBookId, it)
            addressBookCategoryDao.deleteCategories(addressBookId, it)
            addressBookFormFieldDao.deleteFormFields(addressBookId, it)
            addressBookAddressDao.deleteAddresses(addressBookId, it)
            addressBookEntryDao.delete(it.toString())
        }

        appExecutors.mainThread.execute {
            callback(true)
        }
    }

    /**
     * Changes only the in-memory entry: every category named exactly "VIP" is removed. A null or
     * empty category list is left as it is.
     */
    fun removeVipFromContact(contact: AddressBookEntry): AddressBookEntry {
        contact.categories?.apply {
            if (this.isNotEmpty()) {
                contact.categories = this.filter { !it.name.equals(CONTACT_CATEGORY_VIP, ignoreCase = false) }
            }
        }
        return contact
    }

    /**
     * If a category named exactly "VIP" exists, its vip flag is set on that same object. Otherwise
     * a new VIP category tied to contact.id is added to a copy of the list, so the old list object
     * is not changed. Null categories count as empty, so the result is a one-element list.
     */
    fun addToVipContact(contact: AddressBookEntry): AddressBookEntry {
        val categories = contact.categories ?: arrayListOf()
        val vipCategory = isContainVipCategory(categories)

        if (vipCategory != null) {
            // Update exist category
            vipCategory.vip = true
        } else {
            // New vip category
            val newCategory = AddressBookCategory().apply {
                abPersonId = contact.id
                name = CONTACT_CATEGORY_VIP
                vip = true
            }
            contact.categories = ArrayList(categories).apply {
                add(newCategory)
            }
        }

        return contact
    }

    /**
     * The first category named "VIP" decides the result, and a null vip flag counts as false.
     * Returns false when there is no such category.
     */
    private fun isVip(categories: List<AddressBookCategory>): Boolean {
        for(cat in categories){
            if(cat.name.equals(CONTACT_CATEGORY_VIP, ignoreCase = false)){
                return cat.vip ?: false
            }
        }
        return false
    }

    /**
     * Returns the first exact "VIP" match, or null; addToVipContact relies on this to choose
     * between updating and adding.
     */
    private fun isContainVipCategory(categories: List<AddressBookCategory>): AddressBookCategory? {
        return categories.find { it.name.equals(CONTACT_CATEGORY_VIP, ignoreCase = false) }
    }

    /**
     * The setting row is read on diskIO. The callback gets its stored date, or 0L when the account
     * has no setting row.
     */
    fun getLastFetchAddressBookEntryDate(userAccountId: Int, callback: (Long) -> Unit) = appExecutors.diskIO.execute {
        val accountSetting = settingDao.getAccountSetting(userAccountId)
        appExecutors.mainThread.execute {
            if (accountSetting != null) {
                callback(accountSetting.lastFetchAddressBookEntryDate)
            } else {
                callback(0L)
            }

        }
    }

    /**
     * When the account has no setting row, nothing is written, but the callback still gets true.
     */
    fun updateLastFetchAddressBookEntryDate(userAccountId: Int, lastFetchDate: Long, callback: (Boolean) -> Unit) = appExecutors.diskIO.execute {
        val accountSetting = settingDao.getAccountSetting(userAccountId)
        accountSetting?.apply {
            lastFetchAddressBookEntryDate = lastFetchDate
            settingDao.update(this)
        }
        appExecutors.mainThread.execute {
            callback(true)
        }
    }

    /**
     * Writes on diskIO with no callback, so callers cannot tell when the write is done. Does
     * nothing when the account has no setting row.
     */
    fun updateLastSyncedDate(userAccountId: Int, lastSyncedDate: Long) = appExecutors.diskIO.execute {
        val accountSetting = settingDao.getAccountSetting(userAccountId)
        accountSetting?.apply {
            lastSyncDate = lastSyncedDate
            settingDao.update(this)
        }
    }
}
