/*
 * Narrows message entries by up to three conditions, kept as booleans under StateKey names: unread
 * (read = 0), urgent (urgent = 1), and having a tblCalendarEntry row whose cIdentifier equals the
 * originId. Chosen conditions are joined with AND. With none chosen the clause is empty and
 * isActive is false. setStates or clear must supply all three keys before getWhereClause or
 * isActive runs, since a missing key fails on unboxing.
 */
package de.miverix.android.calls.filters;

import de.miverix.android.calls.db.MessageEntryTable;
import de.miverix.android.calls.model.MessageEntry;

import java.util.HashMap;

public class StateFilter implements IFilter<MessageEntry> {

	private HashMap<String, Boolean> states;

	@Override
	public String getWhereClause() {

		if (!states.get(StateKey.UNREAD_KEY) && !states.get(StateKey.URGENT_KEY)
				&& !states.get(StateKey.APPOINTMENT)) {
			return "";
		}

		StringBuilder builder = new StringBuilder();

		// With unread and urgent chosen, the result is "read = 0 AND urgent = 1".
		if (states.get(StateKey.UNREAD_KEY)) {
			builder.append(MessageEntryTable.READ);
			builder.append(" = 0");
		}

		if (states.get(StateKey.URGENT_KEY)) {
			if (builder.length() > 0) {
				builder.append(" AND ");
			}

			builder.append(MessageEntryTable.URGENT);
			builder.append(" = 1");
		}

		if (states.get(StateKey.APPOINTMENT)) {
			if (builder.length() > 0) {
				builder.append(" AND ");
			}

			// The appointment test is a subquery, so only entries whose originId appears as a
			// cIdentifier in tblCalendarEntry match.
			builder.append(MessageEntryTable.ORIGIN_ID);
			builder.append(" IN (SELECT ");
			builder.append("cIdentifier");
			builder.append(" FROM ");
			builder.append("tblCalendarEntry");
			builder.append(")");
		}

		return builder.toString();
	}

	/**
	 * Keeps the caller's map rather than a copy, so later changes to it show up in the next query.
	 */
	public void setStates(HashMap<String, Boolean> states) {
		this.states = states;
	}

	public HashMap<String, Boolean> getStates() {
		return states;
	}

	public void clear() {
		states = new HashMap<String, Boolean>();
		states.put(StateKey.UNREAD_KEY, false);
		states.put(StateKey.URGENT_KEY, false);
		states.put(StateKey.APPOINTMENT, false);
	}

	@Override
	public boolean isActive() {
		return states != null
				&& (states.get(StateKey.UNREAD_KEY)
						|| states.get(StateKey.URGENT_KEY) || states
							.get(StateKey.APPOINTMENT));
	}
}
