/*
 * Shows a company logo in a zoomable PhotoView. A caller builds the launch Intent with newIntent,
 * which packs the account, logo id and raw image bytes as extras. onCreate reads them back,
 * decodes the bytes into a bitmap and locks the orientation to the one the screen opened in.
 * Without the account extra, the activity finishes at once.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.comapanylogo

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import com.github.chrisbanes.photoview.PhotoView
import de.miverix.android.R
import java.io.ByteArrayInputStream
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class CompanyLogoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_logo)
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        val image = findViewById<PhotoView>(th.co.velravo.rest.R.id.image)

        // Keep the screen in the orientation it was opened in
        val orientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Sensor landscape still lets the device turn between the two landscape
                // directions; any other orientation locks to portrait.
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        // Setting the orientation can throw IllegalStateException; it is caught and printed so the
        // logo still shows.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // The account extra works as the gate: newIntent always sets it, so its absence means the
        // activity was started some other way.
        if (intent.hasExtra("intent_extra_account")) {
            val account = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")
            val logoId = intent.extras!!.getInt("logo_id")
            val imageStream = intent.getByteArrayExtra("logo_img")
            // Null bytes leave the view empty; bytes that BitmapFactory cannot decode give a null
            // bitmap, which also leaves it empty.
            if (imageStream != null) {
                val byteArrayInputStream = ByteArrayInputStream(imageStream)
                image.setImageBitmap(BitmapFactory.decodeStream(byteArrayInputStream))
            }
            Log.d("Test", "open company logo")
        } else if (!intent.hasExtra("intent_extra_account")) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        return super.dispatchKeyEvent(event)
    }

    companion object {

        /**
         * logoId and img may be null. CLEAR_TOP means that if this activity is already in the
         * task, the activities above it are cleared rather than a second copy being stacked on
         * top.
         */
        fun newIntent(context: Context, userAccount: UserAccount, logoId: Int?, img: ByteArray?): Intent {
            val intent = Intent(context, CompanyLogoActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putExtra("logo_id", logoId)
            intent.putExtra("logo_img", img)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
