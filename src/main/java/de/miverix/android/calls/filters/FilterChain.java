/*
 * Combines several filters into one SQL selection. getWhereClause joins the fragments of the
 * active filters with AND, and getWhereArgs collects their placeholder values in the same filter
 * order. Both must be read from the same chain state for the values to line up with the
 * placeholders.
 */
package de.miverix.android.calls.filters;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class FilterChain<T> {

	private List<IFilter<T>> filters = new LinkedList<IFilter<T>>();

	public FilterChain() {
	}

	public FilterChain(IFilter<T>... filters) {
		this.filters.addAll(Arrays.asList(filters));
	}

	public void addFilter(IFilter<T> filter) {
		this.filters.add(filter);
	}

	public void removeFilter(IFilter<T> filter) {
		this.filters.remove(filter);
	}

	public String getWhereClause() {
		StringBuilder builder = new StringBuilder();

		for (IFilter<T> filter : filters) {
			if (!filter.isActive()) {
				continue;
			}

			// Inactive filters add nothing, so with no active filter the clause is empty; with
			// active filters A and B it reads "A AND B".
			if (builder.length() > 0) {
				builder.append(" AND ");
			}

			builder.append(filter.getWhereClause());
		}

		return builder.toString();
	}

	/**
	 * The parameter values of the active filters, in the order of getWhereClause.
	 */
	public String[] getWhereArgs() {
		List<String> args = new LinkedList<String>();

		for (IFilter<T> filter : filters) {
			if (filter.isActive()) {
				args.addAll(Arrays.asList(filter.getWhereArgs()));
			}
		}

		return args.toArray(new String[0]);
	}

	/**
	 * A SearchFilter is skipped here, so an active search on its own does not count as filtering.
	 */
	public boolean isFilterActive() {
		for (IFilter<T> filter : filters) {
			if (filter instanceof SearchFilter) {
				continue;
			}

			if (filter.isActive()) {
				return true;
			}
		}

		return false;
	}
}
