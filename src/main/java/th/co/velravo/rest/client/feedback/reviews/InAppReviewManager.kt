/*
 * Starts the Google Play in-app review flow for a given activity, and also holds a private rating
 * dialog that can send the user to the app's store listing. showInAppRating first asks the review
 * manager for review info and launches the flow only after that request succeeds. The dialog's
 * positive button leads to redirectToPlayStore, while its other buttons and its dismissal do
 * nothing.
 */
package th.co.velravo.rest.client.feedback.reviews

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory

import de.miverix.android.R

object InAppReviewManager {

    @Suppress("unused")
    fun showInAppRating(activity: Activity) {

        val manager = ReviewManagerFactory.create(activity)
        val task = manager.requestReviewFlow()

        // Runs when requestReviewFlow finishes; a failed request matches no branch, so nothing is
        // shown.
        task.addOnCompleteListener { task ->

            when {
                task.isSuccessful -> {

                    // On success, result holds the review info that launchReviewFlow requires.
                    val reviewInfo = task.result
                    val flowTask = manager.launchReviewFlow(activity, reviewInfo)

                    flowTask.addOnCompleteListener {
                    }
                }
            }


        }
    }

    @Suppress("unused")
    private fun showInAppRatingFallbackDialog(activity: Activity) {

        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.rating_app_title)
            .setMessage(R.string.rating_app_message)
            .setPositiveButton(R.string.rate_now) { _, _ ->
                redirectToPlayStore(activity)
            }
            .setNegativeButton(R.string.remind_me_later) { _, _ ->
            }
            .setNeutralButton(R.string.no_thanks) { _, _ ->
            }
            .setOnDismissListener {
            }
            .show()
    }


    private fun redirectToPlayStore(activity: Activity) {

        val playStorePackageName = "market"
        val appPackageName = activity.packageName

        try {
            // Tries the market scheme first so the store app opens on the listing for this package
            // name.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$playStorePackageName://details?id=$appPackageName")))
        } catch (exception: ActivityNotFoundException) {
            // Reached only when no activity handles the market URI; it opens the same listing as
            // an https page instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${appPackageName}")))
        }
    }

}
