/*
 * Wraps text in square brackets, or removes every square and angle bracket from it.
 */
package th.co.velravo.rest.client.settings.greeting

object GreetingsUtils {
    fun stripTags(text: String): String {
        return text.replace("[", "", true)
            .replace("]", "", true)
            .replace("<", "", true)
            .replace(">", "", true)
    }

    fun coverTags(text: String): String {
        return "[$text]"
    }
}
