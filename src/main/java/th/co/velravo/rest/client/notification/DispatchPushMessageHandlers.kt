package th.co.velravo.rest.client.notification

/**
 * After a push message status reached the server and its stored copy is gone, the messages whose
 * status could not be sent earlier are sent again.
 */
internal class DispatchPushMessageDeletedHandler(private val repository: NotificationsRepository) : (Boolean) -> Unit {

  override fun invoke(deleted: Boolean) {
    repository.dispatchFailedPushMessages()
  }
}

/**
 * The failed message stays stored with status ERROR until a later dispatch succeeds.
 */
internal object DispatchPushMessageSaveErrorHandler : (Boolean) -> Unit {

  override fun invoke(saved: Boolean) {
  }
}
