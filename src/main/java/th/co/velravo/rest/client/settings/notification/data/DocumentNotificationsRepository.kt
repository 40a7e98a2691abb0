package th.co.velravo.rest.client.settings.notification.data

import th.co.velravo.rest.client.settings.notification.data.local.DocumentNotificationsLocalDataSource
import th.co.velravo.rest.client.settings.notification.data.remote.DocumentNotificationsRemoteDataSource
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.callforwarding.WebHookTestResponse
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.phoneservice.Language
import th.co.velravo.rest.model.phoneservice.PhoneService

/**
 * Document notification settings: which reachability hears of new call notes, faxes, voicemails
 * and e-mails of a phone service, and the phone service's call note forwarding type and language.
 * Changes go to the server and are stored on the device once it took them; remote reads refresh
 * the stored copy, local reads give it.
 */
class DocumentNotificationsRepository private constructor(
    private val remoteDataSource: DocumentNotificationsRemoteDataSource,
    private val localDataSource: DocumentNotificationsLocalDataSource
) : DocumentNotificationsDataSource {

    private val reachabilityTypes = DocumentNotificationsDataSource.REACHABILITY_FILTER_TYPES.split(",")

    override fun getDocumentNotifications(
        userAccountId: Int,
        phoneServiceId: Int,
        reachabilityId: Int,
        callback: (List<DocumentNotification>) -> Unit
    ) {
        localDataSource.getDocumentNotifications(phoneServiceId, reachabilityId, callback)
    }

    override fun getReachabilityList(
        userAccountId: Int,
        phoneServiceId: Int,
        isRemote: Boolean,
        callback: DocumentNotificationsDataSource.LoadDataListCallback<Reachability>
    ) {
        if (isRemote) {
            remoteDataSource.getReachabilityList(userAccountId, phoneServiceId, storingReachabilities(phoneServiceId, callback))
        } else {
            localDataSource.getReachabilities(phoneServiceId, reachabilityTypes, ReachabilityListHandler(callback))
        }
    }

    override fun getReachabilityList(
        userAccountId: Int,
        phoneServiceId: Int,
        isRemote: Boolean,
        forNotificationType: DocumentNotificationType,
        callback: DocumentNotificationsDataSource.LoadDataListCallback<Reachability>
    ) {
        if (isRemote) {
            remoteDataSource.getReachabilityList(userAccountId, phoneServiceId, storingReachabilities(phoneServiceId,
                ReachabilityListCallback(this, userAccountId, phoneServiceId, forNotificationType, callback)))
        } else {
            localDataSource.getReachabilities(phoneServiceId, reachabilityTypes, ReachabilityListHandler(callback))
        }
    }

    private fun storingReachabilities(
        phoneServiceId: Int,
        callback: DocumentNotificationsDataSource.LoadDataListCallback<Reachability>
    ) = object : DocumentNotificationsDataSource.LoadDataListCallback<Reachability> {
        override fun onDataListLoaded(result: List<Reachability>) {
            localDataSource.saveReachabilities(phoneServiceId, result) {
                localDataSource.getReachabilities(phoneServiceId, reachabilityTypes) { callback.onDataListLoaded(it) }
            }
        }

        override fun onError(error: String?) {
            callback.onError(error)
        }
    }

    override fun getReachabilityNames(userAccountId: Int, phoneServiceId: Int, callback: (List<String>) -> Unit) {
        localDataSource.getReachabilityNames(phoneServiceId, callback)
    }

    override fun getDocumentNotifications(
        userAccountId: Int,
        phoneServiceId: Int,
        notificationType: DocumentNotificationType,
        isRemote: Boolean,
        callback: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification>
    ) {
        if (isRemote) {
            remoteDataSource.getDocumentNotification(userAccountId, phoneServiceId, notificationType,
                object : DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification> {
                    override fun onDataListLoaded(result: List<DocumentNotification>) {
                        localDataSource.saveDocumentNotifications(phoneServiceId, notificationType, result) {
                            callback.onDataListLoaded(it)
                        }
                    }

                    override fun onError(error: String?) {
                        callback.onError(error)
                    }
                })
        } else {
            localDataSource.getDocumentNotifications(phoneServiceId, notificationType) { callback.onDataListLoaded(it) }
        }
    }

    override fun getLanguages(userAccountId: Int, brandId: Int, callback: DocumentNotificationsDataSource.LoadDataListCallback<Language>) {
        remoteDataSource.getLanguage(userAccountId, brandId, callback)
    }

    override fun updateCallNoteForwardingType(
        userAccountId: Int,
        phoneServiceId: Int,
        forwardingType: String,
        callback: DocumentNotificationsDataSource.GetDataCallback<PhoneService>
    ) {
        remoteDataSource.updateCallNoteForwardingType(userAccountId, phoneServiceId, forwardingType, PhoneServiceForwardingTypeCallback(callback))
    }

    override fun updateCallNoteLanguage(
        userAccountId: Int,
        phoneServiceId: Int,
        languageId: Int,
        callback: DocumentNotificationsDataSource.GetDataCallback<PhoneService>
    ) {
        remoteDataSource.updateCallNoteLanguage(userAccountId, phoneServiceId, languageId, PhoneServiceLanguageCallback(callback))
    }

    override fun createDocumentNotification(
        userAccountId: Int,
        phoneServiceId: Int,
        notificationType: DocumentNotificationType,
        documentNotification: DocumentNotification,
        callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        remoteDataSource.createDocumentNotification(userAccountId, phoneServiceId, notificationType, documentNotification,
            storingNotification(phoneServiceId, notificationType, DocumentNotificationCallback(callback)))
    }

    override fun updateDocumentNotification(
        userAccountId: Int,
        phoneServiceId: Int,
        notificationType: DocumentNotificationType,
        documentNotification: DocumentNotification,
        isApplyAll: Boolean,
        callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) {
        remoteDataSource.updateDocumentNotification(userAccountId, phoneServiceId, notificationType,
            documentNotification.notificationId ?: 0, documentNotification, isApplyAll,
            storingNotification(phoneServiceId, notificationType, DocumentNotificationCallback(callback)))
    }

    private fun storingNotification(
        phoneServiceId: Int,
        notificationType: DocumentNotificationType,
        callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
    ) = object : DocumentNotificationsDataSource.GetDataCallback<DocumentNotification> {
        override fun onDataLoaded(result: DocumentNotification) {
            localDataSource.saveDocumentNotification(phoneServiceId, notificationType, result) { callback.onDataLoaded(it) }
        }

        override fun onError(error: String?) {
            callback.onError(error)
        }
    }

    /**
     * Hands back the phone service's notifications of that type that are left.
     */
    override fun deleteDocumentNotification(
        userAccountId: Int,
        phoneServiceId: Int,
        notificationType: DocumentNotificationType,
        documentNotification: DocumentNotification,
        callback: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification>
    ) {
        val notificationId = documentNotification.notificationId ?: 0
        remoteDataSource.deleteDocumentNotification(userAccountId, phoneServiceId, notificationType, notificationId,
            object : DocumentNotificationsDataSource.GetDataCallback<Boolean> {
                override fun onDataLoaded(result: Boolean) {
                    localDataSource.deleteDocumentNotification(notificationId) {
                        localDataSource.getDocumentNotifications(phoneServiceId, notificationType) { callback.onDataListLoaded(it) }
                    }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
    }

    override fun deleteReachability(
        userAccountId: Int,
        phoneServiceId: Int,
        reachabilityId: Int,
        callback: DocumentNotificationsDataSource.GetDataCallback<Boolean>
    ) {
        remoteDataSource.deleteReachability(userAccountId, phoneServiceId, reachabilityId,
            object : DocumentNotificationsDataSource.GetDataCallback<Boolean> {
                override fun onDataLoaded(result: Boolean) {
                    localDataSource.deleteReachability(phoneServiceId, reachabilityId) { callback.onDataLoaded(result) }
                }

                override fun onError(error: String?) {
                    callback.onError(error)
                }
            })
    }

    override fun testWebHook(
        userAccountId: Int,
        notificationType: DocumentNotificationType,
        notification: DocumentNotification,
        callback: DocumentNotificationsDataSource.GetDataCallback<WebHookTestResponse>
    ) {
        remoteDataSource.testWebHookNotification(userAccountId, notification.reachabilityId ?: 0, notificationType, WebHookTestCallback(callback))
    }

    companion object {
        private var instance: DocumentNotificationsRepository? = null

        @JvmStatic
        fun getInstance(
            remoteDataSource: DocumentNotificationsRemoteDataSource,
            localDataSource: DocumentNotificationsLocalDataSource
        ): DocumentNotificationsRepository {
            return instance ?: DocumentNotificationsRepository(remoteDataSource, localDataSource).also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
