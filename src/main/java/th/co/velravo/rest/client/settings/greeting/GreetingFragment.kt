/*
 * Edits a phone-service greeting in which placeholder codes such as [CODE] or <CODE> stand for
 * account, company or other values. The presenter loads the greeting, the templates and the
 * company name. The fragment keeps the raw coded text in plainGreetingText and shows it two ways:
 * unfocused, the codes are swapped for readable names; focused, each code is drawn as a chip image
 * span, and a row of chips below offers the codes still missing. Typing, chip clicks and template
 * picks all rewrite plainGreetingText and re-render it, and save sends that raw text to the
 * presenter.
 */
package th.co.velravo.rest.client.settings.greeting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.calendars.utils.UnitUtils
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.showKeyboard
import de.miverix.android.databinding.FragmentGreetingTextBinding
import de.miverix.android.settings.utils.LocaleHelper
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.feedback.secretary.MessageToSecretaryActivity
import th.co.velravo.rest.client.settings.greeting.adapter.GreetingTemplateAdapter
import th.co.velravo.rest.client.settings.language.UILanguageUtils
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.phoneservice.PhoneService

/**
 * Screen for editing the greeting text.
 */
class GreetingFragment : BaseFragment(), GreetingContract.View {
    companion object {
        /**
         * Codes compared against the stripTags form of map keys and searched for in greeting text;
         * these four get their readable value without brackets when the text is made readable.
         */
        private const val ACCOUNT_SALUTATION_CODE: String = "ACCOUNT_SALUTATION"
        private const val ACCOUNT_FIRST_NAME_CODE: String = "ACCOUNT_FIRSTNAME"
        private const val ACCOUNT_LAST_NAME_CODE: String = "ACCOUNT_LASTNAME"
        private const val COMPANY_NAME_CODE: String = "COMPANYNAME"
        /**
         * This code and EMPLOYEE_CODE still get readable mappings but are never offered as
         * insertable chips.
         */
        private const val BEARBEITER_CODE: String = "BEARBEITER"
        private const val EMPLOYEE_CODE: String = "EMPLOYEE"

        fun newInstance(): GreetingFragment{
            return GreetingFragment()
        }
    }

    /**
     * Inflated once in onCreate, so every onCreateView returns the same root view for this
     * fragment instance.
     */
    lateinit var binding: FragmentGreetingTextBinding
    override var presenter: GreetingContract.Presenter? = null

    /**
     * Snapshot of plainGreetingText taken on cancel, restored by the snackbar's undo action.
     */
    private var cachedEditingText: SpannableString? = null
    /**
     * True once the user has edited, picked a template or restored an undo; reset only when a
     * greeting is loaded, and read by canAbortEditing.
     */
    private var hasChanged = false
    private var companyNameIsExisted = false

    private var templateAdapter: GreetingTemplateAdapter? = null
    lateinit var chip: ChipDrawable
    private var textBeforeChanged: CharSequence? = null
    /**
     * Raw greeting holding the bracketed codes; this is the text that is rendered, edited and
     * saved.
     */
    private var plainGreetingText: String? = null
    private var readableGreetingText: String? = null
    private var replacedTexts: Map<String, String>? = null
    private var snackBar: Snackbar? = null

    private var companyName = ""

