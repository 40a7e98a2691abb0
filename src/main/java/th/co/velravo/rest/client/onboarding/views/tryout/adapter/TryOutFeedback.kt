/*
 * A compound view that inflates a five-smiley rating layout with a message box, lets the user pick
 * one smiley and hands the rating and message to a callback when send is pressed. Construction
 * inflates the binding, then initViews fills smileys, colors and the two id-to-drawable maps, and
 * only then does initListeners attach click handlers, so its loop finds a filled smileys list. A
 * smiley click goes through onRatingSmileyClicked to onRatingChanged, which swaps drawables,
 * stores ratingValue and shows a coloured label. setDisable changes the string state so later
 * smiley clicks are ignored and sending is turned off.
 */
package th.co.velravo.rest.client.onboarding.views.tryout.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.TryOutRatingViewBinding

class TryOutFeedback @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: TryOutRatingViewBinding
    /**
     * Null until a smiley is picked; submitFeedback refuses to send while it stays null.
     */
    var ratingValue: Int? = null
    /**
     * Remembers the last focused smiley so the next pick can reset it to its normal face.
     */
    private var selectedSmileyView: ImageView? = null
    var smileys: MutableList<ImageView> = mutableListOf()
    /**
     * Label text colours in rating order, read as colors[rating - 1], so rating 1 uses
     * rating_color_1.
     */
    private var colors: MutableList<Int> = mutableListOf()
    /**
     * Both maps go from a smiley's view id to a drawable resource: this one holds the focused
     * faces, ratingMap the normal ones.
     */
    private var focusedRatingMap = SparseIntArray()
    var ratingMap = SparseIntArray()
    var callback: TryOutRatingCallback? = null
    /**
     * Either INITIAL_STATE or SAVED_STATE; only INITIAL_STATE lets smiley clicks change the
     * rating.
     */
    private var state = INITIAL_STATE

    init {
        val inflater = LayoutInflater.from(context)
        binding = TryOutRatingViewBinding.inflate(inflater, this, true)
        initViews()
        initListeners()
    }

    private fun initViews() {
        context ?: return
        createRatingMap()
        createFocusedRatingMap()
        // Clearing first keeps both lists at five entries, ordered insufficient to exellent, which
        // lines up with rating values 1 to 5.
        smileys.clear()
        smileys.add(binding.insufficient)
        smileys.add(binding.fair)
        smileys.add(binding.satisfactory)
        smileys.add(binding.good)
        smileys.add(binding.exellent)
        colors.clear()
        colors.add(ContextCompat.getColor(context, R.color.rating_color_1))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_2))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_3))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_4))
        colors.add(ContextCompat.getColor(context, R.color.rating_color_5))
        binding.ratingDescriptionTextview.visibility = View.GONE
        // Every smiley starts with its unfocused drawable, looked up by its view id.
        for (smiley in smileys)
            smiley.setImageResource(ratingMap[smiley.id])
    }

    private fun initListeners() {
        binding.cancelButton.setOnClickListener { }
        binding.sendButton.setOnClickListener { submitFeedback() }
        binding.messageTextInput.setOnEditorActionListener { v, actionId, event ->
            Handler(Looper.getMainLooper()).postDelayed({
                hideKeyboard()
            }, 50)
            return@setOnEditorActionListener true
        }

        for (smiley in smileys) {
            smiley.setOnClickListener {
                if (state == INITIAL_STATE)
                    onRatingSmileyClicked(it)
            }
        }
    }

    private fun submitFeedback() {
        hideKeyboard()
        // A rating is required but the message is not; an empty message is sent as an empty
        // string.
        if (ratingValue == null) {
            showMessage(context.getString(R.string.information_not_complete))
            return
        }
        // The third argument, calledBackNumber, is always null when sent from this view.
        callback?.submitFeedback(ratingValue!!.toInt(), binding.messageTextInput.text.toString(), null)
    }

    private fun onRatingSmileyClicked(view: View) {
        // Maps the clicked view id to 1..5; an id that is none of the five smileys yields 0.
        var rating = when (view.id) {
            R.id.exellent -> 5
            R.id.good -> 4
            R.id.satisfactory -> 3
            R.id.fair -> 2
            R.id.insufficient -> 1
            else -> 0
        }
        onRatingChanged(view, rating)
    }

    private fun onRatingChanged(view: View, rating: Int) {
        // Resets the previously selected smiley to its normal face before focusing the new one; on
        // the first pick selectedSmileyView is null and this step is skipped.
        selectedSmileyView?.setImageResource(ratingMap[selectedSmileyView!!.id])
        (view as ImageView?)?.setImageResource(focusedRatingMap[view.id])
        selectedSmileyView = view
        // Clicking the already chosen smiley keeps the drawables set above but returns before the
        // label, colour and send button are touched.
        if (ratingValue != null && rating == ratingValue)
            return
        ratingValue = rating
        binding.ratingDescriptionTextview.visibility = View.VISIBLE
        resources.getStringArray(R.array.rating_labels).let {
            // The label is indexed by the rating itself, so rating 3 takes index 3 of
            // rating_labels, while the colour below uses rating - 1, so rating 3 takes
            // rating_color_3.
            binding.ratingDescriptionTextview.text = it[rating]
        }
        binding.ratingDescriptionTextview.setTextColor(colors[rating - 1])
        // Sending is enabled here, once a rating has been picked.
        binding.sendButton.isEnabled = true
        hideKeyboard()
    }

    private fun createFocusedRatingMap() {
        // Each call replaces the map with a fresh instance instead of adding to the old one.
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

    private fun setLoadingIndicator(isActive: Boolean) {
    }

    private fun hideKeyboard() {
    }

    private fun showMessage(message: String?) {
        // A null message shows nothing.
        message?.let { context?.toast(it) }
    }

    /**
     * Locks the view: state becomes SAVED_STATE so smiley clicks are ignored, and the send button
     * and message field are disabled, while ratingValue and the shown smiley stay as they were.
     */
    fun setDisable() {
        state = SAVED_STATE
        binding.sendButton.isEnabled = false
        binding.messageTextInput.isEnabled = false
    }

    /**
     * Implemented by the owner to receive the chosen rating and the message text.
     */
    interface TryOutRatingCallback {
        fun submitFeedback(rating: Int, message: String, calledBackNumber: Long?)
    }

    companion object {
        const val INITIAL_STATE = "initial_state"
        const val SAVED_STATE = "saved_state"
    }
}
