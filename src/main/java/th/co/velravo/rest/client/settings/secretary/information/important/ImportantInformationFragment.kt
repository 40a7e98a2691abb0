/*
 * Shows an editable field for the phone service's important information, loads it through the
 * presenter and sends edits back to be saved. When the view is created it sets up listeners, then
 * asks the presenter for a non-remote load followed by a remote one, and each result passes
 * through onImportantInformationLoaded. Two text watchers work together: one records the text
 * before each edit, and the other marks the text as changed, toggles save and cancel, and rolls
 * back any edit whose UTF-8 size passes MAX_BYTES. Cancel reloads the stored value and offers an
 * undo snackbar that restores the discarded text.
 */
package th.co.velravo.rest.client.settings.secretary.information.important

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentImportantFormationBinding
import th.co.velravo.rest.client.component.BaseFragment

class ImportantInformationFragment : BaseFragment(), ImportantInformationContract.View {

    companion object {

        /**
         * Limit on the input's encoded size, where toByteArray uses UTF-8. So 399 one-byte
         * characters fit, but only 133 three-byte characters do (133 × 3 = 399), and one more
         * gives 402.
         */
        const val MAX_BYTES = 399

        /**
         * Only applied to loaded text, not while typing.
         */
        const val MAX_LENGTH = 130

        fun newInstance() = ImportantInformationFragment()
    }

    override var presenter: ImportantInformationContract.Presenter? = null

    lateinit var binding: FragmentImportantFormationBinding

    /**
     * Text discarded by cancel, kept so the snackbar's undo can put it back; cleared after a
     * restore.
     */
    private var cachedEditingText: String? = null

    /**
     * Set by every text change, including programmatic setText, so the load and update handlers
     * reset it after setting text; save ignores taps while it is false.
     */
    private var hasChanged = false

    private var proTips: List<String>? = null

    private var snackBar: Snackbar? = null

    /**
     * Snapshot taken before each edit, used to roll back an edit that exceeds MAX_BYTES.
     */
    private var textBeforeChanged: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated anew each time onCreateView runs.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImportantFormationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initListener()
        initAdapter()

