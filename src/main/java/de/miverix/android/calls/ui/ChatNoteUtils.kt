/*
 * Call-note helpers that choose a free file name in the public Downloads directory and sort a
 * chatter channel identifier into phone, email or other by regex. getFileNameToSave calls itself
 * with a rising counter until the candidate is not an existing file.
 */
package de.miverix.android.calls.ui

import android.os.Environment
import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern

object ChatNoteUtils {
    const val CHATTER_CHANNEL_IDENTIFIER_TYPE_PHONE = "CHATTER_CHANNEL_IDENTIFIER_TYPE_PHONE"
    const val CHATTER_CHANNEL_IDENTIFIER_TYPE_EMAIL = "CHATTER_CHANNEL_IDENTIFIER_TYPE_EMAIL"
    const val CHATTER_CHANNEL_IDENTIFIER_TYPE_OTHER = "CHATTER_CHANNEL_IDENTIFIER_TYPE_OTHER"

    fun getFileNameToSave(fileName : String, count : Int): String {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val split = fileName.split(".")
        // The counter goes after the first dot-separated part: a.b.c with count 1 gives a(1).b.c.
        val name = if (count == 0) {
            fileName
        } else if (split.size < 2) {
            // Names without an extension just get the counter appended
            "${fileName}(${count})"
        } else {
            "${split[0]}(${count}).${split.drop(1).joinToString(".")}"
        }

        val pathName = File(path, name)
        var nameToApply = name
        if (pathName.exists()) {
            if (pathName.isFile) {
                // Only an existing regular file moves on to the next counter; a directory with
                // that name does not. For example, if report.pdf and report(1).pdf both exist, a
                // call with count 0 returns report(2).pdf.
                nameToApply = getFileNameToSave(fileName, count + 1)
            }
        }

        return nameToApply
    }

    fun checkNameOfChatterId(chatterChannelIdentifier: String): String {

        // Phone is tested before email, so a string that matches both counts as phone. Anything
        // else, including an empty string, is OTHER.
        return if (isValidPhoneNumber(chatterChannelIdentifier)) {
            CHATTER_CHANNEL_IDENTIFIER_TYPE_PHONE
        } else {
            if (isValidEmail(chatterChannelIdentifier)) {
                CHATTER_CHANNEL_IDENTIFIER_TYPE_EMAIL
            } else {
                CHATTER_CHANNEL_IDENTIFIER_TYPE_OTHER
            }
        }
    }

    private fun isValidEmail(email: String): Boolean {
        return email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Z|a-z]{2,}$".toRegex())
    }

    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        if (phoneNumber.isEmpty()) return false
        // Requires exactly one leading plus sign and a final digit, with 6 to 15 digits or - ( ) /
        // . characters in between, each optionally followed by one whitespace. For example,
        // +1234567 matches, but 1234567 does not.
        val pattern: Pattern = Pattern.compile("^[+]{1}(?:[0-9\\-\\(\\)\\/\\.]\\s?){6,15}[0-9]{1}$")
        val matcher: Matcher = pattern.matcher(phoneNumber)
        return matcher.matches()
    }
}
