package th.co.velravo.rest.client.settings.privacy

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class GoogleAnalyticsPresenter(
    val view: GoogleAnalyticsContract.View
) : GoogleAnalyticsContract.Presenter {

    /**
     * Creating the presenter is enough to hook it to the view, because the link is made in the
     * constructor.
     */
    init {
        // Attach to the view so it can forward the switch changes
        view.presenter = this
    }

    override fun start() {
        // Nothing
    }

    override fun setGoogleAnalyticsEnable(context: Context, isEnable: Boolean) {
        // Acts on the app-wide FirebaseAnalytics instance, not only this screen.
        FirebaseAnalytics.getInstance(context)
            .setAnalyticsCollectionEnabled(isEnable)
    }


}
