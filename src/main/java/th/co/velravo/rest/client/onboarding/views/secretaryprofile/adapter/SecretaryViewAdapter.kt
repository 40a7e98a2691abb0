/*
 * Drives a two-step RecyclerView stepper: one row edits a greeting whose placeholder codes, such
 * as [COMPANYNAME], appear as chip images, and the other edits a default instruction type and
 * excuse through an InstructionSelectionBox. The greeting's raw text, codes included, lives in
 * plainGreetingText. populateChips draws ImageSpans over each code. addChipToGroup offers chips
 * that insert missing codes at the cursor. The TextWatcher, the focus listener and the template
 * picker all update that one field and then redraw. When the field loses focus, codes are swapped
 * for readable labels from codesToReadableMap, and every user action is reported through
 * SecretaryAdapterActionListener.
 */
package th.co.velravo.rest.client.onboarding.views.secretaryprofile.adapter

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.textfield.TextInputEditText
import de.miverix.android.R
import de.miverix.android.calendars.utils.UnitUtils
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.showKeyboard
import th.co.velravo.rest.client.calendar.instruction.model.InstructionData
import th.co.velravo.rest.client.component.InstructionSelectionBox
import th.co.velravo.rest.client.settings.greeting.GreetingsUtils
import th.co.velravo.rest.client.settings.greeting.adapter.GreetingTemplateAdapter
import th.co.velravo.rest.model.onboarding.OnboardingModule

/**
 * secretaryModels supplies one row per step; each row's viewType picks the layout, and its
 * isActive/isDone flags are copied to the holder on bind.
 */
