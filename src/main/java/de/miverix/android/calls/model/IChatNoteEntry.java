/*
 * Extends the common message shape with chat-specific data: the chatter's user account, channel
 * identifier and note, the chat and address-book person ids, the channel and exit status. Five
 * timestamps come as pairs whose setter takes a String but whose getter returns a Joda DateTime.
 */
package de.miverix.android.calls.model;

import org.joda.time.DateTime;

/**
 * An interface used to unify the outer shape of a "Chat note" entry.
 */
public interface IChatNoteEntry extends IMessageEntry {

    public int getChatterUserAccountId();

    public void setChatterUserAccountId(int chatterUserAccountId);

    public String getChatterChannelIdentifier();

    public void setChatterChannelIdentifier(String chatterChannelIdentifier);

    public int getChatId();

    public void setChatId(int chatId);

    public int getAddressBookPersonId();

    public void setAddressBookPersonId(int addressBookPersonId);

    public String getChatterNote();

    public void setChatterNote(String chatterNote);

    public DateTime getHandlingStartTime();

    /**
     * Like the other time setters here, this takes text while the getter returns DateTime, so each
     * implementation has to convert between the two. The expected text format is not fixed by this
     * interface.
     */
    public void setHandlingStartTime(String handlingStartTime);

    public DateTime getHandlingEndTime();

    public void setHandlingEndTime(String handlingEndTime);

    public DateTime getChatStartTime();

    public void setChatStartTime(String chatStartTime);

    public DateTime getChatEndTime();

    public void setChatEndTime(String chatEndTime);

    public DateTime getCreatedTime();

    public void setCreatedTime(String createdTime);

    public String getChannel();

    public void setChannel(String channel);

    public String getExitStatus();

    public void setExitStatus(String exitStatus);
}
