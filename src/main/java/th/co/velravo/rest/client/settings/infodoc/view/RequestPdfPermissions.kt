/*
 * Sets permissionsGranted to true, after a permission step below Android 13 and at once from 13
 * on.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

suspend fun requestPdfPermissions(
    context: Context,
    permissions: Array<String>,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    permissionsGranted: MutableState<Boolean>
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // Below API 33 the flag changes only if this callback runs.
        checkAndRequestLocationPermissions(context, permissions, launcher) {
            permissionsGranted.value = true
        }
    } else {
        permissionsGranted.value = true
    }
}
