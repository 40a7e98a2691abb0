/*
 * Shows an incoming caller card as a draggable window anchored to the top of the screen. Clicks on
 * its answer, decline and close buttons are forwarded to a CallReasonDialogListener. The layout is
 * inflated in onCreate, so setCallIdentification only works after show() has created it. Dragging
 * the container moves the window vertically and writes the new y offset to preferences on every
 * move; paramY seeds the start position, with 0 meaning the default of 600. A boolean preference
 * read through IncomingCallManager's keys decides whether the answer row shows.
 */
package de.miverix.android.callidentification.ui

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import th.co.velravo.rest.client.incomingcall.IncomingCallManager
import de.miverix.android.callidentification.model.CallOnGoingResponse
import de.miverix.android.databinding.CallDialogBinding

class CallReasonDialog(context: Context, private val paramY: Int) : Dialog(context),
    View.OnTouchListener {
    private lateinit var binding: CallDialogBinding
    private var mCurrentY = 0
    private var mDy = 0f
    private var listener: CallReasonDialogListener? = null
    /**
     * Window attributes captured once at construction; initView and onTouch change this object and
     * assign it back to the window to apply the changes.
     */
    private var layoutParams: WindowManager.LayoutParams = this.window!!.attributes

    val CALL_DIALOG_LAYOUT = "call_dialog_layout"
    private val prefCallDialog: SharedPreferences =
        context.getSharedPreferences(
            CALL_DIALOG_LAYOUT,
            Context.MODE_PRIVATE
        )

    interface CallReasonDialogListener {
        fun onCancel()
        fun onAnswerCall()
        fun onDeclineCall()
    }

    fun setCallReasonListener(listener: CallReasonDialogListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }

    val LAYOUT_PARAM_Y = "layout_param_y"
    private var lastAction = 0
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stores the offset between the window's y and the finger so that moves keep it
                // constant: with y 600 and rawY 700, mDy is -100, and a finger at 750 puts y at
                // 650.
                mDy = layoutParams.y - event.rawY
                lastAction = MotionEvent.ACTION_DOWN
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                layoutParams?.y = (event.rawY + mDy).toInt()
                // Saved on each move so that the next dialog, including the preview fragment's,
                // opens at the last dragged position.
                prefCallDialog.edit().putInt(LAYOUT_PARAM_Y, layoutParams?.y ?: 600).apply()
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                window!!.attributes = layoutParams
                lastAction = MotionEvent.ACTION_MOVE
                return true
            }
            MotionEvent.ACTION_UP -> {
                return true
            }
        }
        // Other actions, such as cancel, are not consumed.
        return false
    }

    private fun initView() {
        binding = CallDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 0 is treated as unset and replaced by the default offset of 600.
        if (paramY == 0) {
            layoutParams?.y = 600
        } else {
            layoutParams?.y = paramY
        }
        // With top gravity, y is an offset from the top of the screen.
        layoutParams?.gravity = Gravity.TOP
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = layoutParams

        binding.rippleBackground.startRippleAnimation()

        val mPrefs = context.getSharedPreferences(
            IncomingCallManager.CALL_IDENTIFICATION_PREFERENCE, Context.MODE_PRIVATE
        )
        // A missing preference counts as enabled, so the answer row shows unless the preference
        // was stored as false.
        val activateAnswerCall =
            mPrefs.getBoolean(IncomingCallManager.ANSWER_CALL_SUPPORT, true)

        if (activateAnswerCall) {
            binding.llAnswer.visibility = View.VISIBLE
        } else if (!activateAnswerCall) {
            binding.llAnswer.visibility = View.GONE
        }
    }

    private fun initListener() {
        binding.containerLayout.setOnTouchListener(this)
        binding.btnAnswer?.setOnClickListener {
            acceptCall() }
        binding.btnDecline.setOnClickListener {
            rejectCall() }
        // Close dismisses first and then reports onCancel; within this class, no other path calls
        // onCancel.
        binding.closeButton.setOnClickListener {
                dismiss()
                rowBack()
        }
    }

    fun setCallIdentification(callIdentification: CallOnGoingResponse?) {
        // A null response leaves every view unchanged.
        if (callIdentification == null) return
        val caller = callIdentification.caller
        val senderLine = StringBuilder()
        // Collects initials: firstname Jo and lastname Lee give JL, while a missing first name
        // gives only L.
        val placeHolderLine = StringBuilder()
        if (!caller?.salutation.isNullOrEmpty()) {
            senderLine.append(caller?.salutation).append(" ")
        }
        if (!caller?.firstname.isNullOrEmpty()) {
            senderLine.append(caller?.firstname).append(" ")
            placeHolderLine.append(caller?.firstname?.substring(0, 1))
        }
        if (!caller?.lastname.isNullOrEmpty()) {
            senderLine.append(caller?.lastname)
            placeHolderLine.append(caller?.lastname?.substring(0, 1))
        }
        val headline = callIdentification.shortContent
        var caller_line = senderLine.toString()
        val company = caller?.company
        val placeHolder = placeHolderLine.toString()

        binding.placeHolderTextview.text = placeHolder

        // With no name parts, the text becomes " is on the line", with a leading space.
        caller_line = "$caller_line is on the line"

        if (!caller_line.isNullOrEmpty()) binding.callerTextview.text = caller_line

        if (!headline.isNullOrEmpty()) binding.contentTextview.text = headline

        // The VIP icon is set to visible or gone on each call, depending on the caller's vip flag.
        if (caller?.vip == true) {
            binding.vipIcon.visibility = View.VISIBLE
        } else {
            binding.vipIcon.visibility = View.GONE
        }

        // Hides the content line when the response has no short content.
        if (headline.isNullOrEmpty()) {
            binding.contentTextview.visibility = View.GONE
        }
    }

    private fun isNullOrEmpty(c: String?): Boolean {
        return c.isNullOrEmpty()
    }

    private fun acceptCall() {
        listener?.onAnswerCall()
    }

    private fun rejectCall() {
        listener?.onDeclineCall()
    }

    private fun rowBack() {
        listener?.onCancel()
    }
}
