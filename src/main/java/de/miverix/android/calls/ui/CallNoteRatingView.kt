/*
 * Lets a user rate a call with one of five smiley images, optionally tick problem checkboxes,
 * switch on a callback number and write a note, then submit. Three states drive initViews: INITIAL
 * clears and hides everything, SMILEY shows the editable body, and EXPANDED shows the values of a
 * given Feedback with all controls disabled. setFeedback derives the state from a Feedback and
 * redraws. A smiley click runs onRatingSmileyClicked and then onRatingChanged, which swaps
 * drawables through two id-keyed maps, and submitRating checks the input before passing a new
 * Feedback to the callback. The checkboxes, smileys and colors lists are filled in init in
 * matching order, and ratings 1 to 5 index colors as rating - 1.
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
import de.miverix.android.databinding.CallNoteRatingViewBinding

class CallNoteRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onRatingChanged receives the value of each smiley click. onSubmitRatingClicked receives a
     * Feedback only after submitRating's checks pass.
     */
    interface CallNoteRatingCallback {
        fun onRatingChanged(rating: Int)
        fun onSubmitRatingClicked(feedback: Feedback)
    }

    enum class CallNoteRatingState {
        INITIAL,
        SMILEY,
        EXPANDED
    }

    var callback: CallNoteRatingCallback? = null
    private lateinit var binding: CallNoteRatingViewBinding
    private var ratingState: CallNoteRatingState = CallNoteRatingState.INITIAL
    private var feedback: Feedback? = null
    private var prefillPhoneNumber: String? = null

    /**
     * Null until a smiley is selected. submitRating refuses to submit while it is null, and the
     * INITIAL branch of initViews resets it.
     */
    private var ratingValue: Int? = null
    /**
     * The smiley currently showing its focused drawable. onRatingChanged and the INITIAL branch
     * restore its plain drawable from ratingMap before replacing or forgetting it.
     */
    private var selectedSmileyView: ImageView? = null

    /**
     * Both maps go from a smiley view id to a drawable resource. init builds them before any
     * smiley listener is attached.
     */
    private var focusedRatingMap: SparseIntArray = SparseIntArray()
    private var ratingMap: SparseIntArray = SparseIntArray()

    private val checkboxes = mutableListOf<CheckBox>()
    private val smileys = mutableListOf<ImageView>()
    private val colors = mutableListOf<Int>()

    ///////////////////////
    // SETTER
    ///////////////////////

    fun setRatingCallback(callback: CallNoteRatingCallback) {
        this.callback = callback
    }

    fun setTelephoneNumber(number: String) {
        this.prefillPhoneNumber = number
    }

    /**
     * State choice: null gives INITIAL. A feedback with all six flags false and an empty note and
     * callback number gives SMILEY whatever its rating. Otherwise a rating above 0 gives EXPANDED,
     * and a null, zero or negative rating gives SMILEY. Example: rating 2 with isWrongNotice true
     * gives EXPANDED.
     */
    fun setFeedback(feedback: Feedback?) {
        this.feedback = feedback
        ratingState =
            if (feedback == null) {
                CallNoteRatingState.INITIAL
            } else if (!feedback.isContactWish && !feedback.isOrdersIgnored && !feedback.isUnfriendlyCall && !feedback.isWrongNameCompany && !feedback
                    .isWrongNotice && !feedback.isWrongTelephoneNumber && feedback.annotationOfCustomer.isNullOrEmpty() && feedback.callbackTelephone.isNullOrEmpty()
            ) {
                CallNoteRatingState.SMILEY
            } else if (feedback.rating != null) {
                if (feedback.rating!! > 0) CallNoteRatingState.EXPANDED else CallNoteRatingState.SMILEY
            } else {
                CallNoteRatingState.SMILEY
            }
        // Assigning ratingState changes nothing on screen by itself, so the views are redrawn for
        // the new state.
        initViews()
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        binding = CallNoteRatingViewBinding.inflate(layoutInflater, this, true)

        createRatingMap()
        createFocusedRatingMap()

        binding.callbackSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            callbackSwitchButtonClicked(buttonView as SwitchMaterial, isChecked)
        }

        binding.ratingSubmitButton.setOnClickListener { submitRating() }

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

        colors.add(ContextCompat.getColor(context, R.color.rating_color_1))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_2))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_3))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_4))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_5))

        // All five smileys share one handler, which maps the clicked view's id to a rating.
        for (smiley in smileys) {
            smiley.setOnClickListener { onRatingSmileyClicked(it) }
        }

        // Starting in INITIAL keeps every optional section hidden until a rating is chosen or a
        // feedback is set.
        ratingState = CallNoteRatingState.INITIAL
        initViews()
    }

    fun initViews() {
        when (ratingState) {
            CallNoteRatingState.INITIAL -> {
                binding.tvTitle.setText(R.string.call_note_rating_title)
                // Without restoring the plain drawable here, the previously chosen face would stay
                // highlighted after the reset.
                if (selectedSmileyView != null) {
                    selectedSmileyView!!.setImageResource(ratingMap[selectedSmileyView!!.id])
                }
                selectedSmileyView = null
                // With ratingValue null, the next onRatingChanged treats any rating as new and
                // redraws the label, color and checkboxes.
                ratingValue = null
                enableRatingControls()
                binding.tvTitle.setText(R.string.call_note_rating_title)
                for (cb in checkboxes) {
                    cb.isChecked = false
                }
                binding.ratingDescriptionTextview.visibility = GONE
                binding.llRatingBody.visibility = GONE
                binding.thankyouTextview.visibility = GONE
                binding.additionalTextview.visibility = GONE

                binding.etCallback.text.clear()
                binding.etNotes.text.clear()
                // Unchecking the switch fires callbackSwitchButtonClicked(false) only if it was
                // checked, which hides and empties etCallback.
                binding.callbackSwitch.isChecked = false
            }
            CallNoteRatingState.SMILEY -> {
                enableRatingControls()
                binding.tvTitle.setText(R.string.call_note_rating_title)
                binding.llRatingBody.visibility = VISIBLE
                binding.thankyouTextview.visibility = VISIBLE
                binding.additionalTextview.visibility = VISIBLE
                // A stored rating of 1 to 5 selects the matching smiley. Other values give null
                // from getRatingView, so nothing is selected. onRatingChanged is called directly,
                // so callback.onRatingChanged is not notified.
                feedback?.apply {
                    rating?.let { getRatingView(it) }?.let {
                        onRatingChanged(findViewById<ImageView>(it), rating!!)
                    }
                }
                binding.ratingSubmitButton.visibility = VISIBLE
                binding.etCallback.isEnabled = true
                binding.callbackSwitch.isEnabled = true
                binding.etNotes.isEnabled = true
            }
            // On the path through setFeedback, EXPANDED is only chosen when rating is non-null and
            // above 0, which the rating!! below depends on.
            CallNoteRatingState.EXPANDED -> {
                for (smiley in smileys) {
                    smiley.isEnabled = false
                }
                for (cb in checkboxes) {
                    cb.isEnabled = false
                }

                binding.llRatingBody.visibility = VISIBLE
                binding.thankyouTextview.visibility = GONE
                binding.additionalTextview.visibility = GONE
                binding.tvTitle.setText(R.string.call_note_rated_text)

                feedback?.apply {
                    binding.cbName.setChecked(isWrongNameCompany)
                    binding.cbNumber.setChecked(isWrongTelephoneNumber)
                    binding.cbNote.setChecked(isWrongNotice)
                    binding.cbKindness.setChecked(isUnfriendlyCall)
                    binding.cbInstructions.setChecked(isOrdersIgnored)
                    for (cb in checkboxes) {
                        cb.setAlpha(0.5f)
                    }

                    getRatingView(rating!!)?.let {
                        onRatingChanged(findViewById<ImageView>(it), rating!!)
                    }

                    if (callbackTelephone.isNullOrEmpty()) {
                        binding.callbackSwitch.isChecked = false
                        binding.callbackRL.visibility = VISIBLE
                        binding.etCallback.setText(context.getString(R.string.call_note_rating_no_called_back))
                    } else {
                        binding.callbackSwitch.isChecked = true
                        binding.callbackRL.visibility = VISIBLE
                        binding.etCallback.setText(feedback!!.callbackTelephone)
                    }

                    if (annotationOfCustomer.isNullOrEmpty()) {
                        binding.commentLL.visibility = VISIBLE
                        binding.etNotes.setText(context.getString(R.string.call_note_rating_no_comment))
                    } else {
                        binding.commentLL.visibility = VISIBLE
                        binding.etNotes.setText(feedback!!.annotationOfCustomer)
                    }

                    binding.etCallback.visibility = VISIBLE
                    binding.etCallback.isEnabled = false
                    binding.callbackSwitch.isEnabled = false

                    binding.etNotes.isEnabled = false
                    // Half alpha marks the read-only look. enableRatingControls sets all of these
                    // back to 1.
                    binding.llCheckboxes.alpha = 0.5f
                    binding.callbackRL.alpha = 0.5f
                    binding.etCallback.alpha = 0.5f
                    binding.commentLL.alpha = 0.5f
                    binding.ratingRL.alpha = 0.5f
                }

                binding.ratingSubmitButton.visibility = GONE
            }
        }
    }

    /**
     * Undoes what the EXPANDED branch disabled, so a view that moves from EXPANDED back to INITIAL
     * or SMILEY is usable again. etCallback is not re-enabled here; the SMILEY branch does that.
     */
    private fun enableRatingControls() {
        for (smiley in smileys) {
            smiley.isEnabled = true
        }
        for (cb in checkboxes) {
            cb.isEnabled = true
            cb.alpha = 1f
        }
        binding.llCheckboxes.alpha = 1f
        binding.callbackRL.alpha = 1f
        binding.etCallback.alpha = 1f
        binding.commentLL.alpha = 1f
        binding.ratingRL.alpha = 1f
        binding.etNotes.isEnabled = true
        binding.callbackSwitch.isEnabled = true
        binding.ratingSubmitButton.visibility = VISIBLE
    }

    /**
     * Inverse of the id-to-rating mapping in onRatingSmileyClicked: 1 to 5 give a smiley id, and
     * any other value gives null.
     */
    private fun getRatingView(rating: Int): Int? {
        when (rating) {
            1 -> {
                return R.id.insufficient
            }
            2 -> {
                return R.id.fair
            }
            3 -> {
                return R.id.satisfactory
            }
            4 -> {
                return R.id.good
            }
            5 -> {
                return R.id.exellent
            }
            else -> {
                return null
            }
        }
    }

    private fun onRatingSmileyClicked(view: View) {
        var ratingValue = 0
        when (view.id) {
            R.id.insufficient -> ratingValue = 1
            R.id.fair -> ratingValue = 2
            R.id.satisfactory -> ratingValue = 3
            R.id.good -> ratingValue = 4
            R.id.exellent -> ratingValue = 5
        }
        // The view is updated before the callback is told of the new value.
        onRatingChanged(view, ratingValue)
        callback?.onRatingChanged(ratingValue)
    }

    /**
     * Drawables are swapped on every call. The label, color and checkbox block only runs when the
     * rating differs from the stored one, so clicking the same smiley again only re-highlights it.
     */
    private fun onRatingChanged(view: View, rating: Int) {
        // If the same smiley is clicked again, it is first restored to plain and then set to
        // focused on the next lines.
        selectedSmileyView?.setImageResource(ratingMap[selectedSmileyView!!.id])
        selectedSmileyView = view as ImageView
        selectedSmileyView?.let {
            it.setImageResource(focusedRatingMap[view.id])
        }
        if (this.ratingValue == null || rating != this.ratingValue) {
            this.ratingValue = rating
            binding.ratingDescriptionTextview.visibility = VISIBLE

            val ratingLabels = resources.getStringArray(R.array.rating_labels)
            // Labels are indexed by the rating itself and colors by rating - 1. For example,
            // rating 3 shows rating_labels[3] in colors[2], so entry 0 of the label array is never
            // shown for ratings 1 to 5.
            binding.ratingDescriptionTextview.text = ratingLabels[rating]
            binding.ratingDescriptionTextview.setTextColor(colors[rating - 1])

            updateCheckboxesVisibility(rating)

            // EXPANDED keeps the thank-you texts hidden even when a rating is applied.
            if (ratingState != CallNoteRatingState.EXPANDED) {
                binding.thankyouTextview.visibility = VISIBLE
                binding.additionalTextview.visibility = VISIBLE
            }

            hideKeyboard()
        }
    }

    /**
     * Checkboxes appear only for ratings below 4: rating 3 shows them and rating 4 hides them.
     */
    private fun updateCheckboxesVisibility(rating: Int) {
        binding.llRatingBody.visibility = VISIBLE
        if (rating < 4) {
            binding.llCheckboxes.visibility = VISIBLE
        } else {
            binding.llCheckboxes.visibility = GONE
        }
        binding.llRatingBody.requestLayout()
    }

    private fun callbackSwitchButtonClicked(
        buttonView: SwitchMaterial,
        isChecked: Boolean
    ) {
        // Checking reveals the number field and prefills it when a number was set through
        // setTelephoneNumber. Unchecking hides it and empties it, so submitRating does not send an
        // old number.
        if (isChecked) {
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
     * Ratings 1 to 3 need a ticked checkbox, a note or a callback number. Ratings 4 and 5 need a
     * note or a callback number, and ticked checkboxes do not count for them. Example: rating 4
     * with only cbName ticked shows the toast and returns.
     */
    private fun submitRating() {
        hideKeyboard()
        binding.etNotes.clearFocus()
        binding.etCallback.clearFocus()

        // No smiley selected yet, so the user is asked for more detail and nothing is sent.
        if (ratingValue == null) {
            alertMessage(R.string.more_detail_toast_message)
            return
        }
        val rating = ratingValue!!

        var hasCheckboxesSelected = false
        for (cb in checkboxes) {
            hasCheckboxesSelected = hasCheckboxesSelected || cb.isChecked
        }

        var isValid = false
        when (rating) {
            1, 2, 3 -> if (hasCheckboxesSelected || (!binding.etNotes.text
                    .isNullOrEmpty()) || (!binding.etCallback.text
                    .isNullOrEmpty())
            ) {
                isValid = true
            }

            4, 5 -> if ((!binding.etNotes.text
                    .isNullOrEmpty()) || (!binding.etCallback.text
                    .isNullOrEmpty())
            ) {
                isValid = true
            }

            else -> return
        }

        if (!isValid) {
            alertMessage(R.string.more_detail_toast_message)
            return
        }

        // A 1 rating with a note needs at least 5 characters
        if (rating == 1 && !binding.etNotes.text.isNullOrEmpty()) {
            if (binding.etNotes.text.length < 5) {
                alertMessage(R.string.more_detail_toast_message)
                binding.etNotes.setHintTextColor(ContextCompat.getColor(context, R.color.led))
                binding.etNotes.requestFocus()
                showKeyboard(binding.etNotes)
                return
            }
        }

        // The checkbox flags are copied only for ratings below 4. The note and the number are
        // copied only when non-empty; otherwise they stay as Feedback() sets them.
        val feedback = Feedback()
        feedback.rating = ratingValue

        if (rating < 4) {
            feedback.isWrongNameCompany = binding.cbName.isChecked
            feedback.isWrongTelephoneNumber = binding.cbNumber.isChecked
            feedback.isWrongNotice = binding.cbNote.isChecked
            feedback.isUnfriendlyCall = binding.cbKindness.isChecked
            feedback.isOrdersIgnored = binding.cbInstructions.isChecked
        }
        if (binding.etNotes.text.isNotEmpty()) {
            feedback.annotationOfCustomer = binding.etNotes.text.toString()
        }
        if (binding.etCallback.text.isNotEmpty()) {
            feedback.callbackTelephone = binding.etCallback.text.toString()
        }
        callback?.onSubmitRatingClicked(feedback)
    }

    /**
     * Shows the message as a long toast and returns the same resource id.
     */
    private fun alertMessage(resId: Int): Int {
        Toast.makeText(context, context.getText(resId), Toast.LENGTH_LONG).show()
        return resId
    }

    private fun showKeyboard(focusView: EditText) {
        // Short delay on a background thread, as the method is called
        // before the view is ready for input
        val thread = Thread(Runnable {
            try {
                Thread.sleep(100)
                val imm = context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // post runs the request on the view's thread after the sleep ends.
                focusView.post { imm.showSoftInput(focusView, InputMethodManager.SHOW_FORCED) }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        })
        thread.start()
    }

    /**
     * Uses this view's window token, so the soft input attached to that window is hidden whichever
     * field has focus.
     */
    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = windowToken
        imm.hideSoftInputFromWindow(view, 0)
    }

    /**
     * Builds a fresh map instance on each call, so a second call replaces the entries rather than
     * adding to them.
     */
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
}
