/*
 * Manages remote notification settings for four document kinds (call notes, faxes, voicemails and
 * emails), along with the reachabilities, languages and call-note fields of a phone service.
 * Public methods switch on DocumentNotificationType and hand off to private per-kind helpers. Each
 * helper picks a service interface from ServiceGenerator, keyed by the account id as a string, and
 * subscribes one prebuilt handler object for success and one for error. Call notes are addressed
 * through PhoneService by phoneServiceId, while faxes, voicemails and emails pass the user account
 * id as the path argument. The only shared state is the process-wide singleton, its application
 * context and the lazily built error message handler; error handlers also receive this instance
 * and the flowable they were attached to.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.TestWebHookType
import th.co.velravo.rest.model.callforwarding.WebHookTestResponse
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.phoneservice.Language
import th.co.velravo.rest.model.phoneservice.PhoneServicePatchedAttributes
import th.co.velravo.rest.service.callhistory.EmailService
import th.co.velravo.rest.service.callhistory.FaxService
import th.co.velravo.rest.service.callhistory.VoicemailService
import th.co.velravo.rest.service.forwarding_number.ForwardingNumberService
import th.co.velravo.rest.service.notification.NotificationService
import th.co.velravo.rest.service.phoneservice.PhoneService

/**
 * Remote data source for document notification settings. Each call builds a service for the given
 * user account and runs the request on the io scheduler. It reports on the main thread through the
 * supplied callback: onDataLoaded (onDataListLoaded for lists) on success, or onError with a message
 * from APIErrorMessageHandler on failure.
 */
class DocumentNotificationsRemoteDataSource private constructor(private val context: Context) {

    /**
     * Double-checked locking singleton, so every caller shares one data source per process.
     */
    companion object {
        /**
         * Kotlin maps this to a JVM volatile field, so a thread that sees a non-null instance
         * outside the lock also sees it fully constructed.
         */
        @Volatile
        private var instance: DocumentNotificationsRemoteDataSource? = null
        @JvmStatic
        fun getInstance(context: Context): DocumentNotificationsRemoteDataSource {
            // Fast path: once the instance exists, no thread takes the lock again.
            if (instance == null) {
                synchronized(DocumentNotificationsRemoteDataSource::class.java) {
                    // Second check inside the lock: if two threads both passed the outer check,
                    // only the first one to enter builds the instance.
                    if (instance == null) {
                        // The application context is kept rather than the caller's context, so a
                        // short-lived Activity is not retained. The context passed on later calls
                        // is ignored once the instance exists.
                        instance = DocumentNotificationsRemoteDataSource(context.applicationContext)
                    }
                }
            }
            // Non-null here because either the outer check saw a value or the synchronized block
            // assigned one, and this class never resets it to null.
            return instance!!
        }
    }

    /**
     * Created on first access using Kotlin's default synchronized lazy mode, from the stored
     * application context.
     */
    val errorMessageHandler: APIErrorMessageHandler by lazy {
        APIErrorMessageHandler.getInstance(context)
    }

