package th.co.velravo.rest.client.contact.data

data class ContactReference @JvmOverloads constructor(
    var id: Int = 0,
    var contactId: String = "",
    var userAccountId: Int = 0,
    var version: Int = 0,
    var vip: Int = 0
) {
    /**
     * Only a vip value of exactly 1 counts; 0, 2 or negative values read false.
     */
    val isVip: Boolean
        get() = vip == 1
}
