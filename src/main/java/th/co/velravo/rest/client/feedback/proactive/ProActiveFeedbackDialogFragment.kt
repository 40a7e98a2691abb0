/*
 * Shows a non-cancelable feedback dialog where the user picks one of five smiley ratings, may
 * write a message and may ask for a call back to a phone number. The caller sets function or
 * openIntent before showing; onViewCreated then fills the lists and maps, fixes the title and
 * opt-out text for that function, wires listeners and tells the presenter the dialog was asked.
 * Smiley clicks update ratingValue and the images, and submitFeedback checks the input before
 * passing it to the presenter. When the presenter reports success, the form is reset and a
 * confirmation dialog is shown, and a five-star rating can lead to an in-app review broadcast.
 */
package th.co.velravo.rest.client.feedback.proactive

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.databinding.ProActiveFeedbackDialogFragmentBinding

import org.joda.time.DateTime
import org.joda.time.Months

import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.ProActiveFeedbackFunction

class ProActiveFeedbackDialogFragment : DialogFragment(), TextWatcher, ProActiveFeedbackDialogContract.View {

    companion object {
        const val TAG = "ProActiveFeedbackDialogFragment"
    }

    /**
     * Inflated in onCreate, so it exists before onCreateView returns its root and before any other
     * method reads a view from it.
     */
    private lateinit var binding: ProActiveFeedbackDialogFragmentBinding

    override var presenter: ProActiveFeedbackDialogContract.Presenter? = null

    /**
     * Created on first use with the parent fragment manager, so only a loading indicator that is
     * actually shown builds it.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(parentFragmentManager) }

    /**
     * Set by the caller before showing; in initViews its function-name extra overrides function
     * when it matches one of the four handled values.
     */
    var openIntent: Intent? = null

    var function: ProActiveFeedbackFunction? = null

    /**
     * Null until a smiley is picked and reset to null after a successful send; submitFeedback
     * refuses to send while it is null.
     */
    private var ratingValue: Int? = null

    /**
     * Remembered so the next pick can turn this smiley back to its plain face.
     */
    private var selectedSmileyView: ImageView? = null

    /**
     * Filled in initViews in rating order, so the index plus one gives the rating; initListeners
     * relies on this list already being filled.
     */
    private val smileys: MutableList<ImageView> = ArrayList()

    /**
     * Label colours in the same order as the smileys: index rating minus one, so rating 4 uses
     * index 3.
     */
    private val colors: MutableList<Int> = ArrayList()

