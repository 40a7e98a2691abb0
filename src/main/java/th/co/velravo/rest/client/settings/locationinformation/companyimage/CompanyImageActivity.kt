/*
 * Shows a CompanyImageFragment in the content frame and feeds it from intent extras that newIntent
 * writes: the account, the image list, the selected position, the location id and the logo flag.
 * onCreate reuses a fragment the fragment manager has restored, or creates one, and then gives it
 * a new CompanyImagePresenter and the extra values. When the account extra is missing, the
 * activity finishes and shows nothing. The screen orientation is fixed to whichever orientation is
 * current when the activity is created.
 */
package th.co.velravo.rest.client.settings.locationinformation.companyimage

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import de.miverix.android.R
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class CompanyImageActivity : BaseActivity() {

    lateinit var companyImageFragment: CompanyImageFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_image)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = "View Photo"
        }
        // Landscape maps to sensor landscape, which allows either landscape side; any other
        // orientation maps to portrait.
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // If the platform refuses the orientation request, the exception is printed so that
        // onCreate still goes on to set up the fragment.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        if (intent.hasExtra("intent_extra_account")) {
            val account = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")
            val companyImages = intent.extras!!.getParcelableArrayList<CompanyImageModel>("company_image")
            // getInt returns 0 when the key is absent, so position 0 is selected by default.
            val selectedPosition = intent.extras!!.getInt("selected_position")
            // newIntent stores a nullable Int here, and a null location id reads back as 0, which
            // is getInt's default.
            val companyLocationId = intent.extras!!.getInt("company_location_id")
            val islogo = intent.extras!!.getBoolean("is_logo")

            // On recreation the fragment manager returns the existing fragment. The fields below
            // are assigned to a new and a restored fragment alike.
            var companyImageFragment = supportFragmentManager
                    .findFragmentById(R.id.contentFrame) as CompanyImageFragment?

            if (companyImageFragment == null) {
                companyImageFragment = CompanyImageFragment.newInstance()
                replaceFragmentInActivity(companyImageFragment, R.id.contentFrame)

                // Only a newly created fragment receives the account as an argument, because a
                // restored fragment keeps the arguments it already had.
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", account)
                companyImageFragment.arguments = bundle
            }
            // The presenter gets this activity as its context and the fragment as its view. It is
            // created here on every call because it is a plain field and is not restored with the
            // fragment.
            companyImageFragment.presenter = CompanyImagePresenter(this, companyImageFragment)
            companyImageFragment.companyImageList = companyImages
            companyImageFragment.selectedPosition = selectedPosition
            companyImageFragment.companyLocationId = companyLocationId
            companyImageFragment.isLogo = islogo
            this.companyImageFragment = companyImageFragment
        } else if (!intent.hasExtra("intent_extra_account")) {
            finish()
        }
    }

    /**
     * The toolbar's up arrow behaves exactly like the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Every key falls through to the default handling, so this override changes nothing yet.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            else -> return super.dispatchKeyEvent(event)
        }

    }

    companion object {

        fun newIntent(context: Context, userAccount: UserAccount, selectedPosition: Int, companyImage: ArrayList<CompanyImageModel>, companyLocationId: Int?, isLogo: Boolean): Intent {
            val intent: Intent
            intent = Intent(context, CompanyImageActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putParcelableArrayListExtra("company_image", companyImage)
            intent.putExtra("selected_position", selectedPosition)
            intent.putExtra("company_location_id", companyLocationId)
            intent.putExtra("is_logo", isLogo)
            // CLEAR_TOP removes any activities above an existing instance of this screen in the
            // task instead of stacking a second one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
