/*
 * Defines the app's single Room database. The entity classes listed on AppDatabase become its
 * tables, and Room generates an implementation for each abstract DAO getter that queries them. The
 * companion object builds one shared instance, under a lock, the first time getInstance is called.
 * It also registers twenty-five hand-written SQL migrations that carry an existing file from
 * schema version 1 to 26, one version per step. Each step adds columns, creates or rebuilds
 * tables, or empties rows it does not keep. After the chain, Room checks the resulting tables
 * against the entity classes.
 */
package th.co.velravo.rest.client.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import de.miverix.android.calls.db.CallHistoryAttachmentDAO
import de.miverix.android.calls.db.ChatterDAO
import de.miverix.android.calls.source.local.IDocumentDao

import th.co.velravo.rest.client.account.data.source.local.IAccountSettingsDao
import th.co.velravo.rest.client.account.data.source.local.IAccountsDao
import th.co.velravo.rest.client.account.data.source.local.IDefaultCallHandlingsDao
import th.co.velravo.rest.client.account.data.source.local.IPhoneServicesDao
import th.co.velravo.rest.client.account.data.source.local.ISecretaryNumbersDao
import th.co.velravo.rest.client.account.data.source.local.ITimeframesDao
import th.co.velravo.rest.client.account.preference.data.local.IPreferencesDao
import th.co.velravo.rest.client.calendar.dayview.data.source.local.ICallHandlingEventsDao
import th.co.velravo.rest.client.calendar.excuse.data.local.IExcusePhraseDao
import th.co.velravo.rest.client.calendar.setting.data.source.local.ICalendarsDao
import th.co.velravo.rest.client.callforwarding.data.source.local.ICallForwardingNumberDao
import th.co.velravo.rest.client.callforwarding.data.source.local.IReachabilityDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookAddressDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookCategoryDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookContactDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookDeviceDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookEntryDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookEntrySourceDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookFormFieldDao
import th.co.velravo.rest.client.contact.data.source.local.IAddressBookMobileAppDao
import th.co.velravo.rest.client.contact.data.source.local.IContactAddressesDao
import th.co.velravo.rest.client.contact.data.source.local.IContactDetailsDao
import th.co.velravo.rest.client.contact.data.source.local.IContactPersonsDao
import th.co.velravo.rest.client.customer.data.local.ICompanyImageDao
import th.co.velravo.rest.client.customer.data.local.ICompanyLocationDao
import th.co.velravo.rest.client.customer.data.local.IPlanDao
import th.co.velravo.rest.client.customer.data.local.IPromoPackageDao
import th.co.velravo.rest.client.document.data.IDocumentStatisticsDao
import th.co.velravo.rest.client.feedback.data.local.IConcernDao
import th.co.velravo.rest.client.feedback.data.local.IFieldDao
import th.co.velravo.rest.client.feedback.data.local.ISubConcernDao
import th.co.velravo.rest.client.feedback.tracking.data.local.ITrackingDao
import th.co.velravo.rest.client.feedback.tracking.data.local.ITrackingPropertyDao
import th.co.velravo.rest.client.incomingcall.data.source.local.IncomingCallSettingDao
import th.co.velravo.rest.client.localization.data.local.LegalFormDao
import th.co.velravo.rest.client.logging.data.local.ILoggingDao
import th.co.velravo.rest.client.navigation.data.model.IVisibleFeatureDao
import th.co.velravo.rest.client.navigation.data.model.NavigationMenuDao
import th.co.velravo.rest.client.navigation.data.model.UserFeatureDao
import th.co.velravo.rest.client.notification.data.local.INotificationsDao
import th.co.velravo.rest.client.notification.data.local.IPushMessageDao
import th.co.velravo.rest.client.onboarding.source.local.IAboutYourCompanyDao
import th.co.velravo.rest.client.onboarding.source.local.IOnboardingAssistantDao
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.local.AppointmentCalendarDao
import th.co.velravo.rest.client.phoneservice.data.local.IAnsweringMachinesDao
import th.co.velravo.rest.client.phoneservice.data.local.IFaxNumbersDao
import th.co.velravo.rest.client.phoneservice.data.local.ILandlineNumbersDao
import th.co.velravo.rest.client.phoneservice.data.local.IWaitingQueueDao
import th.co.velravo.rest.client.preferences.data.ILocalPreferences
import th.co.velravo.rest.client.referrer.data.local.IReferralDao
import th.co.velravo.rest.client.settings.callscenario.data.source.local.CallScenariosDao
import th.co.velravo.rest.client.settings.callscenario.data.source.local.CallScenariosTemplateDao
import th.co.velravo.rest.client.settings.callscenario.data.source.local.FormFieldsDao
import th.co.velravo.rest.client.settings.emails.data.local.IEmailsDao
import th.co.velravo.rest.client.settings.employeelist.source.local.EmployeeContactDao
import th.co.velravo.rest.client.settings.infodoc.source.local.InfoDocDao
import th.co.velravo.rest.client.settings.notification.data.local.IDocumentNotificationDao
import th.co.velravo.rest.client.settings.secretary.numbers.data.source.local.SecretaryPhoneNumberDao
import th.co.velravo.rest.client.vip.data.source.local.IContactCategoriesDao
import th.co.velravo.rest.client.vip.data.source.local.IContactReferencesDao
import th.co.velravo.rest.client.contact.data.ContactReference
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel
import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.contacts.AddressBookAddress
import th.co.velravo.rest.model.contacts.AddressBookCategory
import th.co.velravo.rest.model.contacts.AddressBookContact
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.AddressBookEntrySource
import th.co.velravo.rest.model.contacts.AddressBookFormField
import th.co.velravo.rest.model.contacts.ContactAddress
import th.co.velravo.rest.model.contacts.ContactCategory
import th.co.velravo.rest.model.contacts.ContactDetail
import th.co.velravo.rest.model.contacts.ContactPerson
import th.co.velravo.rest.model.contacts.Device
import th.co.velravo.rest.model.contacts.MobileApp
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.customer.plan.TariffPlan
import th.co.velravo.rest.model.customer.promo.PromoPackage
import th.co.velravo.rest.model.document.Attachment
import th.co.velravo.rest.model.document.Chatter
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentStatistics
import th.co.velravo.rest.model.employee.EmployeeContact
import th.co.velravo.rest.model.feedback.Concern
import th.co.velravo.rest.model.feedback.Field
import th.co.velravo.rest.model.feedback.SubConcern
import th.co.velravo.rest.model.feedback.TrackingData
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.infodoc.InfoDocument
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.logging.LoggingBody
import th.co.velravo.rest.model.notification.Notification
import th.co.velravo.rest.model.notification.PushMessage
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.phoneservice.AnsweringMachine
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.phoneservice.Email
import th.co.velravo.rest.model.phoneservice.FaxNumber
import th.co.velravo.rest.model.phoneservice.LandlineNumber
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.phoneservice.WaitingQueue
import th.co.velravo.rest.model.referral.Referral
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.AccountSetting
import th.co.velravo.rest.model.useraccount.Preference
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature
import androidx.room.TypeConverters

/**
 * On a fresh install Room creates a table for every listed entity directly and runs no migration.
 * On an upgrade it runs the chain and then compares each migrated table with its entity class, so
 * migration SQL must match these classes in column names, types, nullability and keys. The version
 * is the number stored in the file and must equal the end of the last registered migration, here
 * 26 via MIGRATION_25_26. If an entity changes without a new version and a matching migration,
 * Room refuses to open an existing file.
 */
