/*
 * Keeps the contacts of each user account in the local database: contact persons with their
 * details, addresses and categories, plus separate contact references that carry a VIP flag.
 * Methods that take a callback run their reads and writes as one task on appExecutors.diskIO, then
 * post the result to appExecutors.mainThread, so the callback runs once, after all database work
 * of that task. Methods without a callback run on the calling thread. Writes for a contact usually
 * delete its child rows first, then insert the person and its children again, copying contactId
 * and userAccountId onto each child. VIP state lives in two places, a category named VIP on the
 * in-memory contact and the vip field of its reference, and the VIP methods move it between them;
 * one shared instance comes from getInstance.
 */
package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.client.contact.data.ContactReference
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.vip.data.source.local.IContactCategoriesDao
import th.co.velravo.rest.client.vip.data.source.local.IContactReferencesDao
import th.co.velravo.rest.model.contacts.AddressBookAddress
import th.co.velravo.rest.model.contacts.AddressBookContact
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.ContactAddress
import th.co.velravo.rest.model.contacts.ContactCategory
import th.co.velravo.rest.model.contacts.ContactDetail
import th.co.velravo.rest.model.contacts.ContactPerson
import th.co.velravo.rest.model.contacts.ContactSyncStatus

/**
 * The constructor is private, so instances come only from getInstance in the companion object.
 */
class ContactsLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase) {

    /**
     * Each DAO is taken from the database on first use rather than at construction. The default
     * lazy mode synchronizes that first access, so tasks running at the same time share one DAO
     * object.
     */
    private val contactPersonDao: IContactPersonsDao by lazy {
        database.contactPersonDao()
    }

    private val contactDetailDao: IContactDetailsDao by lazy {
        database.contactDetailDao()
    }

    private val contactCategoryDao: IContactCategoriesDao by lazy {
        database.contactCategoryDao()
    }

    private val contactReferenceDao: IContactReferencesDao by lazy {
        database.contactReferenceDao()
    }

    private val contactAddressesDao: IContactAddressesDao by lazy {
        database.contactAddressDao()
    }