    /**
     * Codes that may be inserted from the chip row.
     */
    private val clickableChips = mutableListOf<String>()
    /**
     * Readable labels of the codes currently drawn as chips in the edit field; rebuilt by each
     * populateChips call.
     */
    private var visibleChips = mutableListOf<String>()
    /**
     * Maps both "[code]" and "<code>" to a readable "[name]". A mutableMapOf keeps insertion
     * order, so a lookup by value finds the "[code]" key first.
     */
    private var codesToReadableMap: MutableMap<String, String> = mutableMapOf()
    private var greetingTemplates: MutableList<String> = mutableListOf()
    private var requestCompanyNameDialog: ModalBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentGreetingTextBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map must be filled before the listeners and the loads use it; it reads account,
        // which must already be available here.
        initReplacedMap()
        initViews()
        initListener()
        initGreetingTexts()
        binding.outSourcingSwitch.isChecked = false
    }

    private fun initReplacedMap() {
        // readableNames is indexed in step with chipCodes, so it must be at least as long; its
        // first entry is the company-name fallback and must exist.
        val chipCodes: Array<String> = requireContext().resources.getStringArray(de.miverix.android.R.array.greetings_chip_code)
        val readableNames: Array<String> = resources.getStringArray(de.miverix.android.R.array.greetings_chip_readable)

        companyName = readableNames.first()
        for ((i, code: String) in chipCodes.withIndex()) {
            // Example: code "X" with readable name "Y" gives "[X]" -> "[Y]" and "<X>" -> "[Y]".
            codesToReadableMap["[$code]"] = "[${readableNames[i]}]"
            codesToReadableMap["<$code>"] = "[${readableNames[i]}]"
            if (code != BEARBEITER_CODE && code != EMPLOYEE_CODE) clickableChips.add(code)
        }
        // Non-empty account values override the resource names for these codes, keeping the same
        // bracketed form.
        if (!account.salutation.isNullOrEmpty()) {
            codesToReadableMap["[$ACCOUNT_SALUTATION_CODE]"] = "[${account.salutation}]"
            codesToReadableMap["<$ACCOUNT_SALUTATION_CODE>"] = "[${account.salutation}]"
        }
        if (!account.firstName.isNullOrEmpty()) {
            codesToReadableMap["[$ACCOUNT_FIRST_NAME_CODE]"] = "[${account.firstName}]"
            codesToReadableMap["<$ACCOUNT_FIRST_NAME_CODE>"] = "[${account.firstName}]"
        }
        if (!account.lastName.isNullOrEmpty()) {
            codesToReadableMap["[$ACCOUNT_LAST_NAME_CODE]"] = "[${account.lastName}]"
            codesToReadableMap["<$ACCOUNT_LAST_NAME_CODE>"] = "[${account.lastName}]"
        }
    }

    private fun initViews() {
        // Text input stays off until onCompanyNameLoaded, and the template dropdown until
        // onGreetingTemplateLoaded.
        binding.editText?.isEnabled = false
        binding.templateDropdown?.isEnabled = false
        setEditingEnable(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.container?.setOnClickListener {
            view?.hideKeyboard()
        }

        binding.templateDropdown?.setOnItemClickListener { _, _, i, _ ->
            binding.templateDropdown?.clearFocus()
            binding.templateDropdown?.setText(null)
            // The raw template with codes is used, not the readable list shown in the dropdown.
            val text: String = greetingTemplates[i]
            this.companyNameIsExisted = text.contains(COMPANY_NAME_CODE)
            this.plainGreetingText = text
            // The text is set before focus is requested, so the focus listener renders it into
            // chips from plainGreetingText.
            binding.editText?.setText(text)
            binding.editText?.requestFocus()

            binding.editText.showKeyboard()
            // Places the caret at the end of the loaded text.
            binding.editText?.setSelection(binding.editText?.text?.length ?: 0)
            this.hasChanged = true
            this.setEditingEnable(true)
        }

        binding.templateDropdown.setOnClickListener {
            binding.editText?.clearFocus()
            it.hideKeyboard()
        }

        // On a touch down, hides the keyboard if the touch lands outside the focused edit field's
        // on-screen rectangle, and drops focus from the dropdown. It returns false so the scroll
        // view still scrolls.
        binding.scrollView.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == android.view.MotionEvent.ACTION_DOWN) {
                // Check if the editText is focused
                if (binding.editText.isFocused) {
                    val outRect = Rect()
                    binding.editText.getGlobalVisibleRect(outRect)
                    // If touch is outside editText, hide the keyboard
                    if (!outRect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                        view?.hideKeyboard()
                    }
                }
                if (binding.templateDropdown.isFocused) {
                    binding.templateDropdown.clearFocus()
                    view?.hideKeyboard()
                }
            }
            // Allow the event to be handled by other views
            return@setOnTouchListener false
        }
        // Gaining focus switches to chip rendering and shows the insertable chips for codes not
        // yet present. Losing focus rebuilds a readable text from plainGreetingText without
        // touching plainGreetingText itself.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tagsChipGroup.visibility = View.VISIBLE
                populateChips()
                addChipToGroup(binding.editText.text.toString())
                binding.pencilIcon.visibility = View.GONE
            } else {
                binding.pencilIcon.visibility = View.VISIBLE
                binding.tagsChipGroup.visibility = View.GONE

                var greetingText = plainGreetingText ?: ""
                // Matching ignores case. The four account and company codes lose their brackets,
                // while every other code shows as its bracketed readable name.
                for ((key, value) in this.codesToReadableMap) {
                    when (GreetingsUtils.stripTags(key)) {
                        ACCOUNT_SALUTATION_CODE, COMPANY_NAME_CODE, ACCOUNT_LAST_NAME_CODE, ACCOUNT_FIRST_NAME_CODE -> {
                            greetingText = greetingText.replace(key, GreetingsUtils.stripTags(value), true)
                        }
                        else -> {
                            greetingText = greetingText.replace(key, value, true)
                        }
                    }
                }
                binding.editText?.setText(greetingText)
            }
        }

        binding.editText?.movementMethod = LinkMovementMethod.getInstance()
        // The watcher acts only while the field is focused, so programmatic setText calls made
        // while unfocused, such as showing readable text, never overwrite plainGreetingText.
        binding.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d("Greeting", "beforeTextChanged-> s: $s start: $start count: $count after: $after")
                // Keeps a copy of the text before each change, so a damaged code can be located
                // and repaired in afterTextChanged.
                textBeforeChanged = SpannableString(s)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d("Greeting", "onTextChanged-> s:$s start: $start before: $before count: $count")
            }

            override fun afterTextChanged(s: Editable?) {
                Log.d("Greeting", "afterTextChanged-> s: $s")
                if (binding.editText?.isFocused == true) {
                    companyNameIsExisted = plainGreetingText?.contains(COMPANY_NAME_CODE) == true
                    // If the company code was present and the edit removed "[COMPANYNAME]", the
                    // previous text is put back and the caret is moved after that code, so the
                    // company chip cannot be deleted by typing.
                    if (companyNameIsExisted && companyName.isNotEmpty() && s?.contains("[COMPANYNAME]", true) != true) {
                        textBeforeChanged?.let {
                            plainGreetingText = textBeforeChanged.toString()
                            // This setText re-enters the watcher with the restored text before the
                            // return below runs.
                            binding.editText.setText(it)
                            val fromFormat = "[COMPANYNAME]"
                            val idx = it.indexOf(fromFormat)
                            if (idx > -1) {
                                binding.editText.setSelection(idx + fromFormat.length)
                            }
                            return
                        }
                    }
                    // If an edit removed part of a visible chip's code (for example a backspace
                    // that deletes only its closing bracket), the whole code is cut from the
                    // previous text and the text is re-rendered. The return inside forEach leaves
                    // afterTextChanged entirely, because forEach is inline.
                    visibleChips.forEach { readableText ->
                        val codes: MutableMap<String, String> = codesToReadableMap.filter { it.value == readableText || GreetingsUtils.stripTags(it.value) == readableText }.toMutableMap()
                        // Only the first matching key, usually the "[code]" form, is checked.
                        codes.keys.firstOrNull()?.let { keyText ->
                            if (s?.contains(keyText, true) != true) {
                                textBeforeChanged?.let { code ->
                                    val idx = code.indexOf(keyText, ignoreCase = true)
                                    if (idx > -1) {
                                        // Cuts from the pre-edit text, so the user's partial
                                        // deletion is discarded along with the code.
                                        val result = code.replaceRange(idx, idx + keyText.length, "")
                                        visibleChips.remove(readableText)
                                        plainGreetingText = result.toString()
                                        populateChips()
                                        binding.editText.setSelection(idx)
                                        addChipToGroup(binding.editText.text.toString())
                                        return
                                    }
                                }
                            }
                        }
                    }

                    // Ordinary edits are stored as the new raw text and enable save and cancel.
                    plainGreetingText = s.toString()
                    hasChanged = true
                    setEditingEnable(true)
                }
            }
        })

        // The filter drops an inserted text only when it is itself one or more adjacent characters
        // of "<>[]", so typing a single bracket does nothing. A whole text set through setText
        // that contains codes is longer and passes unchanged.
        val inputFilter = InputFilter { source, _, _, _, _, _ ->
            if (source != null && "<>[]".contains("" + source)) {
                ""
            } else null
        }
        binding.editText?.filters = arrayOf(inputFilter)
        binding.cancelButton.setOnClickListener {
            view?.hideKeyboard()
            onClickCancel()
        }

        binding.saveButton.setOnClickListener {
            view?.hideKeyboard()
            // Clearing focus first swaps the field to readable text; plainGreetingText, which
            // still holds the codes, is what is saved.
            binding.editText?.clearFocus()
            presenter?.updateGreeting(this.plainGreetingText ?: "")
        }
    }

    private fun initGreetingTexts() {
        // The greeting is requested in both modes of the presenter's flag, then templates in the
        // current UI language. A null language makes the !! throw.
        presenter?.getGreetingText(false)
        presenter?.getGreetingText(true)
        val currentLanguage = LocaleHelper.getLanguage(context)
        val languageId: Int = UILanguageUtils.getLanguageId(currentLanguage!!)
        presenter?.getGreetingTemplates(languageId)
        presenter?.getCompanyName()
    }

    fun confirmationExitDialog() {
        view?.hideKeyboard()
        val message: String = getString(de.miverix.android.R.string.confirmation_unsaved_changes_text)
        // The dialog cannot be dismissed by tapping outside. The button labelled cancel does
        // nothing, and the one labelled ok finishes the hosting activity.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(de.miverix.android.R.string.cancel) { _, _ -> }
            .setNegativeButton(de.miverix.android.R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    private fun requestChangeCompanyNameDialog() {
        // Prevents stacking a second bottom sheet while one is still attached.
        if (requestCompanyNameDialog?.isAdded == true) return
        activity?.supportFragmentManager?.let { fm ->
            requestCompanyNameDialog = ModalBottomSheet(companyName) {
                // The sheet's action opens the message screen with the account and the
                // "COMPANY_WELCOME_TEXT" argument.
                startActivity(MessageToSecretaryActivity.newIntent(requireContext(), account, "COMPANY_WELCOME_TEXT"))
            }
            requestCompanyNameDialog?.show(fm , "ModalBottomSheet")
        }
    }

    private fun addChipToGroup(text: String) {
        // Rebuilds the chip row. A code already present as "[code]" in text gets no chip, so each
        // code can be inserted only while it is absent.
        val group: FlexboxLayout = binding.tagsChipGroup
        group.clearChips()
        for (code in clickableChips) {
            if (text.contains("[$code]")) continue
            codesToReadableMap["[$code]"]?.let { keyText ->
                if (keyText.isNotEmpty()) {
                    // The chip passes back its bracketed readable value, and the click finds the
                    // first map key with exactly that value to insert.
                    group.addChip(keyText) { tag ->
                        val codes: MutableMap<String, String> = codesToReadableMap.filter { it.value == tag }.toMutableMap()
                        codes.keys.firstOrNull()?.let { key ->
                            var text = plainGreetingText ?: ""
                            // The caret position is read from the edit field but applied to
                            // plainGreetingText, clamped to its length.
                            var cursorPosition = binding.editText.selectionStart
                            if (cursorPosition > text.length) cursorPosition = text.length
                            // Example: "Hello world" with the caret at 5 becomes "Hello [X]
                            // world". With the caret at 0, the trimmed result is "[X] Hello
                            // world".
                            val part: String = text.substring(0, cursorPosition).trim()
                                .plus(" $key ")
                                .plus(text.substring(cursorPosition, text.length).trim())
                            text = part.trim()
                            plainGreetingText = text
                            // Re-renders the spans and then refreshes the chip row, so the
                            // inserted code's chip disappears from the row.
                            populateChips()
                            addChipToGroup(binding.editText.text.toString())
                            val index = binding.editText.text?.indexOf(key, ignoreCase = true) ?: -1
                            if (index > -1) {
                                // Moves the caret past the first occurrence of the key plus the
                                // following space, clamped to the text end.
                                var newIndex = index + key.length + 1
                                if (newIndex > (binding.editText.text?.length ?: 0)) {
                                    newIndex = binding.editText.text?.length ?: 0
                                }
                                binding.editText.setSelection(newIndex)
                            }
                            hasChanged = true
                            setEditingEnable(true)
                        }
                    }
                }
            }
        }
    }

    private fun populateChips() {
        // Rebuilds the edit field from plainGreetingText. For each map key found in the text, only
        // its first occurrence is covered by a chip image span plus a clickable span.
        visibleChips.clear()
        val text = plainGreetingText ?: ""
        val spannableString = SpannableString(text)
        // The contains test is case-sensitive, while the indexOf below ignores case.
        codesToReadableMap.forEach { (key, value) ->
            when (key) {
                "[COMPANYNAME]", "<COMPANYNAME>" -> {
                    // The company code is drawn without a close icon. Tapping it hides the
                    // keyboard and opens the company-name sheet after a 1000 ms delay.
                    if (text.contains(key)) {
                        val span = createSpan(text = value, showCloseIcon = false)
                        val idx = text.indexOf(key, ignoreCase = true)
                        spannableString.setSpan(span, idx, idx + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val handler = Handler(Looper.getMainLooper())
                                // hide the keyboard and open the dialog after a delay
                                handler.postDelayed({
                                    binding.editText?.hideKeyboard()
                                    requestChangeCompanyNameDialog()
                                }, 1000)
                            }
                        }
                        spannableString.setSpan(clickableSpan, idx, idx + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        visibleChips.add(value)
                    }
                }
                else -> {
                    if (text.contains(key)) {
                        val chipText = GreetingsUtils.stripTags(value)
                        // Other codes are drawn with a close icon; their clickable span covers
                        // only the trailing 30 percent of the code, where that icon is drawn.
                        val span = createSpan(text = chipText, showCloseIcon = true)
                        val idx = text.indexOf(key, ignoreCase = true)
                        spannableString.setSpan(span, idx, idx + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                visibleChips.remove(chipText)
                                // Removal applies only when some map value is the bracketed chip
                                // text; it deletes every exact-case occurrence of the key from
                                // plainGreetingText.
                                if (codesToReadableMap.containsValue("[$chipText]")) {
                                    val newText = (plainGreetingText ?: "").replace(key, "", ignoreCase = false)
                                    plainGreetingText = newText
                                    populateChips()
                                    addChipToGroup(binding.editText.text.toString())
                                    hasChanged = true
                                    setEditingEnable(true)
                                }
                            }
                        }
                        // Example: a 19-character key at index 0 gives 19 * 0.7 = 13.3, truncated
                        // to 13, so taps on characters 13 to 18 remove it.
                        spannableString.setSpan(clickableSpan, idx + (key.length * 0.7).toInt(), (idx + key.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        visibleChips.add(chipText)
                    }
                }
            }
        }

        // Setting the spanned text re-enters the text watcher, which, while the field is focused,
        // copies this same text back into plainGreetingText.
        binding.editText.setText(spannableString)
    }

    private fun onClickCancel() {
        // Canceling with no changes does nothing. Otherwise the edit is cached for undo, the field
        // is unfocused, and the greeting is requested again, which resets hasChanged and the
        // buttons.
        if (hasChanged) {
            cachedEditingText = SpannableString(plainGreetingText)
            binding.editText?.clearFocus()
            presenter?.getGreetingText(false)
            showDiscardedChangedSnackBar()
        }
    }

    private fun createSpan(text: String, showCloseIcon: Boolean): ImageSpan {
        // Both variants use a 22 dp height and their intrinsic width. For the company chip, bounds
        // are set after its text appearance so that the width reflects it.
        val chipMinHeight: Int = UnitUtils.convertDpToPixel(22f, requireContext()).toInt()
        val drawable: ChipDrawable
        if (showCloseIcon) {
            drawable = ChipDrawable.createFromResource(requireContext(), de.miverix.android.R.xml.secretary_chip)
            drawable.text = text
            drawable.setBounds(0, 0, drawable.intrinsicWidth, chipMinHeight)
            drawable.setCloseIconTintResource(de.miverix.android.R.color.chip_close_icon_color)
        } else {
            drawable = ChipDrawable.createFromResource(requireContext(), de.miverix.android.R.xml.company_chip)
            drawable.text = text
            drawable.setCloseIconResource(de.miverix.android.R.drawable.ic_icon_info_outline)
            drawable.setCloseIconSizeResource(de.miverix.android.R.dimen.close_icon_size)
            drawable.setCloseIconTintResource(de.miverix.android.R.color.chip_close_icon_color)
            drawable.setTextAppearanceResource(de.miverix.android.R.style.ChipDrawable)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, chipMinHeight)
        }
        return ImageSpan(drawable)
    }

    private fun FlexboxLayout.clearChips() {
        // Chips are collected first and removed afterwards, because removing while walking child
        // indexes would shift them and skip children. Non-Chip children are kept.
        val chips = mutableListOf<Chip>()
        for (i in 0 until this.childCount) {
            val v = this.getChildAt(i)
            if (v is Chip) {
                chips.add(v)
            }
        }
        chips.forEach {
            this.removeView(it)
        }
    }

    private fun ViewGroup.addChip(text: String,
                                   onClick: (String) -> Unit
    ) {
        // Brackets are stripped only from the shown label; onClick still receives the original
        // bracketed text.
        val decodedText = text.replace("[", "", true).replace("]", "", true)
        val v = LayoutInflater.from(this.context)
            .inflate(de.miverix.android.R.layout.view_chip_greeting, null)
        (v as Chip).apply {
            this.text = decodedText
            isCloseIconVisible = false
            isClickable = true
            isCheckable = false
            setOnClickListener {
                onClick.invoke(text)
            }
        }
        // Inserting at childCount - 1 keeps the group's last child at the end. In an empty group
        // the index is -1, which appends.
        this.addView(v, this.childCount - 1, ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            44.toDp(this.context)).apply {
            rightMargin = 10.toDp(context)
        })
    }

    private fun Int.toDp(context: Context): Int {
        // Converts dp to pixels, truncating the fraction.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Callbacks that arrive after the view is gone are ignored here and in the other presenter
        // callbacks.
        if (view == null) return
        if (active) {
            binding.progressIndicator?.visibility = View.VISIBLE
            binding.progressIndicator?.animate()
        } else {
            binding.progressIndicator?.visibility = View.GONE
        }
    }

    override fun onPhoneServiceLoaded(phoneService: PhoneService) {
        if (view == null) return
        // A null greeting is treated as empty. The raw text goes to plainGreetingText, while
        // readableGreetingText gets the same code substitution used on focus loss.
        val greeting= phoneService.greeting ?: ""
        companyNameIsExisted = greeting.contains(COMPANY_NAME_CODE)
        this.plainGreetingText = greeting
        this.readableGreetingText = greeting

        for ((key, value) in this.codesToReadableMap) {
            when (GreetingsUtils.stripTags(key)) {
                ACCOUNT_SALUTATION_CODE, COMPANY_NAME_CODE, ACCOUNT_LAST_NAME_CODE, ACCOUNT_FIRST_NAME_CODE -> {
                    readableGreetingText = readableGreetingText?.replace(key, GreetingsUtils.stripTags(value), true)
                }
                else -> {
                    readableGreetingText = readableGreetingText?.replace(key, value, true)
                }
            }
        }

        binding.editText?.setText(this.readableGreetingText)
        // A fresh load counts as unchanged and disables save and cancel.
        this.hasChanged = false
        setEditingEnable(false)

        // The listener is removed while the switch is set from the loaded value, so the
        // programmatic change is not sent back to the presenter. A null admitOutsourcing counts as
        // off.
        binding.outSourcingSwitch.setOnCheckedChangeListener(null)
        binding.outSourcingSwitch.isChecked = phoneService.admitOutsourcing == true
        binding.outSourcingSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter?.updatedOutSourceStatus(isChecked)
        }
    }

    override fun onGreetingTemplateLoaded(templates: List<String>) {
        if (view == null) return

        // Raw templates are kept for the dropdown click, which loads them with their codes.
        greetingTemplates.clear()
        if (templates.isNotEmpty()) {
            greetingTemplates.addAll(templates)

            val readableTemplates = mutableListOf<String>()
            val highlightedTexts = mutableListOf<String>()

            // highlightedTexts receives one label per map entry for each template, so labels
            // repeat across templates.
            for (template in templates) {
                var readableText: String = template
                for ((code, readableName) in codesToReadableMap) {
                    readableText = readableText.replace(code, GreetingsUtils.stripTags(readableName), true)
                    highlightedTexts.add(GreetingsUtils.stripTags(readableName))
                }
                readableTemplates.add(readableText)
            }

            // Without a context the method stops before enabling the dropdown, but after storing
            // the raw templates.
            val context = this.context ?: return
            // The adapter is created once; later loads replace its data and refresh it.
            if (templateAdapter == null) {
                templateAdapter = GreetingTemplateAdapter(
                    context,
                    de.miverix.android.R.layout.greeting_template_item,
                    readableTemplates
                )

                binding.templateDropdown?.setAdapter(templateAdapter)
                templateAdapter?.highlightedTexts = highlightedTexts
            } else {
                templateAdapter?.templates = readableTemplates
                templateAdapter?.highlightedTexts = highlightedTexts
            }

            templateAdapter?.notifyDataSetChanged()
        }

        // The dropdown is enabled even when the list is empty.
        binding.templateDropdown.isEnabled = true
    }

    override fun onCompanyNameLoaded(companyName: String) {
        if (view == null) return
        // An empty name keeps the resource fallback set in initReplacedMap.
        if (companyName.isNotEmpty()) {
            this.companyName = companyName
        }

        // The company codes now map to the plain name without brackets. This is the form
        // populateChips and the chip row match against.
        this.codesToReadableMap["[COMPANYNAME]"] = this.companyName
        this.codesToReadableMap["<COMPANYNAME>"] = this.companyName

        val templates = mutableListOf<String>()
        // A copy is passed because onGreetingTemplateLoaded clears greetingTemplates before adding
        // its argument; passing the same list would leave it empty.
        templates.addAll(this.greetingTemplates)
        onGreetingTemplateLoaded(templates)

        // Reloads the greeting so its readable form uses the company name, then enables typing.
        presenter?.getGreetingText(false)
        binding.editText.isEnabled = true
    }

    override fun showMessage(message: String) {
        activity?.let {
            it.makeToast(message)
        }
    }

    override fun showSnackBar(messageId: Int) {
        this.view?.let {
            // Any earlier snackbar is dismissed so only one shows at a time.
            snackBar?.dismiss()
            snackBar = Snackbar.make(it, messageId, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    private fun showDiscardedChangedSnackBar() {
        this.view?.let {
            snackBar?.dismiss()
            snackBar = Snackbar.make(it, de.miverix.android.R.string.discarded_change, Snackbar.LENGTH_LONG)
                .setAction(de.miverix.android.R.string.undo) {
                    // Undo restores the cached raw text and focuses the field, which renders it
                    // through the focus listener. An empty cache is ignored.
                    cachedEditingText?.let { t ->
                        if (t.isNotEmpty()) {
                            plainGreetingText = t.toString()
                            binding.editText?.requestFocus()
                            hasChanged = true
                        }
                    }
                }
                .setActionTextColor(Color.YELLOW)
            snackBar?.show()
        }
    }

    private fun setEditingEnable(isEnable: Boolean) {
        // Save and cancel are always enabled or disabled together.
        binding.saveButton?.isEnabled = isEnable
        binding.cancelButton?.isEnabled = isEnable
    }

    fun canAbortEditing(): Boolean {
        // True only while no unsaved change is recorded.
        return !hasChanged
    }
}
