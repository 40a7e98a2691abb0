/*
 * Mutable holder pairing one key with one value, both public.
 */
package de.miverix.android.calls.ui;

public class KeyValuePair<K,V> {
	public K key;
	public V value;
	
	public KeyValuePair( final K key, final V value) {
		this.key = key;
		this.value=value;
	}

}
