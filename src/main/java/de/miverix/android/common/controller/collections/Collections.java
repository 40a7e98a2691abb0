/*
 * Static helpers: join wraps a collection for delimited output, and isEmpty treats null like an
 * empty collection.
 */
package de.miverix.android.common.controller.collections;

import java.util.Collection;

public class Collections {
	
	public static Join join(final Collection<? extends Object> collection) {
		return new Join(collection);
	}
	
	public static boolean isEmpty(final Collection<? extends Object> collection) {
		return collection == null || collection.isEmpty();
	}
}
