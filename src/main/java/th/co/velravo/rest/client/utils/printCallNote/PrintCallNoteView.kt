/*
 * Shows a call note as a printable page. It loads the active account and its customer in the
 * background, fills an HTML asset template in a WebView with the note, caller, appointment,
 * form-field and contact data, and sends that WebView to the system print service as an A4 job.
 * onCreate reads the note data from intent extras and starts the account and customer load; the
 * customer callback calls printHtmlFromFile, which inlines the logo and loads the page. When the
 * page finishes loading, a chain of JavaScript snippets hides unused sections and writes text into
 * elements by id or class. The print menu item acts only once webView has been assigned by that
 * step.
 */
package th.co.velravo.rest.client.utils.printCallNote

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.progressindicator.CircularProgressIndicator

import de.miverix.android.R
import de.miverix.android.calls.model.AdditionalField
import de.miverix.android.calls.model.Appointment
import de.miverix.android.calls.model.MessageEntry
import de.miverix.android.calls.model.TelephoneType
import de.miverix.android.calls.ui.CallNoteType
import de.miverix.android.utils.setupActionBar

import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.format.DateTimeFormat

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.customer.CustomersRepository
import th.co.velravo.rest.client.customer.data.CustomerDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.useraccount.UserAccount

class PrintCallNoteView : AppCompatActivity() {
    /**
     * Set from the background coroutine in onCreate. printHtmlFromFile reads its first and last
     * name, and the ids it holds are passed to the customer lookup.
     */
    private var userAccount: UserAccount? = null
    private var callerName: String? = null
    var callReason: String? = null
    var isAppointment: Boolean = false
    /**
     * True only when the form-field extra holds more than one entry (see onCreate). It decides
     * whether the general-fields block is hidden or filled.
     */
    var isFormField: Boolean = false
    private var callNote: MessageEntry? = null
    var appointmentList: ArrayList<Appointment>? = null
    var formfieldList: ArrayList<AdditionalField>? = null
    /**
     * Each item supplies a telephoneType label and a value for one row of the contact-type block.
     */
    var personRelatedItems: ArrayList<CallNoteType>? = null
    var telephoneType: TelephoneType? = null
    var calendarTime: String? = null
    var calendarDate: String? = null
    /**
     * Created on first use, which is inside the IO coroutine in onCreate.
     */
    private val customersRepository: CustomersRepository by lazy {
        Injection.provideCustomersRepository(this)
    }
    /**
     * Assigned only in printHtmlFromFile. onOptionsItemSelected checks isInitialized before
     * printing, so a print tap before the page is built does nothing.
     */
    lateinit var webView: WebView
    /**
     * Assigned in onDataLoaded just before printHtmlFromFile runs. That method reads
     * customer.companyName, so it must not be called before this is set.
     */
    lateinit var customer: Customer