    /**
     * Runs on the calling thread. It matches each local contact to a saved server entry and
     * rewrites that contact's rows. A contact with no matching entry and no conflictType gets no
     * writes at all. Categories are neither deleted nor inserted here.
     */
    fun saveOrUpdateSyncedContacts(userAccountId: Int,
                                contactPersons: List<ContactPerson>,
                                addressBookEntriesSaved: List<AddressBookEntry>) {

    for (contactPerson in contactPersons) {
            // The first entry wins when several match. All four name fields are trimmed and null
            // counts as "", because the Elvis operator binds tighter than ==. Example: salutation
            // null vs "  " gives "" == "", a match. Only these four fields decide the match.
            val addressBookEntry = addressBookEntriesSaved.firstOrNull({
                entry -> entry.salutation?.trim() ?: "" == contactPerson.salutation?.trim() ?: "" &&
                        entry.firstName?.trim() ?: "" == contactPerson.firstName?.trim() ?: "" &&
                        entry.lastName?.trim() ?: "" == contactPerson.lastName?.trim() ?: "" &&
                        entry.company?.trim() ?: "" == contactPerson.company?.trim() ?: ""
            })
        if (addressBookEntry  != null) {

            // Person, detail and address rows for this contact are removed before anything is
            // inserted again. The person row is inserted last, after its children.
            contactPersonDao.deleteContacts(userAccountId, contactPerson.contactId)
            contactDetailDao.deleteContactDetails(userAccountId, contactPerson.contactId)
            contactAddressesDao.deleteContactAddress(userAccountId, contactPerson.contactId)

            contactPerson.userAccountId = userAccountId
            // A null server id stays null through ?.toInt().
            contactPerson.addressBookEntryId = addressBookEntry.id?.toInt() //set server Id

                for (contact in contactPerson.contacts) {

                    // Only details marked ADD or SYNCED are written back. Their rows were just
                    // deleted above, so details with any other status do not reappear in the
                    // database.
                    if (contact.syncStatus == ContactSyncStatus.ADD || contact.syncStatus == ContactSyncStatus.SYNCED) {

                        contact.contactId = contactPerson.contactId
                        contact.userAccountId = contactPerson.userAccountId

                        //update status
                        contact.syncStatus = ContactSyncStatus.SYNCED

                        //update contact server Id
                        val foundAddressBookContact: AddressBookContact? = addressBookEntry.contacts?.firstOrNull {
                            // Links the detail to the server contact with the same type and value,
                            // compared exactly. With no match, addressBookContactId becomes null.
                            c -> c.type == contact.type && c.value == contact.value
                        }
                        contact.addressBookContactId = foundAddressBookContact?.id
                        contactDetailDao.insert(contact)
                    }
                }

                for (address in contactPerson.addresses) {

                    if (address.syncStatus == ContactSyncStatus.ADD || address.syncStatus == ContactSyncStatus.SYNCED) {

                        address.contactId = contactPerson.contactId
                        address.userAccountId = contactPerson.userAccountId

                        //update status
                        address.syncStatus = ContactSyncStatus.SYNCED

                        //update address server Id
                        val foundAddress: AddressBookAddress? = addressBookEntry.addresses?.firstOrNull {
                            // The address gets the server id only when street, city, country, zip
                            // and type are all equal. With no match the id is set to null.
                            a -> a.street == address.street && a.city == address.city
                                && a.country == address.country
                                && a.zip == address.zip
                                && a.addressType == address.type
                        }
                        address.addressBookAddressId = foundAddress?.id
                        contactAddressesDao.insert(address)
                    }
                }

                contactPersonDao.insert(contactPerson)
            } else if (contactPerson.conflictType != null) { //Check if the contact has a conflict type

                contactPersonDao.deleteContacts(userAccountId, contactPerson.contactId)
                contactDetailDao.deleteContactDetails(userAccountId, contactPerson.contactId)
                contactAddressesDao.deleteContactAddress(userAccountId, contactPerson.contactId)

                contactPerson.userAccountId = userAccountId

                for (contact in contactPerson.contacts) {

                    contact.contactId = contactPerson.contactId
                    contact.userAccountId = contactPerson.userAccountId

                    //clear status
                    contact.syncStatus = ContactSyncStatus.UNDEFINED

                    contactDetailDao.insert(contact)
                }

                for (address in contactPerson.addresses) {

                    address.contactId = contactPerson.contactId
                    address.userAccountId = contactPerson.userAccountId

                    //clear status
                    address.syncStatus = ContactSyncStatus.UNDEFINED

                    contactAddressesDao.insert(address)
                }

                contactPersonDao.insert(contactPerson)
            }
        }
    }

    /**
     * For each contact without an originId that has a reference row, it builds an originId of the
     * form deviceType:deviceId:contactId. Contacts that already have an originId, or have no
     * reference, are left as they are. The list is changed in place and handed to the callback.
     */
    fun assignOriginIdForContacts(userAccountId: Int, contacts: List<ContactPerson>, deviceType: String, deviceId: String, callback: (List<ContactPerson>) -> Unit) {
        appExecutors.diskIO.execute {

            for (contactPerson in contacts) {

                //Check if VIP contact exists on DB
                val contactId = contactPerson.originId

                if (contactId.isNullOrEmpty()) {

                    val vipReference = contactReferenceDao.getContactReference(userAccountId, contactPerson.contactId)

                    if (vipReference != null) {
                        // Example: "android", "d1" and "42" give "android:d1:42".
                        // subStringContactId turns that back into "42", as long as deviceType and
                        // deviceId hold no colon.
                        contactPerson.originId = "$deviceType:$deviceId:${contactPerson.contactId}"
                    }
                }
            }

            appExecutors.mainThread.execute {
                callback(contacts)
            }
        }
    }

    /**
     * The callback runs on the diskIO thread, not the main thread, unlike the other callback
     * methods here. It receives null when no reference exists.
     */
    fun getContactReference(userAccountId: Int, contactId: String, callback: (ContactReference?) -> Unit) {
        appExecutors.diskIO.execute {
            callback(contactReferenceDao.getContactReference(userAccountId, contactId))
        }
    }