@Database(
    entities = [
        UserAccount::class,
        AccountSetting::class,
        AddressBookEntry::class,
        AddressBookCategory::class,
        AddressBookContact::class,
        AddressBookFormField::class,
        AddressBookAddress::class,
        ContactPerson::class,
        ContactDetail::class,
        CallHandlingCalendarEvent::class,
        Timeframe::class,
        Excuse::class,
        Calendar::class,
        Notification::class,
        IncomingCallSetting::class,
        NavigationMenu::class,
        Concern::class,
        SubConcern::class,
        Field::class,
        CallForwardingNumber::class,
        Reachability::class,
        VisibleFeature::class,
        LocalPreference::class,
        UserFeature::class,
        TrackingData::class,
        TrackingProperty::class,
        DocumentStatistics::class,
        OnboardingAssistant::class,
        PushMessage::class,
        Referral::class,
        DocumentNotification::class,
        SecretaryPhoneNumber::class,
        TariffPlan::class,
        PromoPackage::class,
        LegalForm::class,
        Device::class,
        AddressBookEntrySource::class,
        LoggingBody::class,
        AppointmentCalendar::class,
        CompanyLocation::class,
        CompanyImageModel::class,
        AboutYourCompanyModel::class,
        EmployeeContact::class,
        CallScenario::class,
        CallScenarioTemplate::class,
        FormFieldList::class,
        InfoDocument::class,
        Attachment::class,
        Chatter::class,
        PhoneService::class,
        Preference::class,
        ContactAddress::class,
        ContactCategory::class,
        ContactReference::class,
        MobileApp::class,
        SecretaryNumber::class,
        DefaultCallHandling::class,
        AnsweringMachine::class,
        FaxNumber::class,
        LandlineNumber::class,
        WaitingQueue::class,
        Email::class,
        CalendarAccount::class,
        CallHandlingCalendar::class
    ],
    version = 26)
/**
 * Room uses the converter methods of TypeTransformations for every entity and DAO of this
 * database. Any field whose type Room cannot store directly as INTEGER, REAL, TEXT or BLOB goes
 * through them, and the migration SQL below must use the column type those converters produce.
 */
@TypeConverters(TypeTransformations::class)
abstract class AppDatabase : RoomDatabase() {
    // Room generates the body of each abstract getter in this block, and each returned DAO runs
    // its queries against this database object. Taking DAOs from the instance that getInstance
    // returns keeps all of them on the same file and connection pool.
    abstract fun preferencesDao(): IPreferencesDao
    abstract fun localPreferenceDao(): ILocalPreferences
    abstract fun accountDao(): IAccountsDao
    abstract fun loggingDao(): ILoggingDao
    abstract fun accountSettingDao(): IAccountSettingsDao
    abstract fun addressBookEntryDao(): IAddressBookEntryDao
    abstract fun addressBookEntrySourceDao(): IAddressBookEntrySourceDao
    abstract fun addressBookMobileAppDao(): IAddressBookMobileAppDao
    abstract fun addressBookDeviceDao(): IAddressBookDeviceDao
    abstract fun addressBookCategoryDao(): IAddressBookCategoryDao
    abstract fun addressBookContactDao(): IAddressBookContactDao
    abstract fun addressBookFormFieldDao(): IAddressBookFormFieldDao
    abstract fun addressBookAddressDao(): IAddressBookAddressDao
    abstract fun contactPersonDao(): IContactPersonsDao
    abstract fun contactDetailDao(): IContactDetailsDao
    abstract fun contactAddressDao(): IContactAddressesDao
    abstract fun callHandlingEventDao(): ICallHandlingEventsDao
    abstract fun defaultCallHandlingsDao(): IDefaultCallHandlingsDao
    abstract fun timeframesDao(): ITimeframesDao
    abstract fun excusePhraseDao(): IExcusePhraseDao
    abstract fun calendarDao(): ICalendarsDao
    abstract fun notificationDao(): INotificationsDao
    abstract fun incomingCallSettingDao(): IncomingCallSettingDao
    abstract fun navigationMenuDao(): NavigationMenuDao
    abstract fun concernDao(): IConcernDao
    abstract fun subConcernDao(): ISubConcernDao
    abstract fun fieldDao(): IFieldDao
    abstract fun callForwardingNumberDao(): ICallForwardingNumberDao
    abstract fun reachabilityDao(): IReachabilityDao
    abstract fun visibleFeatureDao(): IVisibleFeatureDao
    abstract fun userFeatureDao(): UserFeatureDao
    abstract fun trackingDao(): ITrackingDao
    abstract fun trackingPropertyDao(): ITrackingPropertyDao
    abstract fun phoneServiceDao(): IPhoneServicesDao
    abstract fun documentStatisticsDao(): IDocumentStatisticsDao
    abstract fun answeringMachinesDao(): IAnsweringMachinesDao
    abstract fun faxNumbersDao(): IFaxNumbersDao
    abstract fun landlineNumbersDao(): ILandlineNumbersDao
    abstract fun waitingQueueDao(): IWaitingQueueDao
    abstract fun emailsDao(): IEmailsDao
    abstract fun onboardingAssistantDao(): IOnboardingAssistantDao
    abstract fun pushMessageDao(): IPushMessageDao
    abstract fun referralDao(): IReferralDao
    abstract fun documentNotificationDao(): IDocumentNotificationDao
    abstract fun secretaryPhoneNumberDao(): SecretaryPhoneNumberDao
    abstract fun contactCategoryDao(): IContactCategoriesDao
    abstract fun contactReferenceDao(): IContactReferencesDao
    abstract fun secretaryNumbersDao(): ISecretaryNumbersDao
    abstract fun tariffPlanDao(): IPlanDao
    abstract fun promoPackageDao(): IPromoPackageDao
    abstract fun legalFormDao(): LegalFormDao
    // These three DAOs come from the de.miverix.android.calls packages rather than this module,
    // but Room still generates them for this database. Their queries are checked at compile time
    // against the entities listed above, including Attachment and Chatter.
    abstract fun documentDao(): IDocumentDao
    abstract fun callHistoryAttachmentDAO(): CallHistoryAttachmentDAO
    abstract fun chatterDAO(): ChatterDAO
    abstract fun appointmentCalendarDao(): AppointmentCalendarDao
    abstract fun companyLocationDao(): ICompanyLocationDao
    abstract fun companyImageDao(): ICompanyImageDao
    abstract fun aboutYourCompanyDao(): IAboutYourCompanyDao
    abstract fun employeeContactDao(): EmployeeContactDao
    abstract fun callScenariosDao(): CallScenariosDao
    abstract fun callScenariosTemplateDao(): CallScenariosTemplateDao
    abstract fun formFieldDao(): FormFieldsDao
    abstract fun infoDocDao(): InfoDocDao

