/*
 * Builds the app's data layer on demand. Most functions follow the same steps: fetch AppDatabase
 * for the given context, build a remote source from the context and a local source from a new
 * AppExecutors plus the database or one of its DAOs, then hand both to a repository's getInstance.
 * The object stores nothing, so every call runs the whole factory chain again. Whether callers
 * share one instance depends only on each getInstance. No call order is required, except that the
 * onboarding provider calls six sibling providers and so depends on all of them working.
 */
package th.co.velravo.rest.client

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import de.miverix.android.calls.CallHistoryRepository
import de.miverix.android.calls.db.CallHistoryAttachmentLocalDatasource
import de.miverix.android.calls.db.ChatterLocalDataSource
import de.miverix.android.calls.source.local.DocumentsLocalDataSource
import de.miverix.android.calls.source.remote.DocumentsRemoteDataSource

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.preference.PreferenceRepository
import th.co.velravo.rest.client.account.preference.data.local.PreferenceLocalDataSource
import th.co.velravo.rest.client.account.preference.data.remote.PreferenceRemoteDataSource
import th.co.velravo.rest.client.advertisement.AdvertisementRemoteDatasource
import th.co.velravo.rest.client.advertisement.AdvertisementRepository
import th.co.velravo.rest.client.calendar.dayview.data.EventRepository
import th.co.velravo.rest.client.calendar.dayview.data.source.local.EventLocalDataSource
import th.co.velravo.rest.client.calendar.dayview.data.source.remote.EventRemoteDataSource
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseRepository
import th.co.velravo.rest.client.calendar.excuse.data.local.ExcusePhraseLocalDataSource
import th.co.velravo.rest.client.calendar.excuse.data.remote.ExcusePhraseRemoteDataSource
import th.co.velravo.rest.client.calendar.instruction.data.InstructionRepository
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.local.CalendarLocalDataSource
import th.co.velravo.rest.client.calendar.setting.data.source.remote.CalendarRemoteDataSource
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.source.local.CallForwardingLocalDataSource
import th.co.velravo.rest.client.callforwarding.data.source.remote.CallForwardingRemoteDataSource
import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource
import th.co.velravo.rest.client.contact.ContactSyncManager
import th.co.velravo.rest.client.contact.ContactsRepository
import th.co.velravo.rest.client.contact.data.source.local.AddressBookLocalDataSource
import th.co.velravo.rest.client.contact.data.source.local.ContactsLocalDataSource
import th.co.velravo.rest.client.contact.data.source.remote.ContactsRemoteDataSource
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.local.CustomerLocalDataSource
import th.co.velravo.rest.client.customer.data.remote.CustomerRemoteDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.document.DocumentsRepository
import th.co.velravo.rest.client.feedback.FeedbackRepository
import th.co.velravo.rest.client.feedback.data.local.FeedbackLocalDataSource
import th.co.velravo.rest.client.feedback.data.remote.FeedbackRemoteDataSource
import th.co.velravo.rest.client.feedback.tracking.TrackingRepository
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackingLocalDataSource
import th.co.velravo.rest.client.feedback.tracking.data.remote.TrackingRemoteDataSource
import th.co.velravo.rest.client.flutter.source.FlutterRemoteDataSource
import th.co.velravo.rest.client.flutter.source.FlutterRepository
import th.co.velravo.rest.client.incomingcall.IncomingCallRepository
import th.co.velravo.rest.client.incomingcall.data.source.local.IncomingCallLocalDataSource
import th.co.velravo.rest.client.incomingcall.data.source.remote.IncomingCallRemoteDataSource
import th.co.velravo.rest.client.livetest.data.LiveTestSetupRepository
import th.co.velravo.rest.client.localization.LocalizationRepository
import th.co.velravo.rest.client.localization.data.local.LocalizationLocalDataSource
import th.co.velravo.rest.client.localization.data.remote.LocalizationRemoteDataSource
import th.co.velravo.rest.client.logging.LoggingRepository
import th.co.velravo.rest.client.logging.data.local.LoggingLocalDataSource
import th.co.velravo.rest.client.logging.data.remote.LoggingRemoteDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.navigation.data.local.NavigationMenuLocalDataSource
import th.co.velravo.rest.client.navigation.data.remote.NavigationMenuRemoteDataSource
import th.co.velravo.rest.client.notification.NotificationsRepository
import th.co.velravo.rest.client.notification.data.local.NotificationsLocalDataSource
import th.co.velravo.rest.client.notification.data.remote.NotificationsRemoteDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.client.onboarding.source.local.OnboardingAssistantLocalDataSource
import th.co.velravo.rest.client.onboarding.source.remote.OnboardingAssistantRemoteDataSource
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentRepository
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.local.AppointmentLocalDataSource
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.remote.AppointmentRemoteDataSource
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceRepository
import th.co.velravo.rest.client.phoneservice.data.local.PhoneServiceLocalDataSource
import th.co.velravo.rest.client.phoneservice.data.remote.PhoneServiceRemoteDataSource
import th.co.velravo.rest.client.preferences.LocalPreferencesDataSource
import th.co.velravo.rest.client.referrer.ReferralRepository
import th.co.velravo.rest.client.referrer.data.local.ReferralLocalDataSource
import th.co.velravo.rest.client.referrer.data.remote.ReferralRemoteDataSource
import th.co.velravo.rest.client.settings.emails.data.EmailsRepository
import th.co.velravo.rest.client.settings.emails.data.local.EmailsLocalDataSource
import th.co.velravo.rest.client.settings.emails.data.remote.EmailsRemoteDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsRepository
import th.co.velravo.rest.client.settings.notification.data.local.DocumentNotificationsLocalDataSource
import th.co.velravo.rest.client.settings.notification.data.remote.DocumentNotificationsRemoteDataSource
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberRepository
import th.co.velravo.rest.client.settings.secretary.numbers.data.source.local.SecretaryPhoneNumberLocalDataSource
import th.co.velravo.rest.client.settings.secretary.numbers.data.source.remote.SecretaryPhoneNumberRemoteDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.utils.InAppReviewManager
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Being a Kotlin object, Injection has exactly one instance and declares no fields. Each provider
 * is a plain function of its arguments and can be called from any component that has a Context.
 */
