/*
 * Marker annotation kept only in source, absent from compiled code.
 */
package de.miverix.android.common.ext

@Retention(AnnotationRetention.SOURCE)
annotation class ValidateString
