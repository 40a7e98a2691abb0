/*
 * Shows a screen asking the user to share contacts, passing taps on its three main buttons to a
 * listener and opening WebViewActivity when the data-protection or terms text is tapped. The
 * binding is inflated in onCreate, returned unchanged from onCreateView and wired up in
 * onViewCreated, so onCreate must run before the view callbacks touch it. HTML string resources
 * are rendered with Html.fromHtml, using FROM_HTML_MODE_LEGACY on API 24 (N) and later and the
 * one-argument form below that.
 */
package th.co.velravo.rest.client.contact.permission.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.miverix.android.R
import de.miverix.android.common.ui.BaseFragment
import de.miverix.android.databinding.FragmentPermissionContactInfoBinding
import de.miverix.android.selfsetup.ui.WebViewActivity

/**
 * The listener is a var, so a caller can swap it after construction.
 */
class ContactInfoPermissionFragment(var listener: ContactInfoActionListener) : BaseFragment() {
    /**
     * Android re-creates fragments through the no-argument constructor. That path gets a listener
     * whose three callbacks do nothing, so taps have no effect until a real listener is assigned.
     */
    constructor() : this(object : ContactInfoActionListener {
        override fun onEnableAccessContact() = Unit
        override fun onNotNowButtonTapped() = Unit
        override fun onLearnMoreButtonTapped() = Unit
    })

    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPermissionContactInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so no container layout params apply until the fragment manager
        // attaches the root.
        binding = FragmentPermissionContactInfoBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The given inflater and container are ignored. The view built in onCreate is reused as
        // is.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Each click reads the listener field when it fires, so a listener assigned after
            // onViewCreated still receives the call.
            binding.enableContactButton.setOnClickListener {
                listener.onEnableAccessContact()
            }

            binding.notNowButton.setOnClickListener {
                listener.onNotNowButtonTapped()
            }

            binding.learnMoreButton.setOnClickListener {
                listener.onLearnMoreButtonTapped()
            }
            // The title and subtitle strings take the app name as their format argument. That name
            // comes from the th.co.velravo.rest resources, not de.miverix.android.
            binding.tvPermissionTitle.text =
                String.format(
                    getString(R.string.share_contact_permission_title),
                    getString(th.co.velravo.rest.R.string.app_name)
                )
            binding.tvPermissionSubTitle.text =
                String.format(getString(R.string.share_contact_description), getString(th.co.velravo.rest.R.string.app_name))

            // The two-argument fromHtml with a mode flag exists only from API 24 (N).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.dataProtectionTextView.text = Html.fromHtml(
                    getString(R.string.share_contacts_data_protection_text),
                    Html.FROM_HTML_MODE_LEGACY
                )
                binding.termConditionTextView.text = Html.fromHtml(
                    getString(R.string.share_contacts_terms_and_condition_text),
                    Html.FROM_HTML_MODE_LEGACY
                )

                binding.learnMoreButton.text = Html.fromHtml(
                    getString(R.string.share_contacts_learn_more_button_html),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {

                // Below API 24 only the single-argument fromHtml is available.
                binding.dataProtectionTextView.text = Html.fromHtml(
                    getString(R.string.share_contacts_data_protection_text)
                )
                binding.termConditionTextView.text = Html.fromHtml(
                    getString(R.string.share_contacts_terms_and_condition_text)
                )
                binding.learnMoreButton.text = Html.fromHtml(
                    getString(R.string.share_contacts_learn_more_button_html)
                )
            }


            // activity?.let makes the tap do nothing while the fragment is detached, which keeps
            // the requireContext calls inside from throwing.
            binding.dataProtectionTextView.setOnClickListener {
                activity?.let {
                    val intent = Intent(this@ContactInfoPermissionFragment.context, WebViewActivity::class.java)
                    // The extras use plain string literals as keys, so renaming a key here changes
                    // what the started activity finds under it.
                    intent.putExtra("type", "url")
                    intent.putExtra(
                        "url",
                        requireContext().resources.getString(R.string.share_contacts_data_protection_conditions)
                    )
                    // The title is the same rendered Spanned shown in the text view, passed
                    // through the CharSequence overload of putExtra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_data_protection_text),
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        )
                    } else {
                        intent.putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_data_protection_text)
                            )
                        )
                    }
                    startActivity(intent)
                }
            }

            // Works the same way as the data-protection handler but loads the general-conditions
            // URL and the terms text as title.
            binding.termConditionTextView.setOnClickListener {
                activity?.let {
                    val intent = Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("type", "url")
                    intent.putExtra(
                        "url",
                        requireContext().resources.getString(R.string.share_contacts_conditions_general)
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_terms_and_condition_text),
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        )
                    } else {
                        intent.putExtra(
                            "title", Html.fromHtml(
                                getString(R.string.share_contacts_terms_and_condition_text)
                            )
                        )
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The host implements this to react to the enable, not-now and learn-more taps.
     */
    interface ContactInfoActionListener {
        fun onEnableAccessContact()
        fun onNotNowButtonTapped()
        fun onLearnMoreButtonTapped()
    }
}