object Injection {


    // For account manager
    fun provideAccountManager(context: Context): AccountManager {
        // The database handle is fetched first because the manager's factory takes it as an
        // argument. Each provider fetches it again for itself.
        val database = AppDatabase.getInstance(context)
        // A new AppExecutors is constructed on every call. Whether the manager keeps this one or
        // one from an earlier call is decided inside AccountManager.getInstance.
        return AccountManager.getInstance(context, database, AppExecutors())
    }


    /**
     * Takes the same three arguments, in the same order, as the account manager: context,
     * database, then a fresh AppExecutors.
     */
    fun provideContactSyncManager(context: Context): ContactSyncManager {
        val database = AppDatabase.getInstance(context)
        return ContactSyncManager.getInstance(context, database, AppExecutors())
    }


    //for Contact Repository
    fun provideContactRepository(context: Context): ContactsRepository {
        // One call here constructs three separate AppExecutors objects: one for each local source
        // and one for the repository itself. Both local sources receive the same database handle.
        val database = AppDatabase.getInstance(context)
        return ContactsRepository.getInstance(
            context,
            ContactsRemoteDataSource.getInstance(
                context
            ),
            ContactsLocalDataSource.getInstance(
                AppExecutors(),
                database
            ),
            AddressBookLocalDataSource.getInstance(AppExecutors(), database),
            AppExecutors()
        )
    }


    //for call history repository
    fun provideCallHistoryRepository(context: Context): CallHistoryRepository {
        // The cast with `as` is checked at runtime. If the object returned by
        // DocumentsRemoteDataSource.getInstance does not implement IDocumentsDataSource, this line
        // throws ClassCastException.
        val database = AppDatabase.getInstance(context)
        val remoteDatasource =
            DocumentsRemoteDataSource.getInstance(context) as IDocumentsDataSource
        // This local source gets only the document DAO rather than the whole database, unlike most
        // local sources here.
        val localDatasource =
            DocumentsLocalDataSource.getInstance(AppExecutors(), database.documentDao())
        // This repository receives only its two sources, without a Context.
        return CallHistoryRepository.getInstance(remoteDatasource, localDatasource)
    }


    // For provide Feedback Repository
    fun provideFeedbackRepository(context: Context): FeedbackRepository {
        val database = AppDatabase.getInstance(context)
        // The local source is built with executors first, then the database. This matches the
        // factory's parameter order, not a rule shared by every factory here.
        val localDatasource = FeedbackLocalDataSource.getInstance(AppExecutors(), database)
        val remoteDatasource = FeedbackRemoteDataSource.getInstance(context)
        return FeedbackRepository.getInstance(remoteDatasource, localDatasource)
    }


