/*
 * Shows a detail screen about sharing contacts. It fills the subtitle with the app name from
 * th.co.velravo.rest resources and passes back-button taps to a listener. As in the permission
 * screen, the binding is inflated in onCreate, returned from onCreateView and wired in
 * onViewCreated.
 */
package th.co.velravo.rest.client.contact.permission.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.miverix.android.R
import de.miverix.android.common.ui.BaseFragment
import de.miverix.android.databinding.FragmentPermissionContactInfoDetailBinding

class ShareContactDetailFragment(var listener: ShareContactDetailFragmentActionListener) : BaseFragment()  {
    /**
     * Used when Android re-creates the fragment. The back callback does nothing until a real
     * listener is assigned to the var.
     */
    constructor() : this(object : ShareContactDetailFragmentActionListener {
        override fun onBackButtonTapped() = Unit
    })

    private lateinit var binding: FragmentPermissionContactInfoDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which returns this binding's root.
        binding = FragmentPermissionContactInfoDetailBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            // The subtitle format string takes the app name from th.co.velravo.rest resources as
            // its argument.
            binding.tvPermissionSubTitle.text =
                String.format(getString(R.string.share_contacts_learn_more_subtitle_2), getString(th.co.velravo.rest.R.string.app_name))

            // The listener field is read when the click fires, so a replacement listener takes
            // effect without rewiring.
            binding.backButton.setOnClickListener {
                listener.onBackButtonTapped()
            }

            binding.learnMoreButton.setOnClickListener {
            }

        }



    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The host implements this to leave the detail screen when back is tapped.
     */
    interface ShareContactDetailFragmentActionListener {
        fun onBackButtonTapped()
    }
}