    // Holds the shared instance, its lock and the migration chain. Every member is private except
    // getInstance, so the database can only be obtained through that method.
    companion object {
        /**
         * Null until the first getInstance call. Nothing in this class ever sets it back to null,
         * and it is only read or written inside synchronized(lock).
         */
        private var INSTANCE: AppDatabase? = null

        /**
         * A private monitor used only by getInstance, so no outside code can hold it and stall the
         * first build.
         */
        private val lock = Any()

        /**
         * Alter account_settings table
         * - add column didAskToAllowSyncContact (type: Boolean)
         * - and set it for all existing account settings
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // Runs only for a file stored at version 1. Like every migrate below, it receives the
            // open database and must leave it exactly in the shape the next version expects.
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite accepts ADD COLUMN with NOT NULL only when a default is given. The
                // DEFAULT 0 fills every existing row during the ALTER.
                database.execSQL("ALTER TABLE account_settings ADD COLUMN didAskToAllowSyncContact INTEGER NOT NULL DEFAULT 0")
                // This UPDATE has no WHERE clause, so every account_settings row present at
                // upgrade time ends with the flag at 1 (true) instead of the column default of 0.
                // Rows inserted later take whatever value the entity supplies.
                database.execSQL("UPDATE account_settings SET didAskToAllowSyncContact = 1")
            }
        }

        /**
         * Creates table for notifications
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            // CREATE TABLE IF NOT EXISTS turns this statement into a no-op if a notifications
            // table is already present, and that table then keeps its existing columns unchanged.
            override fun migrate(database: SupportSQLiteDatabase) {
                // `id` is an INTEGER PRIMARY KEY, which makes it an alias of the rowid, and
                // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. didRegister and
                // deviceNotified are INTEGER with default 0, the storage Room uses for Boolean
                // fields. appDeviceId is appended in MIGRATION_15_16.
                database.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER DEFAULT 0 NOT NULL PRIMARY KEY AUTOINCREMENT, `userAccountId` INTEGER DEFAULT 0 NOT NULL, `deviceToken` TEXT, `key` TEXT, `validTill` TEXT, `didRegister` INTEGER  DEFAULT 0 NOT NULL, `deviceNotified` INTEGER DEFAULT 0 NOT NULL)")
            }
        }

        /**
         * Creates tables incoming_call_setting and forward_destination
         */
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Keyed by userAccountId, so each account has at most one row. Both other columns
                // are NOT NULL here, and MIGRATION_8_9 later rebuilds the table without
                // forwardDestinations.
                database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_call_setting` (`userAccountId` INTEGER NOT NULL PRIMARY KEY, `enabled` INTEGER NOT NULL, `forwardDestinations` TEXT)")
                // `order` must stay backquoted because ORDER is an SQL keyword. This table gains
                // name and makePublicOnRequest in MIGRATION_5_6 and is dropped in MIGRATION_8_9
                // without its rows being copied anywhere.
                database.execSQL("CREATE TABLE IF NOT EXISTS `forward_destination` (`reachabilityId` INTEGER NOT NULL PRIMARY KEY, `userAccountId` INTEGER NOT NULL, `number` TEXT, `order` INTEGER)")
            }
        }

        /**
         * Add column to account_settings
         * - addressBookEntryStatus (int)
         * - addressBookEntryFetchingPage (int)
         * - dateOfInitialFetchAddressBookEntry (int)
         * - Reset lastSyncDate, lastFetchAddressBookEntryDate
         * - Delete data in Address Book Entry feature
         */
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            // The ALTERs run first and give every existing account 0 in all three new columns. The
            // statements after them only change or delete data and add no structure.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `account_settings` ADD COLUMN `addressBookEntryStatus` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `account_settings` ADD COLUMN `addressBookEntryFetchingPage` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `account_settings` ADD COLUMN `dateOfInitialFetchAddressBookEntry` INTEGER NOT NULL DEFAULT 0")
                // Reset lastSyncDate, lastFetchAddressBookEntryDate
                database.execSQL("UPDATE `account_settings` SET `lastSyncDate` = 0")
                // Both UPDATEs apply to every account row. After this step, no account keeps a
                // non-zero lastSyncDate or lastFetchAddressBookEntryDate while the address book
                // tables below are empty.
                database.execSQL("UPDATE `account_settings` SET `lastFetchAddressBookEntryDate` = 0")
                // Delete data in Address Book Entry feature
                database.execSQL("DELETE FROM `address_book_entries`")
                // DELETE removes rows but keeps each table and its columns. MIGRATION_9_10 repeats
                // these same seven deletes.
                database.execSQL("DELETE FROM `address_book_categories`")
                database.execSQL("DELETE FROM `address_book_contacts`")
                database.execSQL("DELETE FROM `address_book_formfields`")
                database.execSQL("DELETE FROM `address_book_addresses`")
                database.execSQL("DELETE FROM `contact_persons`")
                database.execSQL("DELETE FROM `contact_details`")
            }
        }

        /**
         * Creates navigation_menus table
         * Recreates feedback concern tables
         * Creates call forwarding, reachability, visible feature, user preference and tracking tables
         */
        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            // The statements run in the order written. The two DROP TABLE statements have no IF
            // EXISTS, so this step throws if message_to_secretary_concern or app_feedback_concern
            // is missing from the version 5 file.
            override fun migrate(database: SupportSQLiteDatabase) {
                // name, detail and icon are stored as INTEGER. isSelected and isExpanded default
                // to 0 and isEnable defaults to 1 when an insert omits them. Later steps empty
                // this table many times but never change its columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS `navigation_menus` (`id` INTEGER NOT NULL PRIMARY KEY, `name` INTEGER NOT NULL, `detail` INTEGER," +
                        "`icon` INTEGER, `image` TEXT, `parentId` INTEGER, `isSelected` INTEGER NOT NULL DEFAULT 0, `isExpanded` INTEGER NOT NULL DEFAULT 0," +
                        "`isEnable` INTEGER NOT NULL DEFAULT 1)")

                database.execSQL("DROP TABLE message_to_secretary_concern")
                database.execSQL("DROP TABLE app_feedback_concern")
                // The old concern tables are dropped and concern, sub_concern and field are
                // created empty, so no feedback concern rows survive this step.
                database.execSQL("CREATE TABLE IF NOT EXISTS `concern` (`concern_id` INTEGER NOT NULL DEFAULT 0 PRIMARY KEY, " +
                        "`concern_type` TEXT NOT NULL, `concern_sort` INTEGER NOT NULL DEFAULT 0)")
                // Neither sub_concern nor field declares a FOREIGN KEY, so SQLite does not check
                // their parentId or concern_id values against the concern table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `sub_concern` (`sub_concern_id` INTEGER NOT NULL DEFAULT 0 PRIMARY KEY, `sub_concern_type` TEXT, " +
                        "`parentId` INTEGER, `sub_concern_sort` INTEGER)")
                // field_id uses AUTOINCREMENT. Every other column, including isMandatory, may be
                // NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `field` (`field_id` INTEGER NOT NULL DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        " `field_name` TEXT, `field_type` TEXT, `isMandatory` INTEGER, `concern_id` INTEGER)")

                // Both columns are nullable, so existing rows get NULL. They last only until
                // MIGRATION_8_9 drops forward_destination.
                database.execSQL("ALTER TABLE forward_destination ADD COLUMN name TEXT")
                database.execSQL("ALTER TABLE forward_destination ADD COLUMN makePublicOnRequest INTEGER")
                // forwardingId is an INTEGER PRIMARY KEY without NOT NULL, but as a rowid alias it
                // still never stores NULL, because SQLite assigns a new id when NULL is inserted.
                // useInPreviewIncomingCall and deleted default to 0.
                database.execSQL("CREATE TABLE IF NOT EXISTS `call_forwarding_number` (`forwardingId` INTEGER PRIMARY KEY, `order` INTEGER, " +
                        "`phoneServiceId` INTEGER,`reachabilityId` INTEGER,`useInPreviewIncomingCall` INTEGER DEFAULT 0 NOT NULL," +
                        "`deleted` INTEGER DEFAULT 0 NOT NULL)")
                // type and deleted are NOT NULL, and deleted has no default here, so every insert
                // must supply it, unlike deleted in call_forwarding_number. webhookData is
                // appended later in MIGRATION_12_13.
                database.execSQL("CREATE TABLE IF NOT EXISTS `reachability` (`reachabilityId` INTEGER PRIMARY KEY, `name` TEXT, `destination` TEXT, `type` TEXT NOT NULL ," +
                        "`makePublicOnRequest` INTEGER,`callNotificationEmailFormat` TEXT,`deviceId` TEXT,`encryptionType` TEXT," +
                        "`encryptionKey` TEXT,`phoneServiceId` INTEGER, `deleted` INTEGER  NOT NULL)")

                // Both id and name are required. A row gets an id only from the inserting code,
                // because id is NOT NULL and is not AUTOINCREMENT.
                database.execSQL("CREATE TABLE IF NOT EXISTS `visible_features` (`id` INTEGER NOT NULL PRIMARY KEY, `userAccountId` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL)")
                // user_preferences requires userAccountId. local_preferences, created in
                // MIGRATION_6_7, has the same columns but lets userAccountId be NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_preferences` (`id` INTEGER PRIMARY KEY, `userAccountId` INTEGER NOT NULL, `preference_key` TEXT, " +
                        "`preference_value` TEXT )")

                // function, isAgent, start and counted are NOT NULL with no defaults, so every
                // insert must supply them. Only status may be NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tracking_data` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `userAccountId` INTEGER NOT NULL, " +
                        "`function` TEXT NOT NULL, `isAgent` INTEGER NOT NULL, `start` TEXT NOT NULL, `status` TEXT, `counted` INTEGER NOT NULL)")

