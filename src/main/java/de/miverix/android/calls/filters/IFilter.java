package de.miverix.android.calls.filters;

/**
 * getWhereClause returns an SQL condition without WHERE. FilterChain only uses it when isActive is
 * true.
 */
public interface IFilter<T> {

	String getWhereClause();
	
	boolean isActive();

	/**
	 * The values of the ? placeholders in getWhereClause, in their order.
	 */
	default String[] getWhereArgs() {
		return new String[0];
	}

}