        // start loads without the remote flag, and the next call loads remotely with the loading
        // indicator.
        presenter?.start()
        presenter?.getImportantInformation(true)
    }

    private fun initViews() {
        setEditingEnable(false)
    }

    private fun initAdapter() {
        proTips = listOf(
            getString(R.string.important_info_pro_tips_text_1),
            getString(R.string.important_info_pro_tips_text_2),
            getString(R.string.important_info_pro_tips_text_3)
        )
        proTips?.let { tips ->
            binding.proTipLayout.run {
                visibility = View.VISIBLE
                setProTips(tips, false)
            }
            binding.proTipLayout.findViewById<View>(R.id.separatorLine).visibility = View.GONE
        }
    }

    private fun initListener() {
        binding.saveButton.setOnClickListener {
            view?.hideKeyboard()
            // Nothing is sent for empty text, even after changes.
            if (hasChanged) {
                val importantInfo = binding.importantInfoTextInput.text.toString()
                if (importantInfo.isNotEmpty()) {
                    binding.importantInfoTextInput.clearFocus()
                    presenter?.updateImportantInformation(importantInfo)
                }
            }
        }

        binding.cancelButton.setOnClickListener {
            view?.hideKeyboard()
            // Cached before the reload, because the reload's result overwrites the field.
            cachedEditingText = binding.importantInfoTextInput.text.toString()
            binding.importantInfoTextInput.clearFocus()
            presenter?.getImportantInformation(false)
            showDiscardedChangedSnackBar()
        }

        binding.importantInfoTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Also runs on programmatic setText; empty text disables save and cancel.
                hasChanged = true
                if (!s.isNullOrEmpty()) {
                    setEditingEnable(true)
                } else {
                    setEditingEnable(false)
                }

                //Limit input bytes
                if (isExceedBytes(s.toString())) {
                    // setText re-enters both watchers: the second snapshots the oversized text,
                    // but the restored text is within the limit, so the rollback does not repeat.
                    textBeforeChanged?.let {
                        binding.importantInfoTextInput.setText(it)
                    }
                }
            }

        })

        //Track text before character changed
        binding.importantInfoTextInput.addTextChangedListener(object : TextWatcher {
            // Every listener's beforeTextChanged runs before any afterTextChanged, so this
            // snapshot is ready when the first watcher checks the size.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                textBeforeChanged = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

    }

    /**
     * Counts the UTF-8 bytes of the whole text, and empty text counts as within the limit. For
     * example, "abc" is 3 bytes, while 134 three-byte characters make 402, which is over 399.
     */
    private fun isExceedBytes(text: String): Boolean {
        if (text.isNotEmpty()) {
            val bytes = text.toByteArray().size
            Log.d("isExceedBytes", "bytes : $bytes")

            if (bytes > MAX_BYTES)
                return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onImportantInformationLoaded(importantInfo: String) {
        // subSequence's end is exclusive, so with MAX_LENGTH 130 it keeps characters 0 to 129,
        // which is 130 characters.
        if (importantInfo.length > MAX_LENGTH) {
            try {
                val text = importantInfo.subSequence(0, MAX_LENGTH)
                binding.importantInfoTextInput.setText(text)
            } catch (ex: Exception) {
                ex.printStackTrace()
                binding.importantInfoTextInput.setText(importantInfo)
            }
        } else {
            binding.importantInfoTextInput.setText(importantInfo)
        }

        // Reset after setText, whose watcher has just set hasChanged and may have enabled the
        // buttons.
        hasChanged = false
        setEditingEnable(false)
    }

    override fun showLoadingIndicator(active: Boolean) {
        // Skips when there is no view, since binding would belong to an old view or be unset.
        if (view == null) return
        if (active) {
            binding.progressIndicator.run {
                visibility = View.VISIBLE
                animate()
            }
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
        // Finishing re-enables save, cancel and input; the presenter then calls a load or update
        // handler that disables save and cancel again.
        setViewsActionEnable(!active)
    }

    override fun showMessage(message: String) {
        activity?.toast(message)
    }

    override fun showSnackBar(message: String) {
        view?.let {
            // Dismisses any earlier snackbar so only the latest one shows.
            snackBar?.dismiss()
            snackBar =
                Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    override fun showSnackBar(@StringRes resId: Int) {
        view?.let {
            snackBar?.dismiss()
            snackBar =
                Snackbar.make(it, resId, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    private fun setViewsActionEnable(isEnable: Boolean) {
        binding.saveButton.isEnabled = isEnable
        binding.cancelButton.isEnabled = isEnable
        binding.importantInfoTextInput.isEnabled = isEnable
    }

    override fun onImportantInformationUpdated(importantInfo: String) {
        showSnackBar(R.string.current_info_saved_text)
        binding.importantInfoTextInput.setText(importantInfo)

        hasChanged = false
        setEditingEnable(false)
    }

    private fun showDiscardedChangedSnackBar() {
        view?.let {
            snackBar?.dismiss()
            snackBar =
                Snackbar.make(
                    it, R.string.discarded_change,
                    Snackbar.LENGTH_LONG
                ).setAction(R.string.undo) {
                    cachedEditingText?.let {
                        // Empty cached text is not restored and stays cached.
                        if (!it.isNullOrEmpty()) {
                            binding.importantInfoTextInput.setText(it)
                            setEditingEnable(true)

                            hasChanged = true
                            cachedEditingText = null
                        }
                    }
                }.setActionTextColor(Color.YELLOW)
            snackBar?.show()
        }
    }

    /**
     * Unlike setViewsActionEnable, this leaves the input editable.
     */
    private fun setEditingEnable(isEnable: Boolean) {
        binding.saveButton.isEnabled = isEnable
        binding.cancelButton.isEnabled = isEnable
    }

    /**
     * The positive button (cancel label) only closes the dialog; the negative one (ok label)
     * finishes the host activity, dropping unsaved text.
     */
    fun confirmationExitDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.confirmation_unsaved_changes_text))
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }

    /**
     * True when nothing has changed since the last load or update handler reset the flag.
     */
    fun canAbortEditing(): Boolean = !hasChanged

}
