/*
 * Renders one RecyclerView row per StepperModel for the incoming-call onboarding stepper. Each
 * model's viewType picks one of six holder layouts, and its isActive and isDone flags pick which
 * bullet, content area and continue button show. Each bind also re-reads live state: READ_CONTACTS
 * and READ_PHONE_STATE permission, overlay ability through ContactUtils, and the battery
 * optimization exemption, so a fresh bind after the user comes back from settings updates the
 * step. Clicks go to actionListener. Callers set callForwardingNumbersList, secretaryList,
 * loadState and the flags, then call a notify method so the rows are bound again.
 */
package th.co.velravo.rest.client.onboarding.views.incomingcall.adapter

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.PowerManager
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R

import th.co.velravo.rest.client.incomingcall.setup.adapter.ListCallForwardNumberAdapter
import th.co.velravo.rest.client.incomingcall.setup.model.StepperModel
import th.co.velravo.rest.client.incomingcall.setup.stepper.ContactUtils
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * context is used for strings, permission checks and the views built by hand in step 2; account is
 * given to ContactUtils and supplies the display name in step 2's header text. Assigning a new
 * stepperModels list only shows on screen after a notify call, as with any RecyclerView adapter.
 */
class StepperViewAdapter(
    private val context: Context,
    var stepperModels: List<StepperModel>,
    private val account: UserAccount
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes. StepperModel.viewType must hold one of these values, because
     * getItemViewType returns it unchanged and both onCreateViewHolder and onBindViewHolder switch
     * on it.
     */
    companion object {
        const val STEP_1_TYPE = 1
        const val STEP_2_TYPE = 2
        const val STEP_3_TYPE = 3
        const val STEP_4_TYPE = 4
        const val STEP_5_TYPE = 5
        const val STEP_6_TYPE = 6

    }


    /**
     * Built on first access and reused after that, so the constructor's context and account stay
     * bound to every contact lookup and photo insert in step 2 and to the overlay check in step 4.
     */
    private val contactUtils by lazy {
        ContactUtils(context, account)
    }

    /**
     * Kept across binds so step 1's ListView keeps one adapter instance. It is created once, on
     * the first bind where callForwardingNumbersList is non-empty, and is refilled on later binds.
     */
    var listAdapter: ListCallForwardNumberAdapter? = null

    /**
     * Numbers shown in step 2. When null, no number rows are drawn and every isAllNumberCreated
     * check is false, because null?.all gives null, which is not equal to true.
     */
    var secretaryList: List<SecretaryNumber>? = null

    /**
     * When null, every button and row click in the stepper does nothing.
     */
    var actionListener: StepperActionListener? = null

    /**
     * Receives all user actions from the step rows. The adapter never writes isActive or isDone.
     * It reports positions through onStepperItemClicked and onFinishStep, and the listener must
     * update the models and rebind.
     */
    interface StepperActionListener {
        fun onStepperItemClicked(step: Int)
        fun onFinishStep(step: Int)
        fun onClickAddContact()
        fun onClickAddNumber()
        fun onClickGrantContactPermission()
        fun onClickRequestDrawOverlayPermission()
        fun onClickSimulate()
        fun onClickGrantPhonePermission()
        fun onClickGotoBatterySetting()
        fun onClickDoneButton()
        fun onCheckedChange(callForwardingNumber: CallForwardingNumber)

    }

    /**
     * Source list for step 1. Null and empty differ: textNoneOfAbove stays visible for null and is
     * hidden for an empty list, while the ListView is hidden in both cases.
     */
    var callForwardingNumbersList: ArrayList<CallForwardingNumber>? = null

    /**
     * When true, step 1's progress indicator is visible on its next bind.
     */
    var loadState: Boolean = false

    /**
     * Read only in step 1, and only when at least one number is checked. True shows
     * buttonSaveNumbers and false shows buttonContinue.
     */
    var onListCallNumbersChanged = false

    /**
     * Written by click handlers in steps 2 to 5. Each handler only moves it from false to true, so
     * after any such click it stays true, and nothing in this adapter sets it back to false.
     */
    var onListCallNumbersFirstChanged = false

    var fristload = true

    /**
     * Decoded once when the adapter is constructed. Step 2 turns it into bytes with
     * bitmapToByteArray and inserts it as the photo of secretary contacts that have none.
     */
    val bit: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.avatar_secretary_form)

    /**
     * Returns true when every model except the last is done; the last model's isDone is ignored.
     * Example: done, done, not done gives true; done, not done, done gives false. An empty or
     * one-item list gives true because the loop never returns false.
     */
    fun isRequiredStepsDone(): Boolean {
        val lastIndex = stepperModels.size - 1
        stepperModels.forEachIndexed { index, stepperModel ->
            if (index != lastIndex) {
                if (!stepperModel.isDone) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * An unknown viewType still gets a step 1 holder. onBindViewHolder then reaches its empty else
     * branch, so that holder is left unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            STEP_1_TYPE -> {
                val step1Type = StepperViewHolder.buildStepperView1(inflater, parent)
                step1Type
            }
            STEP_2_TYPE -> {
                val step2Type = StepperViewHolder.buildStepperView2(inflater, parent)
                step2Type
            }
            STEP_3_TYPE -> {
                StepperViewHolder.buildStepperView3(inflater, parent)
            }
            STEP_4_TYPE -> {
                StepperViewHolder.buildStepperView4(inflater, parent)
            }
            STEP_5_TYPE -> {
                StepperViewHolder.buildStepperView5(inflater, parent)
            }
            STEP_6_TYPE -> {
                StepperViewHolder.buildStepperView6(inflater, parent)
            }
            else -> {
                StepperViewHolder.buildStepperView1(inflater, parent)
            }
        }
    }

    /**
     * Every branch sets all of its views and click listeners again on each bind. Recycled holders
     * keep whatever the previous bind left, so a view missed in one state keeps its old
     * visibility. Each holder is cast with as?, so a holder of the wrong class turns every
     * following call into a no-op.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This takes the same value that onCreateViewHolder used for this position, so the cast
        // below matches unless stepperModels changed without a notify call.
        val type = getItemViewType(position)
        val item = stepperModels[position]
        when (type) {

            STEP_1_TYPE -> {
                val step1ViewHolder = holder as? StepperViewHolder.Step1TypeViewHolder
                // Reflects loadState at the moment of the bind. Changing loadState has no effect
                // until step 1 is bound again.
                step1ViewHolder?.progressIndicator?.visibility = if (loadState) View.VISIBLE else View.GONE
                step1ViewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_1_title)
                step1ViewHolder?.subTitleTextView?.text = context.getString(R.string.incoming_call_preview_step_1_subtitle)
                // isEmpty() == true holds only for a non-null, empty list. A null list therefore
                // still shows this text.
                step1ViewHolder?.textNoneOfAbove?.visibility = if (callForwardingNumbersList?.isEmpty() == true) View.GONE else View.VISIBLE

                // Four display states follow: active and done, active only, done only, and
                // neither. Only the last state touches bulletInactive, so the others leave it as
                // an earlier bind set it.
                if (item.isActive) {

                    // These hides do not decide the final button state. The isAnyChecked block
                    // further down sets both buttons again for every state.
                    step1ViewHolder?.buttonContinue?.visibility = View.GONE
                    step1ViewHolder?.buttonSaveNumbers?.visibility = View.GONE
                    if (item.isDone) {
                        step1ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                        step1ViewHolder?.bulletActiveDone?.visibility = View.VISIBLE
                        step1ViewHolder?.bulletDone?.visibility = View.VISIBLE
                        step1ViewHolder?.contentLayout?.visibility = View.VISIBLE

                    } else {
                        step1ViewHolder?.bulletActive?.visibility = View.VISIBLE
                        step1ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                        step1ViewHolder?.bulletDone?.visibility = View.VISIBLE
                        step1ViewHolder?.contentLayout?.visibility = View.VISIBLE
                    }

                } else if (item.isDone) {
                    step1ViewHolder?.contentLayout?.visibility = View.GONE
                    step1ViewHolder?.bulletDone?.visibility = View.VISIBLE
                    step1ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step1ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step1ViewHolder?.buttonContinue?.visibility = View.GONE
                    step1ViewHolder?.buttonSaveNumbers?.visibility = View.GONE

                } else {
                    step1ViewHolder?.contentLayout?.visibility = View.GONE
                    step1ViewHolder?.bulletInactive?.visibility = View.VISIBLE
                    step1ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step1ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step1ViewHolder?.bulletDone?.visibility = View.INVISIBLE
                    step1ViewHolder?.buttonContinue?.visibility = View.GONE
                    step1ViewHolder?.buttonSaveNumbers?.visibility = View.GONE
                }

                // The lambda captures the position at bind time. A new listener replaces the old
                // one on every bind, so the reported position matches the latest bind.
                step1ViewHolder?.titleTextView?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                step1ViewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_next_step_button_text)
                step1ViewHolder?.buttonContinue?.setOnClickListener {
                    actionListener?.onFinishStep(position)
                }

                //LIST OBJECT


                if (!callForwardingNumbersList.isNullOrEmpty()) {
                    // First bind with numbers: create the adapter from a sorted copy and attach
                    // it. Later binds take the else path and reuse the same instance.
                    if (listAdapter == null) {
                        // compareBy on a Boolean puts false before true, and the sort is stable.
                        // Example: [A checked, B unchecked, C checked] becomes [B, A, C]. The new
                        // ArrayList holds the same CallForwardingNumber objects as
                        // callForwardingNumbersList, not copies.
                        listAdapter = callForwardingNumbersList?.sortedWith(compareBy { it.useInPreviewIncomingCall })?.let { ListCallForwardNumberAdapter(context, ArrayList(it)) }
                        step1ViewHolder?.listItemStep1?.adapter = listAdapter
                        if (step1ViewHolder != null) {
                            // The ListView sits inside a RecyclerView row, so it is given the full
                            // height of all its rows instead of scrolling on its own.
                            step1ViewHolder.listItemStep1?.let { setListViewHeightBasedOnChildren(it) }
                        }
                    } else {
                        // Replaces the adapter's data with a freshly sorted copy on every bind.
                        // Checked numbers therefore move to the end after each toggle.
                        listAdapter?.arrayList = ArrayList(callForwardingNumbersList!!.sortedWith(compareBy { it.useInPreviewIncomingCall }))
                        listAdapter?.notifyDataSetChanged()
                        // A newly created holder's ListView gets the kept adapter too.
                        if (step1ViewHolder?.listItemStep1?.adapter !== listAdapter) step1ViewHolder?.listItemStep1?.adapter = listAdapter
                        if (step1ViewHolder != null) {
                            step1ViewHolder.listItemStep1?.let { setListViewHeightBasedOnChildren(it) }
                        }
                    }
                }

                // position16 indexes the sorted listAdapter.arrayList, not
                // callForwardingNumbersList. The two orders can differ, so the number has to be
                // looked up here.
                step1ViewHolder?.listItemStep1?.setOnItemClickListener { adapterView, view1, position16, l ->
                    val number = listAdapter?.arrayList?.get(position16)
                    if (number != null) {
                        // This flips the flag on the shared object, so callForwardingNumbersList
                        // sees the change too, and the next sort moves the number. Example:
                        // unchecking A in [B, A, C] gives [A, B, C] on the next bind.
                        number.useInPreviewIncomingCall = !number.useInPreviewIncomingCall
                        actionListener?.onCheckedChange(number)
                    }
                    // This calls the RecyclerView adapter's own notifyDataSetChanged, not the
                    // ListView adapter's. Every step is bound again, which re-sorts the list and
                    // recomputes isAnyChecked, so the Continue or Save button updates right after
                    // a toggle.
                    notifyDataSetChanged()

                }
                step1ViewHolder?.addNumberBtn?.setOnClickListener {
                    actionListener?.onClickAddNumber()
                }

                //check done when finish choose list of number
                val isAnyChecked: Boolean = !callForwardingNumbersList.isNullOrEmpty() && listAdapter?.arrayList?.any { it.useInPreviewIncomingCall } == true
                // If the list is null or empty now, or listAdapter was never created, this is
                // false and both buttons stay hidden. onListCallNumbersChanged chooses Save over
                // Continue only when at least one number is checked.
                if (isAnyChecked) {

                    if (onListCallNumbersChanged) {
                        step1ViewHolder?.buttonSaveNumbers?.visibility = View.VISIBLE
                        step1ViewHolder?.buttonContinue?.visibility = View.GONE
                    } else {
                        step1ViewHolder?.buttonContinue?.visibility = View.VISIBLE
                        step1ViewHolder?.buttonSaveNumbers?.visibility = View.GONE
                    }

                } else {
                    step1ViewHolder?.buttonContinue?.visibility = View.GONE
                    step1ViewHolder?.buttonSaveNumbers?.visibility = View.GONE
                }
                // Set last so that the ListView is hidden whenever there is nothing to list, even
                // if an adapter from an earlier bind is still attached.
                step1ViewHolder?.listItemStep1?.visibility = if (callForwardingNumbersList.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            STEP_2_TYPE -> {
                // Step 2 draws its number rows by hand into layout_secretary_number. The whole
                // block runs only when READ_CONTACTS is granted; otherwise the plain fallback at
                // the bottom is used.
                val step2ViewHolder = holder as? StepperViewHolder.Step2TypeViewHolder
                step2ViewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_2_title)

                step2ViewHolder?.subTitleTextView?.text = context.getString(R.string.incoming_call_preview_step_2_subtitle)

                //CHECK DUPLICATE CONTACT
                if (PermissionChecker.checkSelfPermission(
                        context,
                        Manifest.permission.READ_CONTACTS
                    ) == PermissionChecker.PERMISSION_GRANTED
                ) {

                    //CHECK IF THE CONTACT WAS CREATED OR NOT
                    val isCreatedNumber = mutableListOf<Long>()
                    // Collects the contact ID for each secretary number that has a matching
                    // contact. Numbers with no ID are skipped, so the list can be shorter than
                    // secretaryList.
                    secretaryList?.forEach { number ->

                        contactUtils.contactIdByPhoneNumber(number.number)?.toLong()?.let { isCreatedNumber.add(it) }
                    }
                    // True when two numbers resolve to the same contact ID. Example: IDs [42, 42,
                    // 7] have size 3 but only 2 distinct values, so this is true. [42] with the
                    // other number missing gives false.
                    if (hasDuplicates(isCreatedNumber.toTypedArray())) {
                        Log.d("Duplicate", "Yes")
                        // Cleared on every bind, so repeated binds rebuild the rows instead of
                        // appending to them.
                        val layout = holder.itemView.findViewById<LinearLayout>(R.id.layout_secretary_number)
                        layout.removeAllViewsInLayout()
                        // Header text is added first and filled in below, once the contact state
                        // is known.
                        val textView = TextView(context)
                        val textParam = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        textParam.also {
                            it.marginStart = toDp(10, context)
                            it.bottomMargin = toDp(10, context)

                        }
                        textView.layoutParams = textParam
                        textView.textSize = 16F
                        textView.setTextColor(Color.parseColor("#333333"))
                        layout.addView(textView)

                        // With weightSum 3 on each row, the number takes two thirds of the width
                        // and the optional check icon takes one third.
                        val numberTextParam = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 2f
                        )
                        numberTextParam.marginStart = toDp(10, context)
                        val imageParam = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                        )
                        val linearParam = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // numberTextParam, imageParam and linearParam are single instances shared
                        // by every row, so any change to one of them changes all the rows.
                        secretaryList?.forEach { number ->
                            val linearLayout = LinearLayout(context)
                            linearLayout.layoutParams = linearParam
                            linearLayout.orientation = LinearLayout.HORIZONTAL
                            linearLayout.weightSum = 3f
                            val textNumber = TextView(context)
                            textNumber.layoutParams = numberTextParam
                            textNumber.text = (number.number)
                            textNumber.textSize = 14F
                            linearLayout.addView(textNumber)
                            // A number that contactExists reports as existing is drawn in the
                            // muted colour with a check icon. Other numbers get the darker colour
                            // and no icon.
                            if (contactUtils.contactExists(context, number.number)) {
                                textNumber.setTextColor(Color.parseColor("#8C8C8C"))
                                val imageView = ImageView(context)
                                imageView.layoutParams = imageParam
                                imageView.setImageResource(R.drawable.ic_check_gray_16dp)
                                linearLayout.addView(imageView)

                            } else {
                                textNumber.setTextColor(Color.parseColor("#333333"))
                            }
                            layout.addView(linearLayout)

                        }
                        // The all-numbers-saved path. An empty non-null secretaryList also counts
                        // here, because all on an empty list returns true.
                        val isAllNumberCreated = secretaryList?.all { contactUtils.contactExists(context, it.number) } == true
                        if (isAllNumberCreated) {
                            Log.d("SaveAll", "Yes")

                            // Uses the first distinct contact ID. This branch only runs when
                            // duplicates were found, so isCreatedNumber has at least two entries
                            // and index 0 exists.
                            if (contactUtils.getPhotoUri(isCreatedNumber.distinct().toTypedArray()[0]) != null) {
                                step2ViewHolder?.secretaryContactPhoto?.setImageURI(contactUtils.getPhotoUri(isCreatedNumber.distinct().toTypedArray()[0]))
                                textView.text = contactUtils.getContactDisplayName(isCreatedNumber.distinct().toTypedArray()[0])



                            } else {
                                // No photo on that contact yet: the default avatar is shown and
                                // bit is written to the contact as its photo. A later bind then
                                // takes the branch above.
                                step2ViewHolder?.secretaryContactPhoto?.setImageResource(R.drawable.avatar_secretary_form)
                                contactUtils.insertPhoto(
                                    isCreatedNumber.distinct().toTypedArray()[0],
                                    contactUtils.bitmapToByteArray(bit),
                                )


                            }

                        } else {
                            Log.d("SaveAll", "No")
                            step2ViewHolder?.secretaryContactPhoto?.setImageResource(R.drawable.avatar_secretary_form)

                            // Header for the not-all-saved case, formatted with the app name and
                            // the account's display name.
                            val text = String.format(context.getString(R.string.incoming_call_preview_step_2_content_text_1), context.getString(th.co.velravo.rest.R.string.app_name), account.getDisplayName())
                            textView.text = text

                        }

                    } else {
                        // Each number maps to a different contact, or fewer than two numbers have
                        // one. The rows are built the same way as in the duplicate branch.
                        Log.d("Duplicate", "No")
                        val layout = holder.itemView.findViewById<LinearLayout>(R.id.layout_secretary_number)
                        layout.removeAllViewsInLayout()
                        val textView = TextView(context)
                        val textParam = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        textParam.also {
                            it.marginStart = toDp(10, context)
                            it.bottomMargin = toDp(10, context)

                        }
                        textView.layoutParams = textParam
                        textView.textSize = 16F
                        textView.setTextColor(Color.parseColor("#333333"))
                        // Default header text. The all-saved path below may replace it with a
                        // contact's display name.
                        val text = String.format(context.getString(R.string.incoming_call_preview_step_2_content_text_1), context.getString(th.co.velravo.rest.R.string.app_name), account.getDisplayName())
                        textView.text = text
                        layout.addView(textView)

                        val numberTextParam = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 2f
                        )
                        numberTextParam.marginStart = toDp(10, context)
                        val imageParam = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                        )
                        val linearParam = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        secretaryList?.forEach { number ->
                            val linearLayout = LinearLayout(context)
                            linearLayout.layoutParams = linearParam
                            linearLayout.orientation = LinearLayout.HORIZONTAL
                            linearLayout.weightSum = 3f
                            val textNumber = TextView(context)
                            textNumber.layoutParams = numberTextParam
                            textNumber.text = (number.number)
                            textNumber.textSize = 14F
                            linearLayout.addView(textNumber)
                            if (contactUtils.contactExists(context, number.number) == true) {
                                textNumber.setTextColor(Color.parseColor("#8C8C8C"))
                                val imageView = ImageView(context)
                                imageView.layoutParams = imageParam
                                imageView.setImageResource(R.drawable.ic_check_gray_16dp)
                                linearLayout.addView(imageView)

                            } else {
                                textNumber.setTextColor(Color.parseColor("#333333"))
                            }
                            layout.addView(linearLayout)

                        }
                        // As above, an empty non-null secretaryList counts as all created.
                        val isAllNumberCreated = secretaryList?.all { contactUtils.contactExists(context, it.number) } == true
                        if (isAllNumberCreated) {
                            Log.d("SaveAll", "Yes")
                            // Gives each saved contact that has no photo URI the default avatar,
                            // so the next lookup of any of these contacts should find a photo.
                            secretaryList?.forEach { number ->
                                if (contactUtils.contactExists(context, number.number) == true) {
                                    contactUtils.contactIdByPhoneNumber(number.number)?.let { contactId ->
                                        if (contactUtils.getPhotoUri(contactId.toLong()) == null) {
                                            contactUtils.insertPhoto(
                                                contactId.toLong(),
                                                contactUtils.bitmapToByteArray(bit),
                                            )
                                        }
                                    }
                                }

                            }
                            // Picks any one secretary number to show in the header. The choice can
                            // change on every bind, and a null result leaves the default header
                            // text.
                            val random = secretaryList?.randomOrNull()?.number
                            contactUtils.contactIdByPhoneNumber(random)?.toLong()?.let { id ->
                                step2ViewHolder?.secretaryContactPhoto?.setImageURI(contactUtils.getPhotoUri(id))
                                textView.text = contactUtils.getContactDisplayName(id)
                            }


                        } else {
                            Log.d("SaveAll", "No")

                            step2ViewHolder?.secretaryContactPhoto?.setImageResource(R.drawable.avatar_secretary_form)

                            val text = String.format(context.getString(R.string.incoming_call_preview_step_2_content_text_1), context.getString(th.co.velravo.rest.R.string.app_name), account.getDisplayName())
                            textView.text = text

                        }
                    }
                    // Shown in both the duplicate and the non-duplicate case.
                    step2ViewHolder?.layoutSecretaryContact?.visibility = View.VISIBLE

                    //CHECK IF THE CONTACT HAS ALREADY BEEN CREATED OR NOT
                    val isExist: (String) -> Boolean = { contactUtils.contactExists(context, it) }
                    // Each number must be non-null at this point, or !! throws a
                    // NullPointerException during the bind.
                    val isAllNumberCreated = secretaryList?.all { isExist(it.number!!) } == true

                    // All saved: the add button is hidden, the saved label and Continue are shown,
                    // and the gray style is used. Otherwise the add button and the "no thanks"
                    // link are shown, Continue is hidden, and the blue style is used.
                    if (isAllNumberCreated) {
                        step2ViewHolder?.addBtn?.visibility = View.GONE
                        step2ViewHolder?.textSaved?.visibility = View.VISIBLE
                        step2ViewHolder?.buttonContinue?.visibility = View.VISIBLE
                        step2ViewHolder?.layoutSecretaryContact?.background = context.getDrawable(R.drawable.round_gray_stepper_background)
                        step2ViewHolder?.secretaryNumberLayout?.setBackgroundColor(Color.parseColor("#F8F8F8"))
                        step2ViewHolder?.noThankText?.visibility = View.GONE
                    } else {
                        step2ViewHolder?.addBtn?.visibility = View.VISIBLE
                        step2ViewHolder?.textSaved?.visibility = View.GONE
                        step2ViewHolder?.buttonContinue?.visibility = View.GONE
                        step2ViewHolder?.layoutSecretaryContact?.background = context.getDrawable(R.drawable.rounded_blue_stepper_background)
                        step2ViewHolder?.secretaryNumberLayout?.setBackgroundColor(Color.parseColor("#ffffff"))
                        step2ViewHolder?.noThankText?.visibility = View.VISIBLE
                    }


                } else {
                    // Without READ_CONTACTS nothing is looked up. The header and one plain row per
                    // number are shown, with no check icons and no photo.
                    val layout = holder.itemView.findViewById<LinearLayout>(R.id.layout_secretary_number)
                    layout.removeAllViewsInLayout()
                    val textView = TextView(context)
                    val textParam = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // textParam is the same instance used by the header and every number row, so
                    // changing it affects all of them.
                    textParam.also {
                        it.marginStart = toDp(10, context)
                    }
                    textView.layoutParams = textParam
                    textView.textSize = 18F
                    val text = String.format(context.getString(R.string.incoming_call_preview_step_2_content_text_1), context.getString(th.co.velravo.rest.R.string.app_name), account.getDisplayName())
                    textView.text = text

                    layout.addView(textView)


                    secretaryList?.forEach { ig ->
                        val textNumber = TextView(context)
                        textNumber.layoutParams = textParam
                        textNumber.text = (ig.number)
                        textNumber.textSize = 16F
                        layout.addView(textNumber)
                    }
                    step2ViewHolder?.layoutSecretaryContact?.visibility = View.VISIBLE

                    // Without the permission, Continue and the saved label always stay hidden, so
                    // the step can only be finished through the "no thanks" link.
                    step2ViewHolder?.buttonContinue?.visibility = View.GONE
                    step2ViewHolder?.textSaved?.visibility = View.GONE
                }

                // For the active states, Continue is not touched here, so it keeps the value set
                // by the contact checks above.
                if (item.isActive) {
                    if (item.isDone) {
                        step2ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                        step2ViewHolder?.bulletActiveDone?.visibility = View.VISIBLE
                        step2ViewHolder?.bulletDone?.visibility = View.VISIBLE
                        step2ViewHolder?.contentLayout?.visibility = View.VISIBLE
                    } else {
                        step2ViewHolder?.bulletActive?.visibility = View.VISIBLE
                        step2ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                        step2ViewHolder?.bulletDone?.visibility = View.VISIBLE
                        step2ViewHolder?.contentLayout?.visibility = View.VISIBLE
                    }

                } else if (item.isDone) {
                    step2ViewHolder?.contentLayout?.visibility = View.GONE
                    step2ViewHolder?.bulletDone?.visibility = View.VISIBLE
                    step2ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step2ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    // A done but inactive step always hides Continue, whatever the contact checks
                    // set.
                    step2ViewHolder?.buttonContinue?.visibility = View.GONE
                } else {
                    step2ViewHolder?.contentLayout?.visibility = View.GONE
                    step2ViewHolder?.bulletInactive?.visibility = View.VISIBLE
                    step2ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step2ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step2ViewHolder?.bulletDone?.visibility = View.INVISIBLE
                    step2ViewHolder?.buttonContinue?.visibility = View.GONE
                }
                // Besides reporting the click, this latches onListCallNumbersFirstChanged to true.
                step2ViewHolder?.addBtn?.setOnClickListener {
                    actionListener?.onClickAddContact()
                    if (!onListCallNumbersFirstChanged) onListCallNumbersFirstChanged = !onListCallNumbersFirstChanged
                }
                step2ViewHolder?.titleTextView?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                step2ViewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_next_step_button_text)
                step2ViewHolder?.buttonContinue?.setOnClickListener {
                    actionListener?.onFinishStep(position)
                }
                // Lets the user finish step 2 without saving contacts, and latches the same flag
                // as the add button.
                step2ViewHolder?.noThankText?.setOnClickListener {
                    actionListener?.onFinishStep(position)
                    if (!onListCallNumbersFirstChanged) onListCallNumbersFirstChanged = !onListCallNumbersFirstChanged
                }
            }
            STEP_3_TYPE -> {
                val step3ViewHolder = holder as? StepperViewHolder.Step3TypeViewHolder
                // Step 3 depends on READ_PHONE_STATE, which is checked again on every bind.
                step3ViewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_3_title)
                step3ViewHolder?.subTitleTextView?.text = context.getString(R.string.incoming_call_preview_step_3_content_text_1)

                // Bullets show a 1-based step number. Example: position 2 shows "3".
                step3ViewHolder?.bulletActive?.text = "${position + 1}"
                step3ViewHolder?.bulletInactive?.text = "${position + 1}"

                if (item.isActive) {
                    if (item.isDone) {
                        step3ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                        step3ViewHolder?.bulletActiveDone?.visibility = View.VISIBLE
                        step3ViewHolder?.bulletDone?.visibility = View.VISIBLE
                        step3ViewHolder?.contentLayout?.visibility = View.VISIBLE

                    } else {
                        step3ViewHolder?.bulletActive?.visibility = View.VISIBLE
                        step3ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                        step3ViewHolder?.bulletDone?.visibility = View.VISIBLE
                        step3ViewHolder?.contentLayout?.visibility = View.VISIBLE
                    }
                    // Continue appears only when the step is active and the permission is granted.
                    // The inactive branches below always hide it.
                    if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED) {
                        step3ViewHolder?.buttonContinue?.visibility = View.VISIBLE
                    } else {
                        step3ViewHolder?.buttonContinue?.visibility = View.GONE
                    }

                } else if (item.isDone) {
                    step3ViewHolder?.contentLayout?.visibility = View.GONE
                    step3ViewHolder?.bulletDone?.visibility = View.VISIBLE
                    step3ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step3ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step3ViewHolder?.buttonContinue?.visibility = View.GONE
                } else {
                    step3ViewHolder?.contentLayout?.visibility = View.GONE
                    step3ViewHolder?.bulletInactive?.visibility = View.VISIBLE
                    step3ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step3ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step3ViewHolder?.bulletDone?.visibility = View.INVISIBLE
                    step3ViewHolder?.buttonContinue?.visibility = View.GONE
                }

                // The granted and not-granted layouts follow the permission in every state, not
                // only when the step is active.
                if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED) {
                    step3ViewHolder?.layoutPhoneNotGrant?.visibility = View.GONE
                    step3ViewHolder?.layoutPhoneGrant?.visibility = View.VISIBLE
                } else {
                    step3ViewHolder?.layoutPhoneNotGrant?.visibility = View.VISIBLE
                    step3ViewHolder?.layoutPhoneGrant?.visibility = View.GONE
                }
                // Reports the request and latches onListCallNumbersFirstChanged. The result only
                // shows after the next bind of this row.
                step3ViewHolder?.btnGrantPhone?.setOnClickListener {
                    actionListener?.onClickGrantPhonePermission()
                    if (!onListCallNumbersFirstChanged) onListCallNumbersFirstChanged = !onListCallNumbersFirstChanged
                }
                step3ViewHolder?.titleTextView?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                step3ViewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_next_step_button_text)
                step3ViewHolder?.buttonContinue?.setOnClickListener {
                    actionListener?.onFinishStep(position)
                }
            }
            STEP_4_TYPE -> {
                val step4ViewHolder = holder as? StepperViewHolder.Step4TypeViewHolder
                // Step 4 depends on contactUtils.canDrawOverlay, which is checked on every bind.
                step4ViewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_4_title)
                step4ViewHolder?.subTitleTextView?.text = context.getString(R.string.incoming_call_preview_step_4_subtitle)
                // The description is formatted with the app name.
                val text = String.format(context.getString(R.string.incoming_call_preview_step_4_content_text_2), context.getString(th.co.velravo.rest.R.string.app_name))
                step4ViewHolder?.bulletActive?.text = "${position + 1}"
                step4ViewHolder?.bulletInactive?.text = "${position + 1}"
                step4ViewHolder?.textDescription?.text = text

                if (item.isActive) {
                    if (item.isDone) {
                        step4ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                        step4ViewHolder?.bulletActiveDone?.visibility = View.VISIBLE
                        step4ViewHolder?.bulletDone?.visibility = View.VISIBLE
                        step4ViewHolder?.contentLayout?.visibility = View.VISIBLE

                    } else {
                        step4ViewHolder?.bulletActive?.visibility = View.VISIBLE
                        step4ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                        step4ViewHolder?.bulletDone?.visibility = View.VISIBLE
                        step4ViewHolder?.contentLayout?.visibility = View.VISIBLE
                    }
                    // Continue shows only when the step is active and canDrawOverlay returns true.
                    if (contactUtils.canDrawOverlay()) {
                        step4ViewHolder?.buttonContinue?.visibility = View.VISIBLE
                    } else {
                        step4ViewHolder?.buttonContinue?.visibility = View.GONE
                    }

                } else if (item.isDone) {
                    step4ViewHolder?.contentLayout?.visibility = View.GONE
                    step4ViewHolder?.bulletDone?.visibility = View.VISIBLE
                    step4ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step4ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step4ViewHolder?.buttonContinue?.visibility = View.GONE
                } else {
                    step4ViewHolder?.contentLayout?.visibility = View.GONE
                    step4ViewHolder?.bulletInactive?.visibility = View.VISIBLE
                    step4ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step4ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step4ViewHolder?.bulletDone?.visibility = View.INVISIBLE
                    step4ViewHolder?.buttonContinue?.visibility = View.GONE
                }

                // Granted and not-granted layouts follow canDrawOverlay in every state.
                if (contactUtils.canDrawOverlay()) {
                    step4ViewHolder?.layoutDrawGrant?.visibility = View.VISIBLE
                    step4ViewHolder?.layoutDrawNotGrant?.visibility = View.GONE
                } else {
                    step4ViewHolder?.layoutDrawGrant?.visibility = View.GONE
                    step4ViewHolder?.layoutDrawNotGrant?.visibility = View.VISIBLE
                }
                // Sends the user toward the overlay permission and latches
                // onListCallNumbersFirstChanged. The new state is read on the next bind.
                step4ViewHolder?.gotoSettingBtn?.setOnClickListener {
                    actionListener?.onClickRequestDrawOverlayPermission()
                    if (!onListCallNumbersFirstChanged) onListCallNumbersFirstChanged = !onListCallNumbersFirstChanged
                }
                step4ViewHolder?.titleTextView?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                step4ViewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_next_step_button_text)
                step4ViewHolder?.buttonContinue?.setOnClickListener {
                    actionListener?.onFinishStep(position)
                }

            }
            STEP_5_TYPE -> {
                val step5ViewHolder = holder as? StepperViewHolder.Step5TypeViewHolder
                // Step 5 depends on whether this package is exempt from battery optimizations. It
                // sets no bullet numbers, unlike steps 3, 4 and 6.
                step5ViewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_5_title)

                val text = String.format(context.getString(R.string.incoming_call_preview_step_5_subtitle), context.getString(th.co.velravo.rest.R.string.app_name))
                step5ViewHolder?.subTitleTextView?.text = text

                val packageName = context.packageName
                // Fetched on each bind so the exemption is read fresh, for example after returning
                // from the battery settings screen.
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (item.isActive) {
                    if (item.isDone) {
                        step5ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                        step5ViewHolder?.bulletActiveDone?.visibility = View.VISIBLE
                        step5ViewHolder?.bulletDone?.visibility = View.VISIBLE
                        step5ViewHolder?.contentLayout?.visibility = View.VISIBLE

                    } else {
                        step5ViewHolder?.bulletActive?.visibility = View.VISIBLE
                        step5ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                        step5ViewHolder?.bulletDone?.visibility = View.VISIBLE
                        step5ViewHolder?.contentLayout?.visibility = View.VISIBLE
                    }
                    // Continue shows only when the step is active and the package is exempt.
                    if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        step5ViewHolder?.buttonContinue?.visibility = View.VISIBLE
                    } else {
                        step5ViewHolder?.buttonContinue?.visibility = View.GONE
                    }

                } else if (item.isDone) {
                    step5ViewHolder?.contentLayout?.visibility = View.GONE
                    step5ViewHolder?.buttonContinue?.visibility = View.GONE
                    step5ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step5ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step5ViewHolder?.bulletDone?.visibility = View.VISIBLE
                } else {
                    step5ViewHolder?.contentLayout?.visibility = View.GONE
                    step5ViewHolder?.bulletInactive?.visibility = View.VISIBLE
                    step5ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step5ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step5ViewHolder?.bulletDone?.visibility = View.INVISIBLE
                    step5ViewHolder?.buttonContinue?.visibility = View.GONE
                }

                // The layoutDrawGrant and layoutDrawNotGrant fields of this holder show the
                // exemption state here, in every step state.
                if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    step5ViewHolder?.layoutDrawGrant?.visibility = View.VISIBLE
                    step5ViewHolder?.layoutDrawNotGrant?.visibility = View.GONE
                } else {
                    step5ViewHolder?.layoutDrawGrant?.visibility = View.GONE
                    step5ViewHolder?.layoutDrawNotGrant?.visibility = View.VISIBLE
                }
                step5ViewHolder?.gotoBatterySettingBtn?.setOnClickListener {
                    actionListener?.onClickGotoBatterySetting()
                    if (!onListCallNumbersFirstChanged) onListCallNumbersFirstChanged = !onListCallNumbersFirstChanged
                }
                step5ViewHolder?.titleTextView?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                step5ViewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_next_step_button_text)
                step5ViewHolder?.buttonContinue?.setOnClickListener {
                    actionListener?.onFinishStep(position)
                }
                // Finishes the step even without the exemption. Unlike gotoBatterySettingBtn, it
                // leaves onListCallNumbersFirstChanged unchanged.
                step5ViewHolder?.noThankText?.setOnClickListener {
                    actionListener?.onFinishStep(position)
                }

            }

            STEP_6_TYPE -> {
                // Step 6 is the final step. Its active display also depends on
                // isRequiredStepsDone, which checks every earlier model.
                val step6ViewHolder = holder as? StepperViewHolder.Step6TypeViewHolder
                step6ViewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_6_title_1)
                step6ViewHolder?.subTitleTextView?.text = context.getString(R.string.incoming_call_preview_step_6_subTitle)
                step6ViewHolder?.bulletActive?.text = "${position + 1}"
                step6ViewHolder?.bulletInactive?.text = "${position + 1}"
                // The vertical line is hidden for this row in every state.
                step6ViewHolder?.verticalLine?.visibility = View.GONE

                if (item.isActive) {
                    step6ViewHolder?.verticalLine?.visibility = View.GONE
                    // The content opens only when every earlier step is done. Otherwise the row
                    // stays collapsed and shows the other title, even while active.
                    if (isRequiredStepsDone()) {
                        if (item.isDone) {
                            step6ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                            step6ViewHolder?.bulletActiveDone?.visibility = View.VISIBLE
                            step6ViewHolder?.bulletDone?.visibility = View.VISIBLE
                            step6ViewHolder?.contentLayout?.visibility = View.VISIBLE

                        } else {
                            step6ViewHolder?.bulletActive?.visibility = View.VISIBLE
                            step6ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                            step6ViewHolder?.bulletDone?.visibility = View.VISIBLE
                            step6ViewHolder?.contentLayout?.visibility = View.VISIBLE
                        }
                    } else {
                        // The title is reset to title_1 at the top of each bind, so title_2 shows
                        // only while earlier steps are still open.
                        step6ViewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_6_title_2)

                        step6ViewHolder?.contentLayout?.visibility = View.GONE
                        step6ViewHolder?.buttonContinue?.visibility = View.GONE
                        step6ViewHolder?.bulletActive?.visibility = View.VISIBLE
                        step6ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE

                    }


                } else if (item.isDone) {
                    step6ViewHolder?.contentLayout?.visibility = View.GONE
                    step6ViewHolder?.bulletDone?.visibility = View.VISIBLE
                    step6ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step6ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step6ViewHolder?.buttonContinue?.visibility = View.GONE
                } else {
                    step6ViewHolder?.contentLayout?.visibility = View.GONE
                    step6ViewHolder?.bulletInactive?.visibility = View.VISIBLE
                    step6ViewHolder?.bulletActive?.visibility = View.INVISIBLE
                    step6ViewHolder?.bulletActiveDone?.visibility = View.INVISIBLE
                    step6ViewHolder?.bulletDone?.visibility = View.INVISIBLE
                    step6ViewHolder?.buttonContinue?.visibility = View.GONE
                }
                // The simulate button gets its label and listener in every state; whether it can
                // be seen depends on contentLayout.
                step6ViewHolder?.btnSimulate?.text = context.getString(R.string.incoming_call_preview_simuate_incoming_call_button_text)
                step6ViewHolder?.btnSimulate?.setOnClickListener {
                    actionListener?.onClickSimulate()
                }
                step6ViewHolder?.titleTextView?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                // The button uses the same string as the step title and reports onClickDoneButton,
                // not onFinishStep.
                step6ViewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_step_6_title_1)
                step6ViewHolder?.buttonContinue?.setOnClickListener {
                    actionListener?.onClickDoneButton()
                }
                // Runs after every branch above, so after any bind buttonContinue in step 6 is
                // hidden, whatever the state.
                step6ViewHolder?.buttonContinue?.visibility = View.GONE
            }

            else -> {

            }

        }
    }

    /**
     * One row per model. There are no headers or footers.
     */
    override fun getItemCount(): Int {
        return stepperModels.size
    }

    /**
     * The model supplies its own view type. Order in stepperModels decides position, while
     * viewType decides layout, so the two can differ.
     */
    override fun getItemViewType(position: Int): Int {
        return stepperModels[position].viewType

    }

    /**
     * Sets the ListView's height to the sum of all row heights plus the dividers between them, so
     * every row shows without internal scrolling. It must run after the adapter is attached, or it
     * returns early.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {


        // This local listAdapter is the ListView's own adapter and hides the field of the same
        // name.
        val listAdapter = listView.adapter ?: return

        var totalHeight = 0
        for (i in 0 until listAdapter.count) {
            val listItem = listAdapter.getView(i, null, listView)
            // measure(0, 0) passes an UNSPECIFIED spec in both directions, so each row reports its
            // natural height.
            listItem.measure(0, 0)
            totalHeight += listItem.measuredHeight
        }
        val params = listView.layoutParams
        // There is one divider fewer than rows. Example: 3 rows of 48 px with 2 px dividers gives
        // 144 + 2 × 2 = 148 px.
        params.height = totalHeight + listView.dividerHeight * (listAdapter.count - 1)
        listView.layoutParams = params
        listView.requestLayout()
    }

    /**
     * Converts density-independent pixels to pixels and drops the fraction. Example: 10 dp at
     * density 2.0 gives 20 px; at 1.33 it gives 13.3, which becomes 13.
     */
    fun toDp(value: Int, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
    }

    /**
     * Compares the array size with its distinct-value count using equals. Example: [42, 42, 7]
     * gives 3 != 2, so true. An empty or one-element array gives false.
     */
    fun <T> hasDuplicates(arr: Array<T>): Boolean {
        return arr.size != arr.distinct().size

    }


}