    /**
     * Loads one page of the account's contacts, using size and offset, and fills each with its
     * details and categories. Addresses are not loaded. Categories are looked up by contactId
     * alone.
     */
    fun getVipContacts(userAccountId: Int, size: Int, offset: Int, callback: (List<ContactPerson>) -> Unit) {
        appExecutors.diskIO.execute {
            //Fetch ContactPerson first
            val vipContacts = contactPersonDao.getContacts(userAccountId, size, offset)

            //Fetch ContactPersonDetail and categories
            for (contactPerson in vipContacts) {
                contactPerson.contacts = contactDetailDao.getContactDetails(userAccountId, contactPerson.contactId)
                contactPerson.categories = contactCategoryDao.getContactCategories(contactPerson.contactId)
            }

            appExecutors.mainThread.execute {
                // Either branch hands over a list, the loaded one or a new empty one, so the
                // callback runs exactly once.
                if (vipContacts.isNotEmpty()) {
                    callback(vipContacts)
                    return@execute
                }

                callback(ArrayList())
            }
        }
    }

    /**
     * Hands all reference rows of the account to the main-thread callback, or a new empty list
     * when there are none.
     */
    fun getContactReferences(userAccountId: Int, callback: (List<ContactReference>) -> Unit) {
        appExecutors.diskIO.execute {

            val contactReferences = contactReferenceDao.getContactReferences(userAccountId)

            appExecutors.mainThread.execute {
                if (contactReferences.isNotEmpty()) {
                    callback(contactReferences)
                    return@execute
                }

                callback(ArrayList())
            }
        }
    }

    /**
     * Synchronous and in-memory only: it adds or removes the VIP category on each contact and
     * returns the same list object. Nothing is written to the database.
     */
    fun updateVipStatusToContacts(contacts: List<ContactPerson>, isVip: Boolean): List<ContactPerson> {
        if (isVip) {
            for (contactPerson in contacts) {
                assignVipToContact(contactPerson)
            }
        } else {
            for (contactPerson in contacts) {
                removeVipFromContact(contactPerson)
            }
        }

        return contacts
    }

    /**
     * Adds the VIP category to the contacts whose reference row reports isVip, unless they already
     * have it. Contacts with no reference, or a non-VIP reference, are left unchanged. Only the
     * in-memory categories change; no rows are written.
     */
    fun assignVipToContactsIfNeeded(userAccountId: Int, contacts: List<ContactPerson>, callback: (List<ContactPerson>) -> Unit) {
        appExecutors.diskIO.execute {

            for (contactPerson in contacts) {

            val vipReference = contactReferenceDao.getContactReference(userAccountId, contactPerson.contactId)

            if (vipReference != null) {

                    if (vipReference.isVip && !isContainVipCategory(contactPerson.categories)) {

                        //Add specific Category "VIP"
                        val vipCategory = ContactCategory()
                        vipCategory.contactId = contactPerson.contactId
                        vipCategory.name = CONTACT_CATEGORY_VIP
                        vipCategory.vip = 1

                        // The categories are copied into a new list before VIP is added, so the
                        // list the contact held before is not changed.
                        val categories = ArrayList<ContactCategory>(contactPerson.categories)
                        categories.add(vipCategory)

                        contactPerson.categories = categories
                    }
                }
            }

            appExecutors.mainThread.execute {
                callback(contacts)
            }
        }
    }

    /**
     * Adds the VIP category only once. A second call finds it through isContainVipCategory and
     * changes nothing. The new category has vip set to 1 and the contact's contactId.
     */
    fun assignVipToContact(contact: ContactPerson) : ContactPerson {

        val categories = contact.categories
        if (!isContainVipCategory(categories)) {
            //Add specific Category "VIP"
            val vipCategory = ContactCategory()
            vipCategory.contactId = contact.contactId
            vipCategory.name = CONTACT_CATEGORY_VIP
            vipCategory.vip = 1

            val newCategories = ArrayList<ContactCategory>(categories)
            newCategories.add(vipCategory)

            contact.categories = newCategories
        }

        return contact
    }

