/*
 * Maps entry ids to MessageState values for a flag update sent as JSON. As with the read list, its
 * equality, hash and text form rest only on the map.
 */
package de.miverix.android.calls.rest;

import de.miverix.android.calls.model.MessageState;
import de.miverix.android.common.rest.WebserviceBean;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UpdateStateList implements WebserviceBean {

	private Map<String, MessageState> statemap;

	/**
	 * Leaves statemap null, so the JSON body has no statemap field until one is set.
	 */
	public UpdateStateList() {

	}

	public UpdateStateList(final Map<String, MessageState> statemap) {
		super();
		this.statemap = statemap;
	}

	/**
	 * Starts a new HashMap with one pair; more pairs can be added through getStatemap.
	 */
	public UpdateStateList(final String messageEntryId, final MessageState state) {
		this.statemap = new HashMap<String, MessageState>();
		this.statemap.put(messageEntryId, state);
	}

	public Map<String, MessageState> getStatemap() {
		return statemap;
	}

	public void setStatemap(final Map<String, MessageState> statemap) {
		this.statemap = statemap;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null map gives 31 and an empty map also gives 31 + 0 = 31, yet equals tells them
		// apart; equal hashes for unequal objects are allowed.
		result = prime * result + ((statemap == null) ? 0 : statemap.hashCode());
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		UpdateStateList other = (UpdateStateList) obj;
		if (statemap == null) {
			if (other.statemap != null) {
				return false;
			}
		} else if (!statemap.equals(other.statemap)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "UpdateStateList [statemap=" + statemap + "]";
	}

}