    /**
     * Intent extra keys. A caller starting this activity must put each value under the matching
     * key; missing extras leave the fields null or false.
     */
    companion object {
        const val ACTIVITY_CODE = "PRINT_VIEW"
        const val ACTIVITY_CODE_CALLER_NAME = "PRINT_VIEW_CALLER_NAME"
        const val ACTIVITY_CODE_CALL_REASON = "PRINT_VIEW_CALL_REASON"
        const val ACTIVITY_CODE_CALENDAR_TIME = "PRINT_VIEW_CALENDAR_TIME"
        const val ACTIVITY_CODE_CALENDAR_DATE = "PRINT_VIEW_CALENDAR_DATE"
        const val ACTIVITY_CODE_IS_APPOINTMENT = "PRINT_VIEW_IS_APPOINTMENT"
        const val ACTIVITY_CODE_LIST_APPOINTMENT = "PRINT_VIEW_LIST_APPOINTMENT"
        const val ACTIVITY_CODE_LIST_FORM_FIELD = "PRINT_VIEW_LIST_FORM_FIELD"
        const val ACTIVITY_CODE_CONTACT_TYPE = "PRINT_VIEW_CONTACT_TYPE"
        const val ACTIVITY_CODE_PERSONAL_RELATED_FIRST =
            "PRINT_VIEW_PERSONAL_RELATED_FIRST"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setTitle(R.string.title)
        setContentView(R.layout.activity_print_call_note_view)
        val accountDao = AppDatabase.getInstance(this).accountDao()
        // Runs the account and customer lookup off the main thread. If there is no active account,
        // the coroutine returns and nothing is loaded, so the progress indicator stays visible.
        CoroutineScope(Dispatchers.IO).launch {
            userAccount = accountDao.getActiveAccount() ?: return@launch
            customersRepository.getCustomer(
                userAccount!!.userAccountId,
                userAccount!!.customerId,
                false,
                object : CustomerDataSource.GetDataCallback<Customer> {
                    // Success path: stores the customer and builds the page from it.
                    override fun onDataLoaded(data: Customer) {
                        Log.d("Customer", data.toString())
                        customer = data
                        printHtmlFromFile()
                    }

                    // Failure path: hides the spinner and shows the message. It switches to the UI
                    // thread because it touches views.
                    override fun onError(message: String?) {
                        Log.e("Customer", message ?: "")
                        runOnUiThread {
                            findViewById<CircularProgressIndicator>(R.id.circular).visibility = View.GONE
                            Toast.makeText(this@PrintCallNoteView, message ?: "", Toast.LENGTH_LONG).show()
                        }
                    }

                },
            )
        }

        callerName = intent.getStringExtra(ACTIVITY_CODE_CALLER_NAME)
        callReason = intent.getStringExtra(ACTIVITY_CODE_CALL_REASON)
        calendarTime = intent.getStringExtra(ACTIVITY_CODE_CALENDAR_TIME)
        calendarDate = intent.getStringExtra(ACTIVITY_CODE_CALENDAR_DATE)
        isAppointment = intent.getBooleanExtra(ACTIVITY_CODE_IS_APPOINTMENT, false)
        // From API 33 the typed getParcelableExtra overloads are used; older releases fall back to
        // the untyped, deprecated ones. Both branches read the same five keys.
        if (Build.VERSION.SDK_INT >= 33) {
            callNote = intent.getParcelableExtra(ACTIVITY_CODE, MessageEntry::class.java)
            appointmentList = intent.getParcelableArrayListExtra(
                ACTIVITY_CODE_LIST_APPOINTMENT,
                Appointment::class.java,
            )
            formfieldList =
                intent.getParcelableArrayListExtra(
                    ACTIVITY_CODE_LIST_FORM_FIELD,
                    AdditionalField::class.java,
                )
            telephoneType =
                intent.getParcelableExtra(ACTIVITY_CODE_CONTACT_TYPE, TelephoneType::class.java)
            personRelatedItems =
                intent.getParcelableArrayListExtra(
                    ACTIVITY_CODE_PERSONAL_RELATED_FIRST,
                    CallNoteType::class.java,
                )
        } else {
            @Suppress("DEPRECATION")
            callNote = intent.getParcelableExtra(ACTIVITY_CODE)
            @Suppress("DEPRECATION")
            appointmentList = intent.getParcelableArrayListExtra(ACTIVITY_CODE_LIST_APPOINTMENT)
            @Suppress("DEPRECATION")
            formfieldList = intent.getParcelableArrayListExtra(ACTIVITY_CODE_LIST_FORM_FIELD)
            @Suppress("DEPRECATION")
            telephoneType = intent.getParcelableExtra(ACTIVITY_CODE_CONTACT_TYPE)
            @Suppress("DEPRECATION")
            personRelatedItems = intent.getParcelableArrayListExtra(ACTIVITY_CODE_PERSONAL_RELATED_FIRST)
        }
        // A list of exactly one field counts as no form fields: size 1 gives false, so the
        // general-fields section is later hidden, while size 2 gives true and both entries are
        // considered for rendering.
        if ((formfieldList?.size ?: 0) > 1) {
            isFormField = true
        }
        // Because edge-to-edge is enabled, the root view is padded by the system-bar insets so
        // content is not drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        this.setupActionBar(R.id.toolbar) {
            this.setDisplayShowHomeEnabled(true)
            this.setDisplayHomeAsUpEnabled(true)
            this.setTitle(getString(R.string.print))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_print, menu)
        return true
    }

    /**
     * The print item returns true whether or not a job was started. Every other item, including
     * the home/up arrow, triggers back navigation and then delegates to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.item_print -> {
                if (::webView.isInitialized) {
                    createWebPrintJob(webView)
                }
                true
            }

            else -> {
                onBackPressed()
                super.onOptionsItemSelected(item)
            }
        }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun toJsString(value: Any?): String =
        value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\r", "\\r")
            .replace("\n", "\\n")

    // Encodes a value as HTML text and escapes it for use inside a JavaScript string literal
    private fun toHtmlJsString(value: Any?): String =
        toJsString(TextUtils.htmlEncode(value.toString()))

    /**
     * Builds the page. Only the {base64_image} placeholder is replaced in the template text; every
     * other value is written later by JavaScript in onPageFinished, against element ids and
     * classes the template must contain.
     */
    fun printHtmlFromFile() {
        val inputStream: InputStream = assets.open("print_format.html")
        val htmlTemplate = inputStream.bufferedReader().use { it.readText() }
        val call = callerName ?: ""
        val content = callNote?.content ?: ""

        // A Joda date: it is formatted with the pattern below, whose middle word comes from a
        // string resource and is quoted so it is output literally rather than read as pattern
        // letters.
        val dateText = callNote?.date
        val companyName = callNote?.caller?.company ?: ""
        val patternDate = getString(R.string.at)
        val formatter =
            DateTimeFormat.forPattern("EEEE, dd MMMM yyyy '$patternDate' HH:mm")
        val callNote = getString(R.string.call_note)
        val call_reason = getString(R.string.callhistory_call_reason)
        val title_call_f = getString(R.string.call_for)
        val name_call = "${userAccount?.firstName} ${userAccount?.lastName}"
        // Produces the "for" line: label, the account's first and last name, then the customer's
        // company name in parentheses.
        val other = "$title_call_f $name_call (${customer.companyName})"
        // Joins the formatted note date and the "for" line with one space. The result goes into
        // the message-for-detail element.
        val dateValue = dateText?.toString(formatter) + " " + other
        val base64Image = getBase64FromDrawable(this, R.drawable.ic_app_logo)
        val result =
            htmlTemplate
                .replace("{base64_image}", base64Image)
        try {
            // The template is read fully above, so this branch is skipped only for an empty asset
            // file, leaving the spinner shown and webView unassigned.
            if (result.isNotEmpty()) {
                webView = findViewById(R.id.webview)
                findViewById<CircularProgressIndicator>(R.id.circular).visibility = View.GONE
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.loadsImagesAutomatically = true
                // JavaScript must be on, because all content after the logo is injected by
                // evaluateJavascript.
                webView.settings.javaScriptEnabled = true
                webView.isVerticalScrollBarEnabled = false
                webView.isHorizontalScrollBarEnabled = false
                webView.webViewClient =
                    object : WebViewClient() {
                        // All filling happens here, after the template's DOM exists; calling
                        // getElementById earlier would find nothing.
                        override fun onPageFinished(
                            view: WebView,
                            url: String,
                        ) {
                            super.onPageFinished(view, url)
                            // Widens and zooms the body to 125 percent before the other edits.
                            view.loadUrl(
                                "javascript:(function() { document.body.style.width = '125%'; document.body.style.zoom = '125%'; })()",
                            )
                            // Without an appointment, the .card block is hidden rather than left
                            // empty.
                            if (!this@PrintCallNoteView.isAppointment) {
                                view.evaluateJavascript(
                                    """
                              var cardElement = document.querySelector('.card');
                          if (cardElement) {
                                     cardElement.style.display = 'none';
                              }
                                  """,
                                    null,
                                )
                            }
                            if (!this@PrintCallNoteView.isFormField) {
                                view.evaluateJavascript(
                                    """
                              var cardElement = document.querySelector('.general-fields');
                          if (cardElement) {
                                     cardElement.style.display = 'none';
                              }
                                  """,
                                    null,
                                )
                            } else {
                                // Builds one JavaScript statement that sets the container's
                                // innerHTML to a double-quoted string. Values pass through
                                // toHtmlJsString, whose HTML encoding turns double quotes into
                                // &quot;, so a value stays inside that literal.
                                val jsCode =
                                    StringBuilder("document.getElementById('form-field-container').innerHTML = \"")
                                this@PrintCallNoteView.formfieldList?.let { formFields ->
                                    formFields.forEach { formField ->
                                        if (formField.type != "PHONE_MAIN") { // Check condition on 'type'
                                            jsCode.append(
                                                "<div _ngcontent-fuk-c33='' class='general-field-element border-bottom ng-star-inserted'>" +
                                                    "<div _ngcontent-fuk-c33='' class='info-field-name'>${toHtmlJsString(formField.name)}</div>" +
                                                    "<div _ngcontent-fuk-c33='' class='info-field-value'>${toHtmlJsString(formField.value)}</div>" +
                                                    "</div>",
                                            )
                                        }
                                    }
                                    jsCode.append("\";")
                                    view.evaluateJavascript(jsCode.toString(), null)
                                }
                            }
                            // Same pattern for the contact-type block. Each item must carry a
                            // non-null telephoneType, or the !! throws while the page is being
                            // filled.
                            val jsCode =
                                StringBuilder(
                                    "document.getElementById('contact-type').innerHTML = \"",
                                )
                            this@PrintCallNoteView.personRelatedItems?.let { contactTypes ->
                                contactTypes.forEach { contactType ->
                                    jsCode.append(
                                        "<div class='header-data ng-star-inserted'>" +
                                            "<div class='data-title'>${
                                                this@PrintCallNoteView.getReadableTypeLabel(
                                                    this@PrintCallNoteView,
                                                    contactType.telephoneType!!,
                                                )
                                            }</div>" +
                                            "<div class='data-value'>${toHtmlJsString(contactType.value)}</div>" +
                                            "</div>",
                                    )
                                }
                                jsCode.append("\";")
                                view.evaluateJavascript(jsCode.toString(), null)
                            }
                            // Visibility of the contact-type block depends on the telephoneType
                            // extra, not on whether personRelatedItems had entries, so rows
                            // written above are hidden when that extra is absent.
                            if (this@PrintCallNoteView.telephoneType == null) {
                                view.evaluateJavascript(
                                    """
                              var cardElement = document.getElementById('contact-type');
                          if (cardElement) {
                                     cardElement.style.display = 'none';
                              }
                              """,
                                    null,
                                )
                            }
                            // Null, empty or whitespace-only reasons hide the call-reason block.
                            if (this@PrintCallNoteView.callReason.isNullOrBlank()) {
                                view.evaluateJavascript(
                                    """
                              var cardElement = document.getElementById('call-reason');
                          if (cardElement) {
                                     cardElement.style.display = 'none';
                              }
                              """,
                                    null,
                                )
                            }

                            // Newlines are removed before escaping, so a note "line1\nline2" is
                            // shown as "line1line2". innerText sets it as plain text, not markup.
                            val escapedContent = toJsString(content.replace("\n", ""))
                            val jsCode1 =
                                "document.getElementById('print-view-content').innerText = '$escapedContent';"
                            view.evaluateJavascript(jsCode1.replace("\n", ""), null)
                            // Red alert icon shown for urgent call notes
                            val newSvgContent =
                                "<mat-icon _ngcontent-fuk-c33=\"\" role=\"img\" id=\"alert-icon\"\n                  class=\"mat-icon red notranslate mat-icon-no-color\" aria-hidden=\"true\"\n                  data-mat-icon-type=\"svg\" data-mat-icon-name=\"ic_baseline_report\">\n            <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100%\" height=\"100%\"\n                 viewBox=\"0 0 24 24\" fit=\"\" preserveAspectRatio=\"xMidYMid meet\"\n                 focusable=\"false\">\n                <path d=\"M15.73 3H8.27L3 8.27v7.46L8.27 21h7.46L21 15.73V8.27L15.73 3zM12 17.3c-.72 0-1.3-.58-1.3-1.3 0-.72.58-1.3 1.3-1.3.72 0 1.3.58 1.3 1.3 0 .72-.58 1.3-1.3 1.3zm1-4.3h-2V7h2v6z\"></path>\n                <path d=\"M0 0h24v24H0z\" fill=\"none\"></path>\n            </svg>\n        </mat-icon>"
                            // Replaces the inner markup of the template's alert-icon element.
                            // Double quotes in the SVG are escaped and newlines stripped so it
                            // fits in one double-quoted JavaScript string.
                            val modifiedHtml =
                                """
                                (function() {
                                    var existingSvg = document.getElementById('alert-icon');
                                    if (existingSvg) {
                                        existingSvg.innerHTML = "${newSvgContent.replace("\"", "\\\"").replace("\n", "")}";
                                    } else {
                                        console.error('No existing SVG found');
                                    }
                                })();
                            """.trimIndent()
                            // Only urgent notes get the replacement icon. The callback just logs
                            // the script's return value.
                            if (this@PrintCallNoteView.callNote?.isUrgent == true) {
                                view.evaluateJavascript(modifiedHtml) { result ->
                                    if (result != null) {
                                        Log.d("SVG Replacement", "Result: $result")
                                    }
                                }
                            }
                            // These label strings come from resources and are inserted into
                            // single-quoted literals without toJsString.
                            val jsCode2 =
                                "document.getElementById('call_note').textContent = '$callNote';"
                            view.evaluateJavascript(jsCode2, null)
                            val jsCode3 =
                                "document.getElementById('reason_calling_title').textContent = '$call_reason';"
                            view.evaluateJavascript(jsCode3, null)
                            val jsCode4 =
                                "document.getElementById('calendar-date').textContent = '${toJsString(calendarDate)}';"
                            view.evaluateJavascript(jsCode4, null)
                            view.evaluateJavascript(jsCode1, null)
                            val jsCode5 =
                                "document.querySelector('.caller-name').textContent = '${toJsString(call)}';"
                            view.evaluateJavascript(jsCode5, null)
                            val jsCode6 =
                                "document.querySelector('.company-name').textContent = '${toJsString(companyName)}';"
                            view.evaluateJavascript(jsCode6, null)
                            val jsCode7 =
                                "document.querySelector('.message-for-detail').textContent = '${toJsString(dateValue)}';"
                            view.evaluateJavascript(jsCode7, null)
                            val jsCode8 =
                                "document.getElementById('call-reason-value').textContent = '${toJsString(this@PrintCallNoteView.callReason)}';"
                            view.evaluateJavascript(jsCode8, null)
                            val jsCode9 =
                                "document.getElementById('calendar-time').textContent = '${toJsString(this@PrintCallNoteView.calendarTime)}';"
                            view.evaluateJavascript(jsCode9, null)
                            // Only the first appointment in the list is printed; calendarTitle
                            // holds that Appointment, not a title string.
                            val calendarTitle = appointmentList?.get(0)
                            // Prepares the notice for innerHTML inside a single-quoted literal.
                            // HTML encoding turns apostrophes and angle brackets into entities,
                            // backslashes are doubled, newlines become <br> tags and tabs become a
                            // \t escape. For example, "a\nb" becomes "a<br>b". A missing notice
                            // yields an empty string.
                            val noticeHtml = appointmentList?.get(0)?.notice
                                ?.let { TextUtils.htmlEncode(it.toString()) }
                                ?.replace("\\", "\\\\")
                                ?.replace("\n", "<br>")
                                ?.replace("\t", "\\t")
                            val jsCode91 =
                                "document.getElementById('calendar-title').innerHTML = '${noticeHtml.orEmpty().replace(
                                    "\n",
                                    "<br>",
                                )}';"
                            view.evaluateJavascript(jsCode91, null)
                            // The "Title: " prefix is fixed text and is not taken from a string
                            // resource.
                            val jsCode10 =
                                "document.getElementById('calendar-head-title').textContent = 'Title: ${toJsString(calendarTitle?.title)}';"
                            view.evaluateJavascript(jsCode10, null)
                            val jsCode11 =
                                "document.getElementById('calendar-location').textContent = '${toJsString(calendarTitle?.location)}';"
                            view.evaluateJavascript(jsCode11, null)
                            // Status is interpolated directly; with no appointment this writes the
                            // text null.
                            val jsCode12 =
                                "document.getElementById('calendar-status').textContent = '${calendarTitle?.status}';"
                            view.evaluateJavascript(jsCode12, null)
                            // Section captions for the appointment block, taken from resources so
                            // they follow the app language.
                            val calendarStatus = getString(R.string.status)
                            val calendarLocation = getString(R.string.location)
                            val calendarNote = getString(R.string.note)
                            val calendarDescription = getString(R.string.employee_description)
                            val jsCode13 =
                                "document.getElementById('calendar-status-text').textContent = '$calendarStatus';"
                            view.evaluateJavascript(jsCode13, null)
                            val jsCode14 =
                                "document.getElementById('calendar-location-text').textContent = '$calendarLocation';"
                            view.evaluateJavascript(jsCode14, null)
                            val jsCode15 =
                                "document.getElementById('calendar-note-text').textContent = '$calendarNote';"
                            view.evaluateJavascript(jsCode15, null)
                            val jsCode16 =
                                "document.getElementById('calendar-description-text').textContent = '$calendarDescription';"
                            view.evaluateJavascript(jsCode16, null)

                            // The WebView is revealed only after every script above has been
                            // queued, so the raw template is not shown first.
                            webView.visibility = View.VISIBLE
                        }
                    }
                // A null base URL with inline HTML. The logo needs no file access because it is
                // embedded as Base64.
                webView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the WebView's current content to the Android print framework. If the print service is
     * unavailable the method does nothing.
     */
    private fun createWebPrintJob(webView: WebView) {
        val printManager = getSystemService(Context.PRINT_SERVICE) as? PrintManager

        if (printManager != null) {
            // Job name is DOCUMENT_ followed by the local date and time as yyyyMMdd_HHmmss digits,
            // which makes names from different moments distinct.
            val jobName =
                "DOCUMENT_" +
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val printAdapter = webView.createPrintDocumentAdapter(jobName)
            // Preselects A4 paper; the user can still change options in the system print dialog.
            val printAttributes =
                PrintAttributes
                    .Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .build()

            printManager.print(jobName, printAdapter, printAttributes)
        }
    }

    /**
     * Maps each TelephoneType to the entry at a fixed position in the contact_type_readable array.
     * Because the when has no else branch and is used as a value, it covers every enum constant,
     * and the array must hold at least 14 entries in this order.
     */
    fun getReadableTypeLabel(
        context: Context,
        telephoneType: TelephoneType,
    ): String {
        val typeObjectsArray =
            context.resources.getStringArray(R.array.contact_type_readable)
        return when (telephoneType) {
            TelephoneType.PHONE_MAIN -> typeObjectsArray[0]
            TelephoneType.PHONE_MOBILE -> typeObjectsArray[1]
            TelephoneType.PHONE_BUSINESS -> typeObjectsArray[2]
            TelephoneType.PHONE_PRIVATE -> typeObjectsArray[3]
            TelephoneType.PHONE_ADDITIONAL -> typeObjectsArray[4]
            TelephoneType.FAX_MAIN -> typeObjectsArray[5]
            TelephoneType.FAX_BUSINESS -> typeObjectsArray[6]
            TelephoneType.FAX_PRIVATE -> typeObjectsArray[7]
            TelephoneType.FAX_ADDITIONAL -> typeObjectsArray[8]
            TelephoneType.EMAIL_MAIN -> typeObjectsArray[9]
            TelephoneType.EMAIL_BUSINESS -> typeObjectsArray[10]
            TelephoneType.EMAIL_PRIVATE -> typeObjectsArray[11]
            TelephoneType.EMAIL_ADDITIONAL -> typeObjectsArray[12]
            TelephoneType.ADDITIONAL -> typeObjectsArray[13]
        }
    }

    /**
     * Turns a drawable resource into Base64 PNG text for inlining into the template.
     */
    private fun getBase64FromDrawable(
        context: Context,
        drawableId: Int,
    ): String {
        // If the resource cannot be loaded the drawable is null, no bitmap is written, and
        // encoding the empty byte array yields an empty string.
        val drawable = AppCompatResources.getDrawable(context, drawableId)
        val bitmap = drawable?.toBitmap()
        val byteArrayOutputStream =
            java.io
                .ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        // Base64.DEFAULT inserts line breaks into the encoded text; the result is placed into the
        // template unchanged.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }
}
