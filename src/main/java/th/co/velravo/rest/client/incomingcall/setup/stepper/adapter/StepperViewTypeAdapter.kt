/*
 * Renders a six-step setup stepper as a RecyclerView list. Each StepperModel's viewType picks one
 * of six StepperViewHolder layouts, and onBindViewHolder fills that layout from the model's
 * isActive and isDone flags and from live checks: contacts and phone-state permissions, overlay
 * drawing, and battery-optimization exemption. Button taps go to StepperActionListener, which
 * decides what happens next; the adapter moves no step forward by itself. Callers set
 * callForwardingNumbersList, secretaryList, loadState and onListCallNumbersChanged from outside.
 * The fields are read only on bind, so a change shows after the caller notifies the adapter. The
 * adapter also writes to the device contacts when it adds default photos.
 */
package th.co.velravo.rest.client.incomingcall.setup.stepper.adapter

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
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
import th.co.velravo.rest.client.incomingcall.IncomingCallManager
import th.co.velravo.rest.client.incomingcall.setup.adapter.ListCallForwardNumberAdapter
import th.co.velravo.rest.client.incomingcall.setup.model.StepperModel
import th.co.velravo.rest.client.incomingcall.setup.stepper.ContactUtils
import th.co.velravo.rest.core.APISettings
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The context supplies strings, colours, drawables, permission checks and the power service, and
 * it is passed to ContactUtils. The account supplies the display name placed in step 2's text and
 * is also handed to ContactUtils.
 */
