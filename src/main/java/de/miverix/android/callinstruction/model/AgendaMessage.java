package de.miverix.android.callinstruction.model;

import de.miverix.android.callinstruction.utils.AgendaMessageNormalizer;
import de.miverix.android.common.db.DatabaseBean;

import org.joda.time.DateTime;

/**
 * An excuse phrase of the legacy instruction screens (table AgendaMessage): the phrase, the
 * instruction it belongs to, how often it was used and where it came from ("local" or "remote").
 */
public class AgendaMessage implements DatabaseBean {

    private int id;
    private int usageCount;
    private int instruction;
    private String message;
    private String searchString;
    private String source;
    private DateTime lastUpdated;

    public AgendaMessage() {
    }

    public AgendaMessage(int instruction, String message, String source, DateTime lastUpdated) {
        this.instruction = instruction;
        this.message = message;
        this.searchString = new AgendaMessageNormalizer().normalize(message);
        this.source = source;
        this.lastUpdated = lastUpdated;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public int getInstruction() {
        return instruction;
    }

    public void setInstruction(int instruction) {
        this.instruction = instruction;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public DateTime getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(DateTime lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
