/*
 * Renders one message row of the trash list. setMessageEntry fills the name, note, icons and
 * date/time views from a MessageEntry. It picks the type icon and text from the document type, and
 * uses bold or accent styling when the entry is unread. The view fields, the resource values
 * (noName, today, the colors) and the two formatter helpers are assigned by the subclass
 * TrashListEntry_, so a row can be bound only after that subclass has inflated its layout and
 * filled those fields.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;

import de.miverix.android.R;
import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.calls.CallDataFormatter;
import de.miverix.android.calls.model.Appointment;
import de.miverix.android.calls.model.DocumentType;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.common.DateTimeUtils;
import de.miverix.android.common.controller.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class TrashListEntry extends RelativeLayout {

    /**
     * Swipe container and the option views it reveals (read/unread, share, restore, delete); this
     * class holds them but never reads or changes them itself.
     */
    protected SwipeLayout swipeLayout;

    protected LinearLayout optReadUnread;
    protected ImageView optReadUnreadIcon;
    protected TextView optReadUnreadTv;
    protected TextView optShare;

    protected TextView optRestore;
    protected TextView optDelete;

    protected RelativeLayout item;
    protected TextView name;
    protected TextView note;
    protected ImageView urgent;
    protected ImageView flag;
    protected ImageView appointment;
    protected ImageView documentType;
    protected TextView creationDate;
    protected TextView creationTime;

    protected CallDataFormatter callDataUtils;
    protected DateTimeUtils dateTimeUtils;

    /**
     * Maps each of the four colored MessageState values to a badge drawable. Any other state,
     * including null, has no entry, so setFlag falls back to the empty badge.
     */
    private Map<MessageState, Integer> flags;

    /**
     * Set by the subclass from string and color resources before any entry is bound; text and
     * highLight are not read in this class.
     */
    protected String noName;
    protected String today;
    protected int text, highLight;

    public TrashListEntry(final Context context) {
        super(context);
        // Runs in the constructor so the map exists before the first bind and setFlag never sees a
        // null map.
        initFlagMappings();
    }

    private void initFlagMappings() {
        flags = new HashMap<>();
        flags.put(MessageState.BLUE, R.drawable.ic_badge_flag_blue);
        flags.put(MessageState.GREEN, R.drawable.ic_badge_flag_green);
        flags.put(MessageState.RED, R.drawable.ic_badge_flag_red);
        flags.put(MessageState.YELLOW, R.drawable.ic_badge_flag_yellow);
    }

    /**
     * Binds every part of the row from one entry. Read state then decides the weight and colors of
     * name and note: an unread entry gets a bold name with the title and text color lists, and a
     * read one gets normal weight with the active variants.
     */
    public void setMessageEntry(MessageEntry entry) {
        setDocumentType(entry);
        setUrgent(entry);
        setFlag(entry);
        setAppointment(entry);
        setTime(entry);

        item.setBackgroundResource(R.drawable.selector_listitem_call);
        if (entry.isRead()) {
            name.setTypeface(null, Typeface.NORMAL);
            name.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.active_title));
            note.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.active_text));
        } else {
            name.setTypeface(null, Typeface.BOLD);
            name.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.title));
            note.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
        }
    }

    /**
     * The document type is compared by its enum constant name as a string. GESPRAECH is shown as a
     * call with the caller's salutation, VOICE shows the formatted duration, and every other type
     * is treated as a fax.
     */
    private void setDocumentType(MessageEntry entry) {
        if (entry.getDocumentType().equals(DocumentType.GESPRAECH.name())) {
            // The name is the salutation followed by the company in parentheses when one is set;
            // for example, salutation S and company C give "S (C)".
            StringBuilder sb = new StringBuilder(callDataUtils.getFullCallerSalutation(entry.getCaller(), noName));
            if (!StringUtils.isEmptyString(entry.getCaller().getCompany())) {
                sb.append(" (");
                sb.append(entry.getCaller().getCompany());
                sb.append(")");
            }
            name.setText(sb.toString());
            note.setText(entry.getSubject() + " " + entry.getNote());
            // A number counts only if it is non-empty, its type reports a phone, and it does not
            // match the email pattern. The call icon is shown when either slot qualifies,
            // otherwise its "none" variant.
            boolean hasWorkPhone = !StringUtils.isEmptyString(entry.getCaller().getTelephone1())
                    && entry.getCaller().getTelephoneType1().isPhone()
                    && !android.util.Patterns.EMAIL_ADDRESS.matcher(entry.getCaller().getTelephone1()).matches();
            boolean hasMobilePhone = !StringUtils.isEmptyString(entry.getCaller().getTelephone2())
                    && entry.getCaller().getTelephoneType2().isPhone()
                    && !android.util.Patterns.EMAIL_ADDRESS.matcher(entry.getCaller().getTelephone2()).matches();
            if (hasWorkPhone || hasMobilePhone) {
                documentType.setImageResource(R.drawable.ic_message_call);
            } else {
                documentType.setImageResource(R.drawable.ic_message_call_none);
            }
        } else {
            if (entry.getDocumentType().equals(DocumentType.VOICE.name())) {
                documentType.setImageResource(R.drawable.ic_message_voice);
                note.setText(getResources().getString(R.string.voice_message, callDataUtils.getDurationString(entry.getDuration())));
            } else {
                documentType.setImageResource(R.drawable.ic_message_fax);
                note.setText(getResources().getString(R.string.fax_message));
            }

            // With no sender the name falls back to noName; with one, the caller's company is
            // appended in parentheses as for calls.
            if (StringUtils.isEmptyString(entry.getFrom())) {
                name.setText(StringUtils.isEmptyString(entry.getFrom()) ? noName : entry.getFrom());
            } else {
                StringBuilder sb = new StringBuilder(entry.getFrom());
                if (!StringUtils.isEmptyString(entry.getCaller().getCompany())) {
                    sb.append(" (");
                    sb.append(entry.getCaller().getCompany());
                    sb.append(")");
                }

                name.setText(sb.toString());
            }

        }
    }

    private void setUrgent(MessageEntry entry) {
        if (entry.isUrgent()) {
            urgent.setVisibility(VISIBLE);
        } else {
            urgent.setVisibility(GONE);
        }
    }

    /**
     * A state without a mapped drawable, including null, shows the empty flag badge.
     */
    private void setFlag(MessageEntry entry) {
        MessageState state = entry.getState();
        if (flags.get(state) != null) {
            flag.setImageResource(flags.get(state));
        } else {
            flag.setImageResource(R.drawable.ic_badge_flag_none);
        }
    }

    /**
     * The appointment icon is visible only when the entry has at least one calendar entry; a null
     * list and an empty list both hide it.
     */
    private void setAppointment(MessageEntry entry) {

        List<Appointment> calendarEntries = entry.getCalendarEntries();
        if (calendarEntries != null && !calendarEntries.isEmpty()) {
            appointment.setVisibility(View.VISIBLE);
        } else {
            appointment.setVisibility(View.GONE);
        }
    }

    /**
     * Unread entries draw both date and time in bold accent blue. Read entries use normal weight,
     * with the date in the text color and the time in the lighter variant.
     */
    private void setTime(MessageEntry entry) {
        if (entry.isRead()) {
            creationDate.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
            creationDate.setTypeface(Typeface.DEFAULT);
            creationTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light));
            creationTime.setTypeface(Typeface.DEFAULT);
        } else {
            int color = ContextCompat.getColor(getContext(), R.color.accent_color_blue);
            creationDate.setTextColor(color);
            creationDate.setTypeface(Typeface.DEFAULT_BOLD);
            creationTime.setTextColor(color);
            creationTime.setTypeface(Typeface.DEFAULT_BOLD);
        }

        StringBuilder sb = new StringBuilder();
        // The date label has three cases: the "today" string for the current day, the short format
        // for other dates in the current year, and the full format for any other year.
        if (dateTimeUtils.isToday(entry.getDate())) {
            sb.append(today);
        } else if (DateTime.now().getYear() == entry.getDate().getYear()) {
            sb.append(entry.getDate().toString(DateTimeConstants.SHORT_DATE_FORMAT));
        } else {
            sb.append(entry.getDate().toString(DateTimeConstants.FULL_DATE_FORMAT));
        }

        creationDate.setText(sb.toString());
        // Time follows the device's 12/24-hour setting; for example, 14:05 shows as "14:05" or as
        // "02:05 PM".
        if (DateFormat.is24HourFormat(getContext())) {
            creationTime.setText(DateFormat.format("HH:mm", entry.getDate().getMillis()));
        } else {
            creationTime.setText(DateFormat.format("hh:mm aaa", entry.getDate().getMillis()));
        }
    }
}
