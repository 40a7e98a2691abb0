/*
 * Shows a confirmation screen after a password change, filling its title and subtitle from string
 * resources once the view exists. The binding is inflated in onCreate and its root returned from
 * onCreateView, so onCreateView relies on onCreate having run first.
 */
package th.co.velravo.rest.client.account.security.password.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.miverix.android.R
import de.miverix.android.common.ui.BaseFragment
import de.miverix.android.databinding.FragmentPasswordChangedBinding

class PasswordChangedFragment(val listener: PasswordChangedActionListener) : BaseFragment() {
    /**
     * Lets the fragment be created without arguments, using a listener object that implements
     * nothing.
     */
    constructor() : this(object : PasswordChangedActionListener {})

    private lateinit var binding: FragmentPasswordChangedBinding

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so onCreateView only hands back this root.
        binding = FragmentPasswordChangedBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = resources.getString(R.string.secure_password_changed_title)
        binding.subTitleTextView.text = resources.getString(R.string.secure_password_changed_subtitle)

    }

    interface PasswordChangedActionListener {

    }

}