    /**
     * Both maps go from a smiley view id to a drawable: the focused face for the picked smiley,
     * the plain face for the others.
     */
    private var focusedRatingMap: SparseIntArray = SparseIntArray()
    private var ratingMap: SparseIntArray = SparseIntArray()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            ProActiveFeedbackDialogFragmentBinding.inflate(layoutInflater)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Dialog window changes are made here, before the content view is attached, because a
        // window feature has to be requested before its content is added.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sizes the dialog to 90% of the whole display width, for example 972 px on a 1080 px
        // screen, with height following the content.
        val desiredWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.90f)
        dialog?.window?.setLayout(desiredWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog?.setCancelable(false);


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews runs before initListeners because the click listeners are set on the smileys
        // that initViews puts in the list.
        initViews()

        initListeners()

        function?.let { presenter?.onFeedbackDialogAsked(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    private fun initViews() {

        // Without a context the colour lookups below would throw, so nothing is set up.
        if (context == null) {
            return
        }

        createRatingMap()

        createFocusedRatingMap()

        smileys.clear()
        smileys.add(binding.insufficient)
        smileys.add(binding.fair)
        smileys.add(binding.satisfactory)
        smileys.add(binding.good)
        smileys.add(binding.exellent)

        colors.clear()
        colors.add(ContextCompat.getColor(requireContext(), R.color.rating_color_1))
        colors.add(ContextCompat.getColor(requireContext(), R.color.rating_color_2))
        colors.add(ContextCompat.getColor(requireContext(), R.color.rating_color_3))
        colors.add(ContextCompat.getColor(requireContext(), R.color.rating_color_4))
        colors.add(ContextCompat.getColor(requireContext(), R.color.rating_color_5))

        binding.callbackPhoneNumberEditText.visibility = View.GONE

        binding.ratingDescriptionTextview.visibility = View.INVISIBLE

        for (smileyView in smileys) {
            // SparseIntArray.get gives 0 for an id that is not in the map.
            val ratingFace = ratingMap.get(smileyView.id)
            smileyView.setImageResource(ratingFace)
        }


        openIntent?.let {
            // An extra that matches none of the four values leaves any function already set by the
            // caller unchanged.
            val function = it.extras?.get("intent_extra_pro_active_feedback_function_name")
            if (function == ProActiveFeedbackFunction.APP_OPENED.function) {
                this.function = ProActiveFeedbackFunction.APP_OPENED
            } else if (function == ProActiveFeedbackFunction.APP_SIGNED_IN.function) {
                this.function = ProActiveFeedbackFunction.APP_SIGNED_IN
            } else if (function == ProActiveFeedbackFunction.APP_DOCUMENT_OPENED.function) {
                this.function = ProActiveFeedbackFunction.APP_DOCUMENT_OPENED
            }else if (function == ProActiveFeedbackFunction.APP_CALENDAR_EVENT_CALL_HANDLING_CREATED.function) {
                this.function = ProActiveFeedbackFunction.APP_CALENDAR_EVENT_CALL_HANDLING_CREATED
            }
        }


        // With no function the title and opt-out text keep their layout defaults.
        function?.let {

            when (it) {
                ProActiveFeedbackFunction.APP_OPENED -> {
                    binding.feedbackTitleTextview.text = String.format(
                        getString(R.string.app_open_feedback),
                        getString(th.co.velravo.rest.R.string.app_name)
                    )
                    binding.optOutCheckbox.text = getString(R.string.opt_out_app_open)
                }


                ProActiveFeedbackFunction.APP_DOCUMENT_OPENED -> {
                    binding.feedbackTitleTextview.text = getString(R.string.document_open_feedback)

                    binding.optOutCheckbox.text = getString(R.string.document_open_optout)
                }

                ProActiveFeedbackFunction.APP_SIGNED_IN -> {
                    binding.feedbackTitleTextview.text = String.format(
                        getString(R.string.app_sign_in_feedback),
                        getString(th.co.velravo.rest.R.string.app_name)
                    )
                    binding.optOutCheckbox.text = getString(R.string.app_sign_in_optout)
                }

                ProActiveFeedbackFunction.APP_CALENDAR_EVENT_CALL_HANDLING_CREATED -> {
                    binding.feedbackTitleTextview.text = getString(R.string.call_handling_event_create_feedback)
                    binding.optOutCheckbox.text = getString(R.string.call_handling_event_optout)
                }

                else -> {
                }

            }


        }


    }

    private fun initListeners() {


        binding.cancelButton.setOnClickListener {

            function?.let {
                presenter?.onFeedbackDialogCanceled(it)
            }

            // Cancelling reports to the presenter first and then closes the dialog; the dialog
            // itself cannot be cancelled from outside.
            dialog?.dismiss()
        }

        binding.sendButton.setOnClickListener {

            submitFeedback()
        }

        // Returning true consumes the editor action; the keyboard is hidden after a short 50 ms
        // delay instead of at once.
        binding.messageTextInput.setOnEditorActionListener { _, _, _ ->

            Handler(Looper.getMainLooper()).postDelayed({
                view?.hideKeyboard()
            }, 50)

            true
        }

        binding.calledBackSwitch.setOnCheckedChangeListener { button, isChecked ->
            callbackSwitchButtonClicked(
                button as SwitchCompat,
                isChecked
            )
        }

        // Each change of the checkbox, including the reset in showFeedbackSuccessfullySent, is
        // reported with its new state.
        binding.optOutCheckbox.setOnCheckedChangeListener { _, isChecked ->
            function?.let {
                presenter?.onFeedbackDialogOptOuted(
                    it,
                    isChecked
                )
            }
        }

        // The fragment itself is the text watcher, so afterTextChanged runs on every edit of the
        // call-back number.
        binding.callbackPhoneNumberEditText.binding.etDestinationNumber.addTextChangedListener(this)

        for (smileyView in smileys) {
            smileyView.setOnClickListener { v: View -> onRatingSmileyClicked(v) }
        }
    }

    /**
     * Checks run in order and the first failure shows one message and stops: a rating must exist,
     * a rating of 1 to 3 needs a message, and a switched-on call back needs a valid number.
     */
    private fun submitFeedback() {

        hideKeyboard()

        val rating = ratingValue

        when (rating) {
            null -> {
                showMessage(getString(R.string.information_not_complete))
                return
            }
            // A rating of 1 with the two-character message "ok" passes the empty check but fails
            // the length check, so the hint turns to the led colour and the field gets focus.
            1, 2, 3 -> {
                if (binding.messageTextInput.text.isNullOrEmpty()) {
                    showMessage(getString(R.string.information_not_complete))
                    return
                }

                // A poor rating needs a message of at least five characters
                if (rating == 1 && (binding.messageTextInput.text?.length ?: 0) < 5) {
                    showMessage(getString(R.string.information_not_complete))

                    binding.messageTextInput.setHintTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.led
                        )
                    )

                    binding.messageTextInput.requestFocus()

                    return
                }
            }
            // Ratings 4 and 5 need no message.
            4,5 -> {

            }

            else -> {
                return
            }
        }


        if (binding.calledBackSwitch.isChecked && !binding.callbackPhoneNumberEditText.isNumberValid()) {
            showMessage(getString(R.string.information_not_complete))
            return
        }

        // ratingValue is not null here because the null case returned earlier; with no function
        // nothing is sent.
        function?.let {
            presenter?.submitFeedback(
                it,
                ratingValue!!,
                binding.messageTextInput.text.toString(),
                // a number only while the call-back switch is on: the empty field alone gives the country code
                if (binding.calledBackSwitch.isChecked) binding.callbackPhoneNumberEditText.fullTelephoneNumber() else null
            )
        }


    }

    /**
     * Showing or hiding the number field is the only effect of the switch here; whether the number
     * is needed is checked on submit.
     */
    private fun callbackSwitchButtonClicked(compat: SwitchCompat, isChecked: Boolean) {
        if (isChecked) {
            binding.callbackPhoneNumberEditText.visibility = View.VISIBLE
        } else {
            binding.callbackPhoneNumberEditText.visibility = View.GONE
        }
        hideKeyboard()
    }


    /**
     * A view id that matches none of the five smileys leaves rating at 0.
     */
    private fun onRatingSmileyClicked(view: View) {

        var rating = 0
        when (view.id) {
            R.id.insufficient -> rating = 1
            R.id.fair -> rating = 2
            R.id.satisfactory -> rating = 3
            R.id.good -> rating = 4
            R.id.exellent -> rating = 5
        }
        onRatingChanged(view, rating)
    }

    private fun onRatingChanged(view: View, rating: Int) {

        // The smiley picked before goes back to its plain face before the new one is set to its
        // focused face.
        if (selectedSmileyView != null) {

            val oldSmileyResId = ratingMap.get(selectedSmileyView!!.id)
            selectedSmileyView!!.setImageResource(oldSmileyResId)
        }

        val smileyView = view as ImageView
        val focusedFaceResId = focusedRatingMap.get(view.id)
        smileyView.setImageResource(focusedFaceResId)
        selectedSmileyView = smileyView

        // Clicking the smiley that is already picked only refreshes the images; label, colour and
        // keyboard stay as they are.
        if (ratingValue == null || rating != ratingValue) {

            ratingValue = rating

            binding.ratingDescriptionTextview.visibility = View.VISIBLE
            val suggestTexts = resources.getStringArray(R.array.rating_labels)
            // The label array is indexed by the rating itself while colors uses rating minus one:
            // rating 2 shows label index 2 in colour index 1.
            binding.ratingDescriptionTextview.text = suggestTexts[rating]

            binding.ratingDescriptionTextview.setTextColor(colors[rating - 1])
            hideKeyboard()
        }

    }

    /**
     * Does nothing when the fragment has no view or the view is not attached to a window yet.
     */
    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view?.windowToken?.let { imm.hideSoftInputFromWindow(it, 0) }
    }


    private fun createFocusedRatingMap() {

        focusedRatingMap = SparseIntArray()
        focusedRatingMap.put(R.id.insufficient, R.drawable.rating_face_insufficient_focused)
        focusedRatingMap.put(R.id.fair, R.drawable.rating_face_fair_focused)
        focusedRatingMap.put(R.id.satisfactory, R.drawable.rating_face_satisfactory_focused)
        focusedRatingMap.put(R.id.good, R.drawable.rating_face_good_focused)
        focusedRatingMap.put(R.id.exellent, R.drawable.rating_face_exellent_focused)

    }

    private fun createRatingMap() {

        ratingMap = SparseIntArray()
        ratingMap.put(R.id.insufficient, R.drawable.rating_face_insufficient)
        ratingMap.put(R.id.fair, R.drawable.rating_face_fair)
        ratingMap.put(R.id.satisfactory, R.drawable.rating_face_satisfactory)
        ratingMap.put(R.id.good, R.drawable.rating_face_good)
        ratingMap.put(R.id.exellent, R.drawable.rating_face_exellent)

    }

    /**
     * When the number is valid and starts with a zero, one zero is removed and the cursor is moved
     * to the end; setText fires this watcher again, and "0812" becomes "812" on the first pass,
     * which the next pass leaves as it is.
     */
    override fun afterTextChanged(s: Editable?) {

        if (binding.callbackPhoneNumberEditText.isNumberValid()) {
            val destinationNumberEditText = binding.callbackPhoneNumberEditText.binding.etDestinationNumber
            if (destinationNumberEditText.text.startsWith("0")) // case where length > 0 and contains first number = 0
            {
                destinationNumberEditText.setText(destinationNumberEditText.text.removePrefix("0"))

                destinationNumberEditText.setSelection(destinationNumberEditText.length())
            }
        }

        // The validity icon shows as soon as fullNumber gives any text and hides when it gives
        // none.
        if (binding.callbackPhoneNumberEditText.fullNumber().isNotEmpty()) {
            binding.callbackPhoneNumberEditText.setValidityImageVisibility(View.VISIBLE)
        } else {
            binding.callbackPhoneNumberEditText.setValidityImageVisibility(View.GONE)
        }


    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }



    /**
     * Calls that come before the view exists or after it is destroyed are ignored.
     */
    override fun setLoadingIndicator(isActive: Boolean) {
        if (view == null) {
            return
        }

        if (isActive) {

            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }



    /**
     * A null message, or a fragment with no activity, shows nothing.
     */
    override fun showMessage(message: String?) {
        message?.let { activity?.toast(message) }
    }

    override fun showFeedbackSuccessfullySent(userAccountId: Int) {

        // The rating is kept in a local before the field is reset, because the dismiss listener of
        // the confirmation dialog needs it later.
        val ratingValue = this.ratingValue ?: 0
        this.ratingValue = null

        binding.messageTextInput.text?.clear()
        binding.messageTextInput.clearFocus()
        binding.callbackPhoneNumberEditText.setTextNumber("")
        binding.callbackPhoneNumberEditText.clearFocus()
        // Setting the switch and checkbox to false fires their listeners when they were on, so the
        // field is hidden again and an opt-out of false is reported.
        binding.calledBackSwitch.isChecked = false
        binding.optOutCheckbox.isChecked = false

        binding.callbackPhoneNumberEditText.visibility = View.GONE
        binding.ratingDescriptionTextview.visibility = View.INVISIBLE

        for (smileyView in smileys) {
            val smileyFaceId = ratingMap.get(smileyView.id)
            smileyView.setImageResource(smileyFaceId)
        }

        // The presenter hears about the sent feedback before the confirmation dialog opens.
        function?.let { presenter?.onFeedbackDialogSent(it) }

        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity())
        dialogBuilder
            .setCancelable(true)
            .setTitle(R.string.send_feedback_sucess_title)
            .setMessage(R.string.message_to_secretary_success_text)
            .setPositiveButton(R.string.ok) { _, _ -> dialog?.dismiss() }
            .setOnDismissListener {

                // Only a rating of 5 can lead to a review request, and only once the confirmation
                // dialog is dismissed.
                if (ratingValue == 5) {
                    requestInAppReviews(userAccountId)
                }

            }
            .show()


    }

    /**
     * The decision rests on the last time stored by TrackingManager for this account under the
     * given key; a value of 0 or less counts as no earlier request.
     */
    private fun requestInAppReviews(userAccountId: Int) {

        var allowRequest: Boolean = true

        /*
        If on the last time the request was appeared less than one month, then don't again
         */
        val lastImplicitTrackingReviewLocalTimestamp = TrackingManager.getInstance(requireContext()).getLastTrackingTimeStamp(userAccountId,
            "tracking_in_app_reviews_timestamp"
        )

        if (lastImplicitTrackingReviewLocalTimestamp > 0) {
            val lastTrackingDateTime = DateTime(lastImplicitTrackingReviewLocalTimestamp)
            val currentDateTime = DateTime.now()
            // monthsBetween counts whole months only, so a request stored 20 days ago gives 0 and
            // is skipped, while one stored a month or more ago gives 1 or more and is allowed.
            val months = (Months.monthsBetween(lastTrackingDateTime, currentDateTime)).months

            if (months <= 0) {
                allowRequest = false
                Log.d("TrackingManager", "Skip request in-app reviews")
            }
        }

        if (allowRequest) {
            // The request goes out as a local broadcast with the account id, for whatever receiver
            // in this process is registered for that action; no timestamp is written here.
            val requestInAppReviews = Intent().apply {
                action = "intent_action_request_in_app_review"
                putExtra("intent_extra_account_id", userAccountId)
            }
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(requestInAppReviews)
        }
    }


}
