/*
 * Lists one radio button per language code from a string array resource and checks the one
 * matching the current locale. On Apply, it maps the checked button's text back to a code and logs
 * an event. It then sets that locale on the Android side and through FlutterHelper, resets the
 * menu selection and relaunches the app. Cancel only closes the activity. The presenter is
 * assigned from outside by UILanguagePresenter.
 */
package th.co.velravo.rest.client.settings.language

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import de.miverix.android.R
import de.miverix.android.databinding.FragmentUiLanguageBinding
import de.miverix.android.main.FlutterHelper
import de.miverix.android.settings.utils.LocaleHelper
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseFragment

class UILanguageFragment : BaseFragment(), UILanguageContract.View {

    lateinit var binding : FragmentUiLanguageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= FragmentUiLanguageBinding.inflate(layoutInflater)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    /**
     * This stays null until UILanguagePresenter's init sets it, and restartApplication then skips
     * the menu update.
     */
    override var presenter: UILanguageContract.Presenter? = null


    private var languages : Array<String> = emptyArray()
    private lateinit var flutterHelper: FlutterHelper

    /**
     * Holds a display name, code and selected flag for each language. Apply uses it to turn the
     * checked button's text back into a code.
     */
    private val languageList: MutableList<Language> = mutableListOf()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        languages = requireContext().resources.getStringArray(R.array.settings_langauges)

        val currentLanguage = LocaleHelper.getLanguage(context)

        val languageName = mutableListOf<CharSequence>()

        for (code in languages) {
            languageList.add(
                Language(LocaleHelper.getHumanReadableLanguage(code)!!, code, currentLanguage == code)
            )
        }

        languageName.toTypedArray()

        var radioGroup = RadioGroup(requireContext())
        radioGroup.orientation = RadioGroup.VERTICAL
        languageList.forEach { language ->

            val newRadioButton = RadioButton(requireContext())

            // Tint colors for the checked and unchecked states
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_enabled)
            )

            // Colors pair with states by index: checked first, unchecked second.
            val colors = intArrayOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.calendar_check_box_checked
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.calendar_check_box_unchecked
                )
            )

            newRadioButton.buttonTintList = ColorStateList(states, colors)

            newRadioButton.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                14F
            )
            // These values are pixels, unlike the text size, which is given in dip.
            newRadioButton.setPadding(
                0,
                20,
                0,
                20
            )
            newRadioButton.setText(language.humanRead)
            // RadioGroup tracks the checked child by id, and Apply finds the button again through
            // checkedRadioButtonId, so each button needs a unique id.
            newRadioButton.id = View.generateViewId()
            if (currentLanguage == language.code) {
                newRadioButton.isChecked = true

            }
            radioGroup.addView(newRadioButton)


        }
        binding.radioLayout.addView(radioGroup)

        binding.btnApply.setOnClickListener {
            val accountManager = Injection.provideAccountManager(requireActivity().baseContext)

            // With nothing checked, the id is -1, the lookup returns null, and Apply does nothing.
            val selectedRadioButton = view.findViewById<RadioButton>(radioGroup.checkedRadioButtonId) ?: return@setOnClickListener
            var languageSelect = selectedRadioButton.text.toString()

            // Matching by display text means the first language with that name wins if two share
            // one.
            val humanRead = languageList.find {
                it.humanRead == languageSelect
            }

            // If no language matches, "en" is used, and the logged event gets the same fallback.
            val code = humanRead?.code ?: "en"


            val params = Bundle()
            params.putString(
                "language",
                humanRead?.code ?: "en"
            )
            trackEvent(
                "setting_change_language",
                params
            )

            LocaleHelper.setLocale(requireContext(), code)  // change locale on android
            flutterHelper = FlutterHelper.getInstance(
                requireActivity(),
                requireContext(),
                accountManager,
                viewLifecycleOwner
            )

            flutterHelper.setLanguage()  // change locale on flutter
            restartApplication()
        }

        binding.btnCancel.setOnClickListener {
            activity?.finish()
        }

    }

    /**
     * Marks menu entry 1 as selected and ignores the result. It then starts the app's launch
     * activity in a new task that clears the old one.
     */
    private fun restartApplication() {
        val intent = Intent()
        presenter?.setSelectedNavigationMenu(1) {}

        val mStartActivity =
            requireActivity().baseContext.packageManager.getLaunchIntentForPackage(requireActivity().baseContext.packageName)
        mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mStartActivity?.let { startActivity(it) }
    }

    companion object {
        fun newInstance(): UILanguageFragment {
            return UILanguageFragment()
        }
    }

    /**
     * isSelect is set only when the list is built, and the shown code never updates it.
     */
    data class Language(
        val humanRead : String,
        val code : String,
        var isSelect : Boolean
    )
}
