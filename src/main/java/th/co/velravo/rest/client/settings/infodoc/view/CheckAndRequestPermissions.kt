package th.co.velravo.rest.client.settings.infodoc.view

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Runs onGranted at once when every permission is held already; otherwise asks for them through
 * the launcher, whose result callback decides what follows.
 */
fun checkAndRequestLocationPermissions(
    context: Context,
    permissions: Array<String>,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    onGranted: () -> Unit
) {
    if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
        onGranted()
    } else {
        launcher.launch(permissions)
    }
}
