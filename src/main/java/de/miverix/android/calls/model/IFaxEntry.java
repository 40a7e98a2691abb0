package de.miverix.android.calls.model;

/**
 * An interface used to unify the outer shape of a "Fax" entry. Currently, this contains no distinct properties,
 * as all are already contained in IMessageEntry.
 */
public interface IFaxEntry extends IMessageEntry {
}
