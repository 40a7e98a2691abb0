/*
 * Declares a class with no fields or methods.
 */
package de.miverix.android.calls;

public class DocumentConverter {
}
