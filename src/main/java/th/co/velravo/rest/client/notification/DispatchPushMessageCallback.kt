/*
 * Handles the result of sending one push message. A success deletes the stored message locally and
 * passes on to a deletion handler. A failure marks the message "ERROR" and saves it back.
 */
package th.co.velravo.rest.client.notification

import okhttp3.ResponseBody
import th.co.velravo.rest.client.notification.data.INotificationsDataSource
import th.co.velravo.rest.model.notification.PushMessage

internal class DispatchPushMessageCallback(private val repository: NotificationsRepository,
                                          private val pushMessage: PushMessage
) : INotificationsDataSource.NotificationsCallBack<ResponseBody> {

  override fun onSuccess(result: ResponseBody) {
    this.repository.notificationLocalDataSource.deletePushMessage(this.pushMessage, DispatchPushMessageDeletedHandler(this.repository))
  }

  override fun onError(error: String?) {
    // The status is set before saving, so the stored copy records the failure.
    this.pushMessage.status = "ERROR"
    this.repository.notificationLocalDataSource.savePushMessage(this.pushMessage, DispatchPushMessageSaveErrorHandler)
  }
}
