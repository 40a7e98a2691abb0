/*
 * Shows the account's call-center secretary numbers in a RecyclerView and passes tag edits to the
 * presenter. The binding is inflated in onCreate and returned from onCreateView. Each onResume
 * asks the presenter for numbers, which come back through onSecretaryNumbersLoaded and go to the
 * adapter together with actionListener. The adapter's add and delete callbacks pass through
 * actionListener to the presenter, whose successful results show a snackbar. The presenter must be
 * set before onResume, which the activity does in its onCreate.
 */
package th.co.velravo.rest.client.settings.secretary.numbers

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.NewFragmentSecretaryNumbersBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.secretary.numbers.adapter.SecretaryPhoneNumbersAdapter
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.secretary.PhoneNumberTag
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

class SecretaryPhoneNumbersFragment : BaseFragment(), SecretaryPhoneNumbersContract.View {
  override var presenter: SecretaryPhoneNumbersContract.Presenter? = null

  private var snackbar: Snackbar? = null
  lateinit var binding: NewFragmentSecretaryNumbersBinding
  /**
   * Lazy, so requireContext runs only on first use in initRecycleView, when the fragment is
   * attached. The adapter starts with an empty list.
   */
  private val secretaryPhoneNumbersAdapter by lazy {
    SecretaryPhoneNumbersAdapter(mutableListOf(), requireContext())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding is made once per fragment instance, so a recreated view reuses the same binding
    // object.
    binding = NewFragmentSecretaryNumbersBinding.inflate(layoutInflater)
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
    initRecycleView()
    binding.apply {
      // Pull-to-refresh is turned off; the layout here serves only to catch touches.
      swipeRefreshLayout.isEnabled = false
      // Touching outside the focused tag input clears its focus and hides the keyboard
      swipeRefreshLayout.setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {

          secretaryPhoneNumbersAdapter.edittext?.let {
            if (it.isFocused) {
              val outRect = Rect()
              secretaryPhoneNumbersAdapter.edittext?.getGlobalVisibleRect(outRect)

              // Focus is cleared only when the raw touch point falls outside the focused field's
              // visible rectangle. A tap inside it keeps typing going.
              if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                secretaryPhoneNumbersAdapter.edittext?.clearFocus()

                val imm =
                  v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
              }
            }
          }
        }
        // Returning false leaves the event unconsumed, so normal touch handling still runs.
        return@setOnTouchListener false
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to the screen reloads the list. With no presenter set,
    // nothing happens.
    presenter?.getSecretaryNumbers(account)
  }

  private fun initRecycleView() {
    binding.recyclerView.apply {
      setHasFixedSize(false)
      adapter = secretaryPhoneNumbersAdapter
      layoutManager = LinearLayoutManager(activity)
    }
  }

  override fun showLoadingIndicator(active: Boolean) {
    // The guard drops presenter callbacks that arrive after the view is gone.
    if (view == null) return

    if (active) {
      binding.progressIndicator?.visibility = View.VISIBLE
      binding.progressIndicator?.animate()
    } else {
      binding.progressIndicator?.visibility = View.GONE
    }
  }

  override fun showMessage(message: String) {
    activity?.let {
      it.makeToast(message)
    }
  }

  override fun onTagAdded() {
    view?.let { view ->
      snackbar?.dismiss()
      snackbar = Snackbar.make(view, getString(R.string.number_added_text), Snackbar.LENGTH_LONG)
      snackbar?.show()
    }
  }

  override fun onTagDeleted() {
    view?.let { view ->
      snackbar?.dismiss()
      snackbar = Snackbar.make(view, getString(R.string.number_deleted_text), Snackbar.LENGTH_LONG)
      snackbar?.show()
    }
  }

  override fun onSecretaryNumbersLoaded(secretaryNumbers: List<SecretaryPhoneNumber>) {
    if (view == null) return

    // The adapter gets its own copy of the list. The action listener is attached only once data
    // has loaded.
    secretaryPhoneNumbersAdapter.secretaryNumbers = ArrayList(secretaryNumbers)
    secretaryPhoneNumbersAdapter.actionListener = actionListener
    secretaryPhoneNumbersAdapter.isCanAction = true
    binding.detailTextview?.let {
      it.text = requireContext().getString(R.string.secretary_numbers_detail_1)
    }
  }

  private fun hideKeyBoard() {
    view?.let {
      it.hideKeyboard()
    }
  }

  /**
   * Each callback hides the keyboard before calling the presenter. The presenter may be null, in
   * which case the request is dropped.
   */
  private val actionListener = object : SecretaryPhoneNumbersAdapter.SecretaryNumberActionListener {
    override fun addTag(number: String, name: String) {
      hideKeyBoard()
      presenter?.addTagToSecretaryNumber(account, number, name)
    }

    override fun deleteTag(number: String, tag: PhoneNumberTag) {
      hideKeyBoard()
      presenter?.removeTagFromSecretaryNumber(account, number, tag)
    }

    override fun hideKeyboard() {
      hideKeyBoard()
    }

    // Duplicate-tag reports from the adapter produce no feedback here.
    override fun tagDuplicate() {}
  }

  companion object {
    fun newInstance(): SecretaryPhoneNumbersFragment {
      return SecretaryPhoneNumbersFragment()
    }
  }
}
