package de.miverix.android.calls.model

import de.miverix.android.R

/**
 * Represents a current state of any message.
 */
enum class MessageState {
    GRAY,
    YELLOW,
    RED,
    GREEN,
    BLUE;

    companion object {
        /**
         * Returns default instead of throwing when type names no constant of T; the match is
         * case-sensitive.
         */
        inline fun <reified T: Enum<T>> valueOf(type: String, default: T): T {
            return try {
                enumValueOf<T>(type)
            } catch (e: Exception) {
                default
            }
        }

        /**
         * The method to get Message State from string parameter
         */
        @JvmStatic fun convertToMessageState(value: String?): MessageState {
            // Lowercase, unknown and null values all fall back to GRAY.
            return when (value) {
                "YELLOW" -> YELLOW
                "RED" -> RED
                "BLUE" -> BLUE
                "GREEN" -> GREEN
                "GRAY" -> GRAY
                else -> GRAY
            }
        }

        /**
         * The method to get color resource id from the message state
         */
        @JvmStatic fun flagColor(state: MessageState?): Int {
            // GRAY and null both map to the no-flag colour.
            return when (state) {
                RED -> R.color.flag_color_red
                GREEN -> R.color.flag_color_green
                BLUE -> R.color.flag_color_blue
                YELLOW -> R.color.flag_color_yellow
                else -> R.color.flag_color_none
            }
        }
    }
}
