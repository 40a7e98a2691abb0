package de.miverix.android.calendars.data

enum class ForwardingInstruction {
    ALWAYS,
    VIPS,
    NEVER,
    FORWARD_SINGLE_PERSON,
    ACCOUNT_SWITCH,
    CERTAIN_TIMES,
    PROVIDE_INFORMATION,
    NONE,
    EXTERNAL_HANDLING;

    companion object {
        // Returns the constant named by type, or default when there is none.
        inline fun <reified T : Enum<T>> valueOf(type: String, default: T): T {
            return try {
                // Matching is by exact, case-sensitive constant name; unknown names throw and fall
                // to default.
                java.lang.Enum.valueOf(T::class.java, type)
            } catch (e: Exception) {
                default
            }
        }
    }
}
