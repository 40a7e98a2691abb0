/*
 * Holds the same two key values that Concern declares in its companion.
 */
package th.co.velravo.rest.model.feedback

@Deprecated("use concern instead")
class FeedbackConstants {
    companion object {
        const val SECRETARY_KEY = 5
        const val APP_KEY = 46
    }
}
