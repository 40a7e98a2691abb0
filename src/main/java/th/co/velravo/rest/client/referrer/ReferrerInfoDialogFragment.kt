/*
 * Shows a dialog that lists install referrer details as title and value rows. onCreate inflates
 * the binding and onCreateView returns its root. onViewCreated creates an empty adapter, wires the
 * listeners and the RecyclerView to it, then starts an asynchronous fetch whose results replace
 * the adapter's list. Tapping a row shows its value in a long toast, and the close button
 * dismisses the dialog. The width is set in onActivityCreated as a percentage of the screen width,
 * while the height wraps the content.
 */
package th.co.velravo.rest.client.referrer

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.installreferrer.api.InstallReferrerClient

import de.miverix.android.R
import de.miverix.android.databinding.ReferrerInfoDialogFragmentBinding

class ReferrerInfoDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "ReferrerInfoDialogFragment"
    }

    /**
     * Inflated in onCreate rather than onCreateView, so the same binding is kept for the
     * fragment's whole life.
     */
    lateinit var binding: ReferrerInfoDialogFragmentBinding
    private var referrerInfoAdapter: ReferrerInfoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReferrerInfoDialogFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent background lets the layout draw its own frame. FEATURE_NO_TITLE has to
        // be requested before the dialog's content is set, which is why it happens here and not
        // later.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order is needed. initAccounts creates the adapter, and initListeners and
        // initRecycleView reach it through safe calls. If they ran first, the listener and the
        // RecyclerView's adapter would silently stay unset.
        initAccounts()
        initListeners()
        initRecycleView()
        fetchReferrerDetails()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //Set dialog size
        val widthPercent: Float = resources.getInteger(R.integer.accounts_dialog_fragment_width_percent) / 100f
        // The screen size comes from system display metrics, not from the window. For example, a
        // 1080 px wide screen with a resource value of 90 gives a dialog 972 px wide.
        val size = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        val width = size.width() * widthPercent
        dialog?.window?.setLayout(width.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun initListeners() {
        // Replaces any earlier listener; each tap shows that row's value text.
        referrerInfoAdapter?.listener = object : ReferrerInfoAdapter.ReferrerInfoAdapterActionListener {
            override fun onClicked(position: Int, item: ReferrerInfoAdapter.ReferrerItem) {
                Toast.makeText(requireContext(), item.value, Toast.LENGTH_LONG).show()
            }
        }

        binding.closeButton.setOnClickListener { dismiss() }
    }

    private fun initAccounts() {
        referrerInfoAdapter = ReferrerInfoAdapter(listOf())
    }

    private fun initRecycleView() {
        val linearLayoutManager = LinearLayoutManager(requireContext())

        binding.recycleView.setHasFixedSize(false)
        binding.recycleView.isNestedScrollingEnabled = false
        binding.recycleView.layoutManager = linearLayoutManager
        binding.recycleView.adapter = referrerInfoAdapter
    }

    override fun onResume() {
        super.onResume()
    }

    private fun fetchReferrerDetails(){
        // The callback gets a list or null. On null the list stays empty, and the second argument
        // is ignored.
        AppInstallReferrerClient.getInstance(requireActivity().applicationContext, InstallReferrerClient.newBuilder(requireActivity().applicationContext).build()).fetchReferrerDetails { referrerItems, _ ->
            referrerItems?.let {
                referrerInfoAdapter?.datasource = it
                referrerInfoAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        // For a retained instance, clearing the dismiss message stops the dialog from being
        // dismissed when only its view is destroyed, such as on a configuration change.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }
}
