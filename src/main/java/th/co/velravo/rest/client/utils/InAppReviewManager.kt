package th.co.velravo.rest.client.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

/**
 * Counts app opens and five-star call note ratings, and asks the Play review flow once both
 * counts are reached. Each call note counts once, however often it is rated.
 */
class InAppReviewManager private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun incrementAppOpenCount() {
        val count = preferences.getInt(KEY_APP_OPEN_COUNT, 0)
        preferences.edit().putInt(KEY_APP_OPEN_COUNT, count + 1).apply()
    }

    fun incrementGoodCallNoteFeedbackCount(documentId: String?) {
        if (documentId == null) return
        val ids = preferences.getStringSet(KEY_GOOD_FEEDBACK_IDS, emptySet())!!.toMutableSet()
        if (ids.add(documentId)) {
            preferences.edit().putStringSet(KEY_GOOD_FEEDBACK_IDS, ids).apply()
        }
    }

    fun shouldRequestReview(): Boolean {
        return !preferences.getBoolean(KEY_REVIEW_REQUESTED, false) &&
                preferences.getInt(KEY_APP_OPEN_COUNT, 0) >= MIN_APP_OPEN_COUNT &&
                preferences.getStringSet(KEY_GOOD_FEEDBACK_IDS, emptySet())!!.size >= MIN_GOOD_FEEDBACK_COUNT
    }

    fun requestReviewIfNeeded(activity: Activity) {
        if (shouldRequestReview()) {
            preferences.edit().putBoolean(KEY_REVIEW_REQUESTED, true).apply()
            th.co.velravo.rest.client.feedback.reviews.InAppReviewManager.showInAppRating(activity)
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "in_app_review"
        private const val KEY_APP_OPEN_COUNT = "app_open_count"
        private const val KEY_GOOD_FEEDBACK_IDS = "good_call_note_feedback_ids"
        private const val KEY_REVIEW_REQUESTED = "review_requested"
        const val MIN_APP_OPEN_COUNT = 5
        const val MIN_GOOD_FEEDBACK_COUNT = 3

        @Volatile
        private var instance: InAppReviewManager? = null

        @JvmStatic
        fun getInstance(context: Context): InAppReviewManager {
            return instance ?: synchronized(InAppReviewManager::class.java) {
                instance ?: InAppReviewManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