    /**
     * Replaces the categories with a new list holding every category whose name is not exactly
     * "VIP". An empty category list is left as the same object.
     */
    fun removeVipFromContact(contact: ContactPerson) : ContactPerson {

        val categories = contact.categories
        if (categories.isNotEmpty()) {

            val filterCategories = ArrayList<ContactCategory>()
            for (category in categories) {
                if (category.name  != CONTACT_CATEGORY_VIP) {
                    filterCategories.add(category)
                }
            }

            contact.categories = filterCategories
        }

        return contact
    }

    /**
     * Decides by category name alone, case-sensitive; the category's vip field is not checked.
     */
    private fun isContainVipCategory(categories: List<ContactCategory>) : Boolean {

        for (category in categories) {
            if (category.name == CONTACT_CATEGORY_VIP) {
                return true
            }
        }
        return false
    }

    /**
     * Stores contacts that carry an originId, together with their details and categories. Contacts
     * with a null or empty originId are skipped, but they are still passed to the callback.
     * Addresses are not touched.
     */
    fun saveOrUpdateContacts(userAccountId: Int, contacts: List<ContactPerson>, callback: (List<ContactPerson>) -> Unit) {
        appExecutors.diskIO.execute {
            for (contactPerson in contacts) {
                //ContactId originId is format "system:source:id" we need only last String
                val originId = contactPerson.originId
                if (!originId.isNullOrEmpty()) {
                    contactPerson.userAccountId = userAccountId

                    // A contactId that is already set is kept. Only a missing one is derived from
                    // originId.
                    if (contactPerson.contactId.isNullOrEmpty()) {
                        val contactId = subStringContactId(originId)
                        contactPerson.contactId = contactId
                    }

                    // Save to ContactPerson table
                    contactPersonDao.insert(contactPerson)

                    // Old details and categories are removed by contactId before the current ones
                    // are inserted, so afterwards the stored set equals the in-memory lists.
                    contactDetailDao.deleteContactDetails(contactPerson.contactId)
                    // Save to ContactDetail table
                    for (contactDetail in contactPerson.contacts) {
                        contactDetail.contactId = contactPerson.contactId
                        contactDetailDao.insert(contactDetail)
                    }

                    contactCategoryDao.deleteContactCategories(contactPerson.contactId)
                    for (category in contactPerson.categories) {
                        category.contactId = contactPerson.contactId
                        contactCategoryDao.insert(category)
                    }
                }
            }

            appExecutors.mainThread.execute {
                callback(contacts)
            }
        }
    }

    /**
     * Loads the contacts the DAO reports as synced and attaches their details; categories and
     * addresses are not loaded. An empty result reaches the callback as a new empty list.
     */
    fun getSyncedContacts(userAccountId : Int, callback: (List<ContactPerson>) -> Unit) {
        appExecutors.diskIO.execute {

            val syncedContacts = contactPersonDao.getSyncedContacts(userAccountId)

            for (contactPerson in syncedContacts) {
                contactPerson.contacts = contactDetailDao.getContactDetails(userAccountId, contactPerson.contactId)
            }

            appExecutors.mainThread.execute {
                if (syncedContacts.isNotEmpty()) {
                    callback(syncedContacts)
                    return@execute
                }

                callback(ArrayList())
            }
        }
    }

    /**
     * Background version. It fills only details, not addresses or categories.
     */
    fun getContacts(userAccountId: Int, callback: (List<ContactPerson>) -> Unit) {
        appExecutors.diskIO.execute {

            val contacts = contactPersonDao.getContacts(userAccountId)

            for (contactPerson in contacts) {
                contactPerson.contacts = contactDetailDao.getContactDetails(userAccountId, contactPerson.contactId)
            }

            appExecutors.mainThread.execute {
                if (contacts.isNotEmpty()) {
                    callback(contacts)
                    return@execute
                }

                callback(ArrayList())
            }
        }
    }