                // trackingId is a plain NOT NULL integer with no FOREIGN KEY. SQLite therefore
                // leaves tracking_property rows in place when their tracking_data row is deleted.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tracking_property` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `trackingId` INTEGER NOT NULL, " +
                        "`name` TEXT, `value` TEXT)")

            }
        }

        /***
         * Creates document_notifications table
         * Creates secretary_phone_numbers table
         * Add column to phone service
         * - type of call note forwarding
         * Create local preferences table
         */
        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every column except the notificationId key may be NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `document_notifications` (`notificationId` INTEGER PRIMARY KEY, `reachabilityId` INTEGER, `phoneServiceId` INTEGER, `type` INTEGER)")
                // orderReference, providerId and parentId are INTEGER here. MIGRATION_7_8 drops
                // the table and recreates it with those three as TEXT, so rows written at version
                // 7 do not reach version 8.
                database.execSQL("CREATE TABLE IF NOT EXISTS `secretary_phone_numbers` (`id` INTEGER PRIMARY KEY, `phoneServiceId` INTEGER NOT NULL," +
                        "`number` TEXT,`type` TEXT,`regulationAddressId` INTEGER,`suffix` TEXT,`orderReference` INTEGER,`providerId` INTEGER,`tags` TEXT," +
                        "`currentRegulationStatus` TEXT,`parentId` INTEGER)")
                // The new column is nullable TEXT, so every existing phoneservices row reads NULL
                // until it is written again.
                database.execSQL("ALTER TABLE phoneservices ADD COLUMN callnoteForwardingType TEXT")
                // Any upgrade that passes through this step, or through one of the later steps
                // that repeat this DELETE, leaves navigation_menus empty.
                database.execSQL("DELETE FROM navigation_menus")
                // Same columns as user_preferences, except that userAccountId may be NULL.
                // preference_created_date is appended in MIGRATION_16_17.
                database.execSQL("CREATE TABLE IF NOT EXISTS `local_preferences` (`id` INTEGER PRIMARY KEY, `userAccountId` INTEGER, `preference_key` TEXT, " +
                        "`preference_value` TEXT )")
            }
        }

        /***
         * Add appDeviceId column to accounts
         * Recreate secretary_phone_numbers with text columns for orderReference, providerId and parentId
         */
        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            // appDeviceId is nullable, so existing accounts get NULL.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE accounts ADD COLUMN appDeviceId TEXT")
                // The table is rebuilt with DROP and then CREATE, with no copy of rows in between,
                // so all secretary_phone_numbers rows are discarded. The DROP has no IF EXISTS and
                // depends on MIGRATION_6_7 having created the table.
                database.execSQL("DROP TABLE secretary_phone_numbers")
                database.execSQL("CREATE TABLE IF NOT EXISTS `secretary_phone_numbers` (`id` INTEGER PRIMARY KEY, `phoneServiceId` INTEGER NOT NULL," +
                        "`number` TEXT,`type` TEXT,`regulationAddressId` INTEGER,`suffix` TEXT,`orderReference` TEXT,`providerId` TEXT,`tags` TEXT," +
                        "`currentRegulationStatus` TEXT,`parentId` TEXT)")
            }
        }

        /**
         * Delete data from - Navigation Menu
         * Recreate incoming_call_setting and drop forward_destination
         * Creates table for
         * - Emails
         * - Waiting Queue
         * - Fax Number
         * - Landline Number
         * - Answering Machine
         * - Contact Address
         * And altering accounts table add - phone password
         */
        private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Emptied before the rebuild below. None of the statements that follow touch
                // navigation_menus.
                database.execSQL("DELETE FROM navigation_menus")
                // Recreate incoming_call_setting without the forwardDestinations column
                database.execSQL("CREATE TABLE IF NOT EXISTS `incoming_call_setting_new` (`userAccountId` INTEGER PRIMARY KEY, `enabled` INTEGER)")
                // The copy must run before the DROP on the next line, or each account's enabled
                // value would be lost. Only these two columns are carried over.
                database.execSQL("INSERT INTO incoming_call_setting_new (userAccountId, enabled) SELECT userAccountId, enabled FROM incoming_call_setting")
                database.execSQL("DROP TABLE incoming_call_setting")
                // forward_destination is dropped with no replacement, and its rows are not copied
                // anywhere.
                database.execSQL("DROP TABLE forward_destination")
                // The rename comes last because the name incoming_call_setting must be free before
                // the new table can take it.
                database.execSQL("ALTER TABLE incoming_call_setting_new RENAME TO incoming_call_setting")

                // Every table created from here to the end of this step has an INTEGER PRIMARY KEY
                // id and otherwise nullable columns, so rows can be inserted with most fields
                // missing.
                database.execSQL("CREATE TABLE IF NOT EXISTS `emails` (`id` INTEGER PRIMARY KEY, `userAccountId` INTEGER, `username` TEXT, `domain` TEXT )")
                database.execSQL("CREATE TABLE IF NOT EXISTS `waiting_queue` (`id` INTEGER PRIMARY KEY, `phoneServiceId` INTEGER, `status` TEXT)")
                // regulationAddressId is TEXT in fax_numbers, while secretary_phone_numbers stores
                // its regulationAddressId as INTEGER.
                database.execSQL("CREATE TABLE IF NOT EXISTS `fax_numbers` (`id` INTEGER PRIMARY KEY, `userAccountId` INTEGER, `diallingCode` TEXT, " +
                        "`prefix` TEXT, `suffix` TEXT, `regulationAddressId` TEXT, `currentRegulationStatus` TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `landline_numbers` (`id` INTEGER PRIMARY KEY, `phoneServiceId` INTEGER, `clip` TEXT, " +
                        "`description` TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `answering_machines` (`id` INTEGER PRIMARY KEY, `phoneServiceId` INTEGER, `language` TEXT, " +
                        "`password` TEXT, `voiceBoxNumberId` INTEGER, `linkedCallCenterNumberIds` TEXT)")

                // MIGRATION_9_10 drops this table without copying its rows and recreates it with a
                // different set of columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS `contact_addresses` (`id` INTEGER PRIMARY KEY, `contactId` TEXT, `userAccountId` INTEGER, `city` TEXT, " +
                        "`country` TEXT, `street` TEXT, `zip` TEXT)")

                // phonePassword is nullable TEXT, so every existing account reads NULL.
                database.execSQL("ALTER TABLE accounts ADD COLUMN phonePassword TEXT")
            }
        }

        /**
         * Delete Everything in Address Book Entry feature
         * Recreate address_book_addresses table
         * Recreate contact_addresses table
         */
        private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All seven address book tables are emptied first. Two of them are then dropped
                // and recreated, so no row from these tables, or from contact_addresses, survives
                // this step.
                database.execSQL("DELETE FROM `address_book_entries`")
                database.execSQL("DELETE FROM `address_book_categories`")
                database.execSQL("DELETE FROM `address_book_contacts`")
                database.execSQL("DELETE FROM `address_book_formfields`")
                database.execSQL("DELETE FROM `address_book_addresses`")
                database.execSQL("DELETE FROM `contact_persons`")
                database.execSQL("DELETE FROM `contact_details`")

                // Neither DROP uses IF EXISTS. address_book_addresses is not created by any
                // migration here, so it must already exist in the file, as MIGRATION_4_5 also
                // assumes. contact_addresses comes from MIGRATION_8_9.
                database.execSQL("DROP TABLE address_book_addresses")
                database.execSQL("DROP TABLE contact_addresses")

                // The table's key is now an AUTOINCREMENT objectId. The id column becomes an
                // ordinary nullable INTEGER that can repeat across rows.
                database.execSQL("CREATE TABLE IF NOT EXISTS `address_book_addresses` (`objectId` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `abPersonId` INTEGER, `id` INTEGER, " +
                        "`addressBookId` INTEGER, `street` TEXT, `city` TEXT, `country` TEXT, `state` TEXT, `zip` TEXT, `addressType` TEXT)")

                // id stays the key but gains AUTOINCREMENT, and new type, state and status columns
                // are added. addressBookAddressId is appended in MIGRATION_14_15.
                database.execSQL("CREATE TABLE IF NOT EXISTS `contact_addresses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contactId` TEXT, `userAccountId` INTEGER, `type` TEXT, " +
                        "`street` TEXT, `city` TEXT, `country` TEXT, `state` TEXT, `zip` TEXT, `status` TEXT)")

                database.execSQL("DELETE FROM navigation_menus")
            }
        }

        /**
         * Table for Document Statistics
         * Table for Onboarding Assistant
         * Delete Everything from Navigation Menu Table
         * Add Column in Accounts model - Salutation Type
         */
        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All six counters are NOT NULL with no default, so every insert must supply them.
                // MIGRATION_23_24 later adds two more counters that default to 0.
                database.execSQL("CREATE TABLE IF NOT EXISTS `document_statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userAccountId` INTEGER NOT NULL, " +
                        "`folderType` TEXT NOT NULL, `unreadCallnotes` INTEGER NOT NULL, `unreadFaxes` INTEGER NOT NULL, `unreadVoicemails` INTEGER NOT NULL, " +
                        "`unreadEmails` INTEGER NOT NULL, `unreadTotal` INTEGER NOT NULL)")

                // Keyed by userAccountId, so there is one row per account. usedApplications is
                // appended in MIGRATION_13_14.
                database.execSQL("CREATE TABLE IF NOT EXISTS `onboarding_assistant` (`userAccountId` INTEGER PRIMARY KEY NOT NULL, `score` INTEGER NOT NULL," +
                        "`modules` TEXT NOT NULL)")

                database.execSQL("DELETE FROM navigation_menus")

                // salutationType is nullable, so existing accounts read NULL.
                database.execSQL("ALTER TABLE accounts ADD COLUMN salutationType TEXT")
            }
        }

        /**
         * Table for Push Message
         */
        private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // userAccountId is required. id is assigned by SQLite through AUTOINCREMENT when
                // an insert leaves it NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `push_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userAccountId` INTEGER NOT NULL, " +
                        "`status` TEXT, `modificationDate` TEXT, `documentId` TEXT,`pushMessageId` TEXT)")
            }
        }

        /**
         * Table for Referred User Details
         * Add Column To Account - is mobile & email confirmed
         * Add Column To Reachability - webhook data
         */
        private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every column except the key may be NULL. accounts is a single TEXT column in
                // this table and is unrelated to the accounts table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `referral` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `referrerUserAccountId` INTEGER, `referrerDescription` TEXT, " +
                        "`issuedTime` TEXT, `lastOpened` TEXT,`code` TEXT,`targetSugarAccountId` TEXT, `accounts` TEXT)")

                // These flags are NOT NULL, so SQLite needs the DEFAULT 0 to add them to a table
                // that already has rows. Every existing account reads false for both.
                database.execSQL("ALTER TABLE accounts ADD COLUMN mobileConfirmed INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE accounts ADD COLUMN emailConfirmed INTEGER NOT NULL DEFAULT 0")
                // The explicit DEFAULT NULL gives the same result as no default: existing
                // reachability rows get NULL.
                database.execSQL("ALTER TABLE reachability ADD COLUMN webhookData TEXT DEFAULT NULL")
            }
        }

        /**
         * Table for Tariff Plan
         * Table for Promo Package
         * Table for Legal Form
         * Add Column To OnBoarding Sub Module - Used Application
         */
        private val MIGRATION_13_14: Migration = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing onboarding_assistant rows get NULL in usedApplications.
                database.execSQL("ALTER TABLE onboarding_assistant ADD COLUMN usedApplications TEXT DEFAULT NULL")

                // extensions and features are TEXT NOT NULL, so an insert must supply a value for
                // each. monthlyFee is REAL and may be NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tariff_plan` (`id` INTEGER PRIMARY KEY NOT NULL,`bestPlan` INTEGER,`extensions` TEXT NOT NULL,`features` TEXT NOT NULL," +
                        "`labelKey` TEXT,`monthlyFee` REAL,`name` TEXT,`customerId` INTEGER)")

                database.execSQL("CREATE TABLE IF NOT EXISTS `promo_package` (`promoPackageId` INTEGER PRIMARY KEY,`startCreditExpiresInDays` INTEGER,`monthsForFree` INTEGER," +
                        "`affectedExtensions` TEXT NOT NULL,`customerId` INTEGER,`startCreditExpiresInMonths` INTEGER,`startCredit` INTEGER)")

                // `group` must stay backquoted because GROUP is an SQL keyword; unquoted, this
                // CREATE would fail.
                database.execSQL("CREATE TABLE IF NOT EXISTS `legal_form` (`id` INTEGER PRIMARY KEY NOT NULL,`code` TEXT,`brandId` INTEGER," +
                        "`description` TEXT,`selfEmployed` INTEGER,`countryId` INTEGER,`group` TEXT)")
            }
        }

        /**
         * Add Column To Contact Details - Address Book Contact ID
         * Add Column To Contact Address - Address Book Address ID
         * Table for Logging
         */
        private val MIGRATION_14_15: Migration = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing contact_details rows get NULL here, as existing contact_addresses rows
                // do in the next statement.
                database.execSQL("ALTER TABLE contact_details ADD COLUMN addressBookContactId INTEGER DEFAULT NULL")
                database.execSQL("ALTER TABLE contact_addresses ADD COLUMN addressBookAddressId INTEGER DEFAULT NULL")
                // deviceOS and project are the only required columns besides the AUTOINCREMENT id,
                // so an insert can leave every other field NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `logging_body` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`errorTimestamp` INTEGER,`responseBody` TEXT," +
                        "`method` TEXT,`level` INTEGER,`deviceOS` TEXT NOT NULL,`fullMessage` TEXT,`project` TEXT NOT NULL,`deviceId` TEXT," +
                        "`version` TEXT,`deviceOSVersion` TEXT,`deviceMode` TEXT,`requestedBody` TEXT,`userAccountId` INTEGER," +
                        "`brandId` INTEGER,`httpStatus` INTEGER,`host` TEXT,`shortMessage` TEXT,`header` TEXT,`deviceModel` TEXT," +
                        "`requestedUrl` TEXT,`correlationId` TEXT,`status` TEXT)")
                database.execSQL("DELETE FROM navigation_menus")
            }
        }

        /**
         * Add Column To NotificationModel
         * appDeviceId for Document Notification
         */
        private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable, so every existing notifications row reads NULL.
                database.execSQL("ALTER TABLE notifications ADD COLUMN appDeviceId TEXT DEFAULT NULL")
            }
        }

        /**
         * Add Column To LocalPreference - preference_created_date
         * Table for AppointmentCalendar
         * Table for Location
         * Table for Company Image
         */
        private val MIGRATION_16_17: Migration = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Preferences saved before version 17 keep NULL in preference_created_date. Only
                // rows written after the upgrade can carry a value.
                database.execSQL("ALTER TABLE local_preferences ADD COLUMN preference_created_date INTEGER DEFAULT NULL")
                // Many columns here, including the durations, times, priority and name, are NOT
                // NULL with no default, so every insert must supply all of them.
                database.execSQL("CREATE TABLE IF NOT EXISTS `appointment_calendar` (`id` INTEGER PRIMARY KEY NOT NULL,`appointmentMaxDuration` INTEGER NOT NULL," +
                        "`calendar` TEXT,`infoToAgent` TEXT,`appointments` TEXT,`enabledExternalBooking` INTEGER NOT NULL,`phoneServiceId` INTEGER NOT NULL," +
                        "`externalBookingUri` TEXT,`followUpTime` INTEGER NOT NULL,`preparationTime` INTEGER NOT NULL,`linkedStatus` TEXT NOT NULL," +
                        "`availableSlots` TEXT,`priority` INTEGER NOT NULL,`infoToCaller` TEXT,`appointmentStartTime` TEXT NOT NULL," +
                        "`name` TEXT NOT NULL,`locationFixed` INTEGER NOT NULL,`appointmentMinDuration` INTEGER NOT NULL," +
                        "`defaultLocation` TEXT,`info` TEXT,`status` TEXT NOT NULL)")
                // Apart from the key, only expand is NOT NULL. Every address, contact and
                // business-hours column may be NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `company_location` (`id` INTEGER PRIMARY KEY,`address` TEXT,`addressAdditional` TEXT," +
                        "`businessHoursDescription` TEXT,`city` TEXT,`commune` TEXT,`companyLocationUserAccounts` TEXT," +
                        "`country` TEXT,`customerId` INTEGER,`directions` TEXT,`district` TEXT,`email` TEXT,`expand` INTEGER NOT NULL," +
                        "`fax` TEXT,`federalState` TEXT,`fridayBusinessHours` TEXT,`googleMapURL` TEXT,`headquarter` INTEGER," +
                        "`images` TEXT,`lockbox` TEXT,`lockboxCity` TEXT,`lockboxMainAdress` INTEGER,`lockboxZip` TEXT,`mobile` TEXT," +
                        "`mondayBusinessHours` TEXT,`name` TEXT,`nearestCity` TEXT,`packageDeliveryTo` TEXT,`saturdayBusinessHours` TEXT," +
                        "`sundayBusinessHours` TEXT,`telephone1` TEXT,`telephone1ForwardToMiverix` INTEGER,`telephone2` TEXT," +
                        "`telephone2ForwardToMiverix` INTEGER,`thursdayBusinessHours` TEXT,`tuesdayBusinessHours` TEXT," +
                        "`wednesdayBusinessHours` TEXT,`zip` TEXT)")
                // The image bytes are stored in the row itself as a required BLOB, while file_path
                // may be NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `company_image_model` (`id` INTEGER PRIMARY KEY,`file_path` TEXT,`image` BLOB NOT NULL," +
                        "`name` TEXT NOT NULL)")
                database.execSQL("DELETE FROM navigation_menus")
            }
        }

        /**
         * Table for AboutYourCompanyModel
         */
        private val MIGRATION_17_18: Migration = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Emptied before the new table is created, in the same way as in most of the steps
                // around this one.
                database.execSQL("DELETE FROM navigation_menus")
                // Keyed by user_id, so there is one row per user. company_logo is a nullable BLOB,
                // while the list-like columns such as company_locations and company_logos are TEXT
                // NOT NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `about_your_company`" +
                        "(`user_id` INTEGER PRIMARY KEY NOT NULL," +
                        "`business_purpose` TEXT," +
                        "`business_terminologies` TEXT NOT NULL," +
                        "`business_terminology_complete` INTEGER NOT NULL," +
                        "`cheat_sheet_complete` INTEGER NOT NULL," +
                        "`city` TEXT," +
                        "`company_culture_complete` INTEGER NOT NULL," +
                        "`company_information_complete` INTEGER NOT NULL," +
                        "`company_location_complete` INTEGER NOT NULL," +
                        "`company_locations` TEXT NOT NULL," +
                        "`company_logo` BLOB," +
                        "`company_logos` TEXT NOT NULL," +
                        "`company_name` TEXT," +
                        "`country_code` TEXT," +
                        "`describe` TEXT," +
                        "`director` TEXT," +
                        "`email` TEXT," +
                        "`legal_form` TEXT," +
                        "`phone_number` TEXT," +
                        "`slider_text_1` TEXT NOT NULL," +
                        "`slider_text_2` TEXT," +
                        "`slider_value_1` REAL NOT NULL," +
                        "`slider_value_2` REAL NOT NULL," +
                        "`slogan` TEXT," +
                        "`street` TEXT," +
                        "`website` TEXT," +
                        "`zip` TEXT)")
            }
        }

        /**
         * Table for EmployeeContact
         * Table for CallScenario
         * Table for CallScenarioTemplate
         * Table for CallScenarioFormField
         */
        private val MIGRATION_18_19: Migration = object : Migration(18, 19){
            override fun migrate(database: SupportSQLiteDatabase) {
                // navigation_menus is emptied first, and the rest of this step only creates
                // tables.
                database.execSQL("DELETE FROM navigation_menus")
                // There is no space between `id` and INTEGER, but SQLite still parses it because
                // the closing backquote ends the name.
                database.execSQL("CREATE TABLE IF NOT EXISTS `employee_contacts`(`id`INTEGER PRIMARY KEY NOT NULL," +
                        "`additionalInfo` TEXT," +
                        "`department` TEXT," +
                        "`description` TEXT," +
                        "`firstName` TEXT," +
                        "`forwardingTargets` TEXT NOT NULL," +
                        "`isAdditionalInfoPublic` INTEGER NOT NULL," +
                        "`isPerson` INTEGER NOT NULL," +
                        "`lastName` TEXT," +
                        "`name` TEXT," +
                        "`notificationTargets` TEXT NOT NULL," +
                        "`notifyDefaultDestination` INTEGER NOT NULL," +
                        "`phoneServiceId` INTEGER NOT NULL," +
                        "`position` TEXT," +
                        "`salutation` TEXT," +
                        "`title` TEXT)")
                // `order` is backquoted because ORDER is a keyword. The validMonday to validSunday
                // flags are nullable INTEGER and sit next to a separate TEXT validWeekdays column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `call_scenarios`(`id` INTEGER PRIMARY KEY NOT NULL," +
                        "`description` TEXT," +
                        "`externalUrl` TEXT," +
                        "`externalUrlLabel` TEXT,`formFieldList` TEXT NOT NULL," +
                        "`forwardingInstruction` TEXT NOT NULL," +
                        "`forwardKunde` INTEGER,`info` TEXT," +
                        "`isFallBack` INTEGER NOT NULL,`isLimitToCertainTime` INTEGER NOT NULL,`loginData` TEXT,`message` TEXT,`name` TEXT,`order` INTEGER NOT NULL,`password` TEXT," +
                        "`phoneServiceId` INTEGER,`sortData` INTEGER," +
                        "`templateId` INTEGER," +
                        "`useless` INTEGER," +
                        "`userAccountId` INTEGER," +
                        "`validFriday` INTEGER,`validFromDate` TEXT,`validFromTime` TEXT," +
                        "`validMonday` INTEGER," +
                        "`validSaturday` INTEGER," +
                        "`validSunday` INTEGER," +
                        "`validThursday` INTEGER,`validToDate` TEXT,`validToTime` TEXT," +
                        "`validTuesday` INTEGER," +
                        "`validWednesday` INTEGER,`validWeekdays` TEXT)")
                // The key id is NOT NULL and not AUTOINCREMENT, so each insert must supply it.
                // applicable, callReasonPreview and name are also required.
                database.execSQL("CREATE TABLE IF NOT EXISTS `call_scenario_templates`(`id` INTEGER PRIMARY KEY NOT NULL,`applicable` INTEGER NOT NULL,`brand` INTEGER,`callReasonPreview` TEXT NOT NULL,`industry` TEXT,`language` INTEGER,`name` TEXT NOT NULL,`phoneServiceId` INTEGER,`recommended` INTEGER,`sort` INTEGER,`type` TEXT,`userAccountId` INTEGER)")
                // contexts and isExpand are the only required columns besides id. Every other form
                // field attribute may be NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `call_scenario_formfields`(`id` INTEGER PRIMARY KEY NOT NULL,`abDetailType` TEXT,`contexts` TEXT NOT NULL,`format` TEXT,`info` TEXT,`isExpand` INTEGER NOT NULL,`isSelect` INTEGER,`mandatory` INTEGER," +
                        "`maxLength` INTEGER," +
                        "`minLength` INTEGER,`name` TEXT,`overwriteCallreason` INTEGER,`scope` TEXT,`sort` INTEGER,`type` TEXT," +
                        "`userAccountId` INTEGER,`value` TEXT)")
            }
        }

        /**
         * Update local Employee Contact
         * Update local Call Scenario
         * Update local CallScenario Template
         * Update local CallScenario FormFields
         */
        private val MIGRATION_19_20: Migration = object : Migration(19, 20){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Emptied before the drops and creates that follow.
                database.execSQL("DELETE FROM navigation_menus")
                // These drops name employee_contact, callscenarios, callscenariostemplate and
                // formfields. No migration in this class creates tables under those names, and IF
                // EXISTS makes each drop do nothing when its table is absent.
                database.execSQL("DROP TABLE IF EXISTS employee_contact")
                database.execSQL("DROP TABLE IF EXISTS callscenarios")
                database.execSQL("DROP TABLE IF EXISTS callscenariostemplate")
                database.execSQL("DROP TABLE IF EXISTS formfields")
                // A file that went through MIGRATION_18_19 already has employee_contacts and the
                // three call scenario tables. IF NOT EXISTS then leaves them and their rows
                // untouched, and the four CREATE statements build the tables only when they are
                // missing.
                database.execSQL("CREATE TABLE IF NOT EXISTS `employee_contacts`(`id`INTEGER PRIMARY KEY NOT NULL," +
                        "`additionalInfo` TEXT," +
                        "`department` TEXT," +
                        "`description` TEXT," +
                        "`firstName` TEXT," +
                        "`forwardingTargets` TEXT NOT NULL," +
                        "`isAdditionalInfoPublic` INTEGER NOT NULL," +
                        "`isPerson` INTEGER NOT NULL," +
                        "`lastName` TEXT," +
                        "`name` TEXT," +
                        "`notificationTargets` TEXT NOT NULL," +
                        "`notifyDefaultDestination` INTEGER NOT NULL," +
                        "`phoneServiceId` INTEGER NOT NULL," +
                        "`position` TEXT," +
                        "`salutation` TEXT," +
                        "`title` TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `call_scenarios`(`id` INTEGER PRIMARY KEY NOT NULL," +
                        "`description` TEXT," +
                        "`externalUrl` TEXT," +
                        "`externalUrlLabel` TEXT,`formFieldList` TEXT NOT NULL," +
                        "`forwardingInstruction` TEXT NOT NULL," +
                        "`forwardKunde` INTEGER,`info` TEXT," +
                        "`isFallBack` INTEGER NOT NULL,`isLimitToCertainTime` INTEGER NOT NULL,`loginData` TEXT,`message` TEXT,`name` TEXT,`order` INTEGER NOT NULL,`password` TEXT," +
                        "`phoneServiceId` INTEGER,`sortData` INTEGER," +
                        "`templateId` INTEGER," +
                        "`useless` INTEGER," +
                        "`userAccountId` INTEGER," +
                        "`validFriday` INTEGER,`validFromDate` TEXT,`validFromTime` TEXT," +
                        "`validMonday` INTEGER," +
                        "`validSaturday` INTEGER," +
                        "`validSunday` INTEGER," +
                        "`validThursday` INTEGER,`validToDate` TEXT,`validToTime` TEXT," +
                        "`validTuesday` INTEGER," +
                        "`validWednesday` INTEGER,`validWeekdays` TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `call_scenario_templates`(`id` INTEGER PRIMARY KEY NOT NULL,`applicable` INTEGER NOT NULL,`brand` INTEGER,`callReasonPreview` TEXT NOT NULL,`industry` TEXT,`language` INTEGER,`name` TEXT NOT NULL,`phoneServiceId` INTEGER,`recommended` INTEGER,`sort` INTEGER,`type` TEXT,`userAccountId` INTEGER)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `call_scenario_formfields`(`id` INTEGER PRIMARY KEY NOT NULL,`abDetailType` TEXT,`contexts` TEXT NOT NULL,`format` TEXT,`info` TEXT,`isExpand` INTEGER NOT NULL,`isSelect` INTEGER,`mandatory` INTEGER," +
                        "`maxLength` INTEGER," +
                        "`minLength` INTEGER,`name` TEXT,`overwriteCallreason` INTEGER,`scope` TEXT,`sort` INTEGER,`type` TEXT," +
                        "`userAccountId` INTEGER,`value` TEXT)")
            }
        }

        /**
         * Add column in Account for subBrand
         */
        private val MIGRATION_20_21: Migration = object : Migration(20, 21){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Emptied before the column is added, as in the step before.
                database.execSQL("DELETE FROM navigation_menus")
                // subBrand is nullable with default NULL, so every existing account reads NULL.
                database.execSQL("ALTER TABLE accounts ADD COLUMN subBrand TEXT DEFAULT NULL")
            }
        }

        /**
         * Table for InfoDoc
         */
        private val MIGRATION_21_22: Migration = object : Migration(21, 22){
            override fun migrate(database: SupportSQLiteDatabase) {
                // This step only empties navigation_menus and creates info_doc. No existing table
                // changes.
                database.execSQL("DELETE FROM navigation_menus")
                // The key is TEXT NOT NULL, so it is not a rowid alias and every insert must
                // supply an id. `from` and `to` must stay backquoted because both are SQL
                // keywords.
                database.execSQL("CREATE TABLE IF NOT EXISTS `info_doc`" +
                        "(`id` TEXT PRIMARY KEY NOT NULL," +
                        "`attachmentAmount` INTEGER," +
                        "`attachments` TEXT NOT NULL," +
                        "`changedBy` INTEGER," +
                        "`color` TEXT," +
                        "`created` TEXT," +
                        "`customerCompany` TEXT," +
                        "`deleted` INTEGER," +
                        "`description` TEXT," +
                        "`folderDetails` TEXT," +
                        "`from` TEXT," +
                        "`inTrash` INTEGER," +
                        "`labels` TEXT NOT NULL," +
                        "`lastChange` TEXT," +
                        "`phoneServiceId` INTEGER," +
                        "`phoneServiceName` TEXT," +
                        "`printMode` TEXT," +
                        "`priority` INTEGER," +
                        "`read` INTEGER," +
                        "`sendByEmail` INTEGER," +
                        "`sendByFax` INTEGER," +
                        "`sendByLetter` INTEGER," +
                        "`shortContent` TEXT," +
                        "`size` INTEGER," +
                        "`status` TEXT," +
                        "`to` TEXT," +
                        "`type` TEXT," +
                        "`urgent` INTEGER," +
                        "`userAccountId` INTEGER," +
                        "`validFrom` TEXT," +
                        "`validUntil` TEXT," +
                        "`version` TEXT," +
                        "`visibility` INTEGER)")
            }
        }

        /**
         * Update EmployeeContact
         */
        private val MIGRATION_22_23: Migration = object : Migration(22, 23){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DELETE FROM navigation_menus")
                // employee_contacts exists from MIGRATION_18_19 or MIGRATION_19_20. Both new
                // columns are nullable, so existing rows get NULL.
                database.execSQL("ALTER TABLE employee_contacts ADD COLUMN descriptionValidFrom TEXT")
                database.execSQL("ALTER TABLE employee_contacts ADD COLUMN descriptionValidUntil TEXT")
            }
        }

        /**
         * Update DocumentStatistic
         * Add Document Statistic Columns - unreadAppointments, unreadChatnotes
         * Table for CallHistoryAttachment
         * Table for CallHistoryChatter
         */
        private val MIGRATION_23_24: Migration = object : Migration(23, 24){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DELETE FROM navigation_menus")
                // These counters are NOT NULL, so DEFAULT 0 is needed to add them to existing
                // rows. Every stored statistics row then reads 0 unread appointments and 0 unread
                // chat notes.
                database.execSQL("ALTER TABLE document_statistics ADD COLUMN unreadAppointments INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE document_statistics ADD COLUMN unreadChatnotes INTEGER NOT NULL DEFAULT 0")

                // The key is TEXT, so ids must be supplied by the inserting code. messageEntryId
                // is required but is not declared as a FOREIGN KEY.
                database.execSQL("CREATE TABLE IF NOT EXISTS `call_history_attachment`" +
                        "(`id` TEXT PRIMARY KEY NOT NULL ," +
                        "`link` TEXT," +
                        "`file` TEXT," +
                        "`sort` INTEGER," +
                        "`created` TEXT," +
                        "`messageEntryId` TEXT NOT NULL)")

                // vip and messageEntryId are required. The name, phone, company and email columns
                // may be NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `call_history_chatter`" +
                        "(`id` INTEGER PRIMARY KEY NOT NULL," +
                        "`firstname` TEXT," +
                        "`phone` TEXT," +
                        "`company` TEXT," +
                        "`salutation` TEXT," +
                        "`vip` INTEGER NOT NULL," +
                        "`email` TEXT," +
                        "`messageEntryId` TEXT NOT NULL," +
                        "`lastname` TEXT)")
            }
        }

        /**
         * Table for UserFeature
         */
        private val MIGRATION_24_25: Migration = object : Migration(24, 25){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DELETE FROM navigation_menus")

                // All four columns are NOT NULL with no defaults, so every insert must supply id,
                // name, userAccountId and maxAllowedToAdd.
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_features`" +
                        "(`id` INTEGER PRIMARY KEY NOT NULL," +
                        "`name` TEXT NOT NULL," +
                        "`userAccountId` INTEGER NOT NULL," +
                        "`maxAllowedToAdd` INTEGER NOT NULL)")
            }
        }

        /**
         * Update PhoneService
         * Add column admitOutsourcing
         */
        private val MIGRATION_25_26: Migration = object : Migration(25, 26){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing phoneservices rows get 0, yet the column stays nullable. Among the
                // steps after MIGRATION_15_16, this is the only one that leaves navigation_menus
                // untouched.
                database.execSQL("ALTER TABLE phoneservices ADD COLUMN admitOutsourcing INTEGER DEFAULT 0")
            }
        }


        /**
         * Returns the one shared database. The null check and the build both run inside
         * synchronized(lock), so concurrent first calls build only one instance and later calls
         * get the same object. Using applicationContext keeps the singleton from holding on to the
         * caller's Activity or Service.
         */
        fun getInstance(context: Context): AppDatabase {
            synchronized(lock) {
                if (INSTANCE == null) {
                    // "miverix" is the database file name. build() does not open the file, so the
                    // migration chain and Room's schema check run on the first access through a
                    // DAO, where a failing step throws. A file at version 10, for example, runs
                    // MIGRATION_10_11 through MIGRATION_25_26, sixteen steps in order. A stored
                    // version above 26 has no registered path, so Room refuses to open it.
                    INSTANCE = Room.databaseBuilder(
                            context.applicationContext, AppDatabase::class.java, "miverix")
                            .addMigrations(
                                    MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4,
                                    MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                                    MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10,
                                    MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13,
                                    MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16,
                                    MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19,
                                    MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22,
                                    MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25,
                                    MIGRATION_25_26
                            )
                            .build()
                }
                // The !! cannot throw here. The block above assigns INSTANCE whenever it is null,
                // and nothing in this class clears it.
                return INSTANCE!!
            }
        }
    }
}
