package de.miverix.android.common.controller.utils;

import android.util.Patterns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringUtils {

	public static boolean isEmptyString(final String string) {
		if (string == null) {
			return true;
		}
		// The literal text "null" also counts as empty.
		if (string.equals("null")) {
			return true;
		}
		// A string of only whitespace counts as empty, so "  " returns true.
		return string.trim().equals("");
	}
	
	public static boolean isValidEmail(final String email) {
		if (email == null) {
			return false;
		}
		// The whole string has to match the platform email pattern, so surrounding spaces make it
		// fail.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	
	public static boolean isValidMobile(final String mobile) {
		if (mobile == null) {
			return false;
		}
		// The whole string has to match the platform phone pattern.
		return Patterns.PHONE.matcher(mobile).matches();
	}
	
	public static boolean isValidEmail(final CharSequence sequence) {
		if (sequence == null) {
			return false;
		}
		return isValidEmail(sequence.toString());
	}
	
	public static boolean isEmptyString(final CharSequence sequence) {
		if (sequence == null) {
			return true;
		}
		return isEmptyString(sequence.toString());
	}
	
	/**
	 * This method will read all data from the given InputStream and return
	 * a resulting string from it, with the line separators dropped.
	 * Please note that no explicit character encoding is used,
	 * so the platform default applies.
	 */
	public static String fromInputStream(final InputStream is) {
		BufferedReader r = new BufferedReader(new InputStreamReader(is));
		StringBuilder total = new StringBuilder();
		String line;
		try {
			// readLine drops the line endings, so "a\nb" comes back as "ab".
			while ((line = r.readLine()) != null) {
				total.append(line);
			}
		} catch (IOException e) {
		}
		
		// A read error ends reading quietly and returns what was read so far. Closing the stream
		// is left to the caller.
		return total.toString();
	}
	
	public static String defaultString(final String input) {
		return input == null ? "" : input;
	}
}
