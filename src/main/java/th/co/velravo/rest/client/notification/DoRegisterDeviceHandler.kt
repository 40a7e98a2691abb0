/*
 * Acts as a function from DeviceData to Unit. When called with device data, it sends a remote
 * register request for the account's id and device token. DoRegisterStatusCallback continues the
 * registration chain with the same caller callback.
 */
package th.co.velravo.rest.client.notification

import th.co.velravo.rest.client.notification.data.INotificationsDataSource.NotificationsCallBack
import th.co.velravo.rest.model.notification.DeviceData
import th.co.velravo.rest.model.useraccount.UserAccount

internal class DoRegisterDeviceHandler(
    private val repository: NotificationsRepository,
    private val account: UserAccount,
    private val deviceToken: String,
    private val callback: NotificationsCallBack<Any>?) : Function1<DeviceData, Unit> {

  override fun invoke(deviceData: DeviceData) {
    this.repository.notificationRemoteDataSource.register(
      this.account.userAccountId,
        this.deviceToken,
        deviceData,
        DoRegisterStatusCallback(
            this.repository,
            this.account, deviceToken, this.callback))
  }
}
