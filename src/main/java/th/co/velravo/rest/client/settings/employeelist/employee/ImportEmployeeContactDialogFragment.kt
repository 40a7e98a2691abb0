/*
 * Shows a full-screen dialog that displays a loading title taken from string resources. The view
 * binding is inflated in onCreate, before any view exists, and onCreateView only returns its root,
 * so onCreate must run first. onViewCreated then sets the header text and the window animation.
 * The companion constant gives a fixed tag for finding the dialog.
 */
package th.co.velravo.rest.client.settings.employeelist.employee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import de.miverix.android.R
import de.miverix.android.databinding.ImportEmployeeContactDialogFragmentBinding

class ImportEmployeeContactDialogFragment : DialogFragment() {

    private lateinit var binding: ImportEmployeeContactDialogFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, and the custom theme supplies the full-screen
        // look.
        setStyle(0, R.style.full_screen_progress_dialog)
        binding = ImportEmployeeContactDialogFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.setup_forwarding_in_progress_loading_title)

        binding.headerTextView.text = title

        // requireDialog throws if the fragment has no dialog. The window may be null, and then no
        // animation is set.
        requireDialog().window?.setWindowAnimations(R.style.DialogAnimation)
    }

    companion object {
        const val IMPORT_EMPLOYEE_CONTACT_DIALOG_FRAGMENT_TAG =
            "IMPORT_EMPLOYEE_CONTACT_DIALOG_FRAGMENT_TAG"
    }
}
