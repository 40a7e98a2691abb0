/*
 * MessageEntry holds one message record (call, fax, voicemail or chat note) and serves it through
 * several entry interfaces, the database bean contract and Android's Parcelable. An entry is
 * filled in one of three ways: from a REST Document, from a Parcel, or through setters. The
 * Document constructor copies the document's nullable wrapper values onto primitive and object
 * fields and keeps the defaults when a value is null. updateCallNote can later lay a CallNote over
 * an existing entry. Timestamp strings are parsed in a fixed zone and cut to whole seconds, and
 * the Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package de.miverix.android.calls.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.db.DatabaseBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import th.co.velravo.rest.model.document.Attachment;
import th.co.velravo.rest.model.document.Document;
import th.co.velravo.rest.model.document.callnote.CalendarEvent;
import th.co.velravo.rest.model.document.callnote.CallNote;
import th.co.velravo.rest.model.document.callnote.Formfield;

/**
 * JSON properties with no matching setter are skipped, so extra fields from the server do not make
 * Jackson deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageEntry implements DatabaseBean, Parcelable, ICallEntry, IFaxEntry, IVoiceEntry, IChatNoteEntry {
	private int id;
	private String originId;
	private String subjectDoc;
	private String to;
	private String from;
	private String documentType;
	private String callReason;
	private DateTime date;
	private DateTime suppress;
	private DateTime lastChangeDoc;
	private boolean hide;
	private boolean delete;
	private boolean read;
	private boolean urgent;
	private int customerId;
	private MessageState state;
	private String subject;
	private String note;
	private String type;
	/**
	 * callee and caller start as empty instances, so an entry made with the no-arg constructor can
	 * call getContactPerson without a null callee; the Document and Parcel constructors may
	 * replace these instances.
	 */
	private Callee callee = new Callee();
	private Caller caller = new Caller();
	private List<AdditionalField> formFields;
	private List<Appointment> calendarEntries;
	private Feedback feedback;
	private String url;
	private String content;
	private int duration;
	private int userId;
	private String search;

	/**
	 * This flag is set only through setContentLoaded and is carried across a parcel round trip; no
	 * shown code sets it from a Document.
	 */
	private boolean isContentLoaded;

	/**
	 * The Document constructor fills this for fax documents with the numeric id of a PDF
	 * attachment; it stays 0 when no PDF attachment is found.
	 */
	private int attachmentId;

	private String channel;
	private int chatId;
	private String chatterChannelIdentifier;
	private int addressBookPersonId;
	private int chatterUserAccountId;
	private String exitStatus;
	private String chatterNote;
	private DateTime createdTime;
	private DateTime chatStartTime;
	private DateTime chatEndTime;
	private DateTime handlingStartTime;
	private DateTime handlingEndTime;

	/**
	 * The pattern has no zone part, so each parsed string is read as local time in
	 * DateTimeConstants.TIMEZONE; the interface date setters and the chat timestamp setters use
	 * this formatter.
	 */
	private DateTimeFormatter dateFormatter = DateTimeFormat
			.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(DateTimeConstants.TIMEZONE);

	/**
	 * This is configured the same way as dateFormatter, but only setNewDate and
	 * setNewLastChangeDoc use it, which means only the Document constructor's created and
	 * last-change values go through it.
	 */
	private DateTimeFormatter newDateFormatter = DateTimeFormat
			.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(DateTimeConstants.TIMEZONE);

	/**
	 * Android calls this to rebuild entries from a Parcel, and newArray sizes the arrays for typed
	 * parcel lists.
	 */
	public static final Creator<MessageEntry> CREATOR = new Creator<MessageEntry>(){

		@Override
		public MessageEntry createFromParcel(Parcel source) {
			return new MessageEntry(source);
		}

		@Override
		public MessageEntry[] newArray(int size) {
			return new MessageEntry[size];
		}
	};

	/**
	 * Leaves every field at its default except callee and caller; the setters or the Jackson
	 * annotations on this class fill the rest.
	 */
	public MessageEntry() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
	 * means changing both methods at the same position or every later field is misread.
	 */
	public MessageEntry(Parcel source) {
		id = source.readInt();
		originId = source.readString();
		subjectDoc = source.readString();
		to = source.readString();
		from = source.readString();
		documentType = source.readString();
		callReason = source.readString();
		// A timestamp that was null is written as 0, and any value of 0 or less comes back as
		// null, so an instant at or before the epoch does not survive a round trip.
		long temp = source.readLong();
		date = temp > 0 ? new DateTime(temp).withZone(DateTimeConstants.TIMEZONE) : null;
		temp = source.readLong();
		suppress = temp > 0 ? new DateTime(temp).withZone(DateTimeConstants.TIMEZONE) : null;
		temp = source.readLong();
		lastChangeDoc = temp > 0 ? new DateTime(temp).withZone(DateTimeConstants.TIMEZONE) : null;
		hide = source.readInt() > 0;
		delete = source.readInt() > 0;
		read = source.readInt() > 0;
		urgent = source.readInt() > 0;
		customerId = source.readInt();
		// writeToParcel writes the enum name, or an empty string when state is null;
		// convertToMessageState turns that string back into a state.
		state = MessageState.convertToMessageState(source.readString());
		subject = source.readString();
		note = source.readString();
		type = source.readString();
		callee = (Callee) source.readParcelable(Callee.class.getClassLoader());
		caller = (Caller) source.readParcelable(Caller.class.getClassLoader());
		// readTypedList fills the list passed to it, so both lists are non-null after a parcel
		// read even if they were null before writing.
		formFields = new ArrayList<>();
		source.readTypedList(formFields, AdditionalField.CREATOR);
		calendarEntries = new ArrayList<>();
		source.readTypedList(calendarEntries, Appointment.CREATOR);
		feedback = source.readParcelable(Feedback.class.getClassLoader());
		url = source.readString();
		content = source.readString();
		duration = source.readInt();
		userId = source.readInt();
		search = source.readString();
		isContentLoaded = source.readInt() > 0;
		attachmentId = source.readInt();

		// The chat fields come after attachmentId in the parcel layout, matching their position in
		// writeToParcel.
		channel = source.readString();
		chatId = source.readInt();
		chatterChannelIdentifier = source.readString();
		addressBookPersonId = source.readInt();
		chatterUserAccountId = source.readInt();
		exitStatus = source.readString();
		chatterNote = source.readString();
		temp = source.readLong(); createdTime = temp > 0 ? new DateTime(temp).withZone(DateTimeConstants.TIMEZONE) : null;
		temp = source.readLong(); chatStartTime = temp > 0 ? new DateTime(temp).withZone(DateTimeConstants.TIMEZONE) : null;
		temp = source.readLong(); chatEndTime = temp > 0 ? new DateTime(temp).withZone(DateTimeConstants.TIMEZONE) : null;
		temp = source.readLong(); handlingStartTime = temp > 0 ? new DateTime(temp).withZone(DateTimeConstants.TIMEZONE) : null;
		temp = source.readLong(); handlingEndTime = temp > 0 ? new DateTime(temp).withZone(DateTimeConstants.TIMEZONE) : null;
	}

	/**
	 * Builds a caller from the plain caller name first; if the document also carries a structured
	 * caller, that caller replaces this one further down. subjectDoc, type and documentType all
	 * receive the same document type string.
	 */
	public MessageEntry(Document call) {

		Caller caller = new Caller();
		caller.setFirstname(call.getCallerName());

		this.originId = call.getDocumentId();
		this.subjectDoc = call.getType();
		this.type = call.getType();
		this.documentType = call.getType();
		this.caller = caller;

		// These go through newDateFormatter; a null string gives a null field, and a string that
		// does not fit the pattern makes Joda throw IllegalArgumentException out of the
		// constructor.
		setNewDate(call.getCreated());
		setNewLastChangeDoc(call.getLastChange());

		// The document content fills subject here and is also stored as content at the end of the
		// constructor.
		this.subject = call.getContent();

		// Each wrapper value is copied only when present, so a missing value leaves the primitive
		// at 0 or false and object fields at null.
		if (call.getUserAccountId() != null) {
			this.customerId = call.getUserAccountId();
		}

		if (call.getInTrash() != null) {
			this.hide = call.getInTrash();
		}

		if (call.getDeleted() != null) {
			this.delete = call.getDeleted();
		}

		if (call.getRead() != null) {
			this.read = call.getRead();
		}

		if (call.getUrgent() != null) {
			this.urgent = call.getUrgent();
		}

		// The document's color string decides the message state; without a color the state stays
		// null.
		if (call.getColor() != null){
			this.state = MessageState.convertToMessageState(call.getColor());
		}

		if (call.getCallReason() != null) {
			this.callReason = call.getCallReason();
		}

		if (call.getDuration() != null) {
			this.duration = call.getDuration();
		}

		if (call.getTo() != null) {
			this.to = call.getTo();
		}

		if (call.getFrom() != null) {
			this.from = call.getFrom();
		}

		if (call.getCallee() != null) {
			this.callee = new Callee(call.getCallee(), call.getContactPerson());
		}

		if (call.getCaller() != null){
			this.caller = new Caller(call.getCaller(), call.getFormFields());
		}

		if(call.getAttachments() != null && !call.getAttachments().isEmpty()) {

			// For faxes, every attachment whose file type is application/pdf overwrites
			// attachmentId, so the last match wins: PDFs with ids 4 and 9, in that order, leave 9.
			// A non-numeric id throws NumberFormatException.
			if(this.type.equals(DocumentType.FAX.name())) {
				for (Attachment attachment : call.getAttachments()) {
					if (attachment.getFile().getType() != null && attachment.getFile().getType().equals("application/pdf")) {
						attachmentId = Integer.parseInt(attachment.getId());
					}
				}
			}

			if(this.type.equals(DocumentType.CHATNOTE.name())){
				for (Attachment attachment : call.getAttachments()) {
					attachment.getFile().getType();
				}
			}
		}



		// Each form field is tagged with the document id parsed as an int, so a non-numeric
		// document id throws here; without form fields, formFields stays null rather than becoming
		// empty.
		if (call.getFormFields() != null) {
			List<AdditionalField> fields = new ArrayList<>();
			for (Formfield field : call.getFormFields()) {
				AdditionalField additionalField = new AdditionalField(field, Integer.valueOf(Integer.parseInt(call.getDocumentId())));
				fields.add(additionalField);
			}
			this.setFormFields(fields);
		}

		// Each calendar event becomes an Appointment; without events, calendarEntries stays null.
		if (call.getCalendarEvents() != null) {
			List<Appointment> appointments = new ArrayList<>();
			for (CalendarEvent event : call.getCalendarEvents()) {
				Appointment appointment = new Appointment(event);
				appointments.add(appointment);
			}
			this.setCalendarEntries(appointments);
		}

		if (call.getFeedback() != null) {
			Feedback feedback = new Feedback(call.getFeedback());
			this.setFeedback(feedback);
		}

		if (call.getChannel() != null) {
			channel = call.getChannel();
		}

		if (call.getChatId() != null) {
			chatId = call.getChatId();
		}

		if (call.getChatterChannelIdentifier() != null) {
			chatterChannelIdentifier = call.getChatterChannelIdentifier();
		}

		if (call.getAddressBookPersonId() != null) {
			addressBookPersonId = call.getAddressBookPersonId();
		}

		if (call.getChatterUserAccountId() != null) {
			chatterUserAccountId = call.getChatterUserAccountId();
		}

		if (call.getExitStatus() != null) {
			exitStatus = call.getExitStatus();
		}

		if (call.getNote() != null) {
			chatterNote = call.getNote();
		}

		// Unlike created and last change, the chat timestamps are parsed through the interface
		// setters, which use dateFormatter.
		if (call.getCreatedTime() != null) {
			setCreatedTime(call.getCreatedTime());
		}

		if (call.getChatStartTime() != null) {
			setChatStartTime(call.getChatStartTime());
		}

		if (call.getChatEndTime() != null) {
			setChatEndTime(call.getChatEndTime());
		}

		if (call.getHandlingStartTime() != null) {
			setHandlingStartTime(call.getHandlingStartTime());
		}

		if (call.getHandlingEndTime() != null) {
			setHandlingEndTime(call.getHandlingEndTime());
		}


		// Content is set last and without a null check, so a document without content leaves
		// content null.
		setContent(call.getContent());

	}

	/**
	 * Lays a call note over this entry. The call reason, callee, form fields, calendar entries and
	 * feedback are replaced only when the note supplies them, and each otherwise keeps its earlier
	 * value. The caller is always rebuilt and the content is always overwritten, even with null.
	 */
	public void updateCallNote(CallNote callNote) {

		if (callNote.getCallReason() != null) {
			this.setCallReason(callNote.getCallReason());
		}

		if (callNote.getCallee() != null) {
			this.callee = new Callee(callNote.getCallee(), callNote.getContactPerson());
		}

		// A fresh Caller is created before setCaller, so no data from the previous caller carries
		// over into the updated one.
		this.caller = new Caller();
		caller.setCaller(callNote.getCaller(), callNote.getFormfields());

		List<AdditionalField> fields = new ArrayList<>();
		if (callNote.getFormfields() != null) {
			for (Formfield field : callNote.getFormfields()) {
				// The note id is parsed as an int for each field, so a non-numeric id throws
				// NumberFormatException partway through the update, after callee and caller have
				// already changed.
				AdditionalField additionalField = new AdditionalField(field, Integer.valueOf(Integer.parseInt(callNote.getId())));
				fields.add(additionalField);
			}
			this.setFormFields(fields);
		}

		List<Appointment> appointments = new ArrayList<>();

		if (callNote.getCalendarEvents() != null) {
			for (CalendarEvent event : callNote.getCalendarEvents()) {
				Appointment appointment = new Appointment(event);
				appointments.add(appointment);
			}
			this.setCalendarEntries(appointments);
		}

		if (callNote.getFeedback() != null) {
			Feedback feedback = new Feedback(callNote.getFeedback());
			this.setFeedback(feedback);
		}

		// Content is copied without a null check, so a note without content clears the existing
		// content.
		this.setContent(callNote.getContent());
	}

	/**
	 * The local database id is left out of JSON output; setId is still available to the database
	 * layer.
	 */
	@Override
	@JsonIgnore
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The identifier interface methods map onto originId, the document id that the Document
	 * constructor copies.
	 */
	@Override
	public void setIdentifier(String id) {
		this.originId = id;
	}

	@Override
	public String getIdentifier() {
		return originId;
	}

	@Override
	public String getSubjectDoc() {
		return subjectDoc;
	}

	@Override
	public void setSubjectDoc(String subject) {
		subjectDoc = subject;
	}

	@Override
	public String getTo() {
		return to;
	}

	@Override
	public void setTo(String to) {
		this.to = to;
	}

	@Override
	public String getFrom() {
		return from;
	}

	@Override
	public void setFrom(String from) {
		this.from = from;
	}

	@Override
	public String getDocumentType() {
		return documentType;
	}

	@Override
	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	@Override
	public String getCallReason() {
		return callReason;
	}

	@Override
	public void setCallReason(String callReason) {
		this.callReason = callReason;
	}

	/**
	 * Returns a new DateTime for the same instant; Joda's long constructor puts it in the JVM
	 * default zone rather than TIMEZONE.
	 */
	@Override
	public DateTime getDate() {
		if (date == null) {
			return null;
		}
		return new DateTime(date.getMillis());
	}

	@Override
	public void setDate(String date) {

		// Parses the string, then drops the milliseconds: 08:15:30.750 is stored as 08:15:30.000,
		// so two times that differ only in milliseconds compare equal. The second line depends on
		// the first having run, and a null string gives null.
		this.date = date != null ? dateFormatter.parseDateTime(date) : null;
		this.date = date != null ? this.date.withMillisOfSecond(0) : null;
	}

	/**
	 * This matches setDate but parses with newDateFormatter; the Document constructor uses it for
	 * the created time.
	 */
	public void setNewDate(String date){
		this.date = date != null ? newDateFormatter.parseDateTime(date) : null;
		this.date = date != null ? this.date.withMillisOfSecond(0) : null;
	}

	/**
	 * Returns the same instant as a new DateTime in the default zone, or null when the value is
	 * unset.
	 */
	@Override
	public DateTime getSuppress() {
		if (suppress == null) {
			return null;
		}
		return new DateTime(suppress.getMillis());
	}

	@Override
	public void setSuppress(String suppress) {

		// This follows the same parse-then-truncate steps as setDate, so the stored value has zero
		// milliseconds.
		this.suppress = suppress != null ? dateFormatter.parseDateTime(suppress) : null;
		this.suppress = suppress != null ? this.suppress.withMillisOfSecond(0) : null;
	}

	/**
	 * Returns the same instant as a new DateTime in the default zone, or null when the value is
	 * unset.
	 */
	@Override
	public DateTime getLastChangeDoc() {
		if (lastChangeDoc == null) {
			return null;
		}
		return new DateTime(lastChangeDoc.getMillis());
	}

	@Override
	public void setLastChangeDoc(String lastChange) {

		// Parses with dateFormatter and cuts to whole seconds, and a null string clears the field;
		// setNewLastChangeDoc does the same with newDateFormatter.
		this.lastChangeDoc = lastChange != null ? dateFormatter.parseDateTime(lastChange) : null;
		this.lastChangeDoc = lastChange != null ? this.lastChangeDoc.withMillisOfSecond(0) : null;
	}

	/**
	 * The Document constructor uses this for the document's last-change value.
	 */
	public void setNewLastChangeDoc(String date){
		this.lastChangeDoc = date != null ? newDateFormatter.parseDateTime(date) : null;
		this.lastChangeDoc = date != null ? this.lastChangeDoc.withMillisOfSecond(0) : null;
	}

	@Override
	public boolean isHide() {
		return hide;
	}

	@Override
	public void setHide(boolean hide) {
		this.hide = hide;
	}

	@Override
	public boolean isDelete() {
		return delete;
	}

	@Override
	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	@Override
	public boolean isRead() {
		return read;
	}

	@Override
	public void setRead(boolean read) {
		this.read = read;
	}

	@Override
	public boolean isUrgent() {
		return urgent;
	}

	@Override
	public void setUrgent(boolean urgent) {
		this.urgent = urgent;
	}

	@Override
	public int getCustomerId() {
		return customerId;
	}

	@Override
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	@Override
	public MessageState getState() {
		return state;
	}

	@Override
	public void setState(MessageState state) {
		this.state = state;
	}

	/**
	 * The stored subject may be null, so the value passes through StringUtils.defaultString before
	 * it is returned.
	 */
	@Override
	public String getSubject() {
		return StringUtils.defaultString(subject);
	}

	@Override
	public void setSubject(String subject) {
		this.subject = subject;
	}

	@Override
	public String getNote() {
		return StringUtils.defaultString(note);
	}

	@Override
	public void setNote(String note) {
		this.note = note;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public Callee getCallee() {
		return callee;
	}

	@Override
	public void setCallee(Callee callee) {
		this.callee = callee;
	}


	@Override
	public Caller getCaller(){
		return caller;
	}

	@Override
	public void setCaller(Caller caller) {
		this.caller = caller;
	}

	@Override
	public List<AdditionalField> getFormFields() {
		return formFields;
	}

	@Override
	public void setFormFields(List<AdditionalField> formFields) {
		this.formFields = formFields;
	}

	@Override
	public List<Appointment> getCalendarEntries() {
		return calendarEntries;
	}

	@Override
	public void setCalendarEntries(List<Appointment> calendarEntries) {
		this.calendarEntries = calendarEntries;
	}

	@Override
	public Feedback getFeedback() {
		return feedback;
	}

	@Override
	public void setFeedback(Feedback feedback) {
		this.feedback = feedback;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public int getDuration() {
		return duration;
	}

	@Override
	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public String getChannel() {
		return channel;
	}

	@Override
	public void setChannel(String channel) {
		this.channel = channel;
	}

	@Override
	public int getChatId() {
		return chatId;
	}

	@Override
	public void setChatId(int chatId) {
		this.chatId = chatId;
	}

	@Override
	public String getChatterChannelIdentifier() {
		return chatterChannelIdentifier;
	}

	@Override
	public void setChatterChannelIdentifier(String chatterChannelIdentifier) {
		this.chatterChannelIdentifier = chatterChannelIdentifier;
	}

	@Override
	public int getAddressBookPersonId() {
		return addressBookPersonId;
	}

	@Override
	public void setAddressBookPersonId(int addressBookPersonId) {
		this.addressBookPersonId = addressBookPersonId;
	}

	@Override
	public int getChatterUserAccountId() {
		return chatterUserAccountId;
	}

	@Override
	public void setChatterUserAccountId(int chatterUserAccountId) {
		this.chatterUserAccountId = chatterUserAccountId;
	}

	@Override
	public String getExitStatus() {
		return exitStatus;
	}

	@Override
	public void setExitStatus(String exitStatus) {
		this.exitStatus = exitStatus;
	}

	@Override
	public String getChatterNote() {
		return chatterNote;
	}

	@Override
	public void setChatterNote(String chatterNote) {
		this.chatterNote = chatterNote;
	}

	/**
	 * The chat timestamp getters all return a new DateTime for the same instant in the default
	 * zone, or null.
	 */
	@Override
	public DateTime getCreatedTime() {
		if (createdTime == null) {
			return null;
		}
		return new DateTime(createdTime.getMillis());
	}

	@Override
	public void setCreatedTime(String createdTime) {

		// Parses and drops the milliseconds as setDate does; the chat start, chat end and handling
		// setters below follow the same steps.
		this.createdTime = createdTime != null ? dateFormatter.parseDateTime(createdTime) : null;
		this.createdTime = createdTime != null ? this.createdTime.withMillisOfSecond(0) : null;
	}

	@Override
	public DateTime getChatStartTime() {
		if (chatStartTime == null) {
			return null;
		}
		return new DateTime(chatStartTime.getMillis());
	}

	@Override
	public void setChatStartTime(String chatStartTime) {

		this.chatStartTime = chatStartTime != null ? dateFormatter.parseDateTime(chatStartTime) : null;
		this.chatStartTime = chatStartTime != null ? this.chatStartTime.withMillisOfSecond(0) : null;
	}

	@Override
	public DateTime getChatEndTime() {
		if (chatEndTime == null) {
			return null;
		}
		return new DateTime(chatEndTime.getMillis());
	}

	@Override
	public void setChatEndTime(String chatEndTime) {

		this.chatEndTime = chatEndTime != null ? dateFormatter.parseDateTime(chatEndTime) : null;
		this.chatEndTime = chatEndTime != null ? this.chatEndTime.withMillisOfSecond(0) : null;
	}

	@Override
	public DateTime getHandlingStartTime() {
		if (handlingStartTime == null) {
			return null;
		}
		return new DateTime(handlingStartTime.getMillis());
	}

	@Override
	public void setHandlingStartTime(String handlingStartTime) {

		this.handlingStartTime = handlingStartTime != null ? dateFormatter.parseDateTime(handlingStartTime) : null;
		this.handlingStartTime = handlingStartTime != null ? this.handlingStartTime.withMillisOfSecond(0) : null;
	}

	@Override
	public DateTime getHandlingEndTime() {
		if (handlingEndTime == null) {
			return null;
		}
		return new DateTime(handlingEndTime.getMillis());
	}

	@Override
	public void setHandlingEndTime(String handlingEndTime) {

		this.handlingEndTime = handlingEndTime != null ? dateFormatter.parseDateTime(handlingEndTime) : null;
		this.handlingEndTime = handlingEndTime != null ? this.handlingEndTime.withMillisOfSecond(0) : null;
	}

	/**
	 * userId is excluded from JSON output but is still written to and read from the parcel.
	 */
	@JsonIgnore
	public int getUserId() {
		return this.userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * The search value is excluded from JSON output, and a null value passes through
	 * StringUtils.defaultString before it is returned.
	 */
	@JsonIgnore
	public String getSearch() {
		return StringUtils.defaultString(search);
	}

	public void setSearch(String search) {
		this.search = search;
	}

	/**
	 * Returns 0 because the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here defines the parcel layout that MessageEntry(Parcel) reads back, field
	 * for field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(originId);
		dest.writeString(subjectDoc);
		dest.writeString(to);
		dest.writeString(from);
		dest.writeString(documentType);
		dest.writeString(callReason);
		// A null timestamp is written as 0, which the reading constructor turns back into null.
		dest.writeLong(date != null ? date.getMillis() : 0);
		dest.writeLong(suppress != null ? suppress.getMillis() : 0);
		dest.writeLong(lastChangeDoc != null ? lastChangeDoc.getMillis() : 0);
		dest.writeInt(hide ? 1 : 0);
		dest.writeInt(delete ? 1 : 0);
		dest.writeInt(read ? 1 : 0);
		dest.writeInt(urgent ? 1 : 0);
		dest.writeInt(customerId);
		// A null state is written as an empty string, so the reader always receives a string to
		// convert.
		dest.writeString(state != null ? state.name() : "");
		dest.writeString(subject);
		dest.writeString(note);
		dest.writeString(type);
		// Nested parcelables are written with their class, so they can be read back with the
		// matching class loader.
		dest.writeParcelable(callee, 0);
		dest.writeParcelable(caller, 0);
		// writeTypedList accepts a null list; on reading, the target list is non-null in either
		// case.
		dest.writeTypedList(formFields);
		dest.writeTypedList(calendarEntries);
		dest.writeParcelable(feedback, 0);
		dest.writeString(url);
		dest.writeString(content);
		dest.writeInt(duration);
		dest.writeInt(userId);
		dest.writeString(search);
		dest.writeInt(isContentLoaded ? 1 : 0);
		dest.writeInt(attachmentId);

		dest.writeString(channel);
		dest.writeInt(chatId);
		dest.writeString(chatterChannelIdentifier);
		dest.writeInt(addressBookPersonId);
		dest.writeInt(chatterUserAccountId);
		dest.writeString(exitStatus);
		dest.writeString(chatterNote);
		dest.writeLong(createdTime != null ? createdTime.getMillis() : 0);
		dest.writeLong(chatStartTime != null ? chatStartTime.getMillis() : 0);
		dest.writeLong(chatEndTime != null ? chatEndTime.getMillis() : 0);
		dest.writeLong(handlingStartTime != null ? handlingStartTime.getMillis() : 0);
		dest.writeLong(handlingEndTime != null ? handlingEndTime.getMillis() : 0);
	}

	/**
	 * The numeric id of the fax's PDF attachment, or 0 when none was found.
	 */
	public int getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(int attachmentId) {
		this.attachmentId = attachmentId;
	}

	public boolean isContentLoaded() {
		return isContentLoaded;
	}

	public void setContentLoaded(boolean contentLoaded) {
		isContentLoaded = contentLoaded;
	}

	/**
	 * Requires callee to be non-null, because it is dereferenced twice; a null contact name is
	 * returned as an empty string.
	 */
	public String getContactPerson() {
		return getCallee().getContact() != null ? getCallee().getContact() : "";
	}
}
