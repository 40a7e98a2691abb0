/*
 * Shows a dialog that invites the user to recommend the app. The share button asks the presenter
 * for the account's referral code, and the presenter answers through setLoadingIndicator and
 * onReferralCodeLoaded. A loaded referral opens the system share chooser with a text containing a
 * long registration URL and a short referral URL. A null result, or the more-info button, opens
 * the referral web page instead. Presenter and account are plain fields read at click time, so
 * they must be assigned from outside, and a recreated fragment has both null.
 */
package th.co.velravo.rest.client.referrer.dialog

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import de.miverix.android.R
import de.miverix.android.databinding.AppReferralDialogFragmentBinding
import th.co.velravo.rest.client.account.utils.DisplayNameUtils
import th.co.velravo.rest.model.referral.Referral
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Create instances through newInstance, then assign presenter and account.
 */
class AppReferralDialogFragment : DialogFragment(), AppReferralDialogContract.View {

    lateinit var binding: AppReferralDialogFragmentBinding

    override var presenter: AppReferralDialogContract.Presenter? = null

    override var account: UserAccount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created here, so nothing may touch it before onCreate runs, including
        // setLoadingIndicator.
        binding = AppReferralDialogFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The transparent background lets the layout's own shape show. requestFeature has to run
        // before the dialog's content is set, which is why it happens here, before the view is
        // returned.
        this.dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        initViews()
    }

    private fun initViews() {

        // recommend_app has one placeholder, which is filled with the app name from the other
        // package's R class.
        binding.recommendTextview.text = String.format(getString(R.string.recommend_app), getString(th.co.velravo.rest.R.string.app_name))
        var detail = getString(R.string.referral_detail_text)
        // The detail text takes two placeholders, and each gets "200" formatted through the
        // euro_currency pattern. The result is HTML markup.
        detail = String.format(detail, getString(R.string.euro_currency).format("200"), getString(R.string.euro_currency).format("200"))
        // On API 24 and higher the overload with flags is used; older versions fall back to the
        // single-argument form.
        binding.referralDetailTextview.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(detail, Html.FROM_HTML_MODE_COMPACT)
            else Html.fromHtml(detail)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The width is a percentage of the full screen width. For example, a value of 80 on a
        // 1080-pixel-wide screen gives 0.8 × 1080 = 864 pixels, while the height wraps the
        // content.
        val percent = resources.getInteger(R.integer.accounts_dialog_fragment_width_percent).toFloat() / 100f
        val screenWidth = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels).width()
        val dialogWidth = percent * screenWidth
        dialog?.window?.setLayout(dialogWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Only for a retained instance, clearing the dismiss message stops the dialog's teardown
        // from being reported as a dismissal.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }

        super.onDestroyView()
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            // INVISIBLE, rather than GONE, keeps the indicator's space, so the layout does not
            // shift.
            binding.progressIndicator.visibility = View.INVISIBLE
        }
    }

    /**
     * The presenter passes null on error, which falls back to the web page. Either way the dialog
     * is dismissed right after the chooser or browser is launched.
     */
    override fun onReferralCodeLoaded(referral: Referral?) {

        if (referral != null) {
            presentShareSheet(referral)
        } else {
            openReferralWebSite()
        }

        dialog?.dismiss()
    }

    private fun initListeners() {
        binding.moreInfoButton.setOnClickListener { view ->

            openReferralWebSite()
            dialog?.dismiss()
        }

        // The presenter is always asked for a remote load, so the loading indicator shows. Nothing
        // happens while account is null.
        binding.shareLinkButton.setOnClickListener { view ->
            this.account?.let {
                this.presenter?.getReferralCode(true, it)
            }
        }

        binding.closeButton.setOnClickListener { view ->
            dialog?.dismiss()
        }
    }

    /**
     * Does nothing if account, context or the URL returned by AppReferralUtils is null.
     */
    private fun openReferralWebSite() {
        account?.let { account ->
            context?.let {
                val websiteUrl = th.co.velravo.rest.client.referrer.AppReferralUtils.getWebSiteReferralUrl(it, account)
                websiteUrl?.let {
                    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl))
                    // Request code 0 is shared with the share chooser, and onActivityResult looks
                    // only at resultCode.
                    startActivityForResult(viewIntent, 0)
                }
            }
        }
    }

    private fun presentShareSheet(referral: Referral) {
        // Without an account there is nothing to share
        val account = this.account ?: return

        context?.let { ctx ->
            val referralCode = referral.code ?: return
            val sender = ctx.packageName
            val source = "android"
            val medium = "app"
            // The short URL uses the package name as sender, a fixed source and medium, and null
            // for the two remaining arguments.
            val referralShortUrl = th.co.velravo.rest.client.referrer.AppReferralUtils.generateReferralUrl(ctx, sender, source, medium, null, referralCode, null)

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val subject = String.format(ctx.getString(R.string.referral_subject), ctx.getString(th.co.velravo.rest.R.string.app_name))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            // The code is appended to the registration URL as-is, with no separator added.
            val referralLongUrl = th.co.velravo.rest.client.referrer.AppReferralUtils.getWebSiteRegistrationUrl(ctx, account) + referralCode
            // The string takes four arguments in this order: app name, long URL, short URL and the
            // account's short display name.
            val referralTextShare = ctx.getString(
                R.string.referral_content,
                getString(th.co.velravo.rest.R.string.app_name),
                referralLongUrl,
                referralShortUrl,
                DisplayNameUtils.getShotDisplayName(ctx, account)
            )
            intent.putExtra(Intent.EXTRA_TEXT, referralTextShare)

            // The chooser wrapper shows the app picker on every share, titled with share_via.
            startActivityForResult(Intent.createChooser(intent, ctx.getString(R.string.share_via)), 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK dismisses, so a cancelled share or a browser return leaves the dialog
        // state unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                dialog?.dismiss()
            }
        }
    }

    companion object {

        const val TAG = "AppReferralDialogFragment"

        fun newInstance() = AppReferralDialogFragment()
    }
}
