package de.miverix.android.settings.utils

import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import th.co.velravo.rest.client.settings.language.UILanguageUtils
import java.util.Locale

/**
 * The app's own UI language, chosen in the settings and kept in the default shared preferences and
 * in the locale-helper library, which the LocaleAwareCompatActivity screens take it from.
 * Until one is chosen the device language is used. Contexts are wrapped with onAttach so their
 * resources resolve in that language.
 */
object LocaleHelper {

    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    /**
     * Returns a context whose resources use the stored language.
     */
    @JvmStatic
    fun onAttach(context: Context): Context {
        return updateResources(context, getLanguage(context))
    }

    /**
     * The stored language code, or the device language when none was chosen (or there is no
     * context to read it from).
     */
    @JvmStatic
    fun getLanguage(context: Context?): String {
        val default = Locale.getDefault().language
        if (context == null) return default
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, default) ?: default
    }

    /**
     * Stores the language and returns a context that uses it.
     */
    @JvmStatic
    fun setLocale(context: Context?, language: String): Context? {
        if (context == null) return null
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply()
        com.zeugmasolutions.localehelper.LocaleHelper.setLocale(context, Locale(language))
        return updateResources(context, language)
    }

    /**
     * The numeric language id the REST services take for a language code.
     */
    @JvmStatic
    fun getLanguageId(language: String?): Int = UILanguageUtils.getLanguageId(language ?: "")

    /**
     * The name of a language in that language, e.g. "Deutsch" for "de".
     */
    @JvmStatic
    fun getHumanReadableLanguage(language: String): String {
        val locale = Locale(language)
        return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }

    /**
     * A string from the default resources (values/), whatever language is chosen.
     */
    @JvmStatic
    fun getDefaultString(context: Context, resId: Int): String {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.ROOT)
        return context.createConfigurationContext(configuration).getString(resId)
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