    /**
     * Runs on the calling thread and returns every contact of the account with its details and
     * addresses. A null address result becomes an empty list.
     */
    fun getContacts(userAccountId: Int): List<ContactPerson> {
        var contacts = contactPersonDao.getContacts(userAccountId)

        for (contactPerson in contacts) {
            contactPerson.contacts = contactDetailDao.getContactDetails(userAccountId, contactPerson.contactId)
            contactPerson.addresses = contactAddressesDao.getContactAddresses(userAccountId, contactPerson.contactId) ?: emptyList()
        }

        if (contacts.isEmpty()) {
            contacts = ArrayList()
        }
        return contacts
    }

    /**
     * Loads every contact of the account with its details, then keeps only those whose
     * addressBookEntryId equals addressBookId.
     */
    fun contactsWithTheSameSourceOfAddressBookId(userAccountId: Int, addressBookId: Int): List<ContactPerson> {
        var contacts = contactPersonDao.getContacts(userAccountId)

        for (contactPerson in contacts) {
            contactPerson.contacts = contactDetailDao.getContactDetails(userAccountId, contactPerson.contactId)
        }

        val sourceOfAddressBookEntryIdList = contacts.filter { it.addressBookEntryId == addressBookId }

        return sourceOfAddressBookEntryIdList
    }

    /**
     * True only when at least two local contacts point to the same server entry. Example: two
     * contacts with addressBookEntryId 7 give true for 7; one gives false. Details are not loaded
     * here.
     */
    fun isMultipleSourcesContact(userAccountId: Int, addressBookId: Int) : Boolean {
        var contacts = contactPersonDao.getContacts(userAccountId)

        val sourceOfAddressBookEntryIdList = contacts.filter { it.addressBookEntryId == addressBookId }

        return sourceOfAddressBookEntryIdList.count() > 1
    }

    /**
     * Flattens the details of every contact linked to addressBookId into one list. When
     * excludedContactId is given, that contact is left out first. Example: contacts A (2 details)
     * and B (3 details) on entry 7, excluding A, give B's 3 details.
     */
    fun contactPersonDetailsFromTheSameAddressBookEntryId(userAccountId: Int, addressBookId: Int, excludedContactId: String? = null) : List<ContactDetail> {
        var contacts = contactPersonDao.getContacts(userAccountId)

        for (contactPerson in contacts) {
            contactPerson.contacts = contactDetailDao.getContactDetails(userAccountId, contactPerson.contactId)
        }

        var sourceOfAddressBookEntryIdList = contacts.filter { it.addressBookEntryId == addressBookId }

        excludedContactId?.let {
            sourceOfAddressBookEntryIdList = sourceOfAddressBookEntryIdList.filter { it.contactId != excludedContactId }
        }

        val listOfContactDetails = ArrayList<ContactDetail>()

        sourceOfAddressBookEntryIdList.forEach {
            it.contacts.forEach {
                    listOfContactDetails.add(it)
            }
        }

        return listOfContactDetails
    }

    /**
     * Synchronous replace. An existing row is looked up by id, not by contactId; its details and
     * its person row are deleted, then the incoming person and its details are inserted. Every
     * input contact is returned, in input order.
     */
    fun saveOrUpdateContacts(userAccountId: Int, contacts: List<ContactPerson>): List<ContactPerson> {
        val savedContacts = ArrayList<ContactPerson>()
        for (contactPerson in contacts) {
            contactPerson.userAccountId = userAccountId

            val existContactPerson = contactPersonDao.getContact(userAccountId, contactPerson.id)
            if (existContactPerson != null) {
                // The delete uses the stored contact's contactId, which may differ from the
                // incoming one.
                contactDetailDao.deleteContactDetails(userAccountId, existContactPerson.contactId)
                contactPersonDao.delete(existContactPerson)
            }

            // Save to ContactPerson table
            contactPersonDao.insert(contactPerson)

            // Save to ContactDetail table
            for (contactDetail in contactPerson.contacts) {
                contactDetail.userAccountId = userAccountId
                contactDetail.contactId = contactPerson.contactId
                contactDetailDao.insert(contactDetail)
            }

            savedContacts.add(contactPerson)
        }

        return savedContacts
    }

