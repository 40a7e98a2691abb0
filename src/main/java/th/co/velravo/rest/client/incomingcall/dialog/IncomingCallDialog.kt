package th.co.velravo.rest.client.incomingcall.dialog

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
import de.miverix.android.R
import th.co.velravo.rest.client.incomingcall.IncomingCallManager
import de.miverix.android.callidentification.model.CallOnGoingResponse
import de.miverix.android.databinding.CallDialogBinding
import th.co.velravo.rest.client.account.utils.DisplayNameUtils

/**
 * Floating incoming-call dialog pinned to the top of the screen, which the user can drag
 * vertically. A paramY of 0 places it at the default offset of 600.
 */
class IncomingCallDialog(context: Context, private val paramY: Int) : Dialog(context), View.OnTouchListener {

    val CALL_DIALOG_LAYOUT = "call_dialog_layout"
    val LAYOUT_PARAM_Y = "layout_param_y"
    interface CallReasonDialogListener {
        fun onAnswerCall()
        fun onDeclineCall()
        fun onCancel()
    }

    private lateinit var binding: CallDialogBinding
    private var listener: CallReasonDialogListener? = null
    private val prefCallDialog = context.getSharedPreferences(CALL_DIALOG_LAYOUT, Context.MODE_PRIVATE)
    private var layoutParams : WindowManager.LayoutParams
    private var mDy = 0f
    private var mCurrentY = 0
    private var lastAction = 0


    init {
        // Holds the window's attributes so onTouch and initView can change them and write them
        // back.
        layoutParams = window!!.attributes
    }

    fun setCallReasonListener(listener: CallReasonDialogListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    // Drags the dialog vertically and remembers its position in the preferences
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Offset between the stored dialog y and the finger, so the dialog keeps its place
                // under the finger instead of jumping. For example, stored 600 and touch at 700
                // give -100, and moving to 750 sets y to 650.
                mDy = prefCallDialog.getInt(LAYOUT_PARAM_Y, 600) - event.rawY
                lastAction = MotionEvent.ACTION_DOWN
            }

            MotionEvent.ACTION_MOVE -> {
                layoutParams.y = (event.rawY + mDy).toInt()
                val edit = prefCallDialog.edit()
                // Saved on every move, so the last position survives even if no ACTION_UP is
                // handled.
                edit.putInt(LAYOUT_PARAM_Y, layoutParams.y).apply()
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                window!!.attributes = layoutParams
                lastAction = MotionEvent.ACTION_MOVE
            }

            // UP is consumed along with DOWN and MOVE. Any other action returns false.
            MotionEvent.ACTION_UP -> {}

            else -> return false
        }
        return true

    }

    private fun initView() {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Zero is treated as "no position given" and falls back to 600, the same default onTouch
        // reads.
        if( paramY == 0 ) layoutParams.y = 600 else layoutParams.y = paramY
        // With TOP gravity, y is measured from the top edge of the screen.
        layoutParams.gravity = Gravity.TOP
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = layoutParams
        binding.rippleBackground.startRippleAnimation()

        val preference =  context.getSharedPreferences(IncomingCallManager.CALL_IDENTIFICATION_PREFERENCE, Context.MODE_PRIVATE)
        // If the preference is missing, the answer button is shown.
        val isAnswerCallEnabled = preference.getBoolean(IncomingCallManager.ANSWER_CALL_SUPPORT, true)
        when (isAnswerCallEnabled) {
            true -> binding.llAnswer.visibility = View.VISIBLE
            false -> binding.llAnswer.visibility = View.GONE
        }
    }


    private fun initListener() {
        binding.containerLayout.setOnTouchListener(this)
        binding.btnAnswer?.setOnClickListener { acceptCall() }
        binding.btnDecline.setOnClickListener { rejectCall() }
        // Dismisses first. onCancel runs after dismiss returns.
        binding.closeButton.setOnClickListener { dismiss().also { rowBack() } }
    }

    fun setCallIdentification(callIdentification: CallOnGoingResponse?) {
        // A null response leaves the views as they are.
        if (callIdentification == null) return
        val firstname = callIdentification.caller?.firstname
        val lastname = callIdentification.caller?.lastname
        val placeHolderName = DisplayNameUtils.getPlaceHolderName(firstname, lastname)

        val callerNameText = callIdentification.callerName
        val fullName = if (callerNameText.isNullOrEmpty()) {
            context.getString(R.string.incomingcall_no_caller_into_text)
        } else {
            String.format(
                context.getString(R.string.incoming_call_preview_title_suffix),
                callIdentification.callerName
            )
        }
        val shortContent = callIdentification.shortContent ?: ""

        binding.placeHolderTextview.text = placeHolderName
        // The image is a drawable resource id, not a URL or a bitmap.
        if (callIdentification.caller?.image != null) {
            val drawableIdentification: Int = callIdentification.caller!!.image!!
            binding.callerImage.setImageResource(drawableIdentification);
            binding.placeHolderTextview.visibility = View.GONE
        } else {
            binding.placeHolderTextview.visibility = View.VISIBLE
        }
        binding.callerTextview.text = fullName
        if (!isNullOrEmpty(shortContent)) {
            binding.contentTextview.text = shortContent
        }
        if (callIdentification.caller?.vip == true) {
            binding.vipIcon.visibility = View.VISIBLE
        } else binding.vipIcon.visibility = View.GONE

        // Hides the content view when shortContent is empty, so stale text is not shown.
        if (callIdentification.shortContent.isNullOrEmpty()) {
            binding.contentTextview.visibility = View.GONE
        }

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

    private fun isNullOrEmpty(c: CharSequence?): Boolean {
        return c == null || c.isEmpty()
    }

}
