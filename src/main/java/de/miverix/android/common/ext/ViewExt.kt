/*
 * Small UI helpers for snackbars, toasts, visibility, the soft keyboard, bundles, HTML text and
 * themed drawables. Both toast helpers share the top-level toast variable and cancel the toast it
 * holds before making a new one.
 */
package de.miverix.android.common.ext

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

var toast: Toast? = null

/**
 * The callback gets false when the snackbar appears and true once it is dismissed, whatever the
 * reason for dismissal.
 */
fun View.showSnackBar(message: String, duration: Int, calllback: (Boolean) -> Unit) {
    Snackbar.make(this, message, duration).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onShown(transientBottomBar: Snackbar?) {
            calllback(false)
        }

        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            calllback(true)
        }
    }).show()
}

fun View.showSnackBar(message: String, duration: Int) {
    Snackbar.make(this, message, duration).show()
}

fun Context?.toast(text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    toast?.cancel()
    this?.also {
        toast = Toast.makeText(this, text, duration)
    }
    toast?.show()
}

/**
 * For an Activity receiver this overload is chosen over the Context one. Creating and showing the
 * toast are posted with runOnUiThread, so callers may be on any thread.
 */
fun Activity?.toast(text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    toast?.cancel()
    this?.also {
        it.runOnUiThread {
            toast = Toast.makeText(this, text, duration)
            toast?.show()
        }
    }
}

/**
 * False maps to GONE, so the view also stops taking up layout space.
 */
fun View.visibilityByBoolean(visible: Boolean) {
    visibility = when (visible) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first so that the input method has this view to attach to.
    requestFocus()
    imm.showSoftInput(this, 0)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * For a fragment's click handlers: hides the keyboard shown for the given view's window.
 */
fun Fragment.hideKeyboard(view: View) {
    view.hideKeyboard()
}

/**
 * Does nothing when no view in the activity has focus.
 */
fun Activity.hideSoftKeyboard() {
    currentFocus?.let {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun String.toMessageBundle(): Bundle {
    return Bundle().also { it.putString("message", this) }
}

/**
 * From API 24 the mode is passed explicitly; older releases use the one-argument form.
 */
fun String.toHtmlText(): CharSequence {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

fun Context.getSupportDrawable(resId: Int): Drawable {
    return resources.getDrawable(resId, this.theme)
}
