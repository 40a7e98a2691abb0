/*
 * Runs a four-step setup wizard inside a RecyclerView. Each CallIdentificationStepperModel in
 * dataSet gets one of four holder types picked by its type, and its status string ("inactive",
 * "completed" or "active") decides whether the step's body, number badge or completion tick is
 * shown. Buttons report back to the fragment mView through updateAdapter, setAdapterPosition,
 * listPhoneNumber and addNewPhoneNumber. Step one keeps one ListAdapter of forwarding numbers
 * alive across binds. List clicks and the add-number dialog change that adapter's arrayList, set
 * onListCallNumbersChanged and call notifyDataSetChanged, so the step's buttons are worked out
 * again on the next bind. Step two looks up the secretary numbers in the device contacts, and
 * steps three and four follow permission state and the completion of earlier steps.
 */
package de.miverix.android.callidentification.setup.stepper.StepperAdapter

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.internal.MDButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hbb20.CountryCodePicker

import de.miverix.android.R
import th.co.velravo.rest.client.incomingcall.IncomingCallManager
import de.miverix.android.callidentification.setup.stepper.CallIdentificationStepperFragment
import de.miverix.android.callidentification.setup.stepper.ContactUtils
import de.miverix.android.settings.utils.LocaleHelper

import th.co.velravo.rest.core.APISettings
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.phoneservice.SecretaryNumber

