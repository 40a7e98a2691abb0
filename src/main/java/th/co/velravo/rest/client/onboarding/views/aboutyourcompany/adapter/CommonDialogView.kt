package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R

/**
 * Confirmation dialogs of the onboarding company page.
 */
object CommonDialogView {

    /**
     * A two-button dialog (cancel and the given confirm label); onConfirm runs only on confirm.
     * The caller shows the returned builder.
     */
    fun showConfirmImageRemove2ButtonDialog(
        activity: Activity,
        title: String,
        message: String,
        confirmText: String,
        onConfirm: () -> Unit
    ): MaterialAlertDialogBuilder {
        return MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
    }
}
