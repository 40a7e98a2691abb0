package th.co.velravo.rest.client.onboarding.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import de.miverix.android.R
import de.miverix.android.databinding.SecretaryProgressDialogFragmentBinding

/**
 * The waiting dialog shown while call forwarding is being set up; the caller dismisses it when the
 * result is known, so the user can't close it.
 */
class SecretaryProgressDialogFragment : DialogFragment() {

    private lateinit var binding: SecretaryProgressDialogFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        binding = SecretaryProgressDialogFragmentBinding.inflate(inflater, container, false)
        binding.headerTextView.setText(R.string.setup_forwarding_in_progress_title)
        binding.detailTextView.setText(R.string.setup_forwarding_in_progress_detail)
        return binding.root
    }
}