    // For provide call forwarding Repository
    fun provideCallForwardingRepository(context: Context): CallForwardingNumberRepository {
        val database = AppDatabase.getInstance(context)
        val remoteDatasource = CallForwardingRemoteDataSource.getInstance(context)
        val localDatasource = CallForwardingLocalDataSource.getInstance(AppExecutors(), database)
        return CallForwardingNumberRepository.getInstance(remoteDatasource, localDatasource)
    }


    // For calendar setting
    fun provideCalendarRepository(context: Context): CalendarRepository {
        // Only the calendar DAO is passed on, so this local source sees the database through that
        // DAO alone.
        val database = AppDatabase.getInstance(context)
        val localDatasource = CalendarLocalDataSource.getInstance(
            AppExecutors(),
            database.calendarDao()
        )
        val remoteDatasource = CalendarRemoteDataSource.getInstance(context)
        return CalendarRepository.getInstance(remoteDatasource, localDatasource)
    }


    // For : to provide the Event
    fun provideEventRepository(context: Context): EventRepository {
        val database = AppDatabase.getInstance(context)
        // Both DAOs come from the same database instance, so the event source's two DAOs refer to
        // one database. The call-handling DAO comes before the calendar DAO in the argument list.
        val localDatasource = EventLocalDataSource.getInstance(
            AppExecutors(), database.callHandlingEventDao(),
            database.calendarDao()
        )
        val remoteDatasource = EventRemoteDataSource.getInstance(context)
        // Unlike the calendar repository, this factory also takes the Context, as its first
        // argument.
        return EventRepository.getInstance(context, remoteDatasource, localDatasource)
    }

    // For : to provide Instruction
    fun provideInstructionRepository(context: Context): InstructionRepository {
        // just make sure the database is instantiated or it's already instantiated
        AppDatabase.getInstance(context)
        // This is a direct constructor call, not a getInstance factory, so every call returns a
        // new InstructionRepository object.
        return InstructionRepository(context)
    }


