package de.miverix.android.calls.model;

/**
 * An interface used to unify the outer shape of a "Voice" entry.
 */
public interface IVoiceEntry extends IMessageEntry {

    /**
     * Voice entries add duration, url and content to the shared message fields.
     */
    public int getDuration();

    public void setDuration(int duration);

    public String getUrl();

    public void setUrl(String url);

    public String getContent();

    public void setContent(String content);

}
