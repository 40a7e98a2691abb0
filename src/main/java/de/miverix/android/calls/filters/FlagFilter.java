/*
 * Restricts message entries to a chosen set of MessageState values by building a state IN (...)
 * clause. Choosing no state, or as many states as exist, counts as no restriction: the filter is
 * then inactive and returns an empty clause.
 */
package de.miverix.android.calls.filters;

import de.miverix.android.calls.db.MessageEntryTable;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class FlagFilter implements IFilter<MessageEntry> {

	private List<MessageState> filterFlags = new LinkedList<MessageState>();

	private int allStatesCount = MessageState.values().length;

	@Override
	public String getWhereClause() {

		if (filterFlags.isEmpty() || filterFlags.size() == allStatesCount) {
			return "";
		}

		StringBuilder builder = new StringBuilder();

		for (MessageState flg : filterFlags) {
			if (builder.length() > 0) {
				builder.append(", ");
			}

			builder.append("'");
			builder.append(flg.name());
			builder.append("'");

		}

		builder.append(")");
		// Prefixing after the loop turns 'A', 'B') into state IN ('A', 'B'); the enum names are
		// written into the SQL directly, not passed as arguments.
		builder.insert(0, " IN (").insert(0,
				MessageEntryTable.STATE);

		return builder.toString();
	}

	public void setFlags(Collection<MessageState> flags) {
		// Copies the given collection; duplicates are kept and count toward the size compared with
		// allStatesCount.
		this.filterFlags = new LinkedList<MessageState>(flags);
	}

	/**
	 * Returns the internal list itself, so changes made through it change the filter.
	 */
	public Collection<MessageState> getFlags() {
		return filterFlags;
	}

	public void clear() {
		filterFlags = new LinkedList<MessageState>();
	}

	@Override
	public boolean isActive() {
		int flagsSize = filterFlags.size();

		return flagsSize > 0 && flagsSize < allStatesCount;
	}
}
