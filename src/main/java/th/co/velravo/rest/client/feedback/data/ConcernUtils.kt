/*
 * Translates between fixed concern-type codes and their localized display labels, in both
 * directions, using string resources from the given Context. The two mappings must stay in step. A
 * code added to one `when` needs a matching branch in the other, or its label will map back to
 * OTHER.
 */
package th.co.velravo.rest.client.feedback.data

import android.content.Context

import de.miverix.android.R

object ConcernUtils {
    fun getReadableConcern(context: Context, type: String): String {
        // Unknown codes yield an empty string rather than a label, so callers must handle a blank
        // result.
        return when (type) {
            "OTHER" -> context.getString(R.string.feedback_other)
            "CALL_NOTIFICATION" -> context.getString(R.string.feedback_call_notification)
            "CALL_HANDLING" -> context.getString(R.string.feedback_call_handling)
            "CALL_FORWARDING" -> context.getString(R.string.feedback_call_forwarding)
            "ACCOUNT_INFORMATION" -> context.getString(R.string.feedback_account_information)
            "CALLER_GREETING" -> context.getString(R.string.feedback_caller_greeting)
            "NEW_EMPLOYEE" -> context.getString(R.string.feedback_new_employee)
            "BOOK_ANSWERING_MACHINE" -> context.getString(R.string.concern_book_answering_service)
            "BOOK_FAX_SERVICE" -> context.getString(R.string.concern_book_fax_service)
            "COMPANY_WELCOME_TEXT" -> context.getString(R.string.concern_company_welcome_text)
            else -> ""
        }
    }

    fun getConcernType(context: Context, readableConcern: String)
            = when (readableConcern) {
        // Branches are checked top to bottom in the Context's current locale, so a label maps back
        // only if it was produced in the same locale. If two resources share the same text, the
        // first branch wins, and unmatched text falls back to OTHER.
        context.getString(R.string.feedback_other) -> "OTHER"
        context.getString(R.string.feedback_call_notification) -> "CALL_NOTIFICATION"
        context.getString(R.string.feedback_call_handling) -> "CALL_HANDLING"
        context.getString(R.string.feedback_call_forwarding) -> "CALL_FORWARDING"
        context.getString(R.string.feedback_account_information) -> "ACCOUNT_INFORMATION"
        context.getString(R.string.feedback_new_employee) -> "NEW_EMPLOYEE"
        context.getString(R.string.feedback_caller_greeting) -> "CALLER_GREETING"
        context.getString(R.string.concern_book_answering_service) -> "BOOK_ANSWERING_MACHINE"
        context.getString(R.string.concern_book_fax_service) -> "BOOK_FAX_SERVICE"
        context.getString(R.string.concern_company_welcome_text) -> "COMPANY_WELCOME_TEXT"
        else -> "OTHER"
    }
}
