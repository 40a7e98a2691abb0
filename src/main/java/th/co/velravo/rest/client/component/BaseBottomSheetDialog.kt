package th.co.velravo.rest.client.component

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_LONG
import com.google.firebase.analytics.FirebaseAnalytics
import de.miverix.android.R
import th.co.velravo.rest.model.useraccount.UserAccount

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {

   /**
    * lateinit: reading it before arguments or onAccountChanged assign it throws.
    */
   open lateinit var account: UserAccount
   private lateinit var mFirebaseAnalytics: FirebaseAnalytics

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      arguments?.let {
         val account = it.getParcelable<UserAccount>("intent_extra_account")
         // A missing account argument leaves the property unassigned.
         if (account != null) {
            this.account = account
         }
      }
   }

   override fun onStart() {
      super.onStart()

      activity?.let {
         mFirebaseAnalytics = FirebaseAnalytics.getInstance(it.applicationContext)
         // The cast throws if the host activity is not an AppCompatActivity.
         mFirebaseAnalytics.setCurrentScreen(it as AppCompatActivity, this::class.java.simpleName, null)
      }
   }

   fun trackEvent(action: String, bundle: Bundle?) {
      // Only NullPointerException is caught; other failures propagate.
      try {
         activity?.let {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(it.applicationContext)
            mFirebaseAnalytics.logEvent(action, bundle)
         }
      } catch (e: NullPointerException) {
         e.printStackTrace()
      }
   }

   /**
    * Shows a message that explains to the user to grant permission for this action.
    * The message contains a button to jump to the permission settings of our app.
    *
    * @param resourceId the id to a string resource to use as description for the action
    */
   fun showPermissionDeniedMessage(resourceId: Int) {
      // Without an attached activity no message is shown.
      activity?.let { activity ->
         val snackbar =
            Snackbar.make(activity.findViewById(android.R.id.content), resourceId, LENGTH_LONG)

         snackbar.setAction(R.string.settings) { v ->
            // Build intent that displays the app settings screen.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Opens settings for this fixed package name, not the running package.
            val uri = Uri.fromParts("package", "de.miverix.android", null)
            intent.data = uri
            startActivity(intent)
         }
         snackbar.setActionTextColor(Color.YELLOW)
         snackbar.show()
      }
   }

   open fun onAccountChanged(account: UserAccount) {
      this.account = account
   }
}
