/*
 * Holds a collection, and on(glue) joins each element's toString with glue between neighbours,
 * e.g. [a, b, c] with ", " gives "a, b, c".
 */
package de.miverix.android.common.controller.collections;

import java.util.Collection;

public class Join {

	private Collection<? extends Object> collection;
	
	public Join(final Collection<? extends Object> collection) {
		this.collection = collection;
	}
	
	public String on(final String glue) {
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		
		for (Object obj : collection) {
			if (!first) {
				builder.append(glue);
			}
			// A null element throws NullPointerException here, and an empty collection yields "".
			builder.append(obj.toString());
			
			first = false;
		}
		return builder.toString();
	}
}
