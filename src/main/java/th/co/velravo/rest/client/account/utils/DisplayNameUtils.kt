/*
 * Builds the names shown for a user from a UserAccount or from raw strings: initials for a
 * placeholder, full names with or without a localized salutation, and a mapping between salutation
 * type codes and localized salutation text. The type codes are "male" and "singlefemale", and any
 * other value is treated as female. getSalutation and getSalutationType convert in opposite
 * directions, so both must keep the same codes and string resources.
 */
package th.co.velravo.rest.client.account.utils

import android.content.Context
import de.miverix.android.R
import th.co.velravo.rest.model.useraccount.UserAccount

object DisplayNameUtils {

    /**
     * Returns up to two initials taken from the trimmed first and last names, with case kept. For
     * example, "Anna" and "Berg" give "AB", only "Berg" gives "B", and blank or null names on both
     * sides give "".
     */
    fun getPlaceHolderName(userAccount: UserAccount): String {
        val firstName = userAccount.firstName?.trim().orEmpty()
        val lastName = userAccount.lastName?.trim().orEmpty()

        var placeHolderName = ""

        if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
            // Turning the second initial into a String makes this Char-plus-String concatenation,
            // because two Chars cannot be added into a String.
            placeHolderName = firstName[0] + lastName[0].toString()
        } else if (firstName.isNotEmpty()) {
            placeHolderName = firstName[0].toString()
        } else if (lastName.isNotEmpty()) {
            placeHolderName = lastName[0].toString()
        }

        return placeHolderName
    }

    fun getDisplayName(context: Context, userAccount: UserAccount): String {
        var displayName: String

        // "male" matches case-insensitively and "singlefemale" only exactly. Any other non-null
        // value, including "", picks the female salutation.
        if (userAccount.salutationType != null) {
            val salutationStrId = when {
                userAccount.salutationType?.lowercase() == "male" -> R.string.salutation_male
                userAccount.salutationType == "singlefemale" -> R.string.salutation_single_female
                else -> R.string.salutation_female
            }

            val firstName = userAccount.firstName?.trim().orEmpty()
            val lastName = userAccount.lastName?.trim().orEmpty()
            // Empty names leave inner spaces in place. For example, salutation "X", an empty first
            // name and "Berg" give "X  Berg" with two spaces, because the final trim only strips
            // the ends.
            displayName = "${context.getString(salutationStrId)} $firstName $lastName"
        } else {
            val firstName = userAccount.firstName?.trim().orEmpty()
            val lastName = userAccount.lastName?.trim().orEmpty()
            displayName = "$firstName $lastName"
        }

        // The trim removes outer spaces left by empty parts. With no salutation and both names
        // blank, the result is "".
        return displayName.trim()
    }

    /**
     * Gives the same result as getDisplayName for an account without a salutation type.
     */
    fun getShotDisplayName(context: Context, userAccount: UserAccount): String {
        val firstName = userAccount.firstName?.trim().orEmpty()
        val lastName = userAccount.lastName?.trim().orEmpty()
        return "$firstName $lastName".trim()
    }

    /**
     * Joins only the non-empty parts, with single spaces, and does not trim them. For example,
     * ("Ms", null, "Berg") gives "Ms Berg", and three nulls give "".
     */
    fun getDisplayName(
        salutation: String?,
        firstName: String?,
        lastName: String?
    ): String {
        var displayName = salutation.orEmpty()
        val isHaveSalutation = !salutation.isNullOrEmpty()

        if (!firstName.isNullOrEmpty()) {
            displayName = if (isHaveSalutation) "$displayName $firstName" else firstName
        }

        if (!lastName.isNullOrEmpty()) {
            // Without a first name, the salutation decides whether a space is needed before the
            // last name. With a first name, displayName is already non-empty, so a space always
            // goes between.
            displayName = if (firstName.isNullOrEmpty()) {
                if (isHaveSalutation) "$displayName $lastName" else lastName
            } else {
                "$displayName $lastName"
            }
        }

        return displayName
    }

    /**
     * Uses the same initials rules as the UserAccount overload, applied to raw strings.
     */
    fun getPlaceHolderName(firstName: String?, lastName: String?): String {
        val first = firstName?.trim().orEmpty()
        val last = lastName?.trim().orEmpty()

        var placeHolderName = ""

        if (first.isNotEmpty() && last.isNotEmpty()) {
            placeHolderName = first[0] + last[0].toString()
        } else if (first.isNotEmpty()) {
            placeHolderName = first[0].toString()
        } else if (last.isNotEmpty()) {
            placeHolderName = last[0].toString()
        }

        return placeHolderName
    }

    fun getSalutation(context: Context, salutationType: String?, account: UserAccount): String {
        // An explicit salutationType wins, and the account's value is used only when it is null.
        val type = salutationType ?: account.salutationType
        // "male" is matched case-insensitively, "singlefemale" only exactly
        val salutationStrId = when {
            type?.lowercase() == "male" -> R.string.salutation_male
            type == "singlefemale" -> R.string.salutation_single_female
            else -> R.string.salutation_female
        }
        return context.getString(salutationStrId).trim()
    }

    /**
     * Does the reverse of getSalutation by exact equality with the current locale's strings. Any
     * other text, including another locale's wording, yields "female".
     */
    fun getSalutationType(context: Context, salutation: String): String {
        return when (salutation) {
            context.getString(R.string.salutation_male) -> "male"
            context.getString(R.string.salutation_single_female) -> "singlefemale"
            else -> "female"
        }
    }
}
