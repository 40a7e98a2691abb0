/*
 * Fixed set of five document kinds, identified by constant name.
 */
package de.miverix.android.calls.model;

public enum DocumentType
{
    GESPRAECH, VOICE, FAX, CALLNOTE, CHATNOTE;
}
