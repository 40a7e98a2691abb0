/*
 * Declares the single dismiss() call an implementer must provide.
 */
package de.miverix.android.common.interfaces

interface DismissTooltipFragment {
    fun dismiss()
}
