/*
 * Shows a five-smiley rating form for a call note, with problem checkboxes, a callback number and
 * a comment, and passes the result to a CallNoteRatingCallback as a new Feedback. The view has
 * three states. INITIAL hides the body, SMILEY shows it for editing, and EXPANDED shows a stored
 * feedback read-only. setFeedback picks the state and initViews applies it to the child views. A
 * smiley tap goes through onRatingSmileyClicked into onRatingChanged, which swaps the face images
 * using the two drawable maps, updates the label and color, and shows or hides the checkboxes.
 * submitRating checks the inputs against the chosen rating before it builds the Feedback, and
 * setFeedback resets the shared selection state (selectedSmileyView, ratingValue) before each
 * redraw.
 */
package de.miverix.android.calls.ui

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import de.miverix.android.R
import de.miverix.android.calls.model.Feedback
import de.miverix.android.databinding.ChatNoteRatingViewBinding

class ChatNoteRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the last value passed to setFeedback and is null until then. initViews reads it in
     * SMILEY and EXPANDED to restore the rating, flags, comment and callback number.
     */
    private var feedback: Feedback? = null
    private lateinit var binding: ChatNoteRatingViewBinding
    /**
     * Receives smiley taps and submissions that pass the checks; setRatingCallback assigns this
     * same field.
     */
    var callback: CallNoteRatingCallback? = null
    /**
     * Holds the smiley that currently shows its focused image, so the next selection can give it
     * back its plain image from ratingMap. It is null when no smiley is selected.
     */
    private var selectedSmileyView: ImageView? = null
    /**
     * Holds the chosen rating, 1 to 5, or null when none is chosen. submitRating refuses to submit
     * while it is null, and onRatingChanged compares against it to decide whether the label needs
     * refreshing.
     */
    private var ratingValue: Int? = null
    private var ratingState: ChatNoteRatingState = ChatNoteRatingState.INITIAL
    /**
     * Both maps are keyed by smiley view id and hold drawable resource ids: the focused face for
     * the selected smiley and the plain face for the others.
     */
    private var focusedRatingMap: SparseIntArray = SparseIntArray()
    private var ratingMap: SparseIntArray = SparseIntArray()
    private val checkboxes: ArrayList<CheckBox> = ArrayList()
    /**
     * Filled in rating order, so index i holds the smiley for rating i + 1; colors follows the
     * same order.
     */
    private val smileys: ArrayList<ImageView> = ArrayList()
    private val colors: ArrayList<Int> = ArrayList()

    /**
     * Written into the callback field when the callback switch is turned on, unless it is null or
     * empty.
     */
    private var prefillPhoneNumber: String? = null
    fun setRatingCallback(callback: CallNoteRatingCallback) {
        this.callback = callback
    }

    fun setTelephoneNumber(number: String) {
        this.prefillPhoneNumber = number
    }

    /**
     * INITIAL hides the rating body. SMILEY shows it for editing. EXPANDED shows a stored feedback
     * with the smileys, checkboxes, switch and text fields disabled and the submit button hidden.
     */
    enum class ChatNoteRatingState {
        INITIAL,
        SMILEY,
        EXPANDED
    }

    /**
     * Null gives INITIAL. A feedback with any flag, comment or callback number gives EXPANDED when
     * its rating is above zero, and SMILEY otherwise. A feedback with none of these gives SMILEY.
     * For example, rating 4 with only a comment opens read-only, while rating 4 with nothing else
     * stays editable.
     */
    fun setFeedback(feedback: Feedback?) {
        this.feedback = feedback
        var state = ChatNoteRatingState.INITIAL
        val fb = feedback
        if (fb != null) {
            if (fb.isContactWish ||
                fb.isOrdersIgnored ||
                fb.isUnfriendlyCall ||
                fb.isWrongNameCompany ||
                fb.isWrongNotice ||
                fb.isWrongTelephoneNumber ||
                !fb.annotationOfCustomer.isNullOrEmpty() ||
                !fb.callbackTelephone.isNullOrEmpty()
            ) {
                val rating = fb.rating
                state = if (rating != null && rating > 0) {
                    ChatNoteRatingState.EXPANDED
                } else {
                    ChatNoteRatingState.SMILEY
                }
            } else {
                state = ChatNoteRatingState.SMILEY
            }
        }
        // Gives the previous smiley back its plain image and clears the selection before
        // redrawing, so onRatingChanged treats the restored rating as a change and refreshes its
        // label.
        selectedSmileyView?.let { it.setImageResource(ratingMap[it.id]) }
        selectedSmileyView = null
        ratingValue = null
        ratingState = state
        initViews()
    }
    init {
        // Inflated first because every later step reaches the child views through binding.
        binding = ChatNoteRatingViewBinding.inflate(LayoutInflater.from(context), this, true)

        // The image maps must exist before initViews or any smiley tap looks up a drawable in
        // them.
        createRatingMap()

        createFocusedRatingMap()
        // Initialize click listener for callback switch
        binding.callbackSwitch.setOnCheckedChangeListener { switchCompat, isChecked ->
            callbackSwitchButtonClicked(
                switchCompat as SwitchMaterial,
                isChecked
            )
        }
        // Initialize click listener for submit button
        binding.ratingSubmitButton.setOnClickListener { submitRating() }

        // The lists are filled before initViews runs at the end of init, because it loops over
        // them.
        checkboxes.add(binding.cbName)
        checkboxes.add(binding.cbNumber)
        checkboxes.add(binding.cbNote)
        checkboxes.add(binding.cbKindness)
        checkboxes.add(binding.cbInstructions)
        smileys.add(binding.insufficient)
        smileys.add(binding.fair)
        smileys.add(binding.satisfactory)
        smileys.add(binding.good)
        smileys.add(binding.exellent)

        // Added in rating order so that onRatingChanged can index this list with the rating minus
        // one.
        colors.add(ContextCompat.getColor(context, R.color.rating_color_1))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_2))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_3))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_4))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_5))
        smileys.forEach {
            it.setOnClickListener { view ->
                onRatingSmileyClicked(view)
            }
        }
        ratingState = ChatNoteRatingState.INITIAL

        // Apply the initial state to the views
        initViews()
    }
    /**
     * Applies ratingState to the child views. Both init and setFeedback call it after they set the
     * state.
     */
    fun initViews() {
        // Controls that EXPANDED disables and dims are enabled again first, so INITIAL and SMILEY
        // can be rated; EXPANDED disables them again below.
        for (smiley in smileys) {
            smiley.isEnabled = true
        }
        for (checkBox in checkboxes) {
            checkBox.isEnabled = true
            checkBox.alpha = 1f
        }
        binding.llCheckboxes.alpha = 1f
        binding.callbackRL.alpha = 1f
        binding.etCallback.alpha = 1f
        binding.commentLL.alpha = 1f
        binding.ratingRL.alpha = 1f
        binding.ratingSubmitButton.visibility = View.VISIBLE
        binding.etCallback.isEnabled = true
        binding.callbackSwitch.isEnabled = true
        binding.etNotes.isEnabled = true
        when (ratingState) {
            ChatNoteRatingState.INITIAL -> {
                binding.tvTitle.setText(R.string.chat_note_rating_title)
                // Reset old smiley
                if (selectedSmileyView != null) {
                    // Only the image is reset here; selectedSmileyView itself keeps pointing at
                    // the old smiley.
                    selectedSmileyView!!.setImageResource(ratingMap[selectedSmileyView!!.id])
                }
                // Reset texts
                binding.tvTitle.setText(R.string.chat_note_rating_title)

                // Reset all checkboxes
                for (checkBox in checkboxes) {
                    checkBox.isChecked = false
                }

                // Hide body layout and message views
                binding.ratingDescriptionTextview.visibility = View.GONE
                binding.llRatingBody.visibility = View.GONE
                binding.thankyouTextview.visibility = View.GONE
                binding.additionalTextview.visibility = View.GONE

                // Empty EditText messages
                binding.etCallback.text.clear()
                binding.etNotes.text.clear()
                // Turning the switch off fires its listener only if it was on, and the listener
                // then hides, disables and empties the callback field.
                binding.callbackSwitch.isChecked = false
            }

            // Keeps the inputs editable. If the feedback has a rating from 1 to 5, that smiley is
            // selected without notifying callback; any other rating leaves no smiley selected.
            ChatNoteRatingState.SMILEY -> {
                binding.tvTitle.setText(R.string.chat_note_rating_title)


                binding.llRatingBody.visibility = View.VISIBLE
                binding.thankyouTextview.visibility = View.VISIBLE
                binding.additionalTextview.visibility = View.VISIBLE

                // update view with existing feedback, if available
                val fb = feedback
                if (fb != null) {
                    val rating = fb.rating
                    if (rating != null) {
                        val id = getRatingView(rating)
                        if (id != null) {
                            val ratingView = findViewById<ImageView>(id)
                            onRatingChanged(ratingView, rating)
                        }
                    }
                }
            }

            ChatNoteRatingState.EXPANDED -> {
                // Disable smileys and checkboxes
                for (smiley in smileys) {
                    smiley.isEnabled = false
                }
                for (checkBox in checkboxes) {
                    checkBox.isEnabled = false
                }
                binding.llRatingBody.visibility = View.VISIBLE
                binding.thankyouTextview.visibility = View.GONE
                binding.additionalTextview.visibility = View.GONE

                // Set texts
                binding.tvTitle.setText(R.string.call_note_rated_text)

                // Check checkboxes and set texts according to selected feedback
                val fb = feedback
                if (fb != null) {
                    // The checkboxes mirror the stored flags and are then dimmed to half opacity.
                    binding.cbName.isChecked = fb.isWrongNameCompany
                    binding.cbNumber.isChecked = fb.isWrongTelephoneNumber
                    binding.cbNote.isChecked = fb.isWrongNotice
                    binding.cbKindness.isChecked = fb.isUnfriendlyCall
                    binding.cbInstructions.isChecked = fb.isOrdersIgnored

                    for (checkBox in checkboxes) {
                        checkBox.alpha = 0.5f
                    }

                    val id = getRatingView(fb.rating)
                    if (id != null) {
                        val ratingView = findViewById<ImageView>(id)
                        // Reached only when getRatingView found a smiley, which means the rating
                        // is 1 to 5.
                        onRatingChanged(ratingView, fb.rating!!)
                    }
                    // Changing the switch fires its listener, which may prefill or clear the
                    // callback field. The setText calls come after it, so the text that remains is
                    // the stored number or the no-callback text.
                    if (fb.callbackTelephone.isNullOrEmpty()) {
                        binding.callbackSwitch.isChecked = false
                        binding.callbackRL.visibility = View.VISIBLE
                        val text = context.getString(R.string.call_note_rating_no_called_back)
                        binding.etCallback.setText(text)
                    } else {
                        binding.callbackSwitch.isChecked = true
                        binding.callbackRL.visibility = View.VISIBLE
                        binding.etCallback.setText(fb.callbackTelephone)
                    }
                    if (fb.annotationOfCustomer.isNullOrEmpty()) {
                        binding.commentLL.visibility = View.VISIBLE
                        val text = context.getString(R.string.call_note_rating_no_comment)
                        binding.etNotes.setText(text)
                    } else {
                        binding.commentLL.visibility = View.VISIBLE
                        binding.etNotes.setText(fb.annotationOfCustomer)
                    }
                    // Shown again here because turning the switch off above hides the callback
                    // field through its listener.
                    binding.etCallback.visibility = View.VISIBLE
                    binding.etCallback.isEnabled = false
                    binding.callbackSwitch.isEnabled = false
                    binding.etNotes.isEnabled = false
                    binding.llCheckboxes.alpha = 0.5f
                    binding.callbackRL.alpha = 0.5f
                    binding.etCallback.alpha = 0.5f
                    binding.commentLL.alpha = 0.5f
                    binding.ratingRL.alpha = 0.5f
                }
                binding.ratingSubmitButton.visibility = View.GONE
            }
        }
    }
    /**
     * Maps a rating of 1 to 5 to its smiley view id. Any other value, such as 0, gives null, and
     * callers then select nothing.
     */
    private fun getRatingView(rating: Int): Int? {
        return when (rating) {
            1 -> R.id.insufficient
            2 -> R.id.fair
            3 -> R.id.satisfactory
            4 -> R.id.good
            5 -> R.id.exellent
            else -> null
        }
    }

    /**
     * Maps the tapped smiley to its rating (any other id gives 0), updates the views first and
     * then reports the value to callback.
     */
    private fun onRatingSmileyClicked(view: View) {
        val _ratingValue = when (view.id) {
            R.id.insufficient -> 1
            R.id.fair -> 2
            R.id.satisfactory -> 3
            R.id.good -> 4
            R.id.exellent -> 5
            else -> 0
        }
        onRatingChanged(view, _ratingValue)
        callback?.onRatingChanged(_ratingValue)
    }
    private fun onRatingChanged(view: View, _ratingValue: Int) {
        // Set unselected view the default image
        if (selectedSmileyView != null) {
            selectedSmileyView!!.setImageResource(ratingMap[selectedSmileyView!!.id])
        }

        // Show emphasized (focused) version of new selected rating image
        val ratingView = view as ImageView?
        ratingView?.setImageResource(focusedRatingMap[view.getId()])
        selectedSmileyView = ratingView
        // The label, color, checkbox area and keyboard change only when the rating differs from
        // the stored one. Choosing the same smiley again only sets its focused image again.
        if (ratingValue == null || _ratingValue != ratingValue) {
            ratingValue = _ratingValue
            binding.ratingDescriptionTextview.visibility = VISIBLE
            val rating_labels = resources.getStringArray(R.array.rating_labels)
            // The label array is indexed by the rating itself and the colors by the rating minus
            // one. For example, rating 3 reads label index 3 and rating_color_3.
            binding.ratingDescriptionTextview.text = rating_labels[_ratingValue]
            binding.ratingDescriptionTextview.setTextColor(colors[_ratingValue - 1])
            updateCheckboxesVisibility(_ratingValue)

            // The thank-you texts appear only in the editable states; EXPANDED keeps them hidden.
            if (ratingState != ChatNoteRatingState.EXPANDED) {
                binding.thankyouTextview.visibility = VISIBLE
                binding.additionalTextview.visibility = VISIBLE
            }
            hideKeyboard()
        }
    }
    /**
     * Ratings 1 to 3 show the problem checkboxes and 4 or 5 hide them. For example, tapping good
     * (4) hides them and tapping fair (2) shows them.
     */
    private fun updateCheckboxesVisibility(ratingValue: Int) {
        // Make the rating body visible, will include rating text views
        binding.llRatingBody.visibility = VISIBLE
        // We only show options for 1,2,3
        if (ratingValue < 4) {
            binding.llCheckboxes.visibility = VISIBLE
        } else {
            binding.llCheckboxes.visibility = GONE
        }
        binding.llRatingBody.requestLayout()
    }
    /* Call Back Number */
    private fun callbackSwitchButtonClicked(callbackSwitch: SwitchMaterial, isChecked: Boolean) {
        // Do stuff regarding backnumbers
        if (isChecked) {
            // When on, the field is shown and enabled, and it is prefilled with the phone number
            // from setTelephoneNumber if one was set, which replaces any typed text. When off, the
            // field is hidden, disabled and emptied, so submitRating sends no callback number.
            binding.etCallback.visibility = VISIBLE
            binding.etCallback.isEnabled = true
            if (!prefillPhoneNumber.isNullOrEmpty()) {
                binding.etCallback.setText(prefillPhoneNumber)
            }
        } else {
            binding.etCallback.visibility = GONE
            binding.etCallback.isEnabled = false
            binding.etCallback.setText("")
            binding.etCallback.text.clear()
        }
        hideKeyboard()
    }

    /**
     * With no rating, a toast is shown and nothing is submitted. For ratings 1 to 3, at least one
     * checkbox, a comment or a callback number is needed. For 4 and 5, a comment or a callback
     * number is needed. For example, rating 2 with no checkbox and the comment "late" passes.
     */
    private fun submitRating() {
        hideKeyboard()
        binding.etNotes.clearFocus()
        binding.etCallback.clearFocus()
        if (ratingValue == null) {
            alertMessage(R.string.more_detail_toast_message)
            return
        }
        when (ratingValue) {
            1, 2, 3 -> {
                val anyChecked = checkboxes.any { it.isChecked }
                if (!anyChecked) {
                    if (binding.etNotes.text.isNullOrEmpty() && binding.etCallback.text.isNullOrEmpty()) {
                        alertMessage(R.string.more_detail_toast_message)
                        return
                    }
                }
                // Rating 1 also rejects a non-empty comment shorter than five characters: the
                // toast appears, the hint turns to the led color, and the notes field takes focus
                // with the keyboard. For example, "late" (4 characters) fails.
                if (ratingValue == 1) {
                    if (!binding.etNotes.text.isNullOrEmpty())
                        if (binding.etNotes.text.length < 5) {
                            alertMessage(R.string.more_detail_toast_message)
                            binding.etNotes.setHintTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.led
                                )
                            )
                            binding.etNotes.requestFocus()
                            showKeyboard(binding.etNotes)
                            return
                        }

                }
            }

            4 ->
                if (binding.etNotes.text.isNullOrEmpty()) {
                if (binding.etCallback.text.isNullOrEmpty()) {
                    alertMessage(R.string.more_detail_toast_message)
                    return
                }
            }

            5 -> if (binding.etNotes.text.isNullOrEmpty()) {
                if (binding.etCallback.text.isNullOrEmpty()) {
                    alertMessage(R.string.more_detail_toast_message)
                    return
                }
            }

            else -> return
        }
        // Builds a fresh Feedback from the inputs. This view's own state does not change; what
        // happens next is up to callback.
        val feedback = Feedback()
        feedback.rating = ratingValue
        // The checkbox flags are copied only for ratings below 4, matching
        // updateCheckboxesVisibility, which hides the checkboxes for 4 and 5.
        if (ratingValue != null && ratingValue!! < 4) {
            feedback.setWrongNameCompany(binding.cbName.isChecked)
            feedback.setWrongTelephoneNumber(binding.cbNumber.isChecked)
            feedback.setWrongNotice(binding.cbNote.isChecked)
            feedback.setUnfriendlyCall(binding.cbKindness.isChecked)
            feedback.setOrdersIgnored(binding.cbInstructions.isChecked)
        }
        // The comment and callback number are set only when their fields are not empty.
        if (binding.etNotes.text.isNotEmpty()) {
            feedback.annotationOfCustomer = binding.etNotes.text.toString()
        }
        if (binding.etCallback.text.isNotEmpty()) {
            feedback.callbackTelephone = binding.etCallback.text.toString()
        }
        callback?.onSubmitRatingClicked(feedback)
    }

    /* Alert Messages */
    private fun alertMessage(resId: Int): Int {
        // Returns resId unchanged, and every caller ignores the return value.
        Toast.makeText(context, context.getText(resId), Toast.LENGTH_LONG).show()
        return resId
    }

    private fun showKeyboard(editText: EditText) {
        // A background thread waits 100 ms and then posts to editText, so showSoftInput runs on
        // the thread that handles that view. If the sleep is interrupted, the stack trace is
        // printed and no keyboard is requested.
        Thread {
            try {
                Thread.sleep(100)
                editText.post {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
                }
            } catch (interruptedException: InterruptedException) {
                interruptedException.printStackTrace()
            }
        }.start()
    }
    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard for the window this view is attached to, whichever field has
        // focus.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Keys are smiley view ids and values are focused face drawables. The map is replaced on each
     * call, not added to.
     */
    private fun createFocusedRatingMap() {
        focusedRatingMap = SparseIntArray()
        focusedRatingMap.put(R.id.insufficient, R.drawable.rating_face_insufficient_focused)
        focusedRatingMap.put(R.id.fair, R.drawable.rating_face_fair_focused)
        focusedRatingMap.put(R.id.satisfactory, R.drawable.rating_face_satisfactory_focused)
        focusedRatingMap.put(R.id.good, R.drawable.rating_face_good_focused)
        focusedRatingMap.put(R.id.exellent, R.drawable.rating_face_exellent_focused)
    }

    /**
     * Plain face drawables keyed the same way as focusedRatingMap, used to undo a smiley's focused
     * image.
     */
    private fun createRatingMap() {
        ratingMap = SparseIntArray()
        ratingMap.put(R.id.insufficient, R.drawable.rating_face_insufficient)
        ratingMap.put(R.id.fair, R.drawable.rating_face_fair)
        ratingMap.put(R.id.satisfactory, R.drawable.rating_face_satisfactory)
        ratingMap.put(R.id.good, R.drawable.rating_face_good)
        ratingMap.put(R.id.exellent, R.drawable.rating_face_exellent)
    }

    /**
     * onRatingChanged fires only for user taps on a smiley, not when setFeedback restores a
     * rating. onSubmitRatingClicked fires only after submitRating's checks pass.
     */
    interface CallNoteRatingCallback {
        fun onRatingChanged(rating: Int)
        fun onSubmitRatingClicked(feedback: Feedback)
    }
}
