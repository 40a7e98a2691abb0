/*
 * Declares the asynchronous contract for loading and changing document notifications,
 * reachabilities, languages and a phone service's call-note settings. Every method returns nothing
 * and hands its result to a callback. Results arrive through GetDataCallback for a single value,
 * LoadDataListCallback for a list, or a plain lambda. The lambda variants have no error path, so a
 * caller using them cannot tell a failure from an empty result. Most calls are scoped by
 * userAccountId and phoneServiceId.
 */
package th.co.velravo.rest.client.settings.notification.data

import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.WebHookTestResponse
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.phoneservice.Language
import th.co.velravo.rest.model.phoneservice.PhoneService

/**
 * Call Notes Data Source
 */
interface DocumentNotificationsDataSource {

    /**
     * Document notification callbacks
     */
    interface GetDataCallback<T> {
        /**
         * Receives the single result of a successful call; either this or onError is expected per
         * request.
         */
        fun onDataLoaded(result: T)
        /**
         * The message may be null, so callers must not assume text is available to display.
         */
        fun onError(error: String?)
    }

    /**
     * Document notification list callbacks
     */
    interface LoadDataListCallback<T> {
        /**
         * Delivers the whole list at once; an empty list is a valid result, not an error.
         */
        fun onDataListLoaded(result: List<T>)
        fun onError(error: String?)
    }

    /**
     * Gets [DocumentNotification]s based on [phoneServiceId]
     */
    fun getDocumentNotifications(
        userAccountId: Int,
        phoneServiceId: Int,
        reachabilityId: Int,
        callback: (List<DocumentNotification>) -> Unit
    )

    /**
     * Gets [Reachability]s based on [phoneServiceId]
     */
    fun getReachabilityList(
        userAccountId: Int,
        phoneServiceId: Int,
        isRemote: Boolean,
        callback: LoadDataListCallback<Reachability>
    )

    /** Gets [Reachability]s based on [phoneServiceId] */
    fun getReachabilityList(
        userAccountId: Int, phoneServiceId: Int, isRemote: Boolean, forNotificationType: DocumentNotificationType,
        callback: LoadDataListCallback<Reachability>
    )

    /** Gets reachability names */
    fun getReachabilityNames(
        userAccountId: Int,
        phoneServiceId: Int,
        callback: (List<String>) -> Unit
    )

    /**
     * Gets document notifications by type
     */
    fun getDocumentNotifications(
        userAccountId: Int,
        phoneServiceId: Int,
        notificationType: DocumentNotificationType,
        isRemote: Boolean,
        callback: LoadDataListCallback<DocumentNotification>
    )

    /**
     * Languages are looked up by brandId rather than by phone service.
     */
    fun getLanguages(userAccountId: Int, brandId: Int, callback: LoadDataListCallback<Language>)



    /**
     * The forwarding type goes over as a raw string, and the callback returns the updated
     * PhoneService.
     */
    fun updateCallNoteForwardingType(
        userAccountId: Int,
        phoneServiceId: Int,
        forwardingType: String,
        callback: GetDataCallback<PhoneService>
    )

    /**
     * Like the forwarding-type update, this returns the whole updated PhoneService rather than
     * only the language.
     */
    fun updateCallNoteLanguage(
        userAccountId: Int,
        phoneServiceId: Int,
        languageId: Int,
        callback: GetDataCallback<PhoneService>
    )

    /**
     * Returns the created notification, which may differ from the passed object.
     */
    fun createDocumentNotification(
        userAccountId: Int,
        phoneServiceId: Int,
        notificationType: DocumentNotificationType,
        documentNotification: DocumentNotification,
        callback: GetDataCallback<DocumentNotification>
    )

    /**
     * isApplyAll is passed through unchanged; its effect is decided by the implementation.
     */
    fun updateDocumentNotification(
        userAccountId: Int,
        phoneServiceId: Int,
        notificationType: DocumentNotificationType,
        documentNotification: DocumentNotification,
        isApplyAll: Boolean,
        callback: GetDataCallback<DocumentNotification>
    )

    /**
     * Unlike create and update, this answers with a list of notifications, not the deleted item.
     */
    fun deleteDocumentNotification(
        userAccountId: Int,
        phoneServiceId: Int,
        notificationType: DocumentNotificationType,
        documentNotification: DocumentNotification,
        callback: LoadDataListCallback<DocumentNotification>
    )

    /**
     * Reports the outcome as a Boolean through the single-value callback.
     */
    fun deleteReachability(
        userAccountId: Int,
        phoneServiceId: Int,
        reachabilityId: Int,
        callback: GetDataCallback<Boolean>
    )

    /**
     * Takes no phoneServiceId, only the notification and its type.
     */
    fun testWebHook(
        userAccountId: Int,
        notificationType: DocumentNotificationType,
        notification: DocumentNotification,
        callback: GetDataCallback<WebHookTestResponse>
    )

    companion object {
        // Comma-separated string of five reachability kinds. It includes WEBHOOK and WHATSAPP,
        // which ReachabilityType lacks, and leaves out TELEFON and PUSH.
        const val REACHABILITY_FILTER_TYPES = "EMAIL,FAX,SMS,WEBHOOK,WHATSAPP"
    }
}
