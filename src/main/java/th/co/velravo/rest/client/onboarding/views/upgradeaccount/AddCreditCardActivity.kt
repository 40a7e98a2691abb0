/*
 * Collects a credit card's holder name, number, expiry and CVV, mirrors each keystroke onto a card
 * preview and returns the entered values to the caller as an activity result. Callers build the
 * launch intent with newIntent. onCreate reads the prefilled values, then attaches one text
 * watcher per field that reformats input, flips the preview between front and back and shows
 * inline errors. The shared fields currentCardNumber and currentCardExpiry hold the last formatted
 * text, so each watcher can recognise and ignore the change it made itself. Saving runs
 * checkValidInput, which marks every field and reports validity through a callback; only a valid
 * form sets RESULT_OK and finishes.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import de.miverix.android.databinding.ActivityAddCreditCardBinding
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class AddCreditCardActivity : BaseActivity() {

    lateinit var binding: ActivityAddCreditCardBinding

    private var account: UserAccount? = null
    /**
     * True while the preview shows the card's back; the CVV watcher sets it and the other three
     * watchers clear it, so each flip happens once rather than on every keystroke.
     */
    private var isShowBack = false
    /**
     * Last formatted card number, such as "1234 5678"; the number watcher compares new text
     * against it to skip the callback caused by its own replace, and falls back to it when input
     * exceeds 16 digits.
     */
    private var currentCardNumber = ""
    /**
     * Plays the same role for the expiry field, holding text such as "12/25".
     */
    private var currentCardExpiry = ""

    /**
     * Matches any single non-digit character, so spaces, slashes and pasted punctuation are
     * stripped before reformatting.
     */
    private val nonDigits = """[^\d]""".toRegex()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Add Credit Card"

        // Locks the screen to landscape or portrait, depending on the current orientation
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Prefilled values are set before the watchers are attached, so they are shown as passed,
        // without formatting or validation; currentCardNumber and currentCardExpiry take the
        // passed values.
        if (intent.hasExtra(INTENT_EXTRA_ACCOUNT)) {
            account = intent.extras?.getParcelable(INTENT_EXTRA_ACCOUNT)

            val cardHolderName = intent.extras?.getString(INTENT_EXTRA_CARD_HOLDER)
            val cardNumber = intent.extras?.getString(INTENT_EXTRA_CARD_NUMBER)
            val cardExpiry = intent.extras?.getString(INTENT_EXTRA_CARD_EXPIRY)

            if (cardNumber != null) {
                binding.cardNumberInputText.setText(cardNumber)
                binding.creditCardView.setCardNumber(cardNumber)
                currentCardNumber = cardNumber
            }

            if (cardExpiry != null) {
                binding.cardExpiryInputText.setText(cardExpiry)
                binding.creditCardView.setCardExpiry(cardExpiry)
                currentCardExpiry = cardExpiry
            }

            if (cardHolderName != null) {
                binding.cardHolderInputText.setText(cardHolderName)
                binding.creditCardView.setCardHolderName(cardHolderName)
            }

            // Regroups the number into blocks of four and checks its length on every change.
            binding.cardNumberInputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(s: Editable?) {

                    // The s.replace below re-enters this method with text equal to
                    // currentCardNumber; returning here ends that second pass and prevents an
                    // endless loop.
                    if (s.toString() == currentCardNumber) {
                        return
                    }

                    // Editing a front-side field turns the preview back to its front.
                    if (isShowBack) {
                        binding.creditCardView.showFront()
                        isShowBack = false
                    }

                    val cleanString = s.toString().replace(nonDigits, "")

                    // Up to 16 digits are accepted and regrouped, so "123456789" becomes "1234
                    // 5678 9". With 17 or more digits, currentCardNumber keeps its previous value,
                    // and the replace below restores the text from before the extra digit.
                    // Clearing the filters stops any input filter from rejecting or trimming the
                    // replacement.
                    if (cleanString.length <= 16) {
                        currentCardNumber = cleanString.chunked(4).joinToString(" ")
                        s?.filters = arrayOfNulls(0)
                    }

                    s?.replace(0, s.length, currentCardNumber, 0, currentCardNumber.length)

                    // The preview receives digits only, for example "123456789".
                    binding.creditCardView.setCardNumber(s?.toString()?.replace(" ", ""))

                    // Empty and short numbers get different messages; the error is cleared only at
                    // 16 digits.
                    if (binding.cardNumberInputText.text.isNullOrEmpty()) {
                        binding.cardNumberInputLayout.error = "Please enter card number"
                    } else {
                        binding.cardNumberInputLayout.error = null

                        if (binding.cardNumberInputText.text.toString().replace(" ", "").length < 16) {
                            binding.cardNumberInputLayout.error = "Please enter full card number"
                        } else {
                            binding.cardNumberInputLayout.error = null
                        }
                    }
                }
            })

            // Formats the expiry as MM/YY and checks the month on every change, using the same
            // self-change guard as the number watcher.
            binding.cardExpiryInputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(s: Editable?) {

                    if (s.toString() == currentCardExpiry) {
                        return
                    }

                    if (isShowBack) {
                        binding.creditCardView.showFront()
                        isShowBack = false
                    }

                    val cleanString = s.toString().replace(nonDigits, "")

                    // Up to four digits are split into pairs joined by a slash, so "1225" gives
                    // "12/25" and "123" gives "12/3". A fifth digit is undone the same way as a
                    // 17th card digit.
                    if (cleanString.length <= 4) {
                        currentCardExpiry = cleanString.chunked(2).joinToString("/")
                        s?.filters = arrayOfNulls(0)
                    }

                    s?.replace(0, s.length, currentCardExpiry, 0, currentCardExpiry.length)

                    // The preview receives the formatted text, slash included.
                    binding.creditCardView.setCardExpiry("$s")

                    if (binding.cardExpiryInputText.text.isNullOrEmpty()) {
                        binding.cardExpiryInputLayout.error = "Please enter card expiry"
                    } else {
                        binding.cardExpiryInputLayout.error = null
                        // The month is checked once two characters exist: "13" is rejected as
                        // above 12 and "00" as month zero, while a single digit such as "1" is not
                        // checked yet.
                        if (currentCardExpiry.length >= 2) {
                            val month = binding.cardExpiryInputText.text.toString().substring(0, 2)
                            Log.d("Test", month)
                            if (month.toInt() > 12) {
                                binding.cardExpiryInputLayout.error = "Month has 12 months"
                            } else {
                                binding.cardExpiryInputLayout.error = null
                                if (month == "00") {
                                    binding.cardExpiryInputLayout.error = "Not have month zero"
                                } else {
                                    binding.cardExpiryInputLayout.error = null
                                }
                            }
                        }
                    }
                }
            })

            // Any non-empty CVV turns the preview to its back and copies the text there; emptying
            // the field changes neither the side shown nor the preview's CVV.
            binding.cardCvvInputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isNotEmpty()) {
                        if (!isShowBack) {
                            binding.creditCardView.showBack()
                            isShowBack = true
                        }

                        binding.creditCardView.setCVV(s.toString())

                        if (binding.cardCvvInputText.text.isNullOrEmpty()) {
                            binding.cardCvvInputLayout.error = "Please enter card cvv"
                        } else {
                            binding.cardCvvInputLayout.error = null

                            if ((binding.cardCvvInputText.text?.length ?: 0) >= 3) {
                                binding.cardCvvInputLayout.error = null
                            }
                        }
                    }
                }
            })

            // The holder name is copied as typed and the text is never rewritten here, so this
            // watcher needs no self-change guard.
            binding.cardHolderInputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (isShowBack) {
                        binding.creditCardView.showFront()
                        isShowBack = false
                    }

                    binding.creditCardView.setCardHolderName(s.toString())

                    if (binding.cardHolderInputText.text.isNullOrEmpty()) {
                        binding.cardHolderInputLayout.error = "Please enter card holder name"
                    } else {
                        binding.cardHolderInputLayout.error = null
                    }
                }
            })

            // The keyboard's Done action on the last field acts like the save button and runs the
            // same validation.
            binding.cardCvvInputText.setOnEditorActionListener { _, actionID, _ ->
                if (actionID == EditorInfo.IME_ACTION_DONE) {
                    binding.saveBtn.performClick()
                    true
                } else {
                    false
                }
            }

            // The result takes all four values from the preview rather than the text fields. It
            // stores the holder under card_holder_name, the number and expiry under the input keys
            // card_number and card_expiry, and the CVV under card_cvv.
            binding.saveBtn.setOnClickListener {

                checkValidInput { valid ->
                    if (valid) {
                        val resultData = Intent()

                        resultData.putExtra(RESULT_EXTRA_CARD_HOLDER_NAME, binding.creditCardView.cardHolderName)
                        resultData.putExtra(INTENT_EXTRA_CARD_NUMBER, binding.creditCardView.cardNumber)
                        resultData.putExtra(INTENT_EXTRA_CARD_EXPIRY, binding.creditCardView.expiry)
                        resultData.putExtra(RESULT_EXTRA_CARD_CVV, binding.creditCardView.cvv)

                        setResult(Activity.RESULT_OK, resultData)
                        finish()
                    }
                }
            }
        } else {
            // Without an account extra the screen closes at once, before any listener is attached.
            // No result is set, so the caller sees the default canceled result.
            finish()
        }
    }

    /**
     * Validates all inputs, shows the errors on the fields and passes the result to [callback].
     * */
    private fun checkValidInput(callback: (isValid: Boolean) -> Unit) {
        // The first pass sets or clears the error on all four fields, so every problem shows at
        // once rather than stopping at the first one.
        if (binding.cardHolderInputText.text.isNullOrEmpty()) {
            binding.cardHolderInputLayout.error = "Please enter card holder name"
        } else {
            binding.cardHolderInputLayout.error = null
        }

        if (binding.cardNumberInputText.text.isNullOrEmpty()) {
            binding.cardNumberInputLayout.error = "Please enter card number"
        } else {
            binding.cardNumberInputLayout.error = null

            // Spaces are removed before counting, so "1234 5678 9012 3456" counts as 16.
            val charCount = binding.cardNumberInputText.text?.toString()?.replace(" ", "").orEmpty().length
            if (charCount < 16) {
                binding.cardNumberInputLayout.error = "Please enter full card number"
            } else {
                binding.cardNumberInputLayout.error = null
            }
        }

        if (binding.cardExpiryInputText.text.isNullOrEmpty()) {
            binding.cardExpiryInputLayout.error = "Please enter card expiry"
        } else {
            binding.cardExpiryInputLayout.error = null

            // Uses the same month rules as the expiry watcher: "13" and "00" are rejected, and
            // text shorter than two characters is not checked.
            if (binding.cardExpiryInputText.text.toString().length >= 2) {
                val month = binding.cardExpiryInputText.text.toString().substring(0, 2)
                Log.d("Test", month)
                if (month.toInt() > 12) {
                    binding.cardExpiryInputLayout.error = "Month has 12 months"
                } else {
                    binding.cardExpiryInputLayout.error = null

                    if (month == "00") {
                        binding.cardExpiryInputLayout.error = "Not have month zero"
                    } else {
                        binding.cardExpiryInputLayout.error = null
                    }
                }
            }
        }

        // Needs at least three characters, so "12" is reported as incomplete.
        if (binding.cardCvvInputText.text.isNullOrEmpty()) {
            binding.cardCvvInputLayout.error = "Please enter card cvv"
        } else {
            binding.cardCvvInputLayout.error = null

            if (binding.cardCvvInputText.text.toString().replace(" ", "").length < 3) {
                binding.cardCvvInputLayout.error = "Please enter full cvv"
            } else {
                binding.cardCvvInputLayout.error = null
            }
        }

        // The second pass repeats the checks in field order and calls callback exactly once,
        // synchronously, with false at the first failure. Passing requires all four fields to be
        // non-empty, 16 digits in the number, an expiry whose first two characters parse to at
        // most 12 and are not "00", and at least three CVV characters.
        return if (binding.cardHolderInputText.text.isNullOrEmpty() ||
            binding.cardNumberInputText.text.isNullOrEmpty() ||
            binding.cardExpiryInputText.text.isNullOrEmpty() ||
            binding.cardCvvInputText.text.isNullOrEmpty()) {
                callback(false)
        } else {
            val charCount = binding.cardNumberInputText.text?.toString()?.replace(" ", "").orEmpty().length
            if (charCount < 16) {
                callback(false)
            } else {
                if (binding.cardExpiryInputText.text.toString().length < 2 ||
                    binding.cardExpiryInputText.text.toString().substring(0, 2).toInt() > 12 ||
                    binding.cardExpiryInputText.text.toString().substring(0, 2) == "00") {
                        callback(false)
                } else {
                    if ((binding.cardCvvInputText.text?.length ?: 0) < 3) {
                        callback(false)
                    } else {
                        callback(true)
                    }
                }
            }
        }
    }

    /**
     * The toolbar up arrow delegates to onBackPressed and reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Back key events never reach super, so neither the views nor the activity's own key handling
     * receive them. onSupportNavigateUp calls onBackPressed directly, so the up arrow still works.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> false
            else -> {
                super.dispatchKeyEvent(event)
            }
        }
    }

    companion object {

        /**
         * These keys are shared by newIntent and onCreate. The caller reads the result under
         * card_holder_name, card_number, card_expiry and card_cvv.
         */
        private const val INTENT_EXTRA_ACCOUNT = "intent_extra_account"
        private const val INTENT_EXTRA_CARD_HOLDER = "card_holder"
        private const val INTENT_EXTRA_CARD_NUMBER = "card_number"
        private const val INTENT_EXTRA_CARD_EXPIRY = "card_expiry"
        private const val RESULT_EXTRA_CARD_HOLDER_NAME = "card_holder_name"
        private const val RESULT_EXTRA_CARD_CVV = "card_cvv"

        /**
         * Builds the launch intent. The account is required because onCreate finishes without it,
         * while a null holder, number or expiry leaves that field blank.
         */
        fun newIntent(context: Context,
                      userAccount: UserAccount,
                      cardHolderName: String?,
                      cardNumber: String?,
                      expiry: String?): Intent {
            val intent = Intent(context, AddCreditCardActivity::class.java)
            intent.putExtra(INTENT_EXTRA_ACCOUNT, userAccount)
            intent.putExtra(INTENT_EXTRA_CARD_HOLDER, cardHolderName)
            intent.putExtra(INTENT_EXTRA_CARD_NUMBER, cardNumber)
            intent.putExtra(INTENT_EXTRA_CARD_EXPIRY, expiry)
            return intent
        }
    }
}
