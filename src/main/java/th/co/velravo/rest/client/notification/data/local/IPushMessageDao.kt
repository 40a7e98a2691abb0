package th.co.velravo.rest.client.notification.data.local

import th.co.velravo.rest.model.notification.PushMessage

interface IPushMessageDao {
    /**
     * Non-null list, so having no messages means an empty list, not null.
     */
    fun getPushMessages(): List<PushMessage>

    fun insert(pushMessage: PushMessage)

    fun update(pushMessage: PushMessage)

    fun delete(pushMessage: PushMessage)
}