class StepperViewTypeAdapter(private val context: Context, stepperModels: List<StepperModel>, private val account: UserAccount) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An interface for callbacks to an instance of this adapter.
     */
    interface StepperActionListener {
        /**
         * Receives the adapter position of the tapped step title, for any of the six steps.
         */
        fun onStepperItemClicked(step: Int)
        /**
         * Receives the position of the step whose continue, save-numbers or no-thanks control was
         * tapped.
         */
        fun onFinishStep(step: Int)
        /**
         * Receives the row tapped in step 1's list, taken from the list adapter's sorted list. The
         * whole stepper is refreshed right after this call.
         */
        fun onCheckedChange(callForwardingNumber: CallForwardingNumber)
        /**
         * Fired by step 2's add button, before the adapter sets onListCallNumbersFirstChanged.
         */
        fun onClickAddContact()
        /**
         * Fired by step 3's grant button when READ_PHONE_STATE is not granted.
         */
        fun onClickGrantPhonePermission()
        /**
         * Fired by step 4's settings button.
         */
        fun onClickRequestDrawOverlayPermission()
        /**
         * Fired by step 5's battery setting button.
         */
        fun onClickGotoBatterySetting()
        /**
         * Fired by the simulate button in step 6.
         */
        fun onClickSimulate()
        /**
         * Fired by step 6's continue button. Step 6 uses this in place of onFinishStep.
         */
        fun onClickDoneButton()
        /**
         * Fired by the add-number button in step 1.
         */
        fun onClickAddNumber()
        /**
         * Receives the list adapter's list, sorted by order and holding the current checks.
         */
        fun onClickSaveNumbers(array: ArrayList<CallForwardingNumber>)
        fun onClickGrantContactPermission()
        fun checkNameDuplicate(name: String, callback: (Boolean) -> Unit)
    }

    /**
     * Each position indexes this list for both its view type and its state. Assigning a new list
     * does not notify the RecyclerView, so the caller must do that.
     */
    var stepperModels: List<StepperModel> = stepperModels

    /**
     * Read only when a tap happens, so it may be set after binding. While it is null, every tap is
     * ignored.
     */
    var actionListener: StepperActionListener? = null

    /**
     * These are the viewType values stored in StepperModel. The number drawn in each circle comes
     * from the position, not from these constants.
     */
    companion object {
        const val STEP_1_TYPE = 0
        const val STEP_2_TYPE = 1
        const val STEP_3_TYPE = 2
        const val STEP_4_TYPE = 3
        const val STEP_5_TYPE = 4
        const val STEP_6_TYPE = 5
    }

    /**
     * Built on first use, so binds that never touch contacts or overlay checks never create it.
     * Step 2 and step 4 both use it.
     */
    private val contactUtils by lazy { ContactUtils(context, account) }

    /**
     * Source rows for step 1's list. When it is null or empty, the list is hidden and both step 1
     * buttons stay hidden.
     */
    var callForwardingNumbersList: ArrayList<CallForwardingNumber>? = null
    /**
     * Created on the first step 1 bind that has data and kept after that. It holds its own sorted
     * copy, and its arrayList is what taps and saves read from.
     */
    var listAdapter: ListCallForwardNumberAdapter? = null
    /**
     * When step 1 has at least one row marked useInPreviewIncomingCall, true shows the save button
     * and false shows continue.
     */
    var onListCallNumbersChanged = false
    /**
     * Converts a dp count to pixels and drops the fraction. For example, 10 at density 2.0 gives
     * 20 px, and at density 1.75 gives 17.
     */
    fun Int.toDp(context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()
    }
    /**
     * Decoded once when the adapter is built. It is the default picture written into contacts that
     * have no photo.
     */
    val bit: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.avatar_secretary_form)

    /**
     * The numbers listed in step 2. When it is null, no rows are drawn, and the all-saved checks
     * give null, which never equals true.
     */
    var secretaryList: List<SecretaryNumber>? = null

    /**
     * True when some element repeats, judged by comparing the size with the distinct size. For
     * example, [5, 7, 5] gives 3 against 2, so true. An empty array gives false.
     */
    fun <T> hasDuplicates(arr: Array<T>): Boolean {
        return arr.size != arr.distinct().size
    }

    private var prefs: SharedPreferences? = null
    /**
     * While true, step 1 shows its progress indicator.
     */
    var loadState: Boolean = false
    var fristload: Boolean = true

    /**
     * Tapping step 2's add or no-thanks control, step 3's grant button, step 4's settings button
     * or step 5's battery button sets this to true. Nothing here sets it back to false.
     */
    var onListCallNumbersFirstChanged = false

    private var customAlertDialogView: View? = null
    private var language: String? = null

    /**
     * There is one row per model, so each step appears as many times as its models.
     */
    override fun getItemCount(): Int {
        return stepperModels.size
    }

    /**
     * The view type comes from the model, so the order of steps on screen follows stepperModels,
     * not the numbering of the constants.
     */
    override fun getItemViewType(position: Int): Int {
        return stepperModels[position].viewType
    }

    /**
     * An unknown type gets the step 1 layout. onBindViewHolder then matches no branch, so that
     * view keeps its inflated defaults.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            STEP_1_TYPE -> {
                StepperViewHolder.buildStepperView1(inflater, parent)
            }
            STEP_2_TYPE -> {
                StepperViewHolder.buildStepperView2(inflater, parent)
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
                // Fallback for view types outside the six constants.
                StepperViewHolder.buildStepperView1(inflater, parent)
            }
        }
    }

    /**
     * Gives the nested ListView a fixed height equal to all its rows, so the outer RecyclerView
     * shows every row without the list scrolling inside it. For example, 3 rows of 48 px with a 2
     * px divider give 144 + 2 × 2 = 148. Without an adapter, the height is left as it was.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return
        var totalHeight = 0
        for (i in 0 until listAdapter.count) {
            // Builds a fresh row view for every index with no recycled view, so measuring costs
            // one row inflation per item.
            val listItem = listAdapter.getView(i, null, listView)
            // A MeasureSpec of 0 means UNSPECIFIED, so each row reports its natural height with no
            // width limit.
            listItem.measure(0, 0)
            totalHeight += listItem.measuredHeight
        }

        val params: ViewGroup.LayoutParams = listView.layoutParams
        // A list of n rows has n − 1 dividers between them.
        params.height = totalHeight + listView.dividerHeight * (listAdapter.count-1)
        listView.layoutParams = params

        // Asks for a new layout pass so the new height is applied.
        listView.requestLayout()
    }

    /**
     * Chooses a branch by view type. Each branch does a safe cast to its own holder class, so a
     * mismatched holder turns into null and every later ?. call in that branch does nothing. Every
     * click listener captures the position given to this bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fetches the preference file again on every bind, but only when APISettings.context is
        // set.
        APISettings.context?.let {
            prefs = it.getSharedPreferences(IncomingCallManager.CALL_IDENTIFICATION_PREFERENCE,
                    Context.MODE_PRIVATE)
        }
        val viewType = getItemViewType(position)
        val stepperModel = stepperModels[position]
        when (viewType) {
            STEP_1_TYPE -> {
                // The state branch below runs before the list and button logic, which later
                // overrides the button visibility it sets.
                val viewHolder = holder as? StepperViewHolder.Step1TypeViewHolder
                viewHolder?.progressIndicator?.visibility = if (loadState) View.VISIBLE else View.GONE
                viewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_1_title)
                viewHolder?.subTitleTextView?.text = context.getString(R.string.incoming_call_preview_step_1_subtitle)
                // The circle shows the position counted from one, so position 0 shows "1".
                viewHolder?.tvNumber?.text = (position + 1).toString()
                // isActive is checked first, so a model flagged both active and done is drawn as
                // active.
                when {
                    stepperModel.isActive -> {
                        viewHolder?.contentLayout?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))

                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.GONE

                        viewHolder?.buttonContinue?.visibility = View.GONE
                        viewHolder?.buttonSaveNumbers?.visibility = View.GONE
                    }
                    // A done step hides its content and number and shows the completed mark
                    // instead.
                    stepperModel.isDone -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.GONE
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                        viewHolder?.buttonSaveNumbers?.visibility = View.GONE
                    }
                    else -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))

                        viewHolder?.imgBackground?.setImageResource(R.drawable.circle_gray)
                        viewHolder?.imgCompleted?.visibility = View.GONE

                        viewHolder?.buttonContinue?.visibility = View.GONE
                        viewHolder?.buttonSaveNumbers?.visibility = View.GONE
                    }
                }

                // The title tap passes the position captured at bind time.
                viewHolder?.titleTextView?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_next_step_button_text)
                viewHolder?.buttonContinue?.setOnClickListener { actionListener?.onFinishStep(position) }
                viewHolder?.buttonSaveNumbers?.text = context.getString(R.string.incoming_call_preview_button_save_numbers)
                // The step is finished first, and then the listener gets the list adapter's own
                // list, not callForwardingNumbersList.
                viewHolder?.buttonSaveNumbers?.setOnClickListener {
                    actionListener?.onFinishStep(position)
                    listAdapter?.arrayList?.let { actionListener?.onClickSaveNumbers(it) }
                }
                if (!callForwardingNumbersList.isNullOrEmpty()) {
                    // The list adapter is built once and then kept. It is attached to any ListView
                    // that lacks it. Later binds replace its data in place and refresh it.
                    if (listAdapter == null) {
                        // Rows are sorted by order into a new ArrayList. The adapter then holds
                        // its own list, apart from callForwardingNumbersList.
                        listAdapter = callForwardingNumbersList?.sortedWith(
                            StepperViewTypeAdapterOnBindComparator<CallForwardingNumber>())?.let {
                            ListCallForwardNumberAdapter(context, ArrayList(it))
                        }
                        // The adapter is attached before measuring, because the height helper
                        // reads listView.adapter and returns early without it.
                        viewHolder?.listItemStep1?.adapter = listAdapter
                        viewHolder?.listItemStep1?.let { setListViewHeightBasedOnChildren(it) }
                    } else {
                        callForwardingNumbersList?.let {
                            // The adapter's list is replaced by a new sorted copy. After this, the
                            // rows show the same item objects that callForwardingNumbersList
                            // holds.
                            listAdapter?.arrayList = ArrayList(it.sortedWith(
                                StepperViewTypeAdapterRefreshComparator<CallForwardingNumber>())
                            )
                        }

                        listAdapter?.notifyDataSetChanged()
                        // The adapter is attached only when this ListView lacks it, such as a
                        // recycled view. Setting the same adapter again would reset the ListView.
                        if (viewHolder?.listItemStep1?.adapter !== listAdapter) viewHolder?.listItemStep1?.adapter = listAdapter
                        viewHolder?.listItemStep1?.let { setListViewHeightBasedOnChildren(it) }
                    }
                }
                // i indexes the list adapter's sorted list, not callForwardingNumbersList. After
                // the callback, the whole stepper rebinds so the buttons reflect the new checks.
                viewHolder?.listItemStep1?.setOnItemClickListener { _, _, i, _ ->
                    val callForwardingNumber = if (listAdapter != null && listAdapter?.arrayList != null) listAdapter?.arrayList?.get(i) else null
                    callForwardingNumber?.let {
                        actionListener?.onCheckedChange(it)
                    }
                    this.notifyDataSetChanged()
                }
                viewHolder?.addNumberBtn?.setOnClickListener {
                    actionListener?.onClickAddNumber()
                }
                // This runs after the state branch and wins over it. The buttons show only when
                // the list adapter holds a row with useInPreviewIncomingCall. For example, with
                // one such row and onListCallNumbersChanged true, save is shown and continue is
                // hidden.
                if (!callForwardingNumbersList.isNullOrEmpty() && listAdapter?.arrayList?.any { it.useInPreviewIncomingCall } == true) {
                    if (onListCallNumbersChanged) {
                        viewHolder?.buttonSaveNumbers?.visibility = View.VISIBLE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    } else {
                        viewHolder?.buttonContinue?.visibility = View.VISIBLE
                        viewHolder?.buttonSaveNumbers?.visibility = View.GONE
                    }

                } else {
                    viewHolder?.buttonContinue?.visibility = View.GONE
                    viewHolder?.buttonSaveNumbers?.visibility = View.GONE
                }
                // The list's own visibility follows only the source list, not the step's state.
                if (callForwardingNumbersList.isNullOrEmpty()) {
                    viewHolder?.listItemStep1?.visibility = View.GONE
                } else {
                    viewHolder?.listItemStep1?.visibility = View.VISIBLE
                }
            }
            STEP_2_TYPE -> {
                val viewHolder = holder as? StepperViewHolder.Step2TypeViewHolder
                viewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_2_title)
                viewHolder?.subTitleTextView?.text = context.getString(R.string.incoming_call_preview_step_2_subtitle)
                viewHolder?.tvNumber?.text = (position + 1).toString()
                // With contact access, each secretary number is looked up in the contacts so the
                // rows can mark saved numbers. Without it, the else branch lists the numbers
                // plainly.
                if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PermissionChecker.PERMISSION_GRANTED) {
                    // Holds one contact id for each number that resolves to a contact. Numbers
                    // with no match add nothing.
                    val arr = ArrayList<Long>()
                    secretaryList?.forEach {
                        val first_id = contactUtils.contactIdByPhoneNumber(it.number)
                        if(first_id !=  null){
                            arr.add(first_id.toLong())
                        }
                    }
                    // Repeated ids mean two or more secretary numbers belong to the same contact.
                    // For example, two numbers that both resolve to contact 12 give [12, 12],
                    // which is true.
                    if(hasDuplicates(arr.toTypedArray()))
                    {
                        Log.d("Duplicate","Yes")
                        // The container is cleared first because holders are recycled and every
                        // bind appends fresh views. Without clearing, rows would pile up.
                        val linear = holder.itemView.findViewById<LinearLayout>(R.id.layout_secretary_number)
                        linear.removeAllViewsInLayout()
                        // The header view's text is set later, once it is known whether every
                        // number is saved.
                        val textView1= TextView(context)
                        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.marginStart = 10.toDp(context)
                        layoutParams.bottomMargin = 10.toDp(context)
                        textView1.layoutParams = layoutParams
                        textView1.textSize = 16f
                        textView1.setTextColor(Color.parseColor("#333333"))
                        linear.addView(textView1)

                        // With weightSum 3, the number takes two thirds of the row and the check
                        // icon takes one third. The same params objects are shared by every row.
                        val layoutParams1: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,2f)
                        layoutParams1.marginStart = 10.toDp(context)
                        val layoutParams2: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1f)

                        val layoutParmas_main= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        secretaryList?.forEach {
                            val linearLayout = LinearLayout(context)
                            linearLayout.layoutParams = layoutParmas_main
                            linearLayout.orientation = LinearLayout.HORIZONTAL
                            linearLayout.weightSum = 3.0f

                            val textView2= TextView(context)
                            textView2.layoutParams = layoutParams1
                            textView2.text = it.number
                            textView2.textSize = 14f
                            linearLayout.addView(textView2)

                            // A saved number is drawn in gray with a check icon. An unsaved number
                            // is drawn in dark text with no icon.
                            val exist = contactUtils.contactExists(context, it.number)
                            if (exist){
                                textView2.setTextColor(Color.parseColor("#8C8C8C"))
                                val img = ImageView(context)
                                img.layoutParams = layoutParams2
                                img.setImageResource(R.drawable.ic_check_gray_16dp)
                                linearLayout.addView(img)
                            } else {
                                textView2.setTextColor(Color.parseColor("#333333"))
                            }
                            linear.addView(linearLayout)
                        }
                        //if(all save duplicate number) each number exist
                        val contactsExist = secretaryList?.all{
                            contactUtils.contactExists(context, it.number)
                        }
                        if (contactsExist == true) {
                            Log.d("SaveAll","Yes")
                            // This branch runs only when arr has a repeated id, so a repeated id
                            // exists. The first id that repeats is a contact shared by several
                            // secretary numbers, and it supplies the photo and name.
                            val first_id = arr.first { id -> arr.count { it == id } > 1 }
                            if(contactUtils.getPhotoUri(first_id) != null) {
                                viewHolder?.secretaryContactPhoto?.setImageURI(contactUtils.getPhotoUri(first_id))
                                textView1.text = contactUtils.getContactDisplayName(first_id)
                            } else {
                                viewHolder?.secretaryContactPhoto?.setImageResource(R.drawable.avatar_secretary_form)
                                // The shared contact has no photo, so the default avatar is shown
                                // now and the decoded bitmap is written to that contact.
                                contactUtils.insertPhoto(first_id, contactUtils.bitmapToByteArray(bit))
                                textView1.text = contactUtils.getContactDisplayName(first_id)
                            }
                        } else {
                            Log.d("SaveAll","No")
                            // When some number is unsaved, the header shows the formatted text
                            // built from the app name and the account display name.
                            viewHolder?.secretaryContactPhoto?.setImageResource(R.drawable.avatar_secretary_form)
                            val content = String.format(context.getString(R.string.incoming_call_preview_step_2_content_text_1), context.getString(th.co.velravo.rest.R.string.app_name),
                                    account.getDisplayName(), )
                            textView1.text = content
                        }
                    } else {
                        // Builds the same rows as the duplicate branch. Here the header starts
                        // with the formatted text, and it is replaced only when every number is
                        // saved.
                        Log.d("Duplicate","No")
                        val linear = holder.itemView.findViewById<LinearLayout>(R.id.layout_secretary_number)
                        linear.removeAllViewsInLayout()
                        val textView1= TextView(context)
                        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.marginStart = 10.toDp(context)
                        layoutParams.bottomMargin = 10.toDp(context)
                        textView1.layoutParams = layoutParams
                        textView1.textSize = 16f
                        textView1.setTextColor(Color.parseColor("#333333"))
                        val content = String.format(context.getString(R.string.incoming_call_preview_step_2_content_text_1), context.getString(th.co.velravo.rest.R.string.app_name),
                                account.getDisplayName(), )
                        textView1.text = content
                        linear.addView(textView1)

                        val layoutParams1: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,2f)
                        layoutParams1.marginStart = 10.toDp(context)
                        val layoutParams2: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1f)

                        val layoutParmas_main= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        secretaryList?.forEach {
                            val linearLayout = LinearLayout(context)
                            linearLayout.layoutParams = layoutParmas_main
                            linearLayout.orientation = LinearLayout.HORIZONTAL
                            linearLayout.weightSum = 3.0f

                            val textView2= TextView(context)
                            textView2.layoutParams = layoutParams1
                            textView2.text = it.number
                            textView2.textSize = 14f
                            linearLayout.addView(textView2)

                            val exist = contactUtils.contactExists(context, it.number)
                            if (exist){
                                textView2.setTextColor(Color.parseColor("#8C8C8C"))
                                val img = ImageView(context)
                                img.layoutParams = layoutParams2
                                img.setImageResource(R.drawable.ic_check_gray_16dp)
                                linearLayout.addView(img)
                            } else {
                                textView2.setTextColor(Color.parseColor("#333333"))
                            }
                            linear.addView(linearLayout)
                        }
                        //if(all save not duplicate number) each number exist
                        val contactsExist = secretaryList?.all{
                            // On an empty secretaryList, all gives true, so the saved branch runs.
                            contactUtils.contactExists(context, it.number)
                        }
                        if (contactsExist == true) {
                            Log.d("SaveAll","Yes")
                            //give each saved contact the default photo if it has none
                            secretaryList?.forEach {
                                val exist = contactUtils.contactExists(context, it.number)
                                if (exist){
                                    val first_id = contactUtils.contactIdByPhoneNumber(it.number)
                                    if(first_id !=  null){
                                        if (contactUtils.getPhotoUri(first_id.toLong()) == null) {
                                            contactUtils.insertPhoto(first_id.toLong(), contactUtils.bitmapToByteArray(bit))
                                        }
                                    }
                                }
                            }
                            //random secretary image & secretary name
                            val randomItem = secretaryList?.randomOrNull()?.number
                            // randomOrNull gives null on an empty list, which is then passed to
                            // the lookup. If no id comes back, the photo is not set and the header
                            // keeps its formatted text.
                            val first_id = contactUtils.contactIdByPhoneNumber(randomItem)
                            if(first_id !=  null){
                                // The photo URI is read after the loop above, so it is read after
                                // any default photo was written to that contact.
                                viewHolder?.secretaryContactPhoto?.setImageURI(contactUtils.getPhotoUri(first_id.toLong()))
                                textView1.text = contactUtils.getContactDisplayName(first_id.toLong())
                            }
                        } else {
                            Log.d("SaveAll","No")
                            viewHolder?.secretaryContactPhoto?.setImageResource(R.drawable.avatar_secretary_form)
                            val content = String.format(context.getString(R.string.incoming_call_preview_step_2_content_text_1), context.getString(th.co.velravo.rest.R.string.app_name),
                                    account.getDisplayName(), )
                            textView1.text = content
                        }
                    }
                    //show add other contact button case user grant contact & have contact
                    viewHolder?.layoutSecretaryContact?.visibility = View.VISIBLE
                    // This and the check below look up each number in the contacts again, apart
                    // from the lookups made while building the rows.
                    val isExist: (String) -> Boolean = { contactUtils.contactExists(context, it) }
                    //Check if all save number
                    val contactsExist = secretaryList?.all{
                        // Every secretary number must be non-null here, or the !! throws
                        // NullPointerException.
                        isExist(it.number!!)
                    }
                    //hide add btn and no thanks btn if all numbers are saved
                    if (contactsExist== true) {
                        // When all numbers are saved, the add and no-thanks controls are hidden,
                        // the saved label and continue button are shown, and the card turns gray.
                        viewHolder?.addBtn?.visibility = View.GONE
                        viewHolder?.textSaved?.visibility = View.VISIBLE
                        viewHolder?.buttonContinue?.visibility = View.VISIBLE
                        viewHolder?.layoutSecretaryContact?.background = context.getDrawable(R.drawable.round_gray_stepper_background)
                        viewHolder?.secretaryNumberLayout?.setBackgroundColor(Color.parseColor("#F8F8F8"))
                        viewHolder?.noThankText?.visibility = View.GONE
                    } else {
                        // When any number is unsaved, the user gets the add and no-thanks controls
                        // on a blue card, and continue stays hidden.
                        viewHolder?.addBtn?.visibility = View.VISIBLE
                        viewHolder?.textSaved?.visibility = View.GONE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                        viewHolder?.layoutSecretaryContact?.background = context.getDrawable(R.drawable.rounded_blue_stepper_background)
                        viewHolder?.secretaryNumberLayout?.setBackgroundColor(Color.parseColor("#ffffff"))
                        viewHolder?.noThankText?.visibility = View.VISIBLE
                    }
                } else {
                    // Without contact access, no lookups run. The header and each number row share
                    // one wrap-content params object with a start margin.
                    val linear = holder.itemView.findViewById<LinearLayout>(R.id.layout_secretary_number)
                    linear.removeAllViewsInLayout()
                    val textView1= TextView(context)
                    val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.marginStart = 10.toDp(context)
                    textView1.layoutParams = layoutParams
                    textView1.textSize = 18f
                    val content = String.format(context.getString(R.string.incoming_call_preview_step_2_content_text_1), context.getString(th.co.velravo.rest.R.string.app_name),
                            account.getDisplayName(), )
                    textView1.text = content
                    linear.addView(textView1)
                    secretaryList?.forEach {
                        val textView2= TextView(context)
                        textView2.layoutParams = layoutParams
                        textView2.text = it.number
                        textView2.textSize = 16f
                        linear.addView(textView2)
                    }
                    viewHolder?.layoutSecretaryContact?.visibility = View.VISIBLE
                    //case no grant contact permission
                    viewHolder?.buttonContinue?.visibility = View.GONE
                    viewHolder?.textSaved?.visibility = View.GONE
                }
                when {
                    stepperModel.isActive -> {
                        viewHolder?.contentLayout?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.GONE
                    }
                    stepperModel.isDone -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.GONE
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                    else -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))
                        viewHolder?.imgBackground?.setImageResource(R.drawable.circle_gray)
                        viewHolder?.imgCompleted?.visibility = View.GONE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                }
                // The listener is called first, and then the flag is set. The if only ever moves
                // the flag from false to true.
                viewHolder?.addBtn?.setOnClickListener {
                    actionListener?.onClickAddContact()
                    if(!onListCallNumbersFirstChanged) {
                        onListCallNumbersFirstChanged = !onListCallNumbersFirstChanged
                    }
                }
                viewHolder?.titleTextView?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                viewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_next_step_button_text)
                viewHolder?.buttonContinue?.setOnClickListener { actionListener?.onFinishStep(position) }

                // Finishes step 2 without adding contacts, and sets the same flag as the add
                // button.
                viewHolder?.noThankText?.setOnClickListener {
                    actionListener?.onFinishStep(position)
                    if(!onListCallNumbersFirstChanged) {
                        onListCallNumbersFirstChanged = !onListCallNumbersFirstChanged
                    }
                }
            }
            STEP_3_TYPE -> {
                val viewHolder = holder as? StepperViewHolder.Step3TypeViewHolder
                viewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_3_title)
                viewHolder?.subTitleTextView?.text = context.getString(R.string.incoming_call_preview_step_3_content_text_1)
                viewHolder?.tvNumber?.text = (position + 1).toString()

                // Continue is shown only when this step is active and READ_PHONE_STATE is granted.
                when {
                    stepperModel.isActive -> {
                        viewHolder?.contentLayout?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.GONE
                        val permissionCheck: Int = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        if (permissionCheck == PermissionChecker.PERMISSION_GRANTED) viewHolder?.buttonContinue?.visibility = View.VISIBLE else viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                    stepperModel.isDone -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.GONE
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                    else -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))
                        viewHolder?.imgBackground?.setImageResource(R.drawable.circle_gray)
                        viewHolder?.imgCompleted?.visibility = View.GONE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                }

                // The grant and not-granted panels swap on the same check, whatever the step's
                // state.
                val permissionCheck: Int = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                if (permissionCheck == PermissionChecker.PERMISSION_GRANTED) {
                    viewHolder?.layoutPhoneNotGrant?.visibility = View.GONE
                    viewHolder?.layoutPhoneGrant?.visibility = View.VISIBLE
                } else {
                    viewHolder?.layoutPhoneNotGrant?.visibility = View.VISIBLE
                    viewHolder?.layoutPhoneGrant?.visibility = View.GONE
                }
                // After asking for the permission, the flag is set the same way as in step 2.
                viewHolder?.btnGrantPhone?.setOnClickListener {
                    actionListener?.onClickGrantPhonePermission()
                    if(!onListCallNumbersFirstChanged) {
                        onListCallNumbersFirstChanged = !onListCallNumbersFirstChanged
                    }
                }
                viewHolder?.titleTextView?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_next_step_button_text)
                viewHolder?.buttonContinue?.setOnClickListener { actionListener?.onFinishStep(position) }
            }
            STEP_4_TYPE -> {
                val viewHolder = holder as? StepperViewHolder.Step4TypeViewHolder
                viewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_4_title)
                viewHolder?.subTitleTextView?.text = context.getString(R.string.incoming_call_preview_step_4_subtitle)
                // The description is filled from a format string, with the app name as its only
                // argument.
                val content = String.format(context.getString(R.string.incoming_call_preview_step_4_content_text_2), context.getString(th.co.velravo.rest.R.string.app_name))
                viewHolder?.textDescription?.text = content
                viewHolder?.tvNumber?.text = (position + 1).toString()

                when {
                    stepperModel.isActive -> {
                        viewHolder?.contentLayout?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.GONE
                        // Continue appears only on the active step, and only when ContactUtils
                        // reports that drawing over other apps is allowed.
                        if (contactUtils.canDrawOverlay()) viewHolder?.buttonContinue?.visibility = View.VISIBLE else viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                    stepperModel.isDone -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.GONE
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                    else -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))
                        viewHolder?.imgBackground?.setImageResource(R.drawable.circle_gray)
                        viewHolder?.imgCompleted?.visibility = View.GONE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                }

                // Panel choice depends only on the overlay check, not on the step's state.
                if (contactUtils.canDrawOverlay()) {
                    viewHolder?.layoutDrawGrant?.visibility = View.VISIBLE
                    viewHolder?.layoutDrawNotGrant?.visibility = View.GONE
                } else {
                    viewHolder?.layoutDrawGrant?.visibility = View.GONE
                    viewHolder?.layoutDrawNotGrant?.visibility = View.VISIBLE
                }

                // Calls the listener, then sets onListCallNumbersFirstChanged.
                viewHolder?.gotoSettingBtn?.setOnClickListener {
                    actionListener?.onClickRequestDrawOverlayPermission()
                    if(!onListCallNumbersFirstChanged) {
                        onListCallNumbersFirstChanged = !onListCallNumbersFirstChanged
                    }
                }
                viewHolder?.titleTextView?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_next_step_button_text)
                viewHolder?.buttonContinue?.setOnClickListener { actionListener?.onFinishStep(position) }
            }
            STEP_5_TYPE -> {
                val viewHolder = holder as? StepperViewHolder.Step5TypeViewHolder
                viewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_5_title)

                // The subtitle is formatted with the app name.
                viewHolder?.subTitleTextView?.text = String.format(context.getString(R.string.incoming_call_preview_step_5_subtitle), context.getString(th.co.velravo.rest.R.string.app_name))

                viewHolder?.tvNumber?.text = (position + 1).toString()

                val packageName = context.packageName
                // The package name and power service are fetched once per bind and used by both
                // checks below.
                val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

                when {
                    stepperModel.isActive -> {
                        viewHolder?.contentLayout?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.GONE

                        // isIgnoringBatteryOptimizations is true when this package is exempt from
                        // battery optimization. Only then does the active step offer continue.
                        if (powerManager.isIgnoringBatteryOptimizations(packageName)) viewHolder?.buttonContinue?.visibility = View.VISIBLE else viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                    stepperModel.isDone -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.GONE
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                    else -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))
                        viewHolder?.imgBackground?.setImageResource(R.drawable.circle_gray)
                        viewHolder?.imgCompleted?.visibility = View.GONE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                }
                // Step 5's holder reuses the grant and not-granted panel fields, which here show
                // the exemption result.
                if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    viewHolder?.layoutDrawGrant?.visibility = View.VISIBLE
                    viewHolder?.layoutDrawNotGrant?.visibility = View.GONE
                } else {
                    viewHolder?.layoutDrawGrant?.visibility = View.GONE
                    viewHolder?.layoutDrawNotGrant?.visibility = View.VISIBLE
                }

                // Like the other setup buttons, this calls the listener and then sets
                // onListCallNumbersFirstChanged.
                viewHolder?.gotoBatterySettingBtn?.setOnClickListener {
                    actionListener?.onClickGotoBatterySetting()
                    if(!onListCallNumbersFirstChanged) {
                        onListCallNumbersFirstChanged = !onListCallNumbersFirstChanged
                    }
                }
                viewHolder?.titleTextView?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                viewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_next_step_button_text)
                viewHolder?.buttonContinue?.setOnClickListener { actionListener?.onFinishStep(position) }
                // Finishes step 5 without exemption, and unlike the battery button it leaves
                // onListCallNumbersFirstChanged unchanged.
                viewHolder?.noThankText?.setOnClickListener { actionListener?.onFinishStep(position) }
            }
            STEP_6_TYPE -> {
                val viewHolder = holder as? StepperViewHolder.Step6TypeViewHolder
                viewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_6_title_1)
                viewHolder?.subTitleTextView?.text = context.getString(R.string.incoming_call_preview_step_6_subTitle)
                viewHolder?.tvNumber?.text = (position + 1).toString()
                // The connecting line is hidden for the last step in every state.
                viewHolder?.verticalLine?.visibility = View.GONE
                when {
                    stepperModel.isActive -> {
                        viewHolder?.verticalLine?.visibility = View.GONE
                        // Reads indexes 0 to 4 directly, so stepperModels needs at least five
                        // entries whenever step 6 is active. The content and continue button
                        // appear only when all five are done. For example, if index 2 is not done,
                        // the alternate title is shown and both are hidden.
                        if (stepperModels[0].isDone &&
                                stepperModels[1].isDone &&
                                stepperModels[2].isDone &&
                                stepperModels[3].isDone &&
                                stepperModels[4].isDone) {
                            viewHolder?.contentLayout?.visibility = View.VISIBLE
                            viewHolder?.buttonContinue?.visibility = View.VISIBLE
                        } else {
                            viewHolder?.titleTextView?.text = context.getString(R.string.incoming_call_preview_step_6_title_2)
                            viewHolder?.contentLayout?.visibility = View.GONE
                            viewHolder?.buttonContinue?.visibility = View.GONE
                        }

                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.GONE
                    }
                    stepperModel.isDone -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.GONE
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.imgBackground?.setImageResource(R.drawable.ic_setup_circle)
                        viewHolder?.imgCompleted?.visibility = View.VISIBLE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                    else -> {
                        viewHolder?.contentLayout?.visibility = View.GONE
                        viewHolder?.tvNumber?.visibility = View.VISIBLE
                        viewHolder?.tvNumber?.setTextColor(context.resources.getColor(R.color.white))
                        viewHolder?.imgBackground?.setImageResource(R.drawable.circle_gray)
                        viewHolder?.imgCompleted?.visibility = View.GONE
                        viewHolder?.buttonContinue?.visibility = View.GONE
                    }
                }

                viewHolder?.btnSimulate?.text = context.getString(R.string.incoming_call_preview_simuate_incoming_call_button_text)
                // The simulate button is wired in every state, but it can only be reached when the
                // content layout is visible.
                viewHolder?.btnSimulate?.setOnClickListener { actionListener?.onClickSimulate() }
                viewHolder?.titleTextView?.setOnClickListener { actionListener?.onStepperItemClicked(position) }
                // The continue button reuses the first title string, and tapping it calls
                // onClickDoneButton rather than onFinishStep.
                viewHolder?.buttonContinue?.text = context.getString(R.string.incoming_call_preview_step_6_title_1)
                viewHolder?.buttonContinue?.setOnClickListener { actionListener?.onClickDoneButton() }
            }
        }
    }
}
