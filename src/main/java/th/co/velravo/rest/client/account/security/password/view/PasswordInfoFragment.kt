/*
 * Shows a screen offering to change the password now or be reminded later, and forwards each
 * button press to a listener. The binding is inflated once in onCreate and its root handed out in
 * onCreateView; click handlers are attached in onViewCreated, and each resume hides the soft
 * keyboard.
 */
package th.co.velravo.rest.client.account.security.password.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.ui.BaseFragment
import de.miverix.android.databinding.FragmentPasswordInfoBinding

class PasswordInfoFragment(var listener: PasswordInfoActionListener) : BaseFragment() {
    /**
     * Used when the fragment is created without arguments; both actions do nothing until a real
     * listener is assigned to the mutable listener property.
     */
    constructor() : this(object : PasswordInfoActionListener {
        override fun onChangePasswordButtonClicked() = Unit
        override fun onRemindLaterButtonClicked() = Unit
    })

    private lateinit var binding: FragmentPasswordInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentPasswordInfoBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is read at click time, so replacing it after the view is set up still takes
        // effect.
        binding.changePasswordButton.setOnClickListener {
            listener.onChangePasswordButtonClicked()
        }

        binding.remindButton.setOnClickListener {
            listener.onRemindLaterButtonClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        // view is null once the fragment's view is destroyed, in which case nothing is hidden.
        view?.hideKeyboard()
    }

    interface PasswordInfoActionListener {
        fun onChangePasswordButtonClicked()

        fun onRemindLaterButtonClicked()
    }

}
