/*
 * Strips digits, whitespace and the listed punctuation, then lowercases; for example, "Call back
 * at 10:30!" becomes "callbackat".
 */
package de.miverix.android.callinstruction.utils;

public class AgendaMessageNormalizer {

    private static final String NORMALIZE_MESSAGE_REGULAR_EXPRESSION = "[-0-9\\n\\r\\s.:,;_?!=']";

    public String normalize(String message) {
        return message.replaceAll(NORMALIZE_MESSAGE_REGULAR_EXPRESSION, "").toLowerCase();
    }

}
