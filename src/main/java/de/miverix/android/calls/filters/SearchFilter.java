package de.miverix.android.calls.filters;

import de.miverix.android.calls.db.MessageEntryTable;
import de.miverix.android.calls.model.MessageEntry;

import java.util.Locale;

/**
 * Keeps the entries whose search text (stored lower case) contains the search string. The string
 * is passed as a query parameter, never written into the SQL.
 */
public class SearchFilter implements IFilter<MessageEntry> {

	private String searchString;

	@Override
	public String getWhereClause() {
		return MessageEntryTable.SEARCH + " LIKE ?";
	}

	@Override
	public String[] getWhereArgs() {
		return new String[]{"%" + searchString.trim().toLowerCase(Locale.ROOT) + "%"};
	}

	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

	public String getSearchString() {
		return searchString;
	}

	@Override
	public boolean isActive() {
		return searchString != null && searchString.trim().length() > 0;
	}
}
