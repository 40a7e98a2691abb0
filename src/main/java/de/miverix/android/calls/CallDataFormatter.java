package de.miverix.android.calls;

import android.content.Context;

import androidx.core.text.HtmlCompat;

import de.miverix.android.R;
import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.calls.model.AdditionalField;
import de.miverix.android.calls.model.Caller;
import de.miverix.android.calls.model.DocumentType;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.TelephoneType;
import de.miverix.android.common.controller.utils.StringUtils;

import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Texts about a call note for lists, the detail screen and sharing: the caller's name with
 * salutation, durations, the telephone type labels and the share subject and body.
 */
public class CallDataFormatter {

    protected Context context;

    /**
     * The caller's salutation and name; the no-name text when the entry has no caller name.
     */
    public String getFullCallerSalutation(final MessageEntry entry) {
        return getFullCallerSalutation(entry, context.getString(R.string.calls_no_name));
    }

    public String getFullCallerSalutation(final MessageEntry entry, final String noName) {
        return getFullCallerSalutation(entry.getCaller(), noName);
    }

    public String getFullCallerSalutation(final Caller caller, final String noName) {
        if (caller == null) {
            return noName;
        }
        return getFullCallerSalutation(caller.getSalutation(), caller.getFirstname(), caller.getLastname(), noName);
    }

    /**
     * Salutation, first and last name joined by spaces. Without a first or last name the result is
     * companyOrNoName.
     */
    public String getFullCallerSalutation(final String salutation, final String firstname, final String lastname,
                                          final String companyOrNoName) {
        if (StringUtils.isEmptyString(firstname) && StringUtils.isEmptyString(lastname)) {
            return companyOrNoName;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{salutation, firstname, lastname}) {
            if (!StringUtils.isEmptyString(part)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }

    /**
     * A duration in seconds as minutes and seconds, e.g. 75 as "1:15".
     */
    public String getDurationString(final int duration) {
        return String.format(Locale.ROOT, "%d:%02d", duration / 60, duration % 60);
    }

    public String getReadableTypeLabel(final TelephoneType type) {
        return getReadableTypeLabel(type, context);
    }

    /**
     * The label of the type in the app's language; R.array.contact_type_readable lists them in the
     * order of the TelephoneType constants.
     */
    public String getReadableTypeLabel(final TelephoneType type, final Context context) {
        TelephoneType telephoneType = type != null ? type : TelephoneType.ADDITIONAL;
        String[] labels = context.getResources().getStringArray(R.array.contact_type_readable);
        return telephoneType.ordinal() < labels.length ? labels[telephoneType.ordinal()] : telephoneType.name();
    }

    public String getCallNoteSubject(final MessageEntry entry, final Context context) {
        String name = getFullCallerSalutation(entry, context.getString(R.string.calls_no_name));
        String type = entry.getDocumentType();
        if (DocumentType.FAX.name().equals(type)) {
            return context.getString(R.string.share_subject_fax, StringUtils.isEmptyString(entry.getFrom()) ? name : entry.getFrom());
        } else if (DocumentType.VOICE.name().equals(type)) {
            return context.getString(R.string.share_subject_voice, StringUtils.isEmptyString(entry.getFrom()) ? name : entry.getFrom());
        } else if (DocumentType.CHATNOTE.name().equals(type)) {
            return context.getString(R.string.share_subject_chat_note, name);
        }
        return context.getString(R.string.share_subject_call_note, name);
    }

    /**
     * Date, caller, company, the caller's numbers, the reason and the content, one per line, and
     * the form fields as "name: value".
     */
    public String getCallNoteText(final MessageEntry entry, final Context context) {
        StringBuilder sb = new StringBuilder();
        if (entry.getDate() != null) {
            appendLine(sb, null, dateFormatter().print(entry.getDate()));
        }
        Caller caller = entry.getCaller();
        appendLine(sb, context.getString(R.string.share_label_caller),
                getFullCallerSalutation(entry, context.getString(R.string.calls_no_name)));
        if (caller != null) {
            appendLine(sb, context.getString(R.string.share_label_company), caller.getCompany());
            if (!StringUtils.isEmptyString(caller.getTelephone1())) {
                appendLine(sb, getReadableTypeLabel(caller.getTelephoneType1(), context), caller.getTelephone1());
            }
            if (!StringUtils.isEmptyString(caller.getTelephone2())) {
                appendLine(sb, getReadableTypeLabel(caller.getTelephoneType2(), context), caller.getTelephone2());
            }
        }
        appendLine(sb, context.getString(R.string.share_label_reason), entry.getCallReason());
        String content = StringUtils.isEmptyString(entry.getContent()) ? entry.getSubject() : entry.getContent();
        if (!StringUtils.isEmptyString(content)) {
            appendLine(sb, null, HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim());
        }
        if (entry.getFormFields() != null) {
            for (AdditionalField field : entry.getFormFields()) {
                appendLine(sb, field.getName(), field.getValue());
            }
        }
        return sb.toString().trim();
    }

    private void appendLine(final StringBuilder sb, final String label, final String value) {
        if (StringUtils.isEmptyString(value)) {
            return;
        }
        if (!StringUtils.isEmptyString(label)) {
            sb.append(label).append(": ");
        }
        sb.append(value).append('\n');
    }

    private DateTimeFormatter dateFormatter() {
        String pattern = DateTimeConstants.DATETIME_FORMAT;
        DateTimeFormatter formatter = pattern != null ? DateTimeFormat.forPattern(pattern) : DateTimeFormat.mediumDateTime();
        return formatter.withZone(DateTimeConstants.TIMEZONE);
    }
}
