/*
 * Collects static one-line wrappers. Each wrapper passes its arguments straight to one
 * constructor, getter or setter of an Android, Flutter, Vico or Java type and returns that result
 * unchanged. The object holds no state, so the calls share nothing and need no order. @JvmStatic
 * lets Java code call each wrapper as a plain static method.
 */
package com.skydoves.balloon

import android.app.ActivityManager
import android.graphics.drawable.Drawable
import android.media.ImageReader
import android.view.WindowInsets
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.widget.AppCompatImageView
import com.patrykandpatrick.vico.views.component.shape.ShapeDrawable
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterView
import java.io.IOException
import java.io.UncheckedIOException
import java.util.Locale
import java.util.StringJoiner

object BalloonApiModelOutline0 {
    /**
     * Has an empty body, so it returns at once with no effect.
     */
    @JvmStatic
    fun noOp(): Unit {
    }

    @JvmStatic
    fun noOpSecond(): Unit {
    }

    @JvmStatic
    fun noOpThird(): Unit {
    }

    @JvmStatic
    fun setForeground(
        appCompatImageView: AppCompatImageView,
        drawable: Drawable?,
    ): Unit {
        // Sets the drawable drawn over the view's content; a null drawable removes it.
        appCompatImageView.setForeground(drawable)
    }

    @JvmStatic
    fun noOpFourth(): Unit {
    }

    @JvmStatic
    fun setImportantForAutofill(
        flutterView: FlutterView,
        importantForAutofillApp: Int,
    ): Unit {
        // Passes the mode value through without checking it.
        flutterView.setImportantForAutofill(importantForAutofillApp)
    }

    @JvmStatic
    fun onBackInvokedDispatcherOf(flutterActivity: FlutterActivity): OnBackInvokedDispatcher? = flutterActivity.onBackInvokedDispatcher

    @JvmStatic
    fun newImageReaderBuilder(width: Int, height: Int): ImageReader.Builder = ImageReader.Builder(width, height)

    @JvmStatic
    fun layoutDirectionOf(shapeDrawable: ShapeDrawable): Int = shapeDrawable.layoutDirection

    @JvmStatic
    fun newUncheckedIOException(message: String?, cause: IOException?): UncheckedIOException = UncheckedIOException(message, cause)

    @JvmStatic
    fun rootWindowInsetsOf(flutterView: FlutterView): WindowInsets? = flutterView.rootWindowInsets

    /**
     * An ill-formed range makes this constructor throw IllegalArgumentException.
     */
    @JvmStatic
    fun newLanguageRange(range: String): Locale.LanguageRange = Locale.LanguageRange(range)

    /**
     * A null delimiter makes the StringJoiner constructor throw NullPointerException.
     */
    @JvmStatic
    fun newStringJoiner(delimiter: CharSequence?): StringJoiner = StringJoiner(delimiter)

    @JvmStatic
    fun newTaskDescription(label: String?, iconRes: Int, colorPrimary: Int): ActivityManager.TaskDescription = ActivityManager.TaskDescription(label, iconRes, colorPrimary)
}
