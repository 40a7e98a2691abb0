/*
 * A text field that suggests addresses from the Places SDK as the user types and fills itself with
 * the suggestion the user taps. Each text change reschedules one search on the main-thread
 * handler. Each search stamps a generation number, so only the newest response fills the
 * drop-down. The canSearch flag blocks new searches after a pick until the field is emptied or a
 * caller turns searching back on. Callers tune the country, the type filter, the suggestion text
 * and the drop-down behaviour through setters.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.material.textfield.TextInputLayout
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.ObaAddressViewBinding
import th.co.velravo.rest.model.callforwarding.PhoneContact

class AddressAutocomplete : FrameLayout {
    /**
     * Read each time a search runs, so a change applies from the next request on.
     */
    var typesFilter: List<String> = mutableListOf("address")
    /**
     * When false, typing changes the text without querying; afterTextChanged sets it back to true
     * only when the field becomes empty.
     */
    private var canSearch: Boolean = true
    private var isFocusAutoCompleteText: Boolean = false
    var onItemClicked: (String, PhoneContact) -> Unit = { _, _ -> }
    /**
     * afterTextChanged resets this to true before each search, so setCanShowDropdown(false) holds
     * only until the next searching text change.
     */
    private var canShowDropDown: Boolean = true
    var onTextChange: (Editable?) -> Unit = {}

    private var textInputLayout: TextInputLayout? = null
    /**
     * False shows each prediction's primary text; true shows its full text.
     */
    private var showFullResult = false
    /**
     * Passed as the country restriction of every request until setCountryCode replaces it.
     */
    private var countryCode = "de"
    /**
     * Raised by every search run and by every item pick; a response whose stamp no longer matches
     * is dropped.
     */
    private var searchGeneration = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * binding must be inflated first, because both init calls below read it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ObaAddressViewBinding.inflate(LayoutInflater.from(context), this, true)
        initAttribute(attrs)
        initAutoCompleteText()
    }

    var binding: ObaAddressViewBinding
    private fun initAttribute(attrs: AttributeSet?) {
        attrs?.let {
            // Reads the first attribute of that styleable as the focus flag, and recycles the
            // typed array in the finally block even if reading throws.
            context.obtainStyledAttributes(it, R.styleable.InternationalNumberEditText).run {
                try {
                    isFocusAutoCompleteText =
                        getBoolean(0, isFocusAutoCompleteText)
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun initAutoCompleteText() {
        // Both the scheduling and the search run on the main thread, so the flags and the counter
        // are only touched from that thread.
        val handler = Handler(Looper.getMainLooper())
        binding.streetAutoLayout.isEndIconVisible = false

        if (isFocusAutoCompleteText) {
            binding.streetAutoComplete.requestFocus()
        }

        // Initialize the SDK
        if (!Places.isInitialized()) {
            // The SDK is initialized once per process with the application context; later
            // instances skip this.
            val placeApiKey = context.getString(R.string.google_api_key)
            Places.initialize(context.applicationContext, placeApiKey)
        }
        val searchRunnable = Runnable {
            // For example, a run stamped 4 whose response arrives after a run stamped 5 has
            // started sees 4 ≠ 5 and does nothing.
            val generation = ++searchGeneration
            binding.streetAutoComplete.dismissDropDown()

            // A new session token is made for every request, so no two requests share a session.
            val sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()
            val request: FindAutocompletePredictionsRequest =
                FindAutocompletePredictionsRequest.builder()
                    .setTypesFilter(typesFilter)
                    .setCountry(countryCode)
                    .setSessionToken(sessionToken)
                    .setQuery(binding.streetAutoComplete.text.toString())
                    .build()

            Places.createClient(context).findAutocompletePredictions(request).addOnSuccessListener { result ->
                if (generation != searchGeneration) return@addOnSuccessListener
                val listData = arrayListOf<String>()

                for (prediction in result.autocompletePredictions) {
                    if (showFullResult)
                        listData.add(prediction.getFullText(null).toString())
                    else
                        listData.add(prediction.getPrimaryText(null).toString())
                }
                // distinct() merges equal labels, so two predictions whose primary text is the
                // same street in different towns show as one row.
                binding.streetAutoComplete?.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, listData.distinct()))
                // The adapter is still replaced when the drop-down is suppressed, so the
                // suggestions are ready if it opens later.
                if (canShowDropDown) binding.streetAutoComplete?.showDropDown()
                for (prediction in result.autocompletePredictions) {
                    Log.d("Test", "${prediction.getFullText(null)}")
                }
            }.addOnFailureListener { exception: Exception ->
                if (exception is ApiException) {
                    // Only ApiException failures are logged; other failures are ignored, and the
                    // old suggestions stay in place.
                    Log.e("Error", "Place not found: " + exception.statusCode)
                }
            }
        }

        binding.streetAutoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs for programmatic setText calls too, which is why picking an item first sets
                // canSearch to false.
                if (binding.streetAutoComplete.text.toString().isNotEmpty()) {
                    if (canSearch) {
                        binding.streetAutoLayout.error = null
                        canShowDropDown = true
                        binding.streetAutoComplete.error = null
                        handler.removeCallbacks(searchRunnable)
                        // Removing the pending run before posting leaves at most one run queued,
                        // so several edits in one message-loop pass cause a single request.
                        handler.postDelayed(searchRunnable, 0)
                    }
                } else {
                    // Emptying the field is the only place here that turns searching back on by
                    // itself.
                    canSearch = true
                    binding.streetAutoComplete?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, null, null
                    )
                }
                // Called on every change, empty or not, whether or not a search was started.
                onTextChange(s)
            }
        })

        binding.streetAutoComplete.setOnItemClickListener { parent, view, position, id ->
            handler.removeCallbacks(searchRunnable)
            // Makes any request still in flight stale, so its response cannot reopen the drop-down
            // over the picked text.
            searchGeneration++
            // Setting the selected text must not start a new search
            canSearch = false
            binding.streetAutoLayout.error = null
            // This triggers afterTextChanged, but canSearch is already false, so no search starts
            // for the picked text.
            binding.streetAutoComplete.setText(parent?.adapter?.getItem(position).toString())
            binding.streetAutoComplete.setAdapter(null)
            binding.streetAutoComplete.clearFocus()
            binding.streetAutoComplete.hideKeyboard()
        }
    }

    var text: String?
        get() = binding.streetAutoComplete.text.toString()
        set(value) {
            binding.streetAutoComplete.setText(value)
        }

    fun setCountryCode(code: String) {
        countryCode = code
    }

    fun setHintText(text: String) {
        binding.streetAutoLayout.hint = text
    }

    fun setError(text: String?) {
        binding.streetAutoLayout.error = text
    }

    fun setCanShowDropdown(canShow: Boolean) {
        canShowDropDown = canShow
    }

    fun setCanSearch(canSearch: Boolean) {
        this.canSearch = canSearch
    }

    /**
     * There is no matching setter that switches back to primary text.
     */
    fun setSearchAllData() {
        showFullResult = true
    }
}
