/*
 * Edits a block of HTML text in a WYSIWYG editor and mirrors each accepted edit into a plain text
 * input, whose contents drive whether the Save and Cancel buttons are enabled. After the view is
 * created, the fragment wires its listeners, then asks the presenter to start and load the text.
 * The presenter answers through the callbacks below, such as the loaded, updated, loading, message
 * and snackbar methods. The hasChanged flag marks unsaved edits: the rich-text enable callback and
 * the snackbar undo set it, while a load or a save clears it. Cancel caches the input text before
 * reloading, so the snackbar's undo action can restore it.
 */
package th.co.velravo.rest.client.settings.secretary.information.current

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.github.onecode369.wysiwyg.WYSIWYG
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentCurrentFormationBinding
import th.co.velravo.rest.client.component.BaseFragment

class CurrentInformationFragment : BaseFragment(), CurrentInformationContract.View {

    companion object {

        /**
         * Caps two things: the text input's line count and the length of the editor's HTML string.
         * An HTML string of 3000 characters is accepted, but one of 3001 is rolled back in
         * onTextChange.
         */
        const val MAX_LENGTH = 3000

        fun newInstance() = CurrentInformationFragment()

    }

    /**
     * Every call goes through ?., so while presenter is null, loads and saves do nothing.
     */
    override var presenter: CurrentInformationContract.Presenter? = null
    private var currentInfo   : String? = null
    private var snackBar      : Snackbar? = null
    /**
     * While this is false, the save click returns early, and canAbortEditing reports true.
     */
    private var hasChanged    : Boolean = false
    /**
     * These five flags only choose the tint of their toolbar icons; each click flips them, and
     * none is read back from the editor's actual formatting.
     */
    private var isBold        : Boolean = false
    private var isUnderLine   : Boolean = false
    private var isItalic      : Boolean = false
    private var isOrder       : Boolean = false
    private var isBullet      : Boolean = false
    /**
     * Holds the input text captured on Cancel so the snackbar undo can restore it. It is cleared
     * after a successful restore.
     */
    private var cachedEditingText: String? = null

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCurrentFormationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated anew each time onCreateView runs.
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCurrentFormationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before the load request, so the loaded text passes through the text
        // watcher and the editor listeners.
        initViews()
        initListener()
        presenter?.start()
        presenter?.getCurrentInformation(true)
    }

    private fun initViews() {
        binding.currentInfoTextInput.setMaxLines(MAX_LENGTH)
        // Buttons stay disabled until the text watcher or a load callback changes them.
        setEditingEnable(false)
        binding.editor.setPadding(20, 20, 20, 20)
        binding.editor.setPlaceholder(getString(R.string.current_info_hint))
    }

    /**
     * Called from onViewCreated, so view is already set and the findViewById lookups can resolve
     * the toolbar buttons.
     */
    private fun initListener() {
        binding.customRichText.setHint(requireContext().getString(R.string.current_info_place_holder))
        // Apart from the snackbar undo, this callback is the only place that sets hasChanged to
        // true. It also enables or disables both buttons to match.
        binding.customRichText.setOnStateEnableChange { isEnable ->
            hasChanged = isEnable
            setEditingEnable(isEnable)
        }
        binding.saveButton.setOnClickListener {
            view?.hideKeyboard()
            // Clicking Save without a change only hides the keyboard.
            if (!hasChanged) return@setOnClickListener
            val content = binding.customRichText.getHtmlText()
            // A null or empty HTML result is never sent to the presenter.
            if (!content.isNullOrEmpty()) {
                binding.currentInfoTextInput.clearFocus()
                presenter?.updateCurrentInformation(content)
            }
        }
        binding.cancelButton.setOnClickListener {
            view?.hideKeyboard()
            // Captured before the reload, because the reload will overwrite the input through
            // onCurrentInformationLoaded.
            cachedEditingText = binding.currentInfoTextInput.text.toString()
            binding.currentInfoTextInput.clearFocus()
            presenter?.getCurrentInformation(false)
            showDiscardedChangedSnackBar()
        }
        binding.currentInfoTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every setText, including programmatic ones: non-empty text enables both
                // buttons and empty text disables them.
                if (!s.isNullOrEmpty()) {
                    setEditingEnable(true)
                } else {
                    setEditingEnable(false)
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.editor.setOnFocusChangeListener { view1, focus ->
            if (focus) {
                binding.separatorLine
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }else{
                binding.separatorLine
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.edit_text_bottom_line_inactive_color))
            }
        }
        binding.editor.setOnTextChangeListener(object : WYSIWYG.OnTextChangeListener{
            override fun onTextChange(text: String?) {
                // A null text counts as length 0 and is written through to the input.
                if ((text?.length ?: 0) <= MAX_LENGTH) {
                    binding.currentInfoTextInput.setText(text)
                }
                else {
                    // Over the limit: restore the editor to the last accepted text
                    view?.hideKeyboard()
                    // The input holds the last HTML that passed the length check, so loading it
                    // back into the editor undoes the edit that went over the limit.
                    val content = binding.currentInfoTextInput.text.toString()
                    binding.editor.setHtml(content)
                }
            }
        })

        view?.findViewById<View?>(R.id.action_undo)?.setOnClickListener {
            binding.editor.undo()
        }
        view?.findViewById<View?>(R.id.action_redo)?.setOnClickListener{
            binding.editor.redo()
        }
        view?.findViewById<View?>(R.id.action_bold)?.setOnClickListener{
            // This toggle pattern is shared by bold, italic, underline, bullets and numbers: the
            // icon turns blue when on and dark gray when off. The editor command runs on every
            // click either way.
            isBold = if(isBold){
                binding.actionBold.setColorFilter(requireContext().getColor(R.color.darkGray))
                false
            }else {
                binding.actionBold.setColorFilter(requireContext().getColor(R.color.blue_color))
                true
            }
            binding.editor.setBold()
        }
        view?.findViewById<View?>(R.id.action_italic)?.setOnClickListener{
            isItalic = if(isItalic) {
                binding.actionItalic.setColorFilter(requireContext().getColor(R.color.darkGray))
                false
            }else {
                binding.actionItalic.setColorFilter(requireContext().getColor(R.color.blue_color))
                true
            }
            binding.editor.setItalic()
        }
        view?.findViewById<View?>(R.id.action_subscript)?.setOnClickListener{
            binding.editor.setSubscript()
        }
        view?.findViewById<View?>(R.id.action_superscript)?.setOnClickListener{
            binding.editor.setSuperscript()
        }
        view?.findViewById<View?>(R.id.action_strikethrough)?.setOnClickListener{
            binding.editor.setStrikeThrough()
        }
        view?.findViewById<View?>(R.id.action_underline)?.setOnClickListener{
            isUnderLine = if(isUnderLine) {
                binding.actionUnderline.setColorFilter(requireContext().getColor(R.color.darkGray))
                false
            }else {
                binding.actionUnderline.setColorFilter(requireContext().getColor(R.color.blue_color))
                true
            }
            binding.editor.setUnderline()
        }
        view?.findViewById<View?>(R.id.action_heading1)?.setOnClickListener {
            binding.editor.setHeading(1)
        }
        view?.findViewById<View?>(R.id.action_heading2)?.setOnClickListener {
            binding.editor.setHeading(2)
        }
        view?.findViewById<View?>(R.id.action_heading3)?.setOnClickListener {
            binding.editor.setHeading(3)
        }
        view?.findViewById<View?>(R.id.action_heading4)?.setOnClickListener {
            binding.editor.setHeading(4)
        }
        view?.findViewById<View?>(R.id.action_heading5)?.setOnClickListener {
            binding.editor.setHeading(5)
        }
        view?.findViewById<View?>(R.id.action_heading6)?.setOnClickListener {
            binding.editor.setHeading(6)
        }
        view?.findViewById<View?>(R.id.action_txt_color)?.setOnClickListener(object : View.OnClickListener {
            // Each anonymous listener keeps its own isChanged, so the text-colour and background
            // toggles are independent. Clicks alternate red, black, red, and so on.
            private var isChanged: Boolean = false
            override fun onClick(v: View) {
                binding.editor.setTextColor(if (isChanged) Color.BLACK else Color.RED)
                isChanged = !isChanged
            }
        })
        view?.findViewById<View?>(R.id.action_bg_color)?.setOnClickListener(object : View.OnClickListener {
            // Background clicks alternate yellow, transparent, yellow, and so on.
            private var isChanged: Boolean = false
            override fun onClick(v: View) {
                binding.editor.setTextBackgroundColor(if (isChanged) Color.TRANSPARENT else Color.YELLOW)
                isChanged = !isChanged
            }
        })

        view?.findViewById<View?>(R.id.action_indent)?.setOnClickListener {
            binding.editor.setIndent()
        }
        view?.findViewById<View?>(R.id.action_outdent)?.setOnClickListener {
            binding.editor.setOutdent()
        }
        view?.findViewById<View?>(R.id.action_align_left)?.setOnClickListener {
            binding.editor.setAlignLeft()
        }
        view?.findViewById<View?>(R.id.action_align_center)?.setOnClickListener {
            binding.editor.setAlignCenter()
        }
        view?.findViewById<View?>(R.id.action_align_right)?.setOnClickListener {
            binding.editor.setAlignRight()
        }
        view?.findViewById<View?>(R.id.action_blockquote)?.setOnClickListener {
            binding.editor.setBlockquote()
        }
        view?.findViewById<View?>(R.id.action_insert_bullets)?.setOnClickListener {
            isBullet = if (isBullet) {
                binding.actionInsertBullets.setColorFilter(requireContext().getColor(R.color.darkGray))
                false
            } else {
                binding.actionInsertBullets.setColorFilter(requireContext().getColor(R.color.blue_color))
                true
            }
            binding.editor.setBullets()
        }
        view?.findViewById<View?>(R.id.action_insert_numbers)?.setOnClickListener {
            isOrder = if (isOrder) {
                binding.actionInsertNumbers.setColorFilter(requireContext().getColor(R.color.darkGray))
                false
            } else {
                binding.actionInsertNumbers.setColorFilter(requireContext().getColor(R.color.blue_color))
                true
            }
            binding.editor.setNumbers()
        }

    }

    override fun onCurrentInformationLoaded(currentInfo: String) {
        // Setting the text fires the watcher, which may enable the buttons. The
        // setEditingEnable(false) call below must come after it so that a fresh load starts with
        // both buttons disabled.
        binding.currentInfoTextInput.setText(currentInfo)
        this.currentInfo = currentInfo
        hasChanged = false
        setEditingEnable(false)

        binding.editor.setHtml(currentInfo)
        // Empty paragraph pairs are stripped from the default text; for example,
        // "<p>Hi</p><p></p>" becomes "<p>Hi</p>".
        binding.customRichText.setDefaultText(currentInfo.replace("<p></p>", ""))
    }

    override fun showLoadingIndicator(active: Boolean) {
        // Skips the update when there is no view, for example after the view has been destroyed.
        if (view == null) {
            return
        }
        if (active) {
            binding.progressIndicator?.let {
                it.visibility = View.VISIBLE
                it.animate()
            }
        }
        else {
            binding.progressIndicator?.let {
                it.visibility = View.GONE
            }
        }
        // While loading, both buttons and the input are disabled. When loading ends, all three are
        // enabled again whatever hasChanged holds.
        setViewsActionEnable(!active)
    }

    override fun showMessage(message: String) {
        activity?.toast(message)
    }

    override fun showSnackBar(message: String) {
        view?.let { targetView ->
            snackBar?.dismiss()
            snackBar = Snackbar.make(targetView, message, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    private fun showDiscardedChangedSnackBar() {
        view?.let { targetView ->
            snackBar?.dismiss()
            snackBar = Snackbar
                .make(targetView, R.string.discarded_change, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo) {
                    val originalValue = cachedEditingText
                    // Undo does nothing when the cached text is null or empty. Otherwise it
                    // refills both the input and the editor and marks the content as changed, so
                    // Save works again.
                    if (!originalValue.isNullOrEmpty()) {
                        binding.currentInfoTextInput.setText(originalValue)
                        setEditingEnable(true)
                        binding.editor.setHtml(originalValue)
                        hasChanged = true
                        cachedEditingText = null
                    }
                }
                .setActionTextColor(Color.YELLOW)
            snackBar?.show()
        }
    }

    /**
     * Toggles only the two buttons. setViewsActionEnable below also toggles the text input.
     */
    private fun setEditingEnable(isEnable: Boolean) {
        binding.saveButton?.isEnabled = isEnable
        binding.cancelButton?.isEnabled = isEnable
    }

    private fun setViewsActionEnable(isEnable: Boolean) {
        binding.saveButton?.isEnabled = isEnable
        binding.cancelButton?.isEnabled = isEnable
        binding.currentInfoTextInput.isEnabled = isEnable
    }

    override fun showSnackBar(resId: Int) {
        view?.let { targetView ->
            snackBar?.dismiss()
            snackBar = Snackbar.make(targetView, resId, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    /**
     * After a save, the saved HTML becomes the rich text's default text and the change state is
     * cleared. The editor and input keep their current contents.
     */
    override fun onCurrentInformationUpdated(currentInfo: String) {
        showSnackBar(R.string.current_info_saved_text)
        binding.customRichText.setDefaultText(currentInfo.replace("<p></p>", ""))
        hasChanged = false
        setEditingEnable(false)
    }

    /**
     * Returns true only when there are no unsaved edits.
     */
    fun canAbortEditing() = !hasChanged

    /**
     * The dialog cannot be dismissed by tapping outside it. The positive button, labelled cancel,
     * only closes the dialog; the negative button, labelled ok, finishes the host activity and
     * discards the edits.
     */
    fun confirmationExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.confirmation_unsaved_changes_text))
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                val activity = activity
                // activity is null once the fragment is detached, and in that case nothing is
                // finished.
                if (activity != null) {
                    activity.finish()
                }
            }
            .show()
    }
}
