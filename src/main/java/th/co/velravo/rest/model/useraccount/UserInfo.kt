package th.co.velravo.rest.model.useraccount

/**
 * What the onboarding assistant asks of a user account: whether documents are notified.
 */
data class UserInfo(
    var userAccountId: Int = 0,
    var username: String = "",
    var documentNotificationEnabled: Boolean = false
)
