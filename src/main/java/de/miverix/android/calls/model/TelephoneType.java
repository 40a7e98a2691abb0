/*
 * Sorts contact channel kinds into phone-like and email groups. Two fixed lists define the groups,
 * the membership tests check against them, and string parsing falls back to ADDITIONAL.
 */
package de.miverix.android.calls.model;

import java.util.Arrays;
import java.util.List;

public enum TelephoneType {
	PHONE_MAIN,
	PHONE_MOBILE,
	PHONE_BUSINESS,
	PHONE_PRIVATE,
	PHONE_ADDITIONAL,
	FAX_MAIN,
	FAX_BUSINESS,
	FAX_PRIVATE,
	FAX_ADDITIONAL,
	EMAIL_MAIN,
	EMAIL_BUSINESS,
	EMAIL_PRIVATE,
	EMAIL_ADDITIONAL,
	ADDITIONAL;
	
	/**
	 * Fax kinds count as phone types here, so isPhone is true for them; ADDITIONAL is in neither
	 * list, so both tests are false for it.
	 */
	public final static List<TelephoneType> PHONE_TYPES = Arrays.asList(PHONE_MAIN, PHONE_MOBILE, PHONE_BUSINESS,
			PHONE_PRIVATE, PHONE_ADDITIONAL, FAX_MAIN, FAX_BUSINESS, FAX_PRIVATE, FAX_ADDITIONAL);

	public final static List<TelephoneType> EMAIL_TYPES = Arrays.asList(EMAIL_MAIN, EMAIL_BUSINESS, EMAIL_PRIVATE,
			EMAIL_ADDITIONAL);
	
	public boolean isPhone() {
		return PHONE_TYPES.contains(this);
	}
	
	public boolean isEmail() {
		return EMAIL_TYPES.contains(this);
	}
	
	/**
	 * A null or unknown name maps to ADDITIONAL instead of throwing, e.g. "PHONE_HOME" yields
	 * ADDITIONAL.
	 */
	public static TelephoneType toTelephoneType(String type) {
		try {
			return TelephoneType.valueOf(type);
		} catch (NullPointerException | IllegalArgumentException e) {
			return TelephoneType.ADDITIONAL;
		}
	}
}
