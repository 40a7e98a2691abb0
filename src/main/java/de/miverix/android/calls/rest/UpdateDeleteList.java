/*
 * Carries per-entry delete flags, keyed by entry id, to the server as JSON; the single-entry
 * constructor builds a one-element map.
 */
package de.miverix.android.calls.rest;

import de.miverix.android.common.rest.WebserviceBean;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL drops a null deletemap from the JSON instead of writing it as null.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UpdateDeleteList implements WebserviceBean {

	private Map<String, Boolean> deletemap;

	/**
	 * The given map is stored as is, so later changes by the caller show up in the request.
	 */
	public UpdateDeleteList(final Map<String, Boolean> deletemap) {
		this.deletemap = deletemap;
	}

	public UpdateDeleteList(final String messageEntryId, final Boolean delete) {
		this.deletemap = new HashMap<String, Boolean>();
		this.deletemap.put(messageEntryId, delete);
	}

	public Map<String, Boolean> getDeletemap() {
		return deletemap;
	}

	public void setDeletemap(final Map<String, Boolean> deletemap) {
		this.deletemap = deletemap;
	}

}
