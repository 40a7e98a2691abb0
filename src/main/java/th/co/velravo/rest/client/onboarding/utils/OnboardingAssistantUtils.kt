package th.co.velravo.rest.client.onboarding.utils

import android.content.Context
import androidx.core.content.ContextCompat
import de.miverix.android.R

/**
 * The colour of the onboarding score: red below a third, yellow below 100, green when complete.
 * The callback gets the score and the colour as "#RRGGBB" (its callers parse it with Color.parseColor).
 */
class OnboardingAssistantUtils(private val context: Context) {

    fun getColor(score: Int, callback: (score: Int, color: String) -> Unit) {
        val colorRes = when {
            score >= 100 -> R.color.flag_color_green
            score >= 34 -> R.color.flag_color_yellow
            else -> R.color.flag_color_red
        }
        callback(score, String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, colorRes)))
    }
}
