package de.miverix.android.common.controller.collections;

import java.util.HashMap;

/**
 * This map will automatically create a reverse mapping from value to key
 * additionally when putting in a new key-value pair.
 */
public class BidirectionalHashMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 7893426905778893694L;

	private HashMap<V,K> reverseMap = new HashMap<V,K>();

	@Override
	public V put(final K key, final V value) {
		// If two keys share a value, the reverse entry keeps only the key put last.
		if (containsKey(key)) {
			final V oldValue = get(key);
			final K mappedKey = reverseMap.get(oldValue);
			if (mappedKey == key || (key != null && key.equals(mappedKey))) {
				reverseMap.remove(oldValue);
			}
		}
		reverseMap.put(value, key);

		return super.put(key, value);
	}

	@Override
	public V remove(final Object key) {
		// The value is looked up first because get(key) returns null once the entry is removed.
		reverseMap.remove(get(key));

		return super.remove(key);
	}

	@Override
	public boolean containsValue(final Object value) {
		// This is a key lookup in the reverse map, not a scan of the values.
		return reverseMap.containsKey(value);
	}

	public K getKey(final V value) {
		return reverseMap.get(value);
	}
}
