package th.co.velravo.rest.client.callforwarding

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * The phone's address book for the tests: the phone numbers of a few contacts, answered for any
 * query with the columns the query asks for.
 */
class TestContactsProvider : ContentProvider() {

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(Phone._ID, Phone.CONTACT_ID, Phone.NUMBER, Phone.DISPLAY_NAME, Phone.TYPE)
        val cursor = MatrixCursor(columns)
        for (row in ROWS) cursor.addRow(columns.map { row[it] }.toTypedArray())
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        val ROWS = listOf(
            mapOf(Phone._ID to "11", Phone.CONTACT_ID to "1", Phone.NUMBER to "0170 1234567", Phone.DISPLAY_NAME to "Clara Weiss", Phone.TYPE to "2"),
            mapOf(Phone._ID to "12", Phone.CONTACT_ID to "2", Phone.NUMBER to "+49 30 5556667", Phone.DISPLAY_NAME to "Bernd Adler", Phone.TYPE to "3"),
            mapOf(Phone._ID to "13", Phone.CONTACT_ID to "3", Phone.NUMBER to "+49 30 98765432", Phone.DISPLAY_NAME to "Office line", Phone.TYPE to "3")
        )
    }
}
