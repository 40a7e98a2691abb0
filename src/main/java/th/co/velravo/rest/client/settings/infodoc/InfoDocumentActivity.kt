/*
 * Hosts the info-doc Compose navigation graph for a user account passed in as a parcelable extra.
 * Without that extra, the activity finishes at once. newIntent builds an intent that carries the
 * account under the same key that onCreate reads. The graph's back callback ends the activity.
 */
package th.co.velravo.rest.client.settings.infodoc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

import th.co.velravo.rest.client.settings.infodoc.ui.theme.InfoDocTheme
import th.co.velravo.rest.model.useraccount.UserAccount

@AndroidEntryPoint(AppCompatActivity::class)
class InfoDocumentActivity : Hilt_InfoDocumentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        val hasExtra = intent.hasExtra("intent_extra_account")
        if (hasExtra) {
            // If the key exists but holds null, the theme is set with no graph inside it, and the
            // activity stays open.
            val account = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")

            setContent {
                InfoDocTheme {
                   account?.let {it->
                       InfoDocNavGraph(
                           account = it,
                           onBack = {
                                    finish()
                                    }
                           )
                   }
                }
            }
        } else if (!hasExtra) {
            finish()
        }
    }


    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            return Intent(context, InfoDocumentActivity::class.java)
                .also {
                    it.putExtra("intent_extra_account", userAccount)
                    // With CLEAR_TOP, if an instance already exists in the task, the activities
                    // above it are closed instead of a second instance being stacked.
                    it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
        }

        const val PICK_FILE_REQUEST_CODE = 1234
    }
}
