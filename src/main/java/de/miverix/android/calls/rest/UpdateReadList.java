/*
 * Wraps per-entry read flags keyed by entry id for a read-state update. Equality, hashing and
 * toString depend only on that map, so two lists with equal maps are interchangeable.
 */
package de.miverix.android.calls.rest;

import de.miverix.android.common.rest.WebserviceBean;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UpdateReadList implements WebserviceBean {

	private Map<String, Boolean> readmap;

	/**
	 * Leaves readmap null, and NON_NULL then omits it from the JSON.
	 */
	public UpdateReadList() {

	}

	public UpdateReadList(final Map<String, Boolean> readmap) {
		super();
		this.readmap = readmap;
	}

	public UpdateReadList(final String messageEntryId, final Boolean read) {
		this.readmap = new HashMap<String, Boolean>();
		this.readmap.put(messageEntryId, read);
	}

	public Map<String, Boolean> getReadmap() {
		return readmap;
	}

	public void setReadmap(final Map<String, Boolean> readmap) {
		this.readmap = readmap;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Gives 31 plus the map hash, or 31 when the map is null, which keeps it consistent with
		// equals.
		result = prime * result
				+ ((readmap == null) ? 0 : readmap.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so a subclass instance never equals this one.
		if (getClass() != obj.getClass()) {
			return false;
		}
		UpdateReadList other = (UpdateReadList) obj;
		if (readmap == null) {
			if (other.readmap != null) {
				return false;
			}
		} else if (!readmap.equals(other.readmap)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "UpdateReadList [readmap=" + readmap + "]";
	}

}
