/*
 * Shows a floating, top-anchored preview of a forwarded call with the caller's name, short
 * content, VIP badge, and either a picture or a name placeholder. Construction sets the content
 * view, then places the window at a vertical offset read from private shared preferences, wires
 * the drag and close listeners, and fills the views from the ForwardDestination. Dragging the
 * container rewrites the window's y offset and stores it, so the next dialog opens where the last
 * one was left.
 */
package th.co.velravo.rest.client.incomingcall.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import de.miverix.android.R
import de.miverix.android.databinding.CallDialogBinding
import th.co.velravo.rest.client.account.utils.DisplayNameUtils
import th.co.velravo.rest.model.ForwardDestination

@SuppressLint("ClickableViewAccessibility")
class CallPreviewDialog(
    context: Context,
    private val callPreviewInfo: ForwardDestination
) : Dialog(context), View.OnTouchListener {
    /**
     * Preference file name, key and fallback y offset for the remembered dialog position.
     */
    companion object {
        const val LAYOUT_PARAM_Y = "layout_param_y"
        const val CALL_DIALOG_LAYOUT = "call_dialog_layout"
        const val DEFAULT_LAYOUT_PARAM_Y = 600
    }

    /**
     * Difference between the stored window y and the finger's raw screen y at touch-down, added to
     * every later move position.
     */
    private var dy: Float = 0F
    private var lastAction: Int = 0
    private var mPositionY = 0
    /**
     * Taken from window.attributes in initViews; stays null if the dialog has no window.
     */
    private var layoutParams: WindowManager.LayoutParams? = null
    private val dialogPreference by lazy { context.getSharedPreferences(CALL_DIALOG_LAYOUT, Context.MODE_PRIVATE) }
    private val binding = CallDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * The binding must be the content view before initViews looks up the ripple view by id and
     * before the views are filled.
     */
    init {
        setContentView(binding.root)
        initViews()
        initListener()
        setupPreviewContent()
    }

    private fun initViews() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams = window?.attributes

        mPositionY = dialogPreference.getInt(LAYOUT_PARAM_Y, DEFAULT_LAYOUT_PARAM_Y)
        // A stored 0 is treated like no stored value, so the window opens at 600 instead.
        if (mPositionY == 0) {
            layoutParams?.y = DEFAULT_LAYOUT_PARAM_Y
        }else{
            layoutParams?.y = mPositionY
        }

        layoutParams?.gravity = Gravity.TOP
        layoutParams?.width = ViewGroup.LayoutParams.FILL_PARENT

        // Assigning the attributes back is what makes the window apply the new gravity, width and
        // y.
        window?.attributes = layoutParams

        val rippleBackground = findViewById<RippleBackground>(R.id.ripple_background)
        rippleBackground.startRippleAnimation()
    }

    // Lets the user drag the dialog vertically and stores the last position.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Example: stored y 600 and touch at rawY 700 give dy = -100, so a move to rawY
                // 750 puts the window at y 650.
                dy = dialogPreference.getInt(LAYOUT_PARAM_Y, DEFAULT_LAYOUT_PARAM_Y) - event.rawY
                lastAction = MotionEvent.ACTION_DOWN

                true
            }
            MotionEvent.ACTION_MOVE  ->
            {
                layoutParams?.y = (event.rawY + dy).toInt()
                layoutParams?.let {
                    // Saved on each move event, so the stored position follows the finger as it
                    // moves.
                    dialogPreference.edit()
                        .putInt(LAYOUT_PARAM_Y, it.y)
                        .apply()
                }
                layoutParams?.width = ViewGroup.LayoutParams.FILL_PARENT

                window?.attributes = layoutParams

                lastAction = MotionEvent.ACTION_MOVE

                true
            }
            // Consumed with no further action, since the position was already saved during the
            // moves.
            MotionEvent.ACTION_UP -> {
                true
            } else -> {
                false
            }
        }
    }

    private fun initListener() {
        binding.containerLayout.setOnTouchListener(this)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setupPreviewContent() {
        // Placeholder text is built from first and last name only and is shown when there is no
        // caller image.
        val placeHolderName = DisplayNameUtils.getPlaceHolderName(callPreviewInfo.caller?.firstname, callPreviewInfo.caller?.lastname)
        val callerName = DisplayNameUtils.getDisplayName(callPreviewInfo.caller?.salutation, callPreviewInfo.caller?.firstname, callPreviewInfo.caller?.lastname)
        val contentTitleText =
            if (callerName.isNullOrEmpty()) {
                context.getString(R.string.incomingcall_no_caller_into_text)
            } else {
                val format = context.getString(R.string.incoming_call_preview_title_suffix)
                String.format(format, callerName)
            }

        binding.placeHolderTextview.text = placeHolderName
        binding.callerTextview.text = contentTitleText
        val shortContent = callPreviewInfo.shortContent

        // The content row is hidden entirely when there is nothing to show.
        if (shortContent.isNullOrEmpty()) {
            binding.contentTextview.visibility = View.GONE
        } else {
            binding.contentTextview.visibility = View.VISIBLE
            binding.contentTextview.text = callPreviewInfo.shortContent
        }

        if (callPreviewInfo.caller?.vip == true) {
            binding.vipIcon.visibility = View.VISIBLE
        } else {
            binding.vipIcon.visibility = View.GONE
        }

        // The image value is used as a drawable resource id, and the placeholder text is hidden
        // whenever it is present.
        if (callPreviewInfo.caller?.image != null) {
            callPreviewInfo.caller?.image?.let { binding.callerImage.setImageResource(it) }
            binding.placeHolderTextview.visibility = View.GONE
        } else {
            binding.placeHolderTextview.visibility = View.VISIBLE
        }
    }
}
