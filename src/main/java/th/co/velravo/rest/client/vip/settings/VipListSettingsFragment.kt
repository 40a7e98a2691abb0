/*
 * Shows and edits two values in the default SharedPreferences: the contact name format and the
 * name that contacts are sorted by. onViewCreated wires a click listener on each row, then
 * initViews reads both preferences and writes a label into each row. A click opens a single-choice
 * dialog with the stored value preselected. Picking an item writes the matching constant, reruns
 * initViews to refresh both labels and closes the dialog.
 */
package th.co.velravo.rest.client.vip.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.databinding.VipListSetingsFragmentBinding
import th.co.velravo.rest.client.component.BaseFragment

class VipListSettingsFragment : BaseFragment(), VipListSettingsContract.View {

    companion object {

        /**
         * Preference keys. The four value constants below are the only values this class ever
         * writes under them.
         */
        const val DISPLAY_NAME_FORMAT_KEY = "display_name_format_key"
        const val CONTACT_SORTED_BY_KEY = "contact_sorted_by_key"

        const val DISPLAY_CONTACT_FIRSTNAME_FIRST ="firstname_first"
        const val DISPLAY_CONTACT_LASTNAME_FIRST = "lastname_first"

        const val CONTACT_SORTED_BY_FIRSTNAME = "firstname"
        const val CONTACT_SORTED_BY_LASTNAME = "lastname"


        fun newInstance(): VipListSettingsFragment {
            return VipListSettingsFragment()
        }
    }


    /**
     * Assigned by VipListSettingsPresenter's init when a presenter is built with this view; this
     * class never reads it.
     */
    override var presenter: VipListSettingsContract.Presenter? = null

    lateinit var binding: VipListSetingsFragmentBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated once per fragment instance. onCreateView returns this same root instead of
        // inflating into the container.
        binding = VipListSetingsFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = binding.root
        setHasOptionsMenu(true);
        return v;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initViews()
    }

    private fun initViews() {
        // When the fragment is detached, context is null and nothing is read or updated.
        this.context?.apply {
            val displayName = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(DISPLAY_NAME_FORMAT_KEY, DISPLAY_CONTACT_FIRSTNAME_FIRST)

            val sortedBy = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(CONTACT_SORTED_BY_KEY, CONTACT_SORTED_BY_FIRSTNAME)

            // Starting the delayed transition before the text changes animates the row's resulting
            // layout change over 250 ms.
            TransitionManager.beginDelayedTransition(binding.displayFormatLayout, AutoTransition().setDuration(250))
            binding.displayNameFormatTextview?.apply {
                text = when {
                    // Any stored value other than the two known ones falls back to the
                    // first-name-first label, which is also the default when the key is absent.
                    // For example, "lastname_first" shows the last-name string, a comma, then the
                    // first-name string.
                    displayName.equals(DISPLAY_CONTACT_FIRSTNAME_FIRST) -> "${getString(R.string.firstname)}, ${getString(R.string.lastname)}"
                    displayName.equals(DISPLAY_CONTACT_LASTNAME_FIRST) -> "${getString(R.string.lastname)}, ${getString(R.string.firstname)}"
                    else -> "${getString(R.string.firstname)}, ${getString(R.string.lastname)}"
                }
            }

            TransitionManager.beginDelayedTransition(binding.sortedByLayout, AutoTransition().setDuration(250))
            binding.sortedByTextview?.apply {
                text = when {
                    sortedBy.equals(CONTACT_SORTED_BY_FIRSTNAME) -> getString(R.string.firstname)
                    sortedBy.equals(CONTACT_SORTED_BY_LASTNAME) -> getString(R.string.lastname)
                    else -> getString(R.string.firstname)
                }
            }
        }
    }

    private fun initListeners() {
        binding.sortedByLayout.setOnClickListener {
            showSortedDialog()
        }

        binding.displayFormatLayout.setOnClickListener {
            showNameFormatDialog()
        }
    }

    private fun showSortedDialog() {
        this.context?.apply {
            val sortedBy = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(CONTACT_SORTED_BY_KEY, CONTACT_SORTED_BY_FIRSTNAME)

            // The indices must follow the order of summariesSortedBy: 0 is first name and 1 is
            // last name. An unknown stored value preselects 0.
            val sortedBySelectedIndex= when {
                sortedBy.equals(CONTACT_SORTED_BY_FIRSTNAME) -> 0
                sortedBy.equals(CONTACT_SORTED_BY_LASTNAME) -> 1
                else -> 0
            }

            val summariesSortedBy = arrayOf<CharSequence>(getString(R.string.firstname), getString(R.string.lastname))

            // The cancel handler is empty; the dialog closes on that button without writing
            // anything.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.sorted_by)
                .setNegativeButton(R.string.cancel) { dialog, which ->

                }
                .setSingleChoiceItems(summariesSortedBy, sortedBySelectedIndex) { dialog, which ->
                    PreferenceManager.getDefaultSharedPreferences(this).apply {
                        // which is the tapped item's position. Only 0 and 1 exist, matching the
                        // array order, so any other value writes nothing.
                        when (which) {
                            0 -> edit().putString(CONTACT_SORTED_BY_KEY, CONTACT_SORTED_BY_FIRSTNAME).apply()
                            1 -> edit().putString(CONTACT_SORTED_BY_KEY, CONTACT_SORTED_BY_LASTNAME).apply()
                        }
                    }
                    // apply() updates the in-memory preferences immediately, so initViews rereads
                    // the new choice even before the disk write finishes.
                    initViews()
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun showNameFormatDialog() {
        this.context?.apply {
            val displayName = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(DISPLAY_NAME_FORMAT_KEY, DISPLAY_CONTACT_FIRSTNAME_FIRST)

            // Same mapping as the sort dialog: 0 is first name first, 1 is last name first, and
            // unknown values preselect 0.
            val displayNameIndex = when{
                displayName.equals(DISPLAY_CONTACT_FIRSTNAME_FIRST) -> 0
                displayName.equals(DISPLAY_CONTACT_LASTNAME_FIRST) -> 1
                else -> 0
            }

            val summariesDisplayNameFormat = arrayOf<CharSequence>(
                "${getString(R.string.firstname)}, ${getString(R.string.lastname)}",
                "${getString(R.string.lastname)}, ${getString(R.string.firstname)}"
            )

            MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.display_name_format)
                    .setNegativeButton(R.string.cancel) { dialog, which ->

                    }
                    .setSingleChoiceItems(summariesDisplayNameFormat, displayNameIndex) { dialog, which ->
                        PreferenceManager.getDefaultSharedPreferences(this).apply {
                            when (which) {
                                // The position written must match the label order in
                                // summariesDisplayNameFormat, or the preference would store the
                                // opposite format from the one tapped.
                                0 -> edit().putString(DISPLAY_NAME_FORMAT_KEY, DISPLAY_CONTACT_FIRSTNAME_FIRST).apply()
                                1 -> edit().putString(DISPLAY_NAME_FORMAT_KEY,DISPLAY_CONTACT_LASTNAME_FIRST).apply()
                            }
                        }
                        initViews()
                        dialog.dismiss()
                    }
                    .show()
        }
    }
}
