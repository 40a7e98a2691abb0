package th.co.velravo.rest.client.settings.emails.data.local

import th.co.velravo.rest.model.phoneservice.Email

interface IEmailsDao {

    fun getEmails(userAccountId: Int): List<Email>

    fun insert(email: Email): Long

    fun update(email: Email)

    fun delete(email: Email)

    /**
     * This overload removes by account id rather than one email.
     */
    fun delete(userAccountId: Int)
}