    /**
     * Asks the server to fire a test webhook at the reachability with reachabilityId, labelled
     * with the document kind.
     */
    fun testWebHookNotification(
            userAccountId: Int,
            reachabilityId: Int,
            documentNotificationType: DocumentNotificationType,
            callback: DocumentNotificationsDataSource.GetDataCallback<WebHookTestResponse>
    ) {
        // Exhaustive when expression over the enum. For example, FAXES sends
        // TestWebHookType("FAX"), while VOICEMAILS sends "VOICE" rather than the enum name.
        val type = when (documentNotificationType) {
            DocumentNotificationType.CALLNOTES -> TestWebHookType("CALLNOTE")
            DocumentNotificationType.FAXES -> TestWebHookType("FAX")
            DocumentNotificationType.VOICEMAILS -> TestWebHookType("VOICE")
            DocumentNotificationType.EMAILS -> TestWebHookType("EMAIL")
        }
        // A new service instance is built on every call; nothing is cached between requests.
        val notificationService = ServiceGenerator.createService(context, NotificationService::class.java,
                userAccountId.toString())
        val flowable = notificationService.testWebHook(reachabilityId, type)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WebHookTestSuccess(callback), WebHookTestError(callback, this, flowable))
    }

    /**
     * Lists the existing notifications of one kind. phoneServiceId is used only for CALLNOTES; the
     * other three kinds ignore it and use userAccountId.
     */
    fun getDocumentNotification(
            userAccountId: Int,
            phoneServiceId: Int,
            documentNotificationType: DocumentNotificationType,
            callback: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification>
    ) {
        // Call notes belong to a phone service. Faxes, voicemails and emails are looked up per
        // user account.
        when (documentNotificationType) {
            DocumentNotificationType.CALLNOTES -> getCallNoteNotifications(userAccountId, phoneServiceId, callback)
            DocumentNotificationType.FAXES -> getFaxNotifications(userAccountId, callback)
            DocumentNotificationType.VOICEMAILS -> getVoicemailNotifications(userAccountId, callback)
            DocumentNotificationType.EMAILS -> getEmailNotifications(userAccountId, callback)
        }
    }

    /**
     * Creates a notification of the given kind. On success the callback receives the
     * DocumentNotification emitted by the server, not the argument passed in.
     */
    fun createDocumentNotification(
            userAccountId: Int,
            phoneServiceId: Int,
            documentNotificationType: DocumentNotificationType,
            documentNotification: DocumentNotification,
            callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        when (documentNotificationType) {
            DocumentNotificationType.CALLNOTES -> createCallNoteNotification(userAccountId, phoneServiceId, documentNotification, callback)
            DocumentNotificationType.FAXES -> createFaxNotification(userAccountId, documentNotification, callback)
            DocumentNotificationType.VOICEMAILS -> createVoicemailNotification(userAccountId, documentNotification, callback)
            DocumentNotificationType.EMAILS -> createEmailNotification(userAccountId, documentNotification, callback)
        }
    }

    /**
     * Updates the notification with notificationId. isApplyAll is forwarded unchanged to the
     * chosen service's updateNotification and is not interpreted here.
     */
    fun updateDocumentNotification(
            userAccountId: Int,
            phoneServiceId: Int,
            documentNotificationType: DocumentNotificationType,
            notificationId: Int,
            documentNotification: DocumentNotification,
            isApplyAll: Boolean,
            callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        when (documentNotificationType) {
            DocumentNotificationType.CALLNOTES -> updateCallNoteNotification(userAccountId, phoneServiceId,
                    notificationId, documentNotification, isApplyAll, callback)
            DocumentNotificationType.FAXES -> updateFaxNotification(userAccountId,
                    notificationId, documentNotification, isApplyAll, callback)
            DocumentNotificationType.VOICEMAILS -> updateVoicemailNotification(userAccountId,
                    notificationId, documentNotification, isApplyAll, callback)
            DocumentNotificationType.EMAILS -> updateEmailNotification(userAccountId,
                    notificationId, documentNotification, isApplyAll, callback)
        }
    }

    /**
     * Deletes the notification with notificationId. On success the callback receives a Boolean
     * through the shared delete handlers.
     */
    fun deleteDocumentNotification(
            userAccountId: Int,
            phoneServiceId: Int,
            documentNotificationType: DocumentNotificationType,
            notificationId: Int,
            callback: DocumentNotificationsDataSource.GetDataCallback<Boolean>
    ) {
        when (documentNotificationType) {
            DocumentNotificationType.CALLNOTES -> deleteCallNoteNotification(userAccountId,
                    phoneServiceId, notificationId, callback)
            DocumentNotificationType.FAXES -> deleteFaxNotification(userAccountId,
                    notificationId, callback)
            DocumentNotificationType.VOICEMAILS -> deleteVoicemailNotification(userAccountId,
                    notificationId, callback)
            DocumentNotificationType.EMAILS -> deleteEmailNotification(userAccountId,
                    notificationId, callback)
        }
    }

    /**
     * Loads the reachabilities of a phone service through ForwardingNumberService. The result is
     * delivered as a list through the LoadDataListCallback.
     */
    fun getReachabilityList(
            userAccountId: Int,
            phoneServiceId: Int,
            callback: DocumentNotificationsDataSource.LoadDataListCallback<Reachability>
    ) {
        val forwardingNumberService = ServiceGenerator.createService(context, ForwardingNumberService::class.java, userAccountId.toString())
        val flowable = forwardingNumberService.getReachabilities(phoneServiceId)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetReachabilityListSuccessHandler(callback), GetReachabilityListErrorHandler(callback, this, flowable))
    }

    /**
     * Languages are queried by brandId, not by phone service or account. The account id only
     * selects the service instance.
     */
    fun getLanguage(
            userAccountId: Int,
            brandId: Int,
            callback: DocumentNotificationsDataSource.LoadDataListCallback<Language>
    ) {
        val phoneService = ServiceGenerator.createService(context, PhoneService::class.java, userAccountId.toString())
        val flowable = phoneService.getLanguage(brandId)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetLanguageSuccessHandler(callback), GetLanguageErrorHandler(callback, this, flowable))
    }

    /**
     * Patches only the call-note forwarding type of a phone service. The model PhoneService is
     * written fully qualified because the bare name PhoneService already refers to the imported
     * service interface.
     */
    fun updateCallNoteForwardingType(
            userAccountId: Int,
            phoneServiceId: Int,
            forwardingType: String,
            callback: DocumentNotificationsDataSource.GetDataCallback<th.co.velravo.rest.model.phoneservice.PhoneService>
    ) {
        val phoneService = ServiceGenerator.createService(context, PhoneService::class.java, userAccountId.toString())
        // A fresh attributes object is used, so only the field assigned below is set. Every other
        // field keeps whatever default PhoneServicePatchedAttributes gives it.
        val attributes = PhoneServicePatchedAttributes()
        // The result of apply is discarded; it is used only to mutate attributes in place.
        attributes.apply {
            this.callnoteForwardingType = forwardingType
        }
        val flowable = phoneService.updatePhoneService(phoneServiceId, attributes)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallNoteForwardingTypeSuccess(callback), CallNoteForwardingTypeError(callback, this, flowable))
    }

    /**
     * Same patch flow as updateCallNoteForwardingType, except that only language is set, to
     * languageId. It has its own success and error handlers.
     */
    fun updateCallNoteLanguage(
            userAccountId: Int,
            phoneServiceId: Int,
            languageId: Int,
            callback: DocumentNotificationsDataSource.GetDataCallback<th.co.velravo.rest.model.phoneservice.PhoneService>
    ) {
        val phoneService = ServiceGenerator.createService(context, PhoneService::class.java, userAccountId.toString())
        val attributes = PhoneServicePatchedAttributes()
        attributes.apply {
            this.language = languageId
        }
        val flowable = phoneService.updatePhoneService(phoneServiceId, attributes)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallNoteLanguageSuccess(callback), CallNoteLanguageError(callback, this, flowable))
    }

    /**
     * Removes one reachability from a phone service, reporting true on success.
     */
    fun deleteReachability(userAccountId: Int,
                           phoneServiceId: Int,
                           reachabilityId: Int,
                           callback: DocumentNotificationsDataSource.GetDataCallback<Boolean>
    ) {
        val forwardingNumberService = ServiceGenerator.createService(context, ForwardingNumberService::class.java, userAccountId.toString())
        val flowable = forwardingNumberService.deleteReachability(phoneServiceId, reachabilityId)
        // The success lambda closes the emitted value at once, releasing the response without
        // reading it, and then reports true. Failures go to a dedicated handler class.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it.close(); callback.onDataLoaded(true) }, DeleteReachabilityErrorHandler(callback, this, flowable))
    }

    /**
     * Call-note notifications are fetched through PhoneService, scoped to phoneServiceId.
     */
    private fun getCallNoteNotifications(
            userAccountId: Int,
            phoneServiceId: Int,
            callback: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification>
    ) {
        val phoneService = ServiceGenerator.createService(context, PhoneService::class.java, userAccountId.toString())
        val flowable = phoneService.getNotifications(phoneServiceId)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetCallNoteNotificationsSuccessHandler(callback), GetCallNoteNotificationsErrorHandler(callback, this, flowable))
    }

    private fun getFaxNotifications(
            userAccountId: Int,
            callback: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification>
    ) {
        val faxService = ServiceGenerator.createService(context, FaxService::class.java, userAccountId.toString())
        // userAccountId serves twice: as the key for building the service and as the id argument
        // of getNotifications.
        val flowable = faxService.getNotifications(userAccountId)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetFaxNotificationsSuccessHandler(callback), GetFaxNotificationsErrorHandler(callback, this, flowable))
    }

    private fun getVoicemailNotifications(
            userAccountId: Int,
            callback: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification>
    ) {
        val voicemailService = ServiceGenerator.createService(context, VoicemailService::class.java, userAccountId.toString())
        // Same account-scoped pattern as faxes, using VoicemailService and its voicemail-specific
        // handlers.
        val flowable = voicemailService.getNotifications(userAccountId)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetVoicemailNotificationsSuccessHandler(callback), GetVoicemailNotificationsErrorHandler(callback, this, flowable))
    }

    private fun getEmailNotifications(
            userAccountId: Int,
            callback: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification>
    ) {
        val emailService = ServiceGenerator.createService(context, EmailService::class.java, userAccountId.toString())
        // Same account-scoped pattern, using EmailService and its email-specific handlers.
        val flowable = emailService.getNotifications(userAccountId)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetEmailNotificationsSuccessHandler(callback), GetEmailNotificationsErrorHandler(callback, this, flowable))
    }

    /**
     * Create and update for call notes share CallNoteNotificationSuccess and
     * CallNoteNotificationError, so the caller sees the same reporting for both.
     */
    private fun createCallNoteNotification(
            userAccountId: Int,
            phoneServiceId: Int,
            documentNotification: DocumentNotification,
            callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        val phoneService = ServiceGenerator.createService(context, PhoneService::class.java, userAccountId.toString())
        // The notification body is sent as given, under phoneServiceId. Nothing is validated or
        // copied here.
        val flowable = phoneService.createNotification(phoneServiceId, documentNotification)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallNoteNotificationSuccess(callback), CallNoteNotificationError(callback, this, flowable))
    }

    /**
     * Create and update for faxes share one handler pair, and the fax endpoint is addressed by
     * account id.
     */
    private fun createFaxNotification(
            userAccountId: Int,
            documentNotification: DocumentNotification,
            callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        val faxService = ServiceGenerator.createService(context, FaxService::class.java, userAccountId.toString())
        val flowable = faxService.createNotification(userAccountId, documentNotification)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FaxNotificationSuccess(callback), FaxNotificationError(callback, this, flowable))
    }

    /**
     * Voicemail counterpart of createFaxNotification, reusing the voicemail handlers that update
     * also uses.
     */
    private fun createVoicemailNotification(
            userAccountId: Int,
            documentNotification: DocumentNotification,
            callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        val voicemailService = ServiceGenerator.createService(context, VoicemailService::class.java, userAccountId.toString())
        val flowable = voicemailService.createNotification(userAccountId, documentNotification)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VoicemailNotificationSuccess(callback), VoicemailNotificationError(callback, this, flowable))
    }

    /**
     * Email counterpart of createFaxNotification, reusing the email handlers that update also
     * uses.
     */
    private fun createEmailNotification(
            userAccountId: Int,
            documentNotification: DocumentNotification,
            callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        val emailService = ServiceGenerator.createService(context, EmailService::class.java, userAccountId.toString())
        val flowable = emailService.createNotification(userAccountId, documentNotification)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmailNotificationSuccess(callback), EmailNotificationError(callback, this, flowable))
    }

    /**
     * PhoneService.updateNotification takes its arguments in the order phoneServiceId,
     * notificationId, isApplyAll and then the body. The three account-scoped services follow the
     * same order, with userAccountId first.
     */
    private fun updateCallNoteNotification(
            userAccountId: Int,
            phoneServiceId: Int,
            notificationId: Int,
            documentNotification: DocumentNotification,
            isApplyAll: Boolean,
            callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        val phoneService = ServiceGenerator.createService(context, PhoneService::class.java, userAccountId.toString())
        val flowable = phoneService.updateNotification(phoneServiceId, notificationId, isApplyAll, documentNotification)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallNoteNotificationSuccess(callback), CallNoteNotificationError(callback, this, flowable))
    }

    /**
     * Fax update addressed by account id, sharing its handlers with createFaxNotification.
     */
    private fun updateFaxNotification(
            userAccountId: Int,
            notificationId: Int,
            documentNotification: DocumentNotification,
            isApplyAll: Boolean,
            callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        val faxService = ServiceGenerator.createService(context, FaxService::class.java, userAccountId.toString())
        val flowable = faxService.updateNotification(userAccountId, notificationId, isApplyAll, documentNotification)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FaxNotificationSuccess(callback), FaxNotificationError(callback, this, flowable))
    }

    /**
     * Voicemail update addressed by account id, sharing its handlers with
     * createVoicemailNotification.
     */
    private fun updateVoicemailNotification(
            userAccountId: Int,
            notificationId: Int,
            documentNotification: DocumentNotification,
            isApplyAll: Boolean,
            callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        val voicemailService = ServiceGenerator.createService(context, VoicemailService::class.java, userAccountId.toString())
        val flowable = voicemailService.updateNotification(userAccountId, notificationId, isApplyAll, documentNotification)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VoicemailNotificationSuccess(callback), VoicemailNotificationError(callback, this, flowable))
    }

    /**
     * Email update addressed by account id, sharing its handlers with createEmailNotification.
     */
    private fun updateEmailNotification(
            userAccountId: Int,
            notificationId: Int,
            documentNotification: DocumentNotification,
            isApplyAll: Boolean,
            callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        val emailService = ServiceGenerator.createService(context, EmailService::class.java, userAccountId.toString())
        val flowable = emailService.updateNotification(userAccountId, notificationId, isApplyAll, documentNotification)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmailNotificationSuccess(callback), EmailNotificationError(callback, this, flowable))
    }

    /**
     * All four delete helpers use the same DeleteDocumentNotification handler pair, so the
     * callback cannot tell which kind was removed.
     */
    private fun deleteCallNoteNotification(
            userAccountId: Int,
            phoneServiceId: Int,
            notificationId: Int,
            callback: DocumentNotificationsDataSource.GetDataCallback<Boolean>
    ) {
        val phoneService = ServiceGenerator.createService(context, PhoneService::class.java, userAccountId.toString())
        val flowable = phoneService.deleteNotification(phoneServiceId, notificationId)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteDocumentNotificationSuccessHandler(callback), DeleteDocumentNotificationErrorHandler(callback, this, flowable))
    }

    /**
     * Fax delete addressed by account id and notification id. phoneServiceId was already dropped
     * by deleteDocumentNotification.
     */
    private fun deleteFaxNotification(
            userAccountId: Int,
            notificationId: Int,
            callback: DocumentNotificationsDataSource.GetDataCallback<Boolean>
    ) {
        val faxService = ServiceGenerator.createService(context, FaxService::class.java, userAccountId.toString())
        val flowable = faxService.deleteNotification(userAccountId, notificationId)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteDocumentNotificationSuccessHandler(callback), DeleteDocumentNotificationErrorHandler(callback, this, flowable))
    }

    /**
     * Voicemail delete addressed by account id and notification id, with the shared delete
     * handlers.
     */
    private fun deleteVoicemailNotification(
            userAccountId: Int,
            notificationId: Int,
            callback: DocumentNotificationsDataSource.GetDataCallback<Boolean>
    ) {
        val voicemailService = ServiceGenerator.createService(context, VoicemailService::class.java, userAccountId.toString())
        val flowable = voicemailService.deleteNotification(userAccountId, notificationId)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteDocumentNotificationSuccessHandler(callback), DeleteDocumentNotificationErrorHandler(callback, this, flowable))
    }

    /**
     * Email delete addressed by account id and notification id, with the shared delete handlers.
     */
    private fun deleteEmailNotification(
            userAccountId: Int,
            notificationId: Int,
            callback: DocumentNotificationsDataSource.GetDataCallback<Boolean>
    ) {
        val emailService = ServiceGenerator.createService(context, EmailService::class.java, userAccountId.toString())
        val flowable = emailService.deleteNotification(userAccountId, notificationId)
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteDocumentNotificationSuccessHandler(callback), DeleteDocumentNotificationErrorHandler(callback, this, flowable))
    }
}