    /**
     * Drops everything up to and including the first colon, then does the same once more. Example:
     * "ios:src:42" becomes "src:42" and then "42". A part with no colon stays whole, because
     * indexOf gives -1 and substring(0) is used: "a:42" becomes "42".
     */
    private fun subStringContactId(originId: String) : String {
        return originId.substring(originId.indexOf(":") + 1).run {
            this.substring(this.indexOf(":") + 1)
        }
    }

    /**
     * Creates a reference with vip 1 only for contacts that have none. Existing references are
     * left unchanged, even when their vip is 0. The callback always gets true.
     */
    fun saveContactReferences(userAccountId: Int, contacts: List<ContactPerson>, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            for (contactPerson in contacts) {
                val vipReference = contactReferenceDao.getContactReference(userAccountId, contactPerson.contactId)
                if (vipReference == null) {
                    val contactReference = createContactReference(contactPerson, userAccountId)
                    contactReference.vip = 1

                    contactReferenceDao.insert(contactReference)
                }
            }

            appExecutors.mainThread.execute {
                callback(true)
            }
        }
    }

    /**
     * Makes each reference's vip field match the contact's categories: 1 when a VIP category is
     * present, 0 otherwise. A contact with no reference has its details, categories and person row
     * deleted instead.
     */
    fun updateVipContactReferences(userAccountId: Int, contacts: List<ContactPerson>, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            for (contactPerson in contacts) {
                val vipReference = contactReferenceDao.getContactReference(userAccountId, contactPerson.contactId)

                if (vipReference == null) {
                    //No reference left for this contact, remove ContactPerson too
                    contactDetailDao.deleteContactDetails(contactPerson.contactId)
                    contactCategoryDao.deleteContactCategories(contactPerson.contactId)
                    contactPersonDao.delete(contactPerson)

                    continue
                }

                //Set the VIP flag from the contact's categories
                if (isContainVipCategory(contactPerson.categories)) {

                    vipReference.vip = 1
                } else {

                    vipReference.vip = 0
                }
                contactReferenceDao.update(vipReference)
            }

            appExecutors.mainThread.execute {
                callback(true)
            }
        }
    }

    /**
     * The !! throws NullPointerException when the contact has no contactId, so
     * saveContactReferences stops at that contact without inserting it.
     */
    private fun createContactReference(contact: ContactPerson, userAccountId: Int) : ContactReference {

        val vipContact = ContactReference()
        vipContact.userAccountId = userAccountId
        vipContact.contactId = contact.contactId!!
        vipContact.version = contact.version

        return vipContact
    }

    /**
     * Synchronous delete of the contact's details, its categories and its person row, in that
     * order. Address rows are not deleted here.
     */
    fun deleteContact(contact: ContactPerson) {
        contactDetailDao.deleteContactDetails(contact.contactId)
        contactCategoryDao.deleteContactCategories(contact.contactId)
        contactPersonDao.delete(contact)
    }

    /**
     * Same deletes as the synchronous version, on diskIO; the callback then receives true.
     */
    fun deleteContact(contact: ContactPerson, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            contactDetailDao.deleteContactDetails(contact.contactId)
            contactCategoryDao.deleteContactCategories(contact.contactId)
            contactPersonDao.delete(contact)

            appExecutors.mainThread.execute {
                callback(true)
            }
        }
    }

    /**
     * Deletes the given contacts one by one in a single background task, then reports true once.
     */
    fun deleteContacts(contacts: List<ContactPerson>, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            for (contactPerson in contacts) {
                contactDetailDao.deleteContactDetails(contactPerson.contactId)
                contactCategoryDao.deleteContactCategories(contactPerson.contactId)
                contactPersonDao.delete(contactPerson)
            }

            appExecutors.mainThread.execute {
                callback(true)
            }
        }
    }

    /**
     * Synchronous. Unlike the list-based deletes, it also removes each contact's address rows.
     */
    fun deleteContacts(userAccountId: Int) {
        val contacts = contactPersonDao.getContacts(userAccountId)

        for (contactPerson in contacts) {
            contactDetailDao.deleteContactDetails(contactPerson.contactId)
            contactCategoryDao.deleteContactCategories(contactPerson.contactId)
            contactAddressesDao.deleteContactAddress(userAccountId, contactPerson.contactId)
            contactPersonDao.delete(contactPerson)
        }
    }

    /**
     * Background version of deleteContacts(userAccountId), with the address deletes included. The
     * callback gets true after every contact of the account is gone.
     */
    fun deleteAllContacts(userAccountId: Int, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {

            val contacts = contactPersonDao.getContacts(userAccountId)

            for (contactPerson in contacts) {
                contactDetailDao.deleteContactDetails(contactPerson.contactId)
                contactCategoryDao.deleteContactCategories(contactPerson.contactId)
                contactAddressesDao.deleteContactAddress(userAccountId, contactPerson.contactId)
                contactPersonDao.delete(contactPerson)
            }

            appExecutors.mainThread.execute {
                callback(true)
            }
        }
    }

    /**
     * Clears the accounts one after another within one diskIO task. The callback runs once, after
     * the last account.
     */
    fun deleteAllContacts(userAccountIds: List<Int>, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {

            userAccountIds.forEach { userAccountId ->
                val contacts = contactPersonDao.getContacts(userAccountId)

                for (contactPerson in contacts) {
                    contactDetailDao.deleteContactDetails(contactPerson.contactId)
                    contactCategoryDao.deleteContactCategories(contactPerson.contactId)
                    contactAddressesDao.deleteContactAddress(userAccountId, contactPerson.contactId)
                    contactPersonDao.delete(contactPerson)
                }

            }


            appExecutors.mainThread.execute {
                callback(true)
            }
        }
    }

    /**
     * True when the DAO returns at least one VIP reference for the account.
     */
    fun hasSyncedVipContact(userAccountId: Int, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {

            val vipReferences = contactReferenceDao.getVipContactsReference(userAccountId)

            appExecutors.mainThread.execute {
                callback(vipReferences.isNotEmpty())
            }
        }
    }

    /**
     * Checks for any stored contact of the account, using getContacts rather than
     * getSyncedContacts.
     */
    fun hasSyncedContact(userAccountId: Int, callback: (Boolean) -> Unit) {

        appExecutors.diskIO.execute {

            val contacts = contactPersonDao.getContacts(userAccountId)

            appExecutors.mainThread.execute {
                callback(contacts.isNotEmpty())
            }
        }
    }

    /**
     * Deletes the given contacts' details, categories and person rows. Their addresses are kept.
     */
    fun deleteSyncedContacts(userAccountId: Int, contacts: List<ContactPerson>, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            // delete each of the given contacts
            for (contactPerson in contacts) {
                contactDetailDao.deleteContactDetails(contactPerson.contactId)
                contactCategoryDao.deleteContactCategories(contactPerson.contactId)
                contactPersonDao.delete(contactPerson)
            }

            appExecutors.mainThread.execute {
                callback(true)
            }
        }
    }

    /**
     * Synchronous. It removes the details, categories, addresses and person row of every contact
     * of the account.
     */
    fun deleteSyncedContacts(userAccountId: Int) {
        // delete each contact of the account
        val contacts = contactPersonDao.getContacts(userAccountId)

        for (contactPerson in contacts) {
            contactDetailDao.deleteContactDetails(contactPerson.contactId)
            contactCategoryDao.deleteContactCategories(contactPerson.contactId)
            contactAddressesDao.deleteContactAddress(userAccountId, contactPerson.contactId)
            contactPersonDao.delete(contactPerson)
        }
    }

    companion object {

        @Volatile
        private var instance: ContactsLocalDataSource? = null

        /**
         * The category name used by every VIP check, add and remove in this class.
         */
        const val CONTACT_CATEGORY_VIP = "VIP"

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors, database: AppDatabase) : ContactsLocalDataSource {

            // Double-checked locking: the outer check avoids taking the lock once the instance
            // exists, and the inner check stops two threads that both passed the outer check from
            // building two instances. Arguments passed after the first creation are ignored.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ContactsLocalDataSource(appExecutors, database)
                    }
                }
            }
            return instance!!
        }

        /**
         * The next getInstance call builds a new instance with the arguments it receives. Holders
         * of the old instance keep using it.
         */
        fun clearInstance() {
            instance = null
        }
    }
}
