/*
 * Contract for a list row view that shows one key/value pair.
 */
package de.miverix.android.calls.ui;

public interface KeyValueListItem<K,V> {
	public void setKeyValuePair(final KeyValuePair<K,V> pair);
}