class MultiViewTypeAdapter(
    data: ArrayList<CallIdentificationStepperModel>,
    context: Context, val mView: CallIdentificationStepperFragment, arraylist: List<ListModel>, list: List<SecretaryNumber>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indexed by adapter position in getItemViewType and onBindViewHolder; step four also reads
     * entries 0, 1 and 2 directly, so the list is expected to hold the three earlier steps first.
     */
    var dataSet = data
    val mContext = context
    /**
     * Fixed from data.size at construction and returned by getItemCount; assigning a new list to
     * dataSet does not change it.
     */
    var totalTypes = data.size
    /**
     * Inflated fresh on every add-number click, just before launchCustomAlertDialog reads its
     * child views, so each dialog gets new views with no listeners carried over.
     */
    private lateinit var customAlertDialogView: View
    /**
     * Created once, on the first bind of a step-one item, and reused by every later bind, the
     * dialog and the save button; its arrayList is the working copy of the forwarding numbers and
     * their selection flags.
     */
    var listAdapter: ListAdapter? = null
    /**
     * The constructor list is only copied into listAdapter the first time it is created; later
     * selection changes happen on that copy's ListModel objects.
     */
    var callForwardingNumbersList = arraylist
    var backup: List<ListModel> = arraylist
    val secretaryList = list
    /**
     * Filled on every bind from APISettings.context; launchCustomAlertDialog reads it with !!, so
     * it relies on a bind having run with that context set.
     */
    private var prefs: SharedPreferences? = null
    /**
     * Set from LocaleHelper each time the add-number dialog opens, then read by
     * setDefaultLanguageCcp.
     */
    private var language: String? = null
    private var fabStateVolume = false
    /**
     * Decoded once per adapter and turned into bytes by mView.bitmapToByteArray whenever step two
     * writes the bundled avatar into a contact with no photo.
     */
    val bit : Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.avatar_secretary_form)
    var listContactAdapter: ListContactAdapter? = null
    /**
     * Only set to true within this class, by a list toggle, a dialog pick or a saved number; while
     * it is true and a number is selected, step one shows Save numbers instead of Continue.
     */
    var onListCallNumbersChanged: Boolean = false

    /**
     * The same values serve as the model's type codes and as RecyclerView view types, so
     * getItemViewType can pass a known type straight through.
     */
    companion object {
        const val STEP_1_TYPE = 0
        const val STEP_2_TYPE = 1
        const val STEP_3_TYPE = 2
        const val STEP_4_TYPE = 3
    }

    /**
     * Builds one holder per view type through the StepperViewHolder factories. The else branch
     * catches the -1 that getItemViewType returns for an unknown model type and gives it a
     * step-one layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            STEP_1_TYPE -> {
                StepperViewHolder.buildStepperView1(inflater, parent)
            }
            STEP_2_TYPE -> {
                StepperViewHolder.buildStepperView2(inflater,parent)
            }
            STEP_3_TYPE -> {
                StepperViewHolder.buildStepperView3(inflater, parent)
            }
            STEP_4_TYPE -> {
                StepperViewHolder.buildStepperView4(inflater,parent)
            }
            else -> {
                StepperViewHolder.buildStepperView1(inflater,parent)
            }
        }
            }

    /**
     * Known types map to themselves and anything else to -1. Such an item is given a step-one
     * holder, but onBindViewHolder has no branch for it, so it stays unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataSet[position].type) {
            STEP_1_TYPE -> {
                STEP_1_TYPE
            }
            STEP_2_TYPE -> {
                STEP_2_TYPE
            }
            STEP_3_TYPE -> {
                STEP_3_TYPE
            }
            STEP_4_TYPE -> {
                STEP_4_TYPE
            }
            else -> -1
        }
    }

    /**
     * Binds one step by its model type. The same holder can be rebound after any
     * notifyDataSetChanged, so each branch resets the visibility of every view it uses rather than
     * relying on layout defaults.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, listPosition: Int) {
        APISettings.context?.let { context ->
            prefs = context.getSharedPreferences(IncomingCallManager.CALL_IDENTIFICATION_PREFERENCE, Context.MODE_PRIVATE)
        }
     // The item's status drives the header styling, and later checks in each branch can override
     // button visibility set by the status block.
     val item = dataSet[listPosition]
        when(item.type){
            STEP_1_TYPE-> {
                val stepOne = holder as StepperViewHolder.Step1TypeViewHolder
                stepOne.titleTextView.text = item.title
                stepOne.subTitleTextView.text = item.subtitile
                // The badge shows the 1-based step number, so position 0 shows "1" and position 3
                // shows "4".
                stepOne.tvNumber.text = (listPosition+1).toString()
                // Only these three status strings are handled. Any other value leaves the header
                // views as the holder's previous bind left them.
                when(item.status){
                    "inactive"->{
                        stepOne.contentLL.visibility = View.GONE
                        stepOne.tvNumber.visibility = View.VISIBLE
                        stepOne.tvNumber.setTextColor(mContext.resources.getColor(R.color.black))
                        stepOne.imgBackground.setImageResource(R.drawable.circle_gray)
                        stepOne.imgCompleted.visibility = View.GONE
                        stepOne.imgCompleted.visibility = View.GONE
                        stepOne.buttonContinue.visibility = View.GONE
                        stepOne.buttonSaveNumbers.visibility = View.GONE
                    }
                    "completed"->{
                        stepOne.contentLL.visibility = View.GONE
                        stepOne.tvNumber.visibility = View.GONE
                        stepOne.imgCompleted.visibility = View.VISIBLE
                        stepOne.imgBackground.setImageResource(R.drawable.ic_setup_circle)
                        stepOne.imgCompleted.visibility = View.VISIBLE
                        stepOne.buttonContinue.visibility = View.GONE
                        stepOne.buttonSaveNumbers.visibility = View.GONE

                    }
                    "active"->{
                        stepOne.contentLL.visibility = View.VISIBLE
                        stepOne.tvNumber.visibility = View.VISIBLE
                        stepOne.tvNumber.setTextColor(mContext.resources.getColor(R.color.white))
                        stepOne.imgBackground.setImageResource(R.drawable.ic_setup_circle)
                        stepOne.imgCompleted.visibility = View.GONE
                        stepOne.imgCompleted.visibility = View.GONE
                        stepOne.buttonContinue.visibility = View.GONE
                        stepOne.buttonSaveNumbers.visibility = View.GONE
                    }
                }

                stepOne.buttonContinue.text = mContext.getString(R.string.incoming_call_preview_next_step_button_text)
                // Continue hands the step's own position to the fragment, which decides how the
                // steps move on.
                stepOne.buttonContinue.setOnClickListener {
                    mView.updateAdapter(listPosition)
                }
                stepOne.buttonSaveNumbers.text = mContext.getString(R.string.incoming_call_preview_button_save_numbers)
                // Save numbers also hands the current ListModel list, selections included, to the
                // fragment through listPhoneNumber.
                stepOne.buttonSaveNumbers.setOnClickListener {
                    mView.updateAdapter(listPosition)
                    mView.listPhoneNumber(listAdapter!!.arrayList)
                }
                // The first bind builds the adapter from a new ArrayList of the constructor list.
                // That copies the list but shares its ListModel objects, so toggling status also
                // changes the objects in callForwardingNumbersList.
                if (listAdapter == null) {
                    listAdapter = ListAdapter(APISettings.context!!, mView, ArrayList(callForwardingNumbersList))
                    stepOne.listItemStep1.adapter = listAdapter
                    // Sizes the ListView to its full content height, because it sits inside a
                    // RecyclerView row and would otherwise show only part of its rows.
                    setListViewHeightBasedOnChildren(stepOne.listItemStep1)

                } else {
                    listAdapter!!.notifyDataSetChanged()
                    // A newly created holder's ListView gets the kept adapter too.
                    if (stepOne.listItemStep1.adapter !== listAdapter) stepOne.listItemStep1.adapter = listAdapter
                }
                // Each tap flips that number's selection, marks the list as changed and rebinds
                // the whole outer adapter, so the Continue and Save buttons below are worked out
                // again.
                stepOne.listItemStep1.setOnItemClickListener{ parent, view, position, id ->
                    listAdapter!!.arrayList[position].status = !listAdapter!!.arrayList[position].status
                    listAdapter!!.notifyDataSetChanged()
                    onListCallNumbersChanged = true
                    mView.setupChange = true
                    notifyDataSetChanged()
                }
                // A fresh dialog layout is inflated on each click before the dialog code looks up
                // its views inside it.
                stepOne.addNumberBtn.setOnClickListener {
                    customAlertDialogView = LayoutInflater.from(mContext)
                        .inflate(R.layout.setup_stepper_step1_addnumber, null, false)
                    launchCustomAlertDialog(stepOne.listItemStep1)
                }

                // Tapping a step's title asks the fragment to jump to that position; every step
                // type wires this the same way.
                stepOne.titleTextView.setOnClickListener {
                    mView.setAdapterPosition(listPosition)
                }
                // True when at least one number is selected; a null listAdapter gives null, and
                // the comparison with true turns that into false.
                val isExist : Boolean = listAdapter?.arrayList?.any { model ->
                    model.status == true
                } == true
                // This runs after the status block and sets the final button state for every
                // status. For example, with selections [false, true] and onListCallNumbersChanged
                // true, Save numbers shows and Continue hides; with none selected both hide.
                if (isExist){
                    if (onListCallNumbersChanged){
                        stepOne.buttonSaveNumbers.visibility = View.VISIBLE
                        stepOne.buttonContinue.visibility = View.GONE
                    }else{
                        stepOne.buttonContinue.visibility = View.VISIBLE
                        stepOne.buttonSaveNumbers.visibility = View.GONE
                    }
                }else{
                    stepOne.buttonContinue.visibility = View.GONE
                    stepOne.buttonSaveNumbers.visibility = View.GONE
                }

                // Decided by the inner adapter's list, which also holds the numbers added in the dialog.
                if (listAdapter!!.arrayList.isEmpty()){
                    stepOne.listItemStep1.visibility = View.GONE
                }else{
                    stepOne.listItemStep1.visibility = View.VISIBLE
                }
            }
            STEP_2_TYPE ->{
                val stepTwo = holder as StepperViewHolder.Step2TypeViewHolder
                stepTwo.titleTextView.text = item.title
                stepTwo.subTitleTextView.text = item.subtitile
                stepTwo.tvNumber.text = (listPosition + 1).toString()
                // Everything that reads contacts sits behind READ_CONTACTS. Without it the
                // secretary section and Continue are hidden, and addBtn keeps whatever visibility
                // it had before.
                if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) == PermissionChecker.PERMISSION_GRANTED){
                    // Collects one contact ID per secretary number found in the contacts; numbers
                    // with no match add nothing, so this list can be shorter than secretaryList.
                    val arrContactId = mutableListOf<Long>()
                    for (item in secretaryList){
                        val contactId: Long? = ContactUtils(APISettings.context!!).contactIdByPhoneNumber(item.number)?.toLong()
                        contactId?.let { arrContactId.add(it) }
                    }
                    // Two numbers stored under the same contact give a repeated ID, for example
                    // [42, 42]. This branch then tries to show that one contact as the secretary.
                    if (hasDuplicates(arrContactId.toTypedArray())){
                        Log.d("Duplicate", "Yes")
                        // The container is cleared before rebuilding so repeated binds do not
                        // stack extra rows. Row 0 is the header name view and then one row follows
                        // per secretary number.
                        val layoutAdd = holder.itemView.findViewById<LinearLayout>(R.id.layout_secretary_number)
                        layoutAdd.removeAllViewsInLayout()
                        val textView = TextView(mContext)
                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        // One LayoutParams object with a 10 dp start margin is shared by the
                        // header and every number row.
                        params.marginStart = toDp(10, mContext)
                        textView.layoutParams = params
                        textView.textSize = 18f
                        layoutAdd.addView(textView)
                        for (item in secretaryList){
                            val textViewAdd = TextView(mContext)
                            textViewAdd.layoutParams = params
                            textViewAdd.text = item.number
                            // Each number gets a green check if it exists as a contact and a red
                            // cross if not; this check is separate from the ID lookup above.
                            if (mView.contactExists(mContext, item.number)){
                                textViewAdd.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check_green_16dp, 0, 0, 0)
                            }else{
                                textViewAdd.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_close_red_16dp, 0, 0, 0)
                            }
                            textViewAdd.textSize = 16f
                            layoutAdd.addView(textViewAdd)
                        }
                        // The shared contact's photo and name are used only when every number is
                        // present in the contacts; otherwise the bundled avatar and the fixed
                        // header text are shown.
                        if (secretaryList.all { mView.contactExists(mContext, it.number) }){
                            Log.d("SaveAll", "Yes")
                            // A duplicate implies an ID that repeats. The first such ID stands
                            // for the shared contact.
                            val sharedId = arrContactId.first { id -> arrContactId.count { it == id } > 1 }
                            // The photo URI is looked up once for the test and again for the view,
                            // each time through a new ContactUtils.
                            if (ContactUtils(APISettings.context!!).getPhotoUri(sharedId) != null){

                                stepTwo.secretaryContactPhoto.setImageURI(ContactUtils(APISettings.context!!).getPhotoUri(sharedId))
                                textView.text = ContactUtils(APISettings.context!!).getContactDisplayName(sharedId)
                            }else{
                                stepTwo.secretaryContactPhoto.setImageResource(R.drawable.avatar_secretary_form)
                                // A contact with no photo gets the bundled avatar written in.
                                // Meanwhile the view shows the local resource.
                                ContactUtils(APISettings.context!!).insertPhoto(
                                    sharedId, mView.bitmapToByteArray(bit)
                                )
                                textView.text = ContactUtils(APISettings.context!!).getContactDisplayName(sharedId)
                            }
                        }else{
                            Log.d("SaveAll", "No")
                            stepTwo.secretaryContactPhoto.setImageResource(R.drawable.avatar_secretary_form)
                            textView.text = "miverix secretary"
                        }
                    }else {
                        Log.d("Duplicate", "No")
                        val layoutAdd =
                            holder.itemView.findViewById<LinearLayout>(R.id.layout_secretary_number)
                        layoutAdd.removeAllViewsInLayout()
                        val textView = TextView(mContext)
                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        params.marginStart = toDp(10, mContext)
                        textView.layoutParams = params
                        textView.textSize = 18f
                        textView.text = "miverix secretary"
                        layoutAdd.addView(textView)
                        for (item in secretaryList) {
                            val textViewAdd = TextView(mContext)
                            textViewAdd.layoutParams = params
                            textViewAdd.text = item.number
                            if (mView.contactExists(mContext, item.number)) {
                                textViewAdd.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_check_green_16dp,
                                    0,
                                    0,
                                    0
                                )
                            } else {
                                textViewAdd.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_close_red_16dp,
                                    0,
                                    0,
                                    0
                                )
                            }
                            textViewAdd.textSize = 16f
                            layoutAdd.addView(textViewAdd)


                        }
                        // isNotEmpty is needed because all returns true on an empty list, which
                        // would otherwise lead to random() on an empty list below.
                        if (secretaryList.isNotEmpty() && secretaryList.all { mView.contactExists(mContext, it.number) }) {
                            Log.d("SaveAll", "Yes")
                            // Before choosing which contact to show, each matched contact without
                            // a photo gets the bundled avatar written in, so the photo shown below
                            // comes from the contacts provider.
                            for (itemList in secretaryList) {
                                if (mView.contactExists(APISettings.context!!, itemList.number)) {
                                    val contactId: Long? = ContactUtils(APISettings.context!!).contactIdByPhoneNumber(itemList.number)?.toLong()
                                    contactId?.let {
                                        if (ContactUtils(APISettings.context!!).getPhotoUri(contactId) == null) {
                                            ContactUtils(APISettings.context!!).insertPhoto(contactId, mView.bitmapToByteArray(bit))
                                        }
                                    }

                                }
                            }

                            // One number is picked at random, so with several distinct secretary
                            // contacts the header photo and name can change from one bind to the
                            // next.
                            val contactRandomNumber =
                                secretaryList.random().number

                                val contactId: Long? = ContactUtils(APISettings.context!!).contactIdByPhoneNumber(contactRandomNumber)?.toLong()
                                // If the chosen number no longer resolves to a contact ID, the
                                // header keeps its fixed text and the photo view keeps its
                                // previous image.
                                contactId?.let {
                                    stepTwo.secretaryContactPhoto.setImageURI(
                                        ContactUtils(APISettings.context!!).getPhotoUri(
                                            it
                                        )
                                    )
                                    textView.text = ContactUtils(APISettings.context!!).getContactDisplayName(it)
                                }
                        } else {
                            Log.d("SaveAll", "No")
                            stepTwo.secretaryContactPhoto.setImageResource(R.drawable.avatar_secretary_form)
                            textView.text = "miverix secretary"
                        }
                    }
                    stepTwo.layoutSecretaryContact.visibility = View.VISIBLE
                    // When every secretary number is already a contact, Continue replaces the add
                    // button. An empty secretaryList also counts as all present here.
                    if (secretaryList.all { mView.contactExists(mContext, it.number!!) }){
                        stepTwo.addBtn.visibility = View.GONE
                        stepTwo.buttonContinue.visibility = View.VISIBLE
                    }else{
                        stepTwo.addBtn.visibility = View.VISIBLE
                        stepTwo.buttonContinue.visibility = View.GONE
                    }
                }else{
                    // Without contacts permission the whole secretary section and Continue are
                    // hidden.
                    stepTwo.layoutSecretaryContact.visibility = View.GONE
                    stepTwo.buttonContinue.visibility = View.GONE
                }
                // This runs after the permission block. Inactive and completed hide Continue
                // whatever the permission result, while active leaves the result from above in
                // place.
                when(item.status){
                    "inactive"->{
                        stepTwo.contentLL.visibility = View.GONE
                        stepTwo.tvNumber.visibility = View.VISIBLE
                        stepTwo.tvNumber.setTextColor(mContext.resources.getColor(R.color.black))
                        stepTwo.imgBackground.setImageResource(R.drawable.circle_gray)
                        stepTwo.imgCompleted.visibility = View.GONE
                        stepTwo.imgCompleted.visibility = View.GONE
                        stepTwo.buttonContinue.visibility = View.GONE
                    }
                    "completed"->{
                        stepTwo.contentLL.visibility = View.GONE
                        stepTwo.tvNumber.visibility = View.GONE
                        stepTwo.imgCompleted.visibility = View.VISIBLE
                        stepTwo.imgBackground.setImageResource(R.drawable.ic_setup_circle)
                        stepTwo.imgCompleted.visibility = View.VISIBLE
                        stepTwo.buttonContinue.visibility = View.GONE
                    }
                    "active"->{
                        stepTwo.contentLL.visibility = View.VISIBLE
                        stepTwo.tvNumber.visibility = View.VISIBLE
                        stepTwo.tvNumber.setTextColor(mContext.resources.getColor(R.color.white))
                        stepTwo.imgBackground.setImageResource(R.drawable.ic_setup_circle)
                        stepTwo.imgCompleted.visibility = View.GONE
                        stepTwo.imgCompleted.visibility = View.GONE
                    }
                }
                // The add button passes the fixed value 5 to updateAdapter in place of a position;
                // the fragment decides what it does with it.
                stepTwo.addBtn.setOnClickListener{
                    mView.updateAdapter(5)
                }
                stepTwo.buttonContinue.text = mContext.getString(R.string.incoming_call_preview_next_step_button_text)
                stepTwo.buttonContinue.setOnClickListener {
                    mView.updateAdapter(listPosition)
                }
                stepTwo.titleTextView.setOnClickListener {
                    mView.setAdapterPosition(listPosition)
                }

            }
            STEP_3_TYPE->{
                val stepThree = holder as StepperViewHolder.Step3TypeViewHolder
                stepThree.titleTextView.text = item.title
                stepThree.subTitleTextView.text = item.subtitile
                stepThree.tvNumber.text = (listPosition + 1).toString()

                // Continue shows only for the active status, and only when READ_PHONE_STATE is
                // granted and mView.canDrawOverlay() is true; every other case hides it.
                when(item.status){
                    "inactive"->{
                        stepThree.contentLL.visibility = View.GONE
                        stepThree.tvNumber.visibility = View.VISIBLE
                        stepThree.tvNumber.setTextColor(mContext.resources.getColor(R.color.black))
                        stepThree.imgBackground.setImageResource(R.drawable.circle_gray)
                        stepThree.imgCompleted.visibility = View.GONE
                        stepThree.imgCompleted.visibility = View.GONE
                        stepThree.buttonContinue.visibility = View.GONE
                    }
                    "completed"->{
                        stepThree.contentLL.visibility = View.GONE
                        stepThree.tvNumber.visibility = View.GONE
                        stepThree.imgCompleted.visibility = View.VISIBLE
                        stepThree.imgBackground.setImageResource(R.drawable.ic_setup_circle)
                        stepThree.imgCompleted.visibility = View.VISIBLE
                        stepThree.buttonContinue.visibility = View.GONE
                    }
                    "active"->{
                        stepThree.contentLL.visibility = View.VISIBLE
                        stepThree.tvNumber.visibility = View.VISIBLE
                        stepThree.tvNumber.setTextColor(mContext.resources.getColor(R.color.white))
                        stepThree.imgBackground.setImageResource(R.drawable.ic_setup_circle)
                        stepThree.imgCompleted.visibility = View.GONE
                        stepThree.imgCompleted.visibility = View.GONE
                        if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED && mView.canDrawOverlay()){
                            stepThree.buttonContinue.visibility = View.VISIBLE
                        }else{
                            stepThree.buttonContinue.visibility = View.GONE
                        }
                    }
                }
                // These granted and not-granted layouts follow the two permissions on every bind,
                // whatever the step's status.
                if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED){
                    stepThree.layoutPhoneNotGrant.visibility = View.GONE
                    stepThree.layoutPhoneGrant.visibility = View.VISIBLE
                }else{
                    stepThree.layoutPhoneNotGrant.visibility = View.VISIBLE
                    stepThree.layoutPhoneGrant.visibility = View.GONE
                }
                if (mView.canDrawOverlay()){
                    stepThree.layoutDrawGrant.visibility = View.VISIBLE
                    stepThree.layoutDrawNotGrant.visibility = View.GONE
                }else{
                    stepThree.layoutDrawGrant.visibility = View.GONE
                    stepThree.layoutDrawNotGrant.visibility = View.VISIBLE
                }
                // The grant and settings buttons pass the fixed values 6 and 7 to updateAdapter in
                // place of a position.
                stepThree.btnGrantPhone.setOnClickListener {
                    mView.updateAdapter(6)
                }
                stepThree.gotoSettingBtn.setOnClickListener{
                    mView.updateAdapter(7)
                }
                stepThree.buttonContinue.text = mContext.getString(R.string.incoming_call_preview_next_step_button_text)
                stepThree.buttonContinue.setOnClickListener {
                    mView.updateAdapter(listPosition)
                }
                stepThree.titleTextView.setOnClickListener {
                    mView.setAdapterPosition(listPosition)
                }

            }
            STEP_4_TYPE->{
                val stepFour = holder as StepperViewHolder.Step4TypeViewHolder
                stepFour.titleTextView.text = item.title
                stepFour.subTitleTextView.text = item.subtitile
                stepFour.tvNumber.text = (listPosition + 1).toString()
                when(item.status){
                    "inactive"->{
                        stepFour.contentLL.visibility = View.GONE
                        stepFour.tvNumber.visibility = View.VISIBLE
                        stepFour.tvNumber.setTextColor(mContext.resources.getColor(R.color.black))
                        stepFour.imgBackground.setImageResource(R.drawable.circle_gray)
                        stepFour.imgCompleted.visibility = View.GONE
                        stepFour.imgCompleted.visibility = View.GONE
                        stepFour.buttonContinue.visibility = View.GONE
                        stepFour.verticalLine.visibility = View.GONE
                    }
                    "completed"->{
                        stepFour.contentLL.visibility = View.GONE
                        stepFour.tvNumber.visibility = View.GONE
                        stepFour.imgCompleted.visibility = View.VISIBLE
                        stepFour.imgBackground.setImageResource(R.drawable.ic_setup_circle)
                        stepFour.imgCompleted.visibility = View.VISIBLE
                        stepFour.buttonContinue.visibility = View.GONE
                        stepFour.verticalLine.visibility = View.GONE
                    }
                    "active"->{
                        // The final step opens only when models 0, 1 and 2 are all completed.
                        // Otherwise its title is replaced with the next-step text, and its body,
                        // Done button and connector line are hidden.
                        if (dataSet[0].isCompleted && dataSet[1].isCompleted && dataSet[2].isCompleted){
                            stepFour.contentLL.visibility = View.VISIBLE
                            stepFour.buttonContinue.visibility = View.VISIBLE
                            stepFour.verticalLine.visibility = View.VISIBLE
                        }else{
                            stepFour.titleTextView.text = mContext.getString(R.string.incoming_call_preview_next_step_button_text)
                            stepFour.contentLL.visibility = View.GONE
                            stepFour.buttonContinue.visibility = View.GONE
                            stepFour.verticalLine.visibility = View.GONE
                        }
                        stepFour.tvNumber.visibility = View.VISIBLE
                        stepFour.tvNumber.setTextColor(mContext.resources.getColor(R.color.white))
                        stepFour.imgBackground.setImageResource(R.drawable.ic_setup_circle)
                        stepFour.imgCompleted.visibility = View.GONE
                        stepFour.imgCompleted.visibility = View.GONE

                    }
                }
                stepFour.btnSimulate.text = mContext.getString(R.string.incoming_call_preview_simuate_incoming_call_button_text)
                // Simulate passes the fixed value 8 to updateAdapter, while Done below passes the
                // step's position.
                stepFour.btnSimulate.setOnClickListener {
                    mView.updateAdapter(8)
                }

                stepFour.buttonContinue.text = mContext.getString(R.string.incoming_call_preview_button_done)
                stepFour.buttonContinue.setOnClickListener {
                    mView.updateAdapter(listPosition)

                }
                stepFour.titleTextView.setOnClickListener {
                    mView.setAdapterPosition(listPosition)
                }

            }
        }

    }

    /**
     * Returns the count taken at construction, so it follows the original data size and not the
     * current dataSet.
     */
    override fun getItemCount(): Int {
        return totalTypes
    }

    /**
     * Measures every row with an unspecified size, adds up the heights and adds one divider
     * between each pair of rows. For example, three 48 px rows with 2 px dividers give 144 + 2 × 2
     * = 148 px. Each row is built with a null convertView, so every call inflates all rows again.
     */
    fun setListViewHeightBasedOnChildren(listView: ListView) {
        val adapter = listView.adapter ?: return
        var totalHeight = 0
        for (i in 0 until adapter.count) {
            val listItem: View = adapter.getView(i, null, listView)
            listItem.measure(0, 0)
            totalHeight += listItem.measuredHeight
        }
        val params = listView.layoutParams
        params.height = totalHeight + listView.dividerHeight * (adapter.count - 1)
        listView.layoutParams = params
        listView.requestLayout()

    }
    /**
     * German for "de", English for "en" and for any other value, including null.
     */
    private fun setDefaultLanguageCcp(ccp: CountryCodePicker?) {
        when (language) {
            "de" -> {
                ccp?.changeDefaultLanguage(CountryCodePicker.Language.GERMAN)
            }
            "en" -> {
                ccp?.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH)
            }
            else -> {
                ccp?.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH)
            }
        }
    }
    /**
     * Sets the validity icon and colour and enables the preview and positive buttons by number
     * validity. btnApply follows only whether editText is non-empty, checked each time validity
     * changes or editText is edited.
     */
    private fun setPhoneNumberValidityChangeListener(ccp: CountryCodePicker, ivValidity: ImageView, btnApply: AppCompatButton? = null, btnPreview: AppCompatButton? = null, positiveAction: MDButton? = null,  editText: EditText) {
        // The icon's tint colour comes from APISettings.context rather than mContext.
        ccp.setPhoneNumberValidityChangeListener { isValidNumber ->
            if (isValidNumber) {
                val dr = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_check_circle, null)!!
                val wrappedDrawable = DrawableCompat.wrap(dr)
                ivValidity.setImageDrawable(wrappedDrawable)
                ivValidity.setColorFilter(ContextCompat.getColor(APISettings.context!!, R.color.flag_color_green))
                btnApply?.isEnabled = editText.text.toString().isNotEmpty() == true
                btnPreview?.isEnabled = true
                positiveAction?.isEnabled = true
            } else {
                val dr = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_error, null)!!
                val wrappedDrawable = DrawableCompat.wrap(dr)
                ivValidity.setImageDrawable(wrappedDrawable)
                ivValidity.setColorFilter(ContextCompat.getColor(APISettings.context!!, R.color.flag_color_red))
                btnApply?.isEnabled = editText.text.toString().isNotEmpty() == true
                btnPreview?.isEnabled = false
                positiveAction?.isEnabled = false
            }
        }
        // Each call adds another watcher to editText. The dialog passes a freshly inflated name
        // field each time it opens, so watchers do not pile up on one view.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Checked again on every keystroke. The validity listener above stays in place.
                btnApply?.isEnabled = editText.text.toString().isNotEmpty() == true
            }
        })
    }
    /**
     * Fills the add-number dialog inside customAlertDialogView, which must already be inflated.
     * The dialog offers two routes: pick an existing number from the filterable list, or enter a
     * new name and number and save it through the fragment.
     */
    private fun launchCustomAlertDialog(listItemStep1: ListView) {
        customAlertDialogView.apply {
            // input number
            val editText = findViewById<EditText>(R.id.destination_number)
            val ccp = findViewById<CountryCodePicker>(R.id.ccp)
            val ivValidity = findViewById<ImageView>(R.id.img_validity)
            val saveBtn = findViewById<MaterialButton>(R.id.save_btn)
            val cancelBtn = findViewById<MaterialButton>(R.id.cancel_btn)
            val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
            val radioButtonPrivate = findViewById<RadioButton>(R.id.radio_button_private)
            val radioButtonPublic = findViewById<RadioButton>(R.id.radio_button_public)
            val textRadio = findViewById<TextView>(R.id.text_radio)
            val listContact = findViewById<ListView>(R.id.list_contact)
            val editTextName = findViewById<EditText>(R.id.edt_name)
            val progressBar = findViewById<ProgressBar>(R.id.addContactProgressBar)
            val arrayContact = ArrayList<ListContactModel>()
            var filterArr : List<ListContactModel> = emptyList()
            // The pick list holds every number in listAdapter, whether selected or not, wrapped as
            // ListContactModel.
            for (item in listAdapter!!.arrayList){
                arrayContact.add(ListContactModel(item.reachability))
            }
            // The contact list starts unfiltered, so clicks map onto the full list
            filterArr = arrayContact
            listContactAdapter = ListContactAdapter(mContext, arrayContact)
            listContact.adapter = listContactAdapter

            // The dialog is shown at once; the listeners below are attached to its views
            // afterwards.
            val indollingVoiceMessageView = MaterialAlertDialogBuilder(mContext)
                .setView(customAlertDialogView).show()
            // The hint text under the radio group follows whichever option becomes checked;
            // unchecking alone does not change it.
            radioButtonPrivate.setOnCheckedChangeListener{
                    buttonView, isChecked ->
                if (isChecked){
                    textRadio.text ="Your secretary keeps this number secret"
                }
            }
            radioButtonPublic.setOnCheckedChangeListener{
                    buttonView, isChecked ->
                if (isChecked) {
                    textRadio.text = "This number cannot be given out to the callers"
                }
            }
            // A pick only selects: each not-yet-selected list entry whose destination matches the
            // picked one is set to true, and entries already selected are left alone. The dialog
            // then closes.
            listContact.setOnItemClickListener { parent, view, position, id ->
                Log.d("Test",filterArr[position].reachability.name ?: "")
                Log.d("Test",filterArr[position].reachability.destination ?: "")
                for (item in listAdapter!!.arrayList){
                    if (item.reachability.destination == filterArr[position].reachability.destination && !item.status){
                        item.status = !item.status
                        onListCallNumbersChanged = true
                        notifyDataSetChanged()
                    }
                }
                listAdapter!!.notifyDataSetChanged()
                indollingVoiceMessageView?.dismiss()
            }

            editText.inputType = android.text.InputType.TYPE_CLASS_PHONE
            editText.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Keeps entries whose destination contains the typed number as a substring.
                    // For example, typing "49" keeps every destination containing "49". filterArr
                    // is updated too, so click positions match the filtered rows.
                    val filterList = arrayContact.filter { it.reachability.destination!!.contains(editText.text) }
                    filterArr = filterList
                    listContactAdapter!!.arrayList = ArrayList(filterList)
                    listContactAdapter!!.notifyDataSetChanged()
                }

            })
            // The language is read again each time the dialog opens, so the country picker follows
            // the app's current locale.
            language = LocaleHelper.getLanguage(APISettings.context)
            setDefaultLanguageCcp(ccp)
            // Pre-fills the stored country code and number as one string. For example, code "49"
            // and number "301234" give "49301234". This only happens when the stored number is not
            // empty.
            val newVoiceNumber = prefs!!.getString(IncomingCallManager.DESTINATION_NUMBER, "")
            val countryCode = prefs!!.getString(IncomingCallManager.COUNTRY_CODE, "")
            val fullNumber = "$countryCode$newVoiceNumber"
            // The number field is registered with the picker before setFullNumber so the picker
            // can place the national part into it.
            ccp.registerCarrierNumberEditText(editText)

            if (newVoiceNumber != null && countryCode != null && newVoiceNumber != "") {
                ccp.setFullNumber(fullNumber)
            }
            // editTextName is passed as editText, so Save is enabled by the name field being
            // non-empty, checked when the number's validity changes or the name is edited.
            setPhoneNumberValidityChangeListener(ccp,ivValidity, saveBtn, positiveAction = null, editText = editTextName )
            // The progress bar shows until the fragment's callback returns. On success the new
            // number is added already selected, the list is resized and both adapters refresh; on
            // failure the dialog just closes.
            saveBtn.setOnClickListener{
                progressBar.visibility = View.VISIBLE
                val reachability = Reachability()
                reachability.makePublicOnRequest = radioButtonPublic.isChecked
                reachability.name = editTextName.text.toString()
                // The destination is the picker's formatted full number rather than the raw text
                // in editText.
                reachability.destination = ccp.formattedFullNumber
                mView.addNewPhoneNumber(reachability){
                        addSucces, reachability->
                    if (addSucces) {
                        listAdapter!!.arrayList.add(ListModel(reachability,true))
                        setListViewHeightBasedOnChildren(listItemStep1)
                        listAdapter!!.notifyDataSetChanged()
                        onListCallNumbersChanged = true
                        notifyDataSetChanged()
                        mView.setupChange = true
                        indollingVoiceMessageView?.dismiss()
                    }else{

                        indollingVoiceMessageView?.dismiss()
                    }
                    progressBar.visibility = View.GONE

                }
            }
            cancelBtn.setOnClickListener {
                indollingVoiceMessageView?.dismiss()
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result, so 10 dp at density
     * 2.0 gives 20 px.
     */
    fun toDp(dp: Int, context: Context) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()


    /**
     * Compares the array's size with the number of distinct values, so [1, 2, 2] gives 3 against 2
     * and returns true, while an empty array returns false.
     */
    fun <T> hasDuplicates(arr: Array<T>): Boolean {
        return arr.size != arr.distinct().size
    }
}
