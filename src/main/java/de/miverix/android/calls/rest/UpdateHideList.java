/*
 * Holds per-entry hide flags keyed by entry id for a hide-state update; Jackson serializes it and
 * leaves out null fields.
 */
package de.miverix.android.calls.rest;

import de.miverix.android.common.rest.WebserviceBean;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UpdateHideList implements WebserviceBean {

	private Map<String, Boolean> hidemap;

	public UpdateHideList(final Map<String, Boolean> hidemap) {
		this.hidemap = hidemap;
	}

	/**
	 * Builds a fresh HashMap, so this instance owns its map, unlike the map constructor, which
	 * keeps the caller's.
	 */
	public UpdateHideList(final String messageEntryId, final Boolean hide) {
		this.hidemap = new HashMap<String, Boolean>();
		this.hidemap.put(messageEntryId, hide);
	}

	public Map<String, Boolean> getHidemap() {
		return hidemap;
	}

	public void setHidemap(final Map<String, Boolean> hidemap) {
		this.hidemap = hidemap;
	}

}
