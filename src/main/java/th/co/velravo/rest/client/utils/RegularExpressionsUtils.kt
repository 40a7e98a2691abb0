package th.co.velravo.rest.client.utils

object RegularExpressionsUtils {
    /**
     * Matches a spot before any character other than an ASCII letter, digit or space; text is
     * valid only if there is no such spot, so an empty string passes.
     */
    fun isValidSepaHolder(text: String): Boolean {
        val regex = "(?=[^A-Za-z0-9 ])".toRegex()
        return !regex.containsMatchIn(text)
    }
}