    // For : to provide call handling excuse phrase
    fun provideExcusePhraseRepository(context: Context): ExcusePhraseRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = ExcusePhraseRemoteDataSource.getInstance(context)
        // The excuse phrase local source takes the whole database rather than a DAO, with
        // executors first.
        val localDatasource = ExcusePhraseLocalDataSource.getInstance(AppExecutors(), appDatabase)
        return ExcusePhraseRepository.getInstance(remoteDatasource, localDatasource)
    }


    // For : to allow provide notifications repository
    fun provideNotificationsRepository(context: Context): NotificationsRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = NotificationsRemoteDataSource.getInstance(context)
        val localDatasource =
            NotificationsLocalDataSource.getInstance(AppExecutors(), appDatabase)
        // Context comes first, before the two sources. The incoming call and navigation menu
        // providers below follow the same three-argument shape.
        return NotificationsRepository.getInstance(context, remoteDatasource, localDatasource)
    }


    // For : to allow provide incoming call repository
    fun provideIncomingCallRepository(context: Context): IncomingCallRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = IncomingCallRemoteDataSource.getInstance(context)
        val localDatasource =
            IncomingCallLocalDataSource.getInstance(AppExecutors(), appDatabase)
        // The onboarding provider also uses this provider, so changing its arguments affects that
        // path too.
        return IncomingCallRepository.getInstance(context, remoteDatasource, localDatasource)
    }

    // For : to allow provide navigation menu repository
    fun provideNavigationMenuRepository(context: Context): NavigationMenuRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = NavigationMenuRemoteDataSource.getInstance(context)
        val localDatasource =
            NavigationMenuLocalDataSource.getInstance(AppExecutors(), appDatabase)
        return NavigationMenuRepository.getInstance(context, remoteDatasource, localDatasource)
    }


    /**
     * Same remote-then-local assembly as the preceding providers. The repository takes only the
     * two sources.
     */
    fun provideTrackingRepository(context: Context): TrackingRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = TrackingRemoteDataSource.getInstance(context)
        val localDatasource =
            TrackingLocalDataSource.getInstance(AppExecutors(), appDatabase)
        return TrackingRepository.getInstance(remoteDatasource, localDatasource)
    }


    // For : to allow provide user preference repository
    fun providePreferenceRepository(context: Context): PreferenceRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = PreferenceRemoteDataSource.getInstance(context)
        val localDatasource =
            PreferenceLocalDataSource.getInstance(AppExecutors(), appDatabase)
        // The preference repository receives only the two sources, not the Context.
        return PreferenceRepository.getInstance(remoteDatasource, localDatasource)
    }


    fun provideDocumentNotificationsRepository(context: Context): DocumentNotificationsRepository {
        val appDatabase = AppDatabase.getInstance(context)
        // Executors come first and the database second, as the
        // DocumentNotificationsLocalDataSource factory expects.
        val localDatasource = DocumentNotificationsLocalDataSource.getInstance(
            AppExecutors(),
            appDatabase
        )
        val remoteDatasource =
            DocumentNotificationsRemoteDataSource.getInstance(context)
        return DocumentNotificationsRepository.getInstance(remoteDatasource, localDatasource)
    }


    fun provideSecretaryPhoneRepository(context: Context): SecretaryPhoneNumberRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = SecretaryPhoneNumberRemoteDataSource.getInstance(context)
        val localDatasource =
            SecretaryPhoneNumberLocalDataSource.getInstance(appDatabase, AppExecutors())
        return SecretaryPhoneNumberRepository.getInstance(remoteDatasource, localDatasource)
    }


    /**
     * Returns a data source directly instead of wrapping it in a repository. The onboarding
     * provider builds the same object inline with the same three arguments.
     */
    fun provideLocalPreferenceDataSource(context: Context): LocalPreferencesDataSource {
        val appDatabase = AppDatabase.getInstance(context)
        return LocalPreferencesDataSource.getInstance(context, AppExecutors(), appDatabase)
    }


    fun provideCustomersRepository(context: Context): CustomersRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = CustomerRemoteDataSource.getInstance(context)
        // Database first, then executors, as for the secretary number source.
        val localDatasource = CustomerLocalDataSource.getInstance(appDatabase, AppExecutors())
        return CustomersRepository.getInstance(remoteDatasource, localDatasource)
    }


    fun provideOnboardingAssistantRepository(context: Context): OnboardingAssistantRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = OnboardingAssistantRemoteDataSource.getInstance(context)
        val localDatasource =
            OnboardingAssistantLocalDataSource.getInstance(appDatabase, AppExecutors())
        // Besides its own two sources, this repository receives a local preference source and six
        // objects built by sibling providers. Each of those providers fetches the database again
        // and constructs its own AppExecutors. As a result, one call here constructs eight
        // AppExecutors instances: one for each own local source, one for the preference source,
        // and one inside each of the six nested providers. The arguments are positional, so their
        // order must match the factory's parameter list exactly.
        return OnboardingAssistantRepository.getInstance(
            context,
            remoteDatasource,
            localDatasource,
            LocalPreferencesDataSource.getInstance(
                context,
                AppExecutors(),
                AppDatabase.getInstance(context)
            ),
            provideCalendarRepository(context),
            provideContactSyncManager(context),
            provideAccountManager(context),
            provideDocumentNotificationsRepository(context),
            provideCallForwardingRepository(context),
            provideIncomingCallRepository(context)
        )
    }


    // For : to allow provide emails repository
    fun provideEmailsRepository(context: Context): EmailsRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = EmailsRemoteDataSource.getInstance(context)
        val localDatasource =
            EmailsLocalDataSource.getInstance(appDatabase, AppExecutors())
        // Database first, then executors, as for the other settings sources built this way.
        return EmailsRepository.getInstance(remoteDatasource, localDatasource)
    }


    fun providePhoneServiceRepository(context: Context): PhoneServiceRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = PhoneServiceRemoteDataSource.getInstance(context)
        val localDatasource = PhoneServiceLocalDataSource.getInstance(appDatabase, AppExecutors())
        // Follows the same remote-plus-local shape, with database-then-executors order for the
        // local source.
        return PhoneServiceRepository.getInstance(remoteDatasource, localDatasource)
    }


    fun provideLiveTestSetupRepository(context: Context): LiveTestSetupRepository {
        // No database is fetched here. The repository's factory receives only the Context.
        return LiveTestSetupRepository.getInstance(context)
    }


    fun provideDocumentsRepository(context: Context): DocumentsRepository {
        val appDatabase = AppDatabase.getInstance(context)
        // Fully qualified because the simple names DocumentsRemoteDataSource and
        // DocumentsLocalDataSource are already imported from de.miverix.android.calls for call
        // history; these are the classes of the same names in the document package, and swapping
        // them would compile against a different type.
        val remoteDatasource =
            th.co.velravo.rest.client.document.data.remote.DocumentsRemoteDataSource.getInstance(
                context
            )
        // This document-package local source takes executors first and the database second. The
        // call-history DocumentsLocalDataSource above instead takes executors and the document
        // DAO.
        val localDatasource =
            th.co.velravo.rest.client.document.data.local.DocumentsLocalDataSource.getInstance(
                AppExecutors(),
                appDatabase
            )
        // The repository takes only these two document-package sources, with no Context.
        return DocumentsRepository.getInstance(remoteDatasource, localDatasource)
    }


    // For : to provide the referral repository
    fun provideReferralRepository(context: Context): ReferralRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = ReferralRemoteDataSource.getInstance(context)
        val localDatasource =
            ReferralLocalDataSource.getInstance(context, AppExecutors(), appDatabase)
        return ReferralRepository.getInstance(remoteDatasource, localDatasource)
    }


    fun provideLocalizationRepository(context: Context): LocalizationRepository {
        val appDatabase = AppDatabase.getInstance(context)
        val remoteDatasource = LocalizationRemoteDataSource.getInstance(context)
        val localDatasource = LocalizationLocalDataSource.getInstance(appDatabase, AppExecutors())
        // Database first, then executors.
        return LocalizationRepository.getInstance(remoteDatasource, localDatasource)
    }


    /**
     * The lifecycleOwner is not used here; it is passed through unchanged to the repository's
     * factory. Each caller supplies its own owner.
     */
    fun provideLoggingRepository(
        context: Context, lifecycleOwner: LifecycleOwner
    ): LoggingRepository {
        // The application context is taken once and used for the database and remote source.
        // Downstream code therefore receives the application context rather than the passed
        // Activity or Service context.
        val applicationContext = context.applicationContext
        val appDatabase = AppDatabase.getInstance(applicationContext)

        val remoteDatasource = LoggingRemoteDataSource.getInstance(applicationContext)
        val localDatasource = LoggingLocalDataSource.getInstance(AppExecutors(), appDatabase)
        // The expression context.applicationContext evaluates to the same object held in
        // applicationContext above. The repository gets the application context, not the caller's
        // context.
        return LoggingRepository.getInstance(
            context.applicationContext,
            remoteDatasource,
            localDatasource,
            lifecycleOwner
        )
    }


    fun provideAppointmentRepository(context: Context): AppointmentRepository {
        // Only the database lookup uses the application context. The remote source and the
        // repository receive the context exactly as passed.
        val appDatabase = AppDatabase.getInstance(context.applicationContext)
        val remoteDatasource = AppointmentRemoteDataSource.getInstance(context)
        val localDatasource = AppointmentLocalDataSource.getInstance(appDatabase, AppExecutors())
        return AppointmentRepository.getInstance(context, remoteDatasource, localDatasource)
    }


    fun provideAdvertisementRepository(
        context: Context,
        account: UserAccount
    ): AdvertisementRepository {
        // The user account goes only to the remote source; the repository gets the Context and
        // that source. No database is involved in this path.
        val remoteDatasource = AdvertisementRemoteDatasource.getInstance(context, account)
        return AdvertisementRepository.getInstance(context, remoteDatasource)
    }


    /**
     * The application context is used for the database lookup. The local source then takes the
     * database first and a fresh AppExecutors second.
     */
    fun provideCallHistoryAttachmentLocalDatasource(context: Context): CallHistoryAttachmentLocalDatasource {
        val applicationContext = context.applicationContext
        val db = AppDatabase.getInstance(applicationContext)
        return CallHistoryAttachmentLocalDatasource.getInstance(db, AppExecutors())
    }


    fun provideChatterLocalDatasource(context: Context): ChatterLocalDataSource {
        // Same database-then-executors order as the attachment source, also looked up through the
        // application context.
        val db = AppDatabase.getInstance(context.applicationContext)
        return ChatterLocalDataSource.getInstance(db, AppExecutors())
    }


    fun provideInAppReviewManager(context: Context): InAppReviewManager {
        // The Context is passed as given; no database or executors are involved.
        return InAppReviewManager.getInstance(context)
    }


    fun provideFlutterRepository(context: Context): FlutterRepository {
        // This repository has only a remote source, with no local counterpart and no database.
        val remote = FlutterRemoteDataSource.getInstance(context)
        return FlutterRepository.getInstance(context, remote)
    }


}
