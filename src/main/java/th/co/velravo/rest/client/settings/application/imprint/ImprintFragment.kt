/*
 * Shows the imprint as HTML in a WebView, taking the markup from R.string.imprint_html. The
 * presenter field is filled by ImprintPresenter when it is constructed.
 */
package th.co.velravo.rest.client.settings.application.imprint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.miverix.android.R
import de.miverix.android.databinding.NewFragmentImprintBinding
import th.co.velravo.rest.client.component.BaseFragment

class ImprintFragment : BaseFragment(), ImprintContract.View {

    companion object {

        private const val MIMI_TYPE = "text/html"
        private const val ENCODING = "utf-8"

        fun newInstance() = ImprintFragment()
    }

    override var presenter: ImprintContract.Presenter? = null

    lateinit var binding: NewFragmentImprintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once here without a parent, and onCreateView returns this same
        // root.
        binding = NewFragmentImprintBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null base and history URLs load the string as standalone content, read as UTF-8 HTML via
        // MIMI_TYPE and ENCODING.
        binding.webView.loadDataWithBaseURL(null, resources.getString(R.string.imprint_html), MIMI_TYPE, ENCODING, null)
    }
}
