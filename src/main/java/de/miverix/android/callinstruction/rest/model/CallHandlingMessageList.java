package de.miverix.android.callinstruction.rest.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's excuse phrases.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CallHandlingMessageList {

    private List<CallHandlingMessage> list = new ArrayList<>();

    public List<CallHandlingMessage> getList() {
        return list;
    }

    public void setList(List<CallHandlingMessage> list) {
        this.list = list;
    }
}
