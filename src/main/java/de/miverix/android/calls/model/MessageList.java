package de.miverix.android.calls.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * JSON list of message entries as the legacy call-history service returns it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageList extends ArrayList<MessageEntry> {

}