class SecretaryViewAdapter(
    private val context: Context,
    var secretaryModels: List<SecretaryModel>,
    var onboardingModule: OnboardingModule
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Code names without brackets. addChipToGroup looks each one up as "[name]" and offers a chip
     * for those missing from the text; nothing in this adapter adds to the list.
     */
    val clickableChips: MutableList<String> = ArrayList()
    /**
     * Snapshot taken in beforeTextChanged; afterTextChanged restores or trims it when an edit
     * removes a code.
     */
    var textBeforeChanged: CharSequence? = null
    var replacedTexts: Map<String, String>? = null
    var cachedEditingText: SpannableString? = null
    /**
     * Labels of the codes currently drawn as spans. populateChips clears and refills the list, and
     * afterTextChanged uses it to find which codes to guard.
     */
    var visibleChips: MutableList<String> = ArrayList()
    /**
     * Set true by every greeting edit path (typing, template picks, chip inserts and chip
     * removals); nothing in this adapter resets it.
     */
    var hasChanged: Boolean = false
    var readableGreetingText: String? = null
    var plainGreetingText: String? = null
    /**
     * Recomputed from plainGreetingText before each edit. It is true when the stored text had
     * COMPANYNAME, which arms the guard that undoes deleting [COMPANYNAME].
     */
    var companyNameIsExisted: Boolean = false
    /**
     * Maps codes such as "[COMPANYNAME]" to display labels. Insertion order sets the order of
     * replacements, spans and offered chips.
     */
    var codesToReadableMap: MutableMap<String, String> = LinkedHashMap()
    /**
     * The old and new type names, like the excuse pair below, start equal when editingInstruction
     * is assigned; only the new values change, through the instruction box callbacks.
     */
    var oldTypeName: String? = null
    var newTypeName: String? = null
    var oldExcuseText: String? = null
    var newExcuseText: String? = null

    /**
     * Views of the last bound holders, kept so code outside bind can reach them; each is null
     * until its step has been bound.
     */
    var bgDefault: RelativeLayout? = null
    var buttonsDefaultRl: RelativeLayout? = null
    var instructionBox: InstructionSelectionBox? = null
    var bgGreeting: RelativeLayout? = null
    var buttonsRl: RelativeLayout? = null
    var progressGreetingIndicator: ProgressBar? = null
    var templateDropDown: AutoCompleteTextView?= null
    var edtGreeting: TextInputEditText?= null
    var templateAdapter: GreetingTemplateAdapter? = null
    /**
     * Template strings indexed by dropdown position; a picked entry becomes the raw greeting.
     */
    var greetingTemplates: MutableList<String> = ArrayList()

    companion object {
        // View types, compared with SecretaryModel.viewType through getItemViewType.
        const val SECRETARY_STEP_1 = 0
        const val SECRETARY_STEP_2 = 1
    }

    /**
     * Receives every user action. While it is null, taps and edits still change adapter state, but
     * nothing is reported.
     */
    var actionListener: SecretaryAdapterActionListener? = null
    /**
     * The box is prefilled only if step 2 is already bound, because instructionBox is null before
     * that; the old and new values are recorded either way.
     */
    var editingInstruction: InstructionData? = null
        set(value) {
            field = value
            // A null type or excuse leaves the previous old/new values untouched.
            field?.instructionType?.let {
                instructionBox?.setData(it)
                oldTypeName =it.name
                newTypeName =it.name
            }

            field?.excuse?.let {
                instructionBox?.setPrefillExcuseText(it)
                oldExcuseText =it
                newExcuseText =it
            }

        }

    /**
     * Only checked for emptiness: while it is empty, deleting [COMPANYNAME] is not undone.
     */
    var companyName = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only step 1 gets the TextWatcher. Unknown view types also get a step 1 holder, but
        // without the watcher, and onBindViewHolder has no branch for them, so they stay unbound.
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            SECRETARY_STEP_1 -> {
                inflater.let {
                    SecretaryViewHolder.buildSecretaryViewHolderStep1(it, parent)
                }.apply {
                    // Attached once per created holder, so a recycled holder keeps a single
                    // watcher. The watcher reads and writes adapter fields rather than holder
                    // state.
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence, start: Int, count: Int,
                            after: Int
                        ) {
                            Log.d("Greeting","beforeTextChanged-> s: $s start: $start count: $count after: $after" )
                            // Copied into a new SpannableString so later changes to the Editable
                            // don't alter this snapshot.
                            textBeforeChanged = SpannableString(s)
                        }

                        override fun onTextChanged(
                            s: CharSequence, start: Int, before: Int,
                            count: Int
                        ) {
                            Log.d("Greeting","onTextChanged-> s:$s start: $start before: $before count: $count")
                        }

                        override fun afterTextChanged(s: Editable?) {
                            Log.d("Greeting","afterTextChanged-> s: $s")
                            // A programmatic setText while the field is unfocused, such as the
                            // readable text set on focus loss or by a template pick, stops here,
                            // so plainGreetingText keeps its codes.
                            if (!editText.isFocused) return

                            // Reads the stored text from before this edit, so the guard applies
                            // only if the code was already present.
                            companyNameIsExisted = plainGreetingText?.contains("COMPANYNAME") == true

                            // Reset to old greeting text if delete [COMPANYNAME]
                            if (companyNameIsExisted && companyName.isNotEmpty() && s?.contains("[COMPANYNAME]", ignoreCase = true) != true) {
                                // Restores the previous text and puts the cursor just past the
                                // 13-character code. For example, old "Hi [COMPANYNAME]!" gives
                                // index 3 and cursor 16. setText runs this watcher again with the
                                // restored text, which passes the guard.
                                val oldText = textBeforeChanged
                                if (oldText != null) {
                                    plainGreetingText = textBeforeChanged.toString()
                                    editText.setText(oldText)
                                    val index = oldText.indexOf("[COMPANYNAME]")
                                    if (index > -1) {
                                        editText.setSelection(index + 13)
                                    }
                                    return
                                }
                            }

                            // For each visible label, finds the map entries whose value matches it
                            // directly or after stripTags, so both bracketed and plain labels
                            // resolve to their code.
                            val filteredMap = visibleChips.map {
                                codesToReadableMap.filterValues { value -> value == it || GreetingsUtils.stripTags(value) == it }
                            }
                            filteredMap.forEach { filteredItem ->
                                val key = filteredItem.keys.firstOrNull()
                                if (key != null) {
                                    // A code that is no longer in the text means the edit cut into
                                    // it, so the whole code is removed from the old text instead.
                                    // For example, deleting one bracket from "Hi
                                    // [ACCOUNT_FIRSTNAME] x" gives index 3, new text "Hi  x" and
                                    // the cursor at 3.
                                    if (s?.contains(key, ignoreCase = true) != true) {
                                        val oldText = textBeforeChanged
                                        if (oldText != null) {
                                            val index = oldText.indexOf(key, ignoreCase = true)
                                            if (index > -1) {
                                                val newText =
                                                    oldText.replaceRange(index, index + key.length, "")
                                                visibleChips.remove(filteredItem.values.firstOrNull())
                                                plainGreetingText = newText.toString()
                                                // populateChips redraws from plainGreetingText with
                                                // setText and rebuilds visibleChips, so
                                                // plainGreetingText has to be set before this call.
                                                this@SecretaryViewAdapter.populateChips(this@apply)
                                                editText.setSelection(index)
                                                addChipToGroup(editText.text.toString(), this@apply)
                                                return
                                            }
                                        }
                                    }
                                }
                            }

                            // The same company-name guard as above, reached when no code removal
                            // applied.
                            if (companyNameIsExisted && companyName.isNotEmpty() && s?.contains("[COMPANYNAME]", ignoreCase = true) != true) {
                                val oldText = textBeforeChanged
                                if (oldText != null) {
                                    plainGreetingText = textBeforeChanged.toString()
                                    editText.setText(oldText)
                                    val index = oldText.indexOf("[COMPANYNAME]")
                                    if (index > -1) {
                                        editText.setSelection(index + 13)
                                    }
                                    return
                                }
                            }

                            // Stores a plain edit as the raw greeting; the string template drops
                            // any spans from the Editable.
                            plainGreetingText = "$s"
                            hasChanged = true

                            // Notifies only when the characters differ from the snapshot taken
                            // before this edit.
                            if (textBeforeChanged?.toString() != plainGreetingText) {
                                actionListener?.setEditingEnable(true)
                            }
                        }
                    })
                }
            }

            SECRETARY_STEP_2 -> {
                inflater.let {
                    SecretaryViewHolder.buildSecretaryViewHolderStep2(it, parent)
                }
            }

            else -> {
                inflater.let {
                    SecretaryViewHolder.buildSecretaryViewHolderStep1(it, parent)
                }
            }
        }

        return viewHolder
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        val model: SecretaryModel = secretaryModels[position]
        when (type) {
            SECRETARY_STEP_1 -> {
                val viewHolder = holder as? SecretaryViewHolder.SecretaryStepper1

                viewHolder?.isActive = model.isActive
                viewHolder?.isDone = model.isDone

                // Each stepper element reports the position captured when this holder was bound.
                viewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)

                }
                viewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                viewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                viewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                viewHolder?.titleTextView?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                // These adapter-level references are overwritten on every bind, so they point at
                // the most recently bound step 1 holder.
                templateDropDown = viewHolder?.templateDropdown
                edtGreeting = viewHolder?.editText
                progressGreetingIndicator = viewHolder?.progressGreetingIndicator
                buttonsRl = viewHolder?.buttonsRL
                bgGreeting = viewHolder?.layoutCompleteBg

                // Tapping the content area drops focus, which makes the focus listener below show
                // readable text.
                viewHolder?.contentLayout?.setOnClickListener {
                    viewHolder.editText.clearFocus()
                }

                viewHolder?.cancelButton?.setOnClickListener {
                    it.hideKeyboard()
                    actionListener?.onCancelGreeting()
                }

                // Focus is cleared before saving, so the field shows readable text while the
                // listener receives the raw text with its codes.
                viewHolder?.saveButton?.setOnClickListener {
                    it.hideKeyboard()
                    viewHolder.editText.clearFocus()
                    actionListener?.onSaveGreeting(plainGreetingText.orEmpty())
                }
                // A picked template replaces the raw greeting, and each code is then shown as its
                // label, matching case-insensitively. The four name codes have their value passed
                // through stripTags; other values are inserted as they are.
                templateDropDown?.onItemClickListener =
                     AdapterView.OnItemClickListener { _, _, position, _ ->
                         viewHolder?.templateDropdown?.clearFocus()
                         // Clears the dropdown's own text so it shows no selection after a pick.
                         viewHolder?.templateDropdown?.text = null
                        val tempText = greetingTemplates[position]
                        companyNameIsExisted = tempText.contains("COMPANYNAME")
                        plainGreetingText = tempText
                        viewHolder?.editText?.setText(tempText)
                        var updatedText = plainGreetingText ?: ""
                        codesToReadableMap.forEach { (key, value) ->
                            val updateKey = GreetingsUtils.stripTags(key)

                            when (updateKey) {
                                "ACCOUNT_SALUTATION", "COMPANYNAME","ACCOUNT_LASTNAME","ACCOUNT_FIRSTNAME"  -> {
                                    updatedText =
                                        updatedText.replace(key, GreetingsUtils.stripTags(value), true) // replace ignore case
                                }

                                else -> updatedText = updatedText.replace(key, value, true)
                            }

                        }
                        viewHolder?.editText?.setText(updatedText)
                        // Moves the cursor to the end of the shown text, or to 0 if the text is
                        // null.
                        viewHolder?.editText?.setSelection(viewHolder.editText.text?.length ?: 0)
                        hasChanged = true
                        actionListener?.setEditingEnable(true)
                    }
                viewHolder?.templateDropdown?.setOnClickListener {
                    viewHolder.editText.clearFocus()
                    it.hideKeyboard()
                }

                // On each press, a focused greeting field hides the keyboard when the touch lands
                // outside its on-screen rectangle, and a focused template dropdown loses focus.
                // Returning false lets the click listeners still run.
                viewHolder?.contentLayout?.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        if (viewHolder.editText.isFocused) {
                            val outRect = Rect()
                            viewHolder.editText.getGlobalVisibleRect(outRect)

                            if (!outRect.contains(
                                    event.rawX.toInt(),
                                    event.rawY.toInt()
                                ) && v != null
                            ) {
                                v.hideKeyboard()
                            }
                        }
                        if (viewHolder.templateDropdown.isFocused) {
                            viewHolder.templateDropdown.clearFocus()
                            v?.hideKeyboard()
                        }
                    }
                    false
                }

                // Gaining focus replaces the readable text with chip spans drawn from
                // plainGreetingText and shows the insertion chips. Losing focus reverses this, so
                // raw codes appear only inside spans while editing.
                viewHolder?.editText?.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        viewHolder.tagsChipGroup.visibility = View.VISIBLE
                        populateChips(viewHolder)
                        addChipToGroup(viewHolder.editText.text.toString(), viewHolder)
                        viewHolder.pencilIcon.visibility = View.GONE
                    } else {
                        viewHolder.pencilIcon.visibility = View.VISIBLE
                        viewHolder.tagsChipGroup.visibility = View.GONE
                        // Applies the same code-to-label replacement as a template pick. The
                        // watcher returns early because the field is no longer focused.
                        var updatedText = plainGreetingText ?: ""

                        codesToReadableMap.forEach { (key, value) ->
                            val updateKey = GreetingsUtils.stripTags(key)
                            when (updateKey) {
                                "ACCOUNT_SALUTATION", "COMPANYNAME", "ACCOUNT_LASTNAME", "ACCOUNT_FIRSTNAME" -> {
                                    updatedText = updatedText.replace(key, GreetingsUtils.stripTags(value), true)
                                }
                                else -> updatedText = updatedText.replace(key, value, true)
                            }
                        }
                        viewHolder.editText.setText(updatedText)
                    }

                }
                // Makes the clickable chip spans inside the greeting text react to taps
                viewHolder?.editText?.movementMethod = LinkMovementMethod.getInstance()
                // Drops any source that is itself a substring of "<>[]", such as a single typed
                // bracket, and returning null keeps all other input. Assigning filters replaces
                // any filters the field had before.
                val inputFilter = InputFilter { source, _, _, _, _, _ ->
                    if (source != null && "<>[]".contains("" + source)) {
                        ""
                    } else null
                }
                viewHolder?.editText?.filters = arrayOf(inputFilter)
                viewHolder?.updateView(onboardingModule)

            }
            SECRETARY_STEP_2 -> {
                val viewHolder = holder as? SecretaryViewHolder.SecretaryStepper2
                viewHolder?.isActive = model.isActive
                viewHolder?.isDone = model.isDone

                // The editingInstruction setter uses this reference to prefill the box.
                instructionBox = viewHolder?.instructionBox
                buttonsDefaultRl = viewHolder?.buttonsDefaultRl
                bgDefault = viewHolder?.layoutCompleteBg

                viewHolder?.instructionBox?.binding?.instructionDetailTextView?.visibility = View.GONE

                viewHolder?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                viewHolder?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                viewHolder?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)

                }
                viewHolder?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                viewHolder?.titleTextView?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }

                viewHolder?.contentLayout?.setOnClickListener {
                    viewHolder.instructionBox.binding.atvExcuse.clearFocus()
                }
                viewHolder?.defaultSaveButton?.setOnClickListener {
                    it.hideKeyboard()
                    actionListener?.onSaveDefault()
                }

                viewHolder?.defaultCancelButton?.setOnClickListener {
                    it.hideKeyboard()
                    actionListener?.onCancelDefault()
                }

                // Choosing a type records its name as newTypeName and enables the default step's
                // editing state through the listener.
                viewHolder?.instructionBox?.onInstructionSelected = { data ->
                    newTypeName = data.name
                    viewHolder.instructionBox?.hideKeyboard()
                    actionListener?.setEditingDefaultEnable(true)
                }

                // Tapping the excuse field opens the suggestions only while the field is empty.
                viewHolder?.instructionBox?.onAutoCompleteTextViewClicked = {
                    if (viewHolder.instructionBox?.binding?.atvExcuse?.text?.isEmpty() == true) {
                        viewHolder.instructionBox?.showDropDown()
                    }
                }
                viewHolder?.instructionBox?.onExcuseOptionSelected = {
                    viewHolder.instructionBox?.hideKeyboard()
                    newExcuseText = viewHolder.instructionBox?.getExcuseText()
                    actionListener?.setEditingDefaultEnable(true)
                }
                // Each excuse edit refreshes newExcuseText from the box.
                viewHolder?.instructionBox?.onExcuseTextChanged = {
                    newExcuseText = viewHolder.instructionBox?.getExcuseText()
                    actionListener?.setEditingDefaultEnable(true)
                }

                // The keyboard is requested at once, while the emptiness check runs 100 ms later
                // on the main looper, so text entered in the meantime keeps the dropdown closed.
                viewHolder?.instructionBox?.onAutoCompleteTextViewFocused = { _, hasFocus ->
                    if (hasFocus) {
                        viewHolder.instructionBox?.binding?.atvExcuse?.showKeyboard()
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            if (viewHolder.instructionBox?.binding?.atvExcuse?.text?.isEmpty() == true) {
                                viewHolder.instructionBox?.showDropDown()
                            }
                        }, 100)
                    } else {
                        viewHolder.instructionBox?.hideKeyboard()
                    }
                }

                // Next or Done hides the keyboard 50 ms later; other actions are ignored.
                viewHolder?.instructionBox?.onEditorActionListener = { _, actionId ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            viewHolder.instructionBox?.hideKeyboard()
                        }, 50)
                    }
                }
                viewHolder?.updateView(onboardingModule)
            }
        }
    }
    override fun getItemCount(): Int {
        return secretaryModels.size
    }
    override fun getItemViewType(position: Int): Int {
        // The model's own viewType decides which layout and bind branch its row gets.
        return secretaryModels[position].viewType
    }
    /**
     * Callbacks for each user action. setEditingEnable and setEditingDefaultEnable are called here
     * only with true, for step 1 and step 2 edits respectively.
     */
    interface SecretaryAdapterActionListener {
        fun onStepperItemClicked(step: Int)
        fun setEditingEnable(isEnable: Boolean)
        fun setEditingDefaultEnable(isEnable: Boolean)
        /**
         * Receives plainGreetingText, so codes arrive in their raw form.
         */
        fun onSaveGreeting(plainGreetingText: String)
        fun onCancelGreeting()
        /**
         * Called 1 second after a company chip span is tapped, once the keyboard has been hidden.
         */
        fun onRequestCompanyNameChange()
        fun onSaveDefault()
        fun onCancelDefault()

    }

    /**
     * Rebuilds the row of insertion chips: one for each clickableChips name whose "[name]" code is
     * absent from text and has a non-empty label.
     */
    private fun addChipToGroup(text: String, viewHolder: SecretaryViewHolder.SecretaryStepper1) {
        // Clear existing chips before adding new ones
        clearChips(viewHolder.tagsChipGroup)

        clickableChips.forEach {
            if (!text.contains("[$it]")) {
                val key = codesToReadableMap["[$it]"]
                if (key.isNullOrEmpty())
                    return@forEach
                // The chip hands back its label, which maps back to the first code whose value is
                // exactly that label.
                addChip(viewHolder.tagsChipGroup, key) { readableValue ->
                    val filteredMap =
                        codesToReadableMap.filterValues { value -> value == readableValue }
                    val key = filteredMap.keys.firstOrNull()
                    if (key != null) {
                        var newText = plainGreetingText ?: ""

                        // Insert key based on cursor position
                        var cursorPosition = viewHolder.editText.selectionStart
                        // Clamped because the cursor indexes the shown text. While the field is
                        // focused, the shown text matches plainGreetingText, but a shorter stored
                        // text would make substring fail.
                        if (cursorPosition > newText.length) {
                            cursorPosition = newText.length
                        }

                        // Both halves are trimmed and joined with single spaces. For example,
                        // "Hello world" with the cursor at 5 and [COMPANYNAME] gives "Hello
                        // [COMPANYNAME] world"; at either end of the text, the final trim removes
                        // the extra space.
                        val textBeforeCursor = newText.substring(0, cursorPosition).trim()
                        val textAfterCursor = newText.substring(cursorPosition, newText.length).trim()

                        val insertedText = "$textBeforeCursor $key $textAfterCursor".trim()

                        newText = insertedText
                        plainGreetingText = newText

                        // Redraws the spans from the new text, then rebuilds the insertion chips
                        // so the inserted code's chip disappears.
                        populateChips(viewHolder)
                        addChipToGroup(viewHolder.editText.text.toString(), viewHolder)

                        val index = viewHolder.editText.text?.indexOf(key, ignoreCase = true) ?: -1
                        if (index > -1) {
                            // Places the cursor past the code and its following space: in the
                            // example above, 6 + 13 + 1 = 20. For a code at the very end, the
                            // result exceeds the length and is clamped to the end.
                            val cursorIndex = index + key.length + 1
                            if (cursorIndex > (viewHolder.editText.text?.length ?: 0)) {
                                viewHolder.editText.setSelection(viewHolder.editText.text?.length ?: 0)
                            } else {
                                viewHolder.editText.setSelection(cursorIndex)
                            }
                        }

                        hasChanged = true
                        actionListener?.setEditingEnable(true)
                    }
                }

            }
        }
    }

    /**
     * Rebuilds the shown text from plainGreetingText. For each map entry whose code appears, an
     * ImageSpan draws the code as a chip over its first case-insensitive match, and a
     * ClickableSpan makes part of it tappable. visibleChips ends up holding the labels drawn.
     */
    private fun populateChips(viewHolder: SecretaryViewHolder.SecretaryStepper1) {
        visibleChips.clear()
        val sb: CharSequence = plainGreetingText ?: ""
        val spannableStringBuilder = SpannableString(sb)
        val map = codesToReadableMap

        map.forEach {
            when (it.key) {
                "[COMPANYNAME]", "<COMPANYNAME>" -> {
                    if (sb.contains(it.key)) {
                        spannableStringBuilder.setSpan(
                            createSpan(it.value, false),
                            sb.indexOf(it.key, ignoreCase = true),
                            sb.indexOf(it.key, ignoreCase = true) + it.key.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({
                                    viewHolder.editText.hideKeyboard()
                                    actionListener?.onRequestCompanyNameChange()
                                }, 1000)
                            }
                        }, sb.indexOf(it.key, ignoreCase = true),
                            sb.indexOf(it.key, ignoreCase = true) + it.key.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Records the raw value, whereas other codes record their stripped label.
                        visibleChips.add(it.value)
                    }
                }
                else -> {
                    if (sb.contains(it.key)) {
                        // Other codes are drawn with the stripped label in the larger chip style.
                        val readableValue = GreetingsUtils.stripTags(it.value)
                        spannableStringBuilder.setSpan(
                            createSpan(readableValue, true),
                            sb.indexOf(it.key, ignoreCase = true),
                            sb.indexOf(it.key, ignoreCase = true) + it.key.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Only the trailing 30% of the code is clickable. For
                        // "[ACCOUNT_FIRSTNAME]" (19 characters), 19 × 0.7 = 13.3 truncates to 13,
                        // so offsets 13 to 19 within the code respond. A tap removes every exact
                        // occurrence of the code from plainGreetingText and redraws.
                        spannableStringBuilder.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                visibleChips.remove(readableValue)
                                // The lookup expects the map value in "[label]" form; if nothing
                                // matches, the tap only drops the label from visibleChips.
                                val filteredMap = codesToReadableMap.filterValues { value -> value == "[$readableValue]" }
                                val key = filteredMap.keys.firstOrNull()
                                if (key != null) {
                                    var newText = plainGreetingText ?: ""
                                    newText = newText.replace(key, "")
                                    plainGreetingText = newText
                                    populateChips(viewHolder)
                                    addChipToGroup(viewHolder.editText.text.toString(), viewHolder)
                                    hasChanged = true
                                    actionListener?.setEditingEnable(true)
                                }

                            }
                        }, sb.indexOf(it.key, ignoreCase = true) + ((it.key.length * 0.7).toInt()),
                            sb.indexOf(it.key, ignoreCase = true) + it.key.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        visibleChips.add(readableValue)

                    }
                }
            }
        }

        // When the field is focused, this setText runs the watcher, which copies the same
        // characters back into plainGreetingText.
        viewHolder.editText.setText(spannableStringBuilder)
    }

    /**
     * Builds a chip image 22 dp tall. isLarge selects the secretary chip style; otherwise the
     * company chip is used, with an info icon in the close-icon slot and its own text appearance.
     * Bounds are set after the text so that intrinsicWidth reflects it.
     */
    private fun createSpan(text: String, isLarge: Boolean): ImageSpan {
        val height = UnitUtils.convertDpToPixel(22f, context).toInt()
        val span = if (isLarge) {
            val drawable = ChipDrawable.createFromResource(context, R.xml.secretary_chip)
            drawable.text = text
            drawable.setBounds(0, 0, drawable.intrinsicWidth, height)
            drawable.setCloseIconTintResource(R.color.chip_close_icon_color)
            ImageSpan(drawable)
        } else {
            val drawable = ChipDrawable.createFromResource(context, R.xml.company_chip)
            drawable.text = text
            drawable.setCloseIconResource(R.drawable.ic_icon_info_outline)
            drawable.setCloseIconSizeResource(R.dimen.close_icon_size)
            drawable.setCloseIconTintResource(R.color.chip_close_icon_color)
            drawable.setTextAppearanceResource(R.style.ChipDrawable)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, height)
            ImageSpan(drawable)
        }
        return span
    }

    /**
     * Collects the chips first and removes them afterwards, since removing by index inside the
     * loop would shift the remaining children. Children that aren't Chips stay in place.
     */
    private fun clearChips(chipGroup: FlexboxLayout) {
        // Collect chips into a list for removal
        val chipsToRemove = (0 until chipGroup.childCount).mapNotNull { index ->
            chipGroup.getChildAt(index) as? Chip
        }

        chipsToRemove.forEach { chip ->
            chipGroup.removeView(chip)
        }
    }

    /**
     * Inflates one chip without a parent, labels it with the brackets removed, and passes the
     * unmodified text back on click.
     */
    private fun addChip(parentView: ViewGroup, text: String, onClick: (String) -> Unit) {
        val newText = text.replace("[", "", true).replace("]", "", true)

        val chip = LayoutInflater.from(parentView.context).inflate(
            R.layout.view_chip_greeting,
            null
        ) as Chip
        chip.text = newText
        chip.isCloseIconVisible = false
        chip.isClickable = true
        chip.isCheckable = false

        chip.setOnClickListener {
            onClick.invoke(text)
        }

        // 44 dp tall with a 10 dp right margin, both converted by toDp.
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 44.toDp(parentView.context))
        lp.rightMargin = 10.toDp(parentView.context)

        val chipCount = parentView.childCount
        // Inserts before the current last child, which clearChips leaves in place if it isn't a
        // Chip. With no children the index is -1, which makes addView append.
        parentView.addView(chip, chipCount - 1, lp)
    }


    /**
     * Converts dp to pixels and truncates the result; for example, 44 at density 2.0 gives 88.
     */
    private fun Int.toDp(context: Context): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()
}
