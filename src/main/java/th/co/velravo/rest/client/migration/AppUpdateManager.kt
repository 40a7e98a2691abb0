package th.co.velravo.rest.client.migration

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Asks Google Play whether a newer version of the app is published and, when there is one, starts
 * Play's in-app update flow on the given activity.
 */
class AppUpdateManager private constructor(context: Context, private val activity: Activity) {

    private val playUpdateManager = AppUpdateManagerFactory.create(context.applicationContext)

    fun checkForUpdates() {
        playUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    playUpdateManager.startUpdateFlowForResult(info, activity,
                        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), REQUEST_CODE_UPDATE)
                }
            }
            .addOnFailureListener { Log.d(TAG, "update check failed: ${it.message}") }
    }

    companion object {
        private const val TAG = "AppUpdateManager"
        const val REQUEST_CODE_UPDATE = 530

        @JvmStatic
        fun getInstance(context: Context, activity: Activity): AppUpdateManager =
            AppUpdateManager(context, activity)
    }
}
