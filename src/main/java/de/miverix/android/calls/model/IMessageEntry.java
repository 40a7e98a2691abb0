/*
 * Defines the members shared by every message entry: customer id, identifier, sender and
 * recipient, dates, state, document type, subject, call reason, and the urgent, delete, hide and
 * read flags. ICallEntry, IChatNoteEntry, IFaxEntry and IVoiceEntry extend it, so code can handle
 * all entry kinds through this type.
 */
package de.miverix.android.calls.model;

import org.joda.time.DateTime;

/**
 * An interface used to unify the outer shape of message entries, such as a call log entry or a fax.
 */
public interface IMessageEntry {

    public int getCustomerId();

    public void setCustomerId(int customerId);

    public String getIdentifier();

    public void setIdentifier(String identifier);

    public DateTime getSuppress();

    /**
     * Suppress, date and lastChangeDoc are set from a String but read back as a Joda DateTime.
     * Implementations convert the text, and the format is left to them.
     */
    public void setSuppress(String suppress);

    public String getFrom();

    public void setFrom(String from);

    public String getTo();

    public void setTo(String to);

    public DateTime getDate();

    public void setDate(String date);

    public DateTime getLastChangeDoc();

    public void setLastChangeDoc(String lastChangeDoc);

    public boolean isUrgent();

    public void setUrgent(boolean urgent);

    /**
     * The state uses the MessageState type, while the read, urgent, hide and delete flags are
     * separate booleans alongside it.
     */
    public MessageState getState();

    public void setState(MessageState state);

    public boolean isDelete();

    public void setDelete(boolean delete);

    public String getDocumentType();

    public void setDocumentType(String documentType);

    public String getSubjectDoc();

    public void setSubjectDoc(String subjectDoc);

    public String getCallReason();

    public void setCallReason(String callReason);

    public boolean isHide();

    public void setHide(boolean hide);

    public boolean isRead();

    public void setRead(boolean read);
}
