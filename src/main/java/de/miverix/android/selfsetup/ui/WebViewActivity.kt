/*
 * Shows a web page or a PDF in a WebView, driven by the intent extras "title", "url" and "type".
 * onCreate sets up the action bar and locks the orientation to the current one. It closes the
 * activity for non-http(s) URLs, then configures the WebView and its client before loading. A PDF
 * is loaded through the Google Docs viewer, and any other type loads the URL directly. The
 * client's page callbacks toggle the progress bar through setLoadingIndicator, and onStop hides it
 * as well.
 */
package de.miverix.android.selfsetup.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebViewBinding
    var myWebView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intent must carry extras. The title is applied only when the "title" extra is
        // present and not empty.
        if (!intent.extras!!.get("title")?.toString().isNullOrEmpty()) {
            supportActionBar?.title  = intent.extras!!.get("title").toString()
        }
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A launch in landscape allows either landscape direction. Any other starting orientation
        // is fixed to portrait.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // This check runs before the WebView is set up, so a rejected URL never loads anything.
        if (!isWebUrl(intent.extras!!.get("url")?.toString())) {
            finish()
            return
        }

        myWebView = binding.webview
        myWebView?.apply {
            settings.domStorageEnabled = true
            settings.loadsImagesAutomatically = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.javaScriptEnabled = true
        }

        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // handing it to another app.
        myWebView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && view != null) {
                    view.loadUrl(url)
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setLoadingIndicator(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setLoadingIndicator(false)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // The no-network toast is shown for any error this callback reports.
                setLoadingIndicator(false)
                toast(getString(R.string.no_network))
            }

        }
        // Shows the bar straight away so it is visible before onPageStarted fires.
        setLoadingIndicator(true)

        val extras = intent.extras
        // With no extras this gives the string "null", which falls through to the direct load.
        val type = extras?.get("type").toString()
        if (type == "pdf")  {
            myWebView?.settings?.javaScriptEnabled = true

            myWebView?.loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(intent.extras?.get("url").toString())}")
        } else {
            myWebView?.loadUrl(intent.extras?.get("url").toString())
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Hides the bar so it does not stay visible if a load was interrupted while the activity
        // was stopped.
        setLoadingIndicator(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow closes this screen.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    private fun isWebUrl(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme?.lowercase() }
        return scheme == "http" || scheme == "https"
    }

    private fun setLoadingIndicator(active: Boolean) {
        if (active) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }
}
