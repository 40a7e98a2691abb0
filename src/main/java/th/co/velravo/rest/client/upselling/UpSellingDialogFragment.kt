/*
 * Shows a dialog in which the user asks for an upgrade to one feature: the feature name picks the
 * title, icon and editable message text, and sending passes that message to the presenter. The
 * fragment and its presenter call each other through the contract. The presenter loads the active
 * account into onAccountLoaded, and after a successful request calls onServiceRequested, which
 * records a tracking event, shows a toast and closes the dialog. Sending needs the account, so
 * taps before it has loaded do nothing, and while a request runs the dialog cannot be cancelled.
 */
package th.co.velravo.rest.client.upselling

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import de.miverix.android.R
import de.miverix.android.common.Contextor
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.UpSellingDialogFragmentBinding
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Context, onboarding flag, feature and menu name arrive through the constructor, so the fragment
 * needs no arguments bundle. Made anew by the system it has lost them, and closes.
 */
class UpSellingDialogFragment(private val context: Context,
                              private val isOnboarding: Boolean,
                              private val featureName: FeatureName,
                              private val trackingMenuName: TrackingMenuName) : DialogFragment(), UpSellingDialogContract.View {

    // The fragment manager rebuilds a shown dialog with this constructor after recreation. Its
    // feature and menu name are gone then, so onCreate closes it, and the feature's button opens it
    // again.
    constructor() : this(Contextor.getInstance().context, false, FeatureName.TARIFF_UPDATE, TrackingMenuName.LINK_ACCOUNT_CALENDAR)

    private lateinit var binding: UpSellingDialogFragmentBinding

    private lateinit var account: UserAccount

    override lateinit var presenter: UpSellingDialogContract.Presenter

    init {
        // Both this assignment and the presenter's own init set presenter, so it is ready before
        // any lifecycle call. The constructor's context is used because the fragment is not
        // attached yet during construction, so requireContext() would fail here.
        presenter = UpSellingDialogPresenter(context,
                Injection.provideFeedbackRepository(context),
                Injection.provideAccountManager(context),
                this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated here rather than in onCreateView, because onCreateView reads binding without
        // inflating it.
        binding = UpSellingDialogFragmentBinding.inflate(layoutInflater)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.requestDialogHeader.text = FeatureName.getTitle(requireContext(),featureName)
        binding.icUpgrade.setImageResource(FeatureName.getImageResource(requireContext(),featureName))
        binding.messageTextInput.setText(FeatureName.getTemplate(requireContext(),featureName))
        // The transparent window lets the layout's own background show. requestFeature is only
        // allowed before the dialog's content is set, which is why it runs here and not later in
        // the lifecycle.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getUserAccount answers asynchronously through onAccountLoaded, while the listeners are
        // attached at once, so the send button can be tapped before any account exists.
        presenter.apply {
            getUserAccount()
            initListener()
        }
    }

    override fun onAccountLoaded(account: UserAccount) {
        this.account = account
    }

    private fun initListener() {
        binding.sendButton.setOnClickListener {
            if (!::account.isInitialized) return@setOnClickListener
            // Blocks back presses, outside taps and the cancel button below while the request
            // runs; onServiceRequested sets it back to true.
            isCancelable = false
            // account is lateinit; taps before onAccountLoaded has set it are ignored.
            presenter.requestService(account, featureName, binding.messageTextInput.text.toString())
        }
        binding.cancelButton.setOnClickListener {
            if (isCancelable)
                dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Width is a share of the whole display's width: with a 1080 px wide screen and a resource
        // value of 90, 1080 × 0.9 gives 972 px. The height follows the content.
        val percentage = resources.getInteger(R.integer.accounts_dialog_fragment_width_percent).toFloat() / 100
        val displayRectangle = Rect()
        val window = Resources.getSystem()
        val dispMetrics = window.displayMetrics
        displayRectangle.set(0, 0, dispMetrics.widthPixels, dispMetrics.heightPixels)
        val width = (displayRectangle.width() * percentage)
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // keep a retained dialog from being dismissed when its view is destroyed
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun showMessage(message: String) {
        activity?.toast(message)
    }

    override fun setLoadingIndicator(active: Boolean) {
        // INVISIBLE keeps the button's space in the layout so nothing shifts while the progress
        // bar shows; the progress bar uses GONE when idle.
        binding.sendButton.visibility = if (active) View.INVISIBLE else View.VISIBLE
        binding.progressBar.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun onServiceRequested() {
        isCancelable = true
        // The type property records whether the dialog came from onboarding or from the settings
        // menu, and bookable carries the menu name given to the constructor.
        TrackingManager.getInstance(requireContext()).tracking(account, TrackableFunction.APP_BOOKABLE,
                listOf(TrackingProperty("type",if(isOnboarding) "onboarding_assistant" else "setting_menu"),
                        TrackingProperty("bookable",trackingMenuName.menuName)))
        showMessage(context.getString(R.string.service_request_message_sent))
        dismiss()
    }

    companion object {
        const val TAG = "UpSellingDialogFragment"
    }

}
