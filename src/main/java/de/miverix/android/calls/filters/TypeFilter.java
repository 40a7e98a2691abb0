/*
 * Restricts message entries to chosen document types through a documentType IN (...) clause, built
 * from a map of type name to boolean. When all four types are selected there is no restriction,
 * and clear() selects all four. When none is selected, isActive resets the map to all selected and
 * reports inactive, so an empty selection never hides every entry.
 */
package de.miverix.android.calls.filters;

import de.miverix.android.calls.db.MessageEntryTable;
import de.miverix.android.calls.model.DocumentType;
import de.miverix.android.calls.model.MessageEntry;

import java.util.HashMap;

public class TypeFilter implements IFilter<MessageEntry> {

	private HashMap<String, Boolean> types;

	@Override
	public String getWhereClause() {
		// These lookups fail on unboxing if any of the four names is missing from the map, so the
		// map must hold all four, as clear() ensures.
		if (types.get(DocumentType.GESPRAECH.name())
				&& types.get(DocumentType.FAX.name())
				&& types.get(DocumentType.VOICE.name())
				&& types.get(DocumentType.CHATNOTE.name())) {
			return "";
		}

		StringBuilder builder = new StringBuilder();

		// Types are appended in a fixed order; selecting GESPRAECH and VOICE gives documentType IN
		// ('GESPRAECH', 'VOICE').
		if (types.get(DocumentType.GESPRAECH.name())) {
			builder.append("'");
			builder.append(DocumentType.GESPRAECH.name());
			builder.append("'");
		}

		if (types.get(DocumentType.FAX.name())) {
			if (builder.length() > 0) {
				builder.append(", ");
			}

			builder.append("'");
			builder.append(DocumentType.FAX.name());
			builder.append("'");
		}

		if (types.get(DocumentType.VOICE.name())) {
			if (builder.length() > 0) {
				builder.append(", ");
			}

			builder.append("'");
			builder.append(DocumentType.VOICE.name());
			builder.append("'");
		}

		if (types.get(DocumentType.CHATNOTE.name())) {
			if (builder.length() > 0) {
				builder.append(", ");
			}

			builder.append("'");
			builder.append(DocumentType.CHATNOTE.name());
			builder.append("'");
		}

		builder.append(")");
		builder.insert(0, " IN (")
				.insert(0, MessageEntryTable.DOCUMENT_TYPE);

		return builder.toString();
	}

	/**
	 * Stores the caller's map directly. isActive may later replace it through clear(), after which
	 * getTypes returns the new map, not the one passed in.
	 */
	public void setTypes(HashMap<String, Boolean> types) {
		this.types = types;
	}

	public HashMap<String, Boolean> getTypes() {
		return types;
	}

	public void clear() {
		types = new HashMap<String, Boolean>();
		types.put(DocumentType.GESPRAECH.name(), true);
		types.put(DocumentType.VOICE.name(), true);
		types.put(DocumentType.FAX.name(), true);
		types.put(DocumentType.CHATNOTE.name(), true);
	}

	@Override
	public boolean isActive() {
		if (types == null) {
			return false;
		}

		if (types.get(DocumentType.GESPRAECH.name())
				&& types.get(DocumentType.FAX.name())
				&& types.get(DocumentType.VOICE.name())
				&& types.get(DocumentType.CHATNOTE.name())) {
			return false;
		}

		// Reached only when not all four are selected, so at least one selected type means a real
		// restriction.
		if (types.get(DocumentType.GESPRAECH.name())
				|| types.get(DocumentType.FAX.name())
				|| types.get(DocumentType.VOICE.name())
				|| types.get(DocumentType.CHATNOTE.name())) {
			return true;
		}

		// nothing selected at all: reset to showing every type
		clear();
		return false;
	}
}
