/*
 * Validates nullable strings as email, username or password and returns bit-flag codes that the
 * Int helpers test by masking. Every invalid code has the INVALIDATE bit but not the VALIDATE bit.
 * Each FORMAT or LENGTH code contains its category's base bits, so isInvalidateEmail is true for
 * both 0x00102 and 0x00302.
 */
package de.miverix.android.common.ext

import java.util.regex.Pattern

const val INVALIDATE_EMPTY: Int = 0x00012
const val INVALIDATE: Int = 0x00002
const val VALIDATE: Int = 0x00001

const val INVALIDATE_EMAIL_FORMAT: Int = 0x00300 or INVALIDATE
const val INVALIDATE_EMAIL: Int = 0x00100 or INVALIDATE

const val INVALIDATE_USERNAME_FORMAT: Int = 0x03000 or INVALIDATE
const val INVALIDATE_USERNAME: Int = 0x01000 or INVALIDATE

const val INVALIDATE_PASSWORD_LENGTH: Int = 0x30000 or INVALIDATE
const val INVALIDATE_PASSWORD: Int = 0x10000 or INVALIDATE

fun String?.validateCommon(): Int {
    return if (this == null || isEmpty()) INVALIDATE_EMPTY else VALIDATE
}

fun String?.validateEmail(): Int {
    return when {
        // Null or empty input returns INVALIDATE_EMPTY before the pattern runs, so the matcher
        // never sees null.
        validateCommon().isInvalidate() -> validateCommon()
        !Pattern.compile("""[a-zA-Z0-9\+\.\_\%\-\+]{1,256}\@[a-zA-Z0-9][a-zA-Z0-9\-]{0,64}(\.[a-zA-Z0-9][a-zA-Z0-9\-]{0,25})+""").matcher(this).matches() -> INVALIDATE_EMAIL_FORMAT
        else -> VALIDATE
    }
}

fun String?.validateUsername(): Int {
    return when {
        validateCommon().isInvalidate() -> validateCommon()
        // Accepts 5 to 80 characters and admits no uppercase letters, so "Alice1" gives
        // INVALIDATE_USERNAME_FORMAT.
        !Pattern.compile("""([a-z0-9-_.@]){5,80}""").matcher(this).matches() -> INVALIDATE_USERNAME_FORMAT
        else -> VALIDATE
    }
}

fun String?.validatePassword(): Int {
    return when {
        validateCommon().isInvalidate() -> validateCommon()
        // The bounds are inclusive: a 4-character password fails and a 5-character one passes.
        this?.length in 5..80 -> VALIDATE
        else -> INVALIDATE_PASSWORD_LENGTH
    }
}

fun Int.isInvalidate(): Boolean {
    return and(INVALIDATE) == INVALIDATE
}

fun Int.isInvalidateEmail(): Boolean {
    return and(INVALIDATE_EMAIL) == INVALIDATE_EMAIL
}

fun Int.isInvalidatePassword(): Boolean {
    return and(INVALIDATE_PASSWORD) == INVALIDATE_PASSWORD
}

fun Int.isInvalidateUsername(): Boolean {
    return and(INVALIDATE_USERNAME) == INVALIDATE_USERNAME
}

fun Int.isValidate(): Boolean {
    return and(VALIDATE) == VALIDATE
}
