/*
 * Renders one call history row. setMessageEntry fills the row for an entry: the icon, name line
 * and note text depend on the document type, followed by the urgent badge, flag tint, relative
 * time, VIP star and read or unread styling. setSelected switches between a selected look and the
 * normal look. The view fields and the callDataUtils, callNoteManager and dateTimeUtils helpers
 * are used without being set here, so they must be assigned before either method is called. For
 * chat notes the name arrives through an asynchronous callback, and boundEntry lets the row ignore
 * a callback meant for an entry it no longer shows.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.daimajia.swipe.SwipeLayout;

import de.miverix.android.R;
import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.calls.CallDataFormatter;
import de.miverix.android.calls.CallNoteManager;
import de.miverix.android.calls.model.Appointment;
import de.miverix.android.calls.model.DocumentType;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.common.DateTimeUtils;
import de.miverix.android.common.controller.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource;
import th.co.velravo.rest.model.document.Chatter;

public class CallListEntry extends RelativeLayout {

    protected TextView creationDate;
    protected TextView creationTime;
    protected TextView name;
    protected TextView note;
    protected TextView optReadUnreadTv;
    protected TextView optRestore;
    protected TextView optShare;
    protected TextView optDelete;
    protected RelativeLayout item;
    protected ImageView documentType;
    protected ImageView ivVipStar;
    protected ImageView flagRed;
    protected ImageView flagYellow;
    protected ImageView flagGreen;
    protected ImageView flagBlue;
    protected ImageView flagNone;
    protected ImageView flag;
    protected ImageView urgent;
    protected DateTimeUtils dateTimeUtils;
    /**
     * Maps MessageState to a badge drawable; setFlag only checks whether a state has a mapping,
     * and tints with MessageState.flagColor when it does.
     */
    private Map<MessageState, Integer> flags;
    protected int highLight;
    protected int text;
    protected String noName;
    /**
     * noName is the name line for voice or fax entries whose sender is empty.
     */
    protected String today;
    protected SwipeLayout swipeLayout;
    protected LinearLayout swipeOptions;
    protected LinearLayout tapFlagOptions;
    protected LinearLayout callerLayout;

    protected CallDataFormatter callDataUtils;

    protected CallNoteManager callNoteManager;

    private Context mContext;

    /**
     * Entry most recently passed to setDocumentType; the chatter callbacks compare it by identity
     * to drop stale results.
     */
    private MessageEntry boundEntry;

    public CallListEntry(Context context) {
        super(context);
        mContext = context;
        // The flag map is built at construction so that every later setFlag call finds it.
        initFlagMappings();
    }

    private void initFlagMappings() {
        flags = new HashMap<>();
        flags.put(MessageState.BLUE, R.drawable.ic_badge_flag_blue);
        flags.put(MessageState.GREEN, R.drawable.ic_badge_flag_green);
        flags.put(MessageState.RED, R.drawable.ic_badge_flag_red);
        flags.put(MessageState.YELLOW, R.drawable.ic_badge_flag_yellow);
        flags.put(MessageState.GRAY, R.drawable.ic_badge_flag_none);
    }

    /**
     * Selected rows get a white check icon in the circle, and for urgent entries the badge is
     * hidden and the icon margins are zeroed. Deselecting runs setDocumentType and setUrgent again
     * to restore the icon and badge, and for a chat note this starts another chatter request.
     */
    public void setSelected(MessageEntry entry, boolean selected) {
        item.setSelected(selected);

        if (selected) {
            item.setBackgroundResource(R.color.pressed);
            callerLayout.setBackgroundResource(R.drawable.circle_call_entry_type_selected);
            documentType.setImageResource(R.drawable.ic_check_white_24px);
            documentType.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
            if (entry.isUrgent()) {
                urgent.setVisibility(GONE);
                setMargins(documentType, 0, 0, 0, 0);
            }
        } else {
            // The two branches differ only in the row background: the active selector for read
            // entries and the inactive one for unread entries.
            if (entry.isRead()) {
                setDocumentType(entry);
                setUrgent(entry);
                item.setBackgroundResource(R.drawable.selector_listitem_active);
            } else {
                setDocumentType(entry);
                setUrgent(entry);
                item.setBackgroundResource(R.drawable.selector_listitem_unactive);
            }
        }
    }

    public void setMessageEntry(MessageEntry entry) {
        // setUrgent runs after setDocumentType and adjusts the icon margins. setDocumentType
        // already sets the circle background by read state, and the block below sets it again with
        // the same choice while also styling the text and row.
        setDocumentType(entry);
        setUrgent(entry);
        setFlag(entry);
        setAppointment(entry);
        setTime(entry);
        setShowVipStar(entry);

        if (entry.isRead()) {
            name.setTypeface(null, Typeface.NORMAL);
            note.setTypeface(null, Typeface.NORMAL);
            name.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.message_entry_caller_read));
            note.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.message_entry_subject_read));
            item.setBackgroundResource(R.drawable.selector_listitem_call_read);
            callerLayout.setBackgroundResource(R.drawable.circle_call_entry_type_read);
        } else {
            name.setTypeface(null, Typeface.BOLD);
            note.setTypeface(null, Typeface.BOLD);
            name.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.message_entry_caller_unread));
            note.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.message_entry_subject_unread));
            item.setBackgroundResource(R.drawable.selector_listitem_call_unread);
            callerLayout.setBackgroundResource(R.drawable.circle_call_entry_type_unread);
        }

        // The restore option is visible only for hidden entries and is explicitly hidden
        // otherwise, so a reused row does not keep it.
        if (entry.isHide()) {
            optRestore.setVisibility(VISIBLE);
        } else {
            optRestore.setVisibility(GONE);
        }
    }

    private void setShowVipStar(MessageEntry entry) {
        // Reads the caller for every document type, chat notes included, so getCaller() must
        // return a value for each entry.
        if (entry.getCaller().getVip()) {
            ivVipStar.setVisibility(VISIBLE);
        } else {
            ivVipStar.setVisibility(GONE);
        }
    }

    /**
     * Sets boundEntry first, so any chatter callback still pending for an earlier entry is dropped
     * once it arrives.
     */
    private void setDocumentType(MessageEntry entry) {
        boundEntry = entry;
        // Document types are compared by enum name. GESPRAECH and CHATNOTE have their own
        // branches, and any other value is drawn as voice when it equals VOICE and as fax
        // otherwise.
        if (entry.getDocumentType().equals(DocumentType.GESPRAECH.name())) {
            // The name line is the formatted salutation, followed by the caller's company in
            // parentheses when one is set; for example, salutation S and company C give "S (C)".
            StringBuilder tvSalutation = new StringBuilder(callDataUtils.getFullCallerSalutation(entry));
            if (!StringUtils.isEmptyString(entry.getCaller().getCompany())) {
                tvSalutation.append(" ("+entry.getCaller().getCompany()+")");
            }
            name.setText(tvSalutation.toString());
            try {
                // The subject is parsed as HTML and shown as plain text; if that throws, the raw
                // subject and note are shown, joined by a space.
                String subject = HtmlCompat.fromHtml(entry.getSubject(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
                note.setText(subject);
            } catch (Exception e) {
                e.printStackTrace();
                note.setText(entry.getSubject() + " " + entry.getNote());
            }
            // A number counts as dialable when it is non-empty, its type reports isPhone() and it
            // does not match the email address pattern. One dialable number out of the two is
            // enough for the active phone icon; with none, the disabled icon is shown.
            boolean hasDisablePhone1 = true;
            boolean hasDisablePhone2 = true;

            if (!StringUtils.isEmptyString(entry.getCaller().getTelephone1()) && entry.getCaller().getTelephoneType1().isPhone() && !android.util.Patterns.EMAIL_ADDRESS.matcher(entry.getCaller().getTelephone1()).matches()) {
                hasDisablePhone1 = false;
            }

            if (!StringUtils.isEmptyString(entry.getCaller().getTelephone2()) && entry.getCaller().getTelephoneType2().isPhone() && !android.util.Patterns.EMAIL_ADDRESS.matcher(entry.getCaller().getTelephone2()).matches()) {
                hasDisablePhone2 = false;
            }

            if (!hasDisablePhone1 || !hasDisablePhone2) {
                documentType.setImageResource(R.drawable.ic_ch_phone);
            } else {
                documentType.setImageResource(R.drawable.ic_ch_phone_disable);
            }

            // Any calendar entry replaces the phone icon with the calendar icon, whether or not a
            // number is dialable.
            List<Appointment> calendarEntries = entry.getCalendarEntries();
            if (calendarEntries != null) {
                if (calendarEntries.size() > 0) {
                    documentType.setImageResource(R.drawable.ic_ch_calendar);
                }
            }
            documentType.setPadding(0,0,0,0);
            documentType.requestLayout();

        } else if (entry.getDocumentType().equals(DocumentType.CHATNOTE.name())) {

            documentType.setImageResource(R.drawable.ic_ch_chatnote);
            // The chat note icon gets 15 pixels of padding on each side; the other branches reset
            // the padding to 0 so that a row which showed a chat note earlier does not keep it.
            documentType.setPadding(15,15,15,15);
            documentType.requestLayout();
            // A new builder is made for each bind, and only the success callback fills it.
            StringBuilder sb = new StringBuilder();
            // Name is cleared until the callback delivers a Chatter. On failure calls_no_name is
            // shown with the chatter note.
            name.setText("");
            note.setText(entry.getChatterNote());
            callNoteManager.getChatter(entry.getIdentifier(), new IDocumentsDataSource.ResponseCallback() {
                @Override
                public void successHandler(Object successResponse) {
                    Chatter chatter = (Chatter) successResponse;
                    // If setDocumentType has run for another entry since this request, the result
                    // belongs to an earlier binding and is ignored.
                    if (boundEntry != entry) {
                        return;
                    }
                    // A null Chatter leaves the name line empty rather than showing calls_no_name.
                    if (chatter != null) {

                        // Only non-empty parts are added, each with a leading space except the
                        // salutation; for example, salutation S, an empty first name, last name L
                        // and company C give "S L (C)".
                        if (Objects.nonNull(chatter.getSalutation()) && !chatter.getSalutation().isEmpty()) {
                            sb.append(chatter.getSalutation());
                        }
                        if (Objects.nonNull(chatter.getFirstname()) && !chatter.getFirstname().isEmpty()) {
                            sb.append(" " +chatter.getFirstname());
                        }
                        if (Objects.nonNull(chatter.getLastname()) && !chatter.getLastname().isEmpty()) {
                            sb.append(" " +chatter.getLastname());
                        }
                        if (Objects.nonNull(chatter.getCompany()) && !chatter.getCompany().isEmpty()) {
                            sb.append(" (");
                            sb.append(chatter.getCompany());
                            sb.append(")");
                        }
                        // When every part is missing or empty, the builder is blank and
                        // calls_no_name is shown instead.
                        if (sb.toString().isBlank()) {
                            sb.append(CallListEntry.this.getContext().getString(R.string.calls_no_name));
                        }
                        CallListEntry.this.name.setText(sb.toString());
                        CallListEntry.this.note.setText(entry.getChatterNote());
                    }
                }

                @Override
                public void failureHandler(Throwable failureResponse) {
                    // The cause is logged even for a stale request; only a request that is still
                    // bound replaces the cleared name with calls_no_name.
                    if (failureResponse != null) {
                        failureResponse.printStackTrace();
                    }
                    if (boundEntry != entry) {
                        return;
                    }
                    CallListEntry.this.name.setText(CallListEntry.this.getContext().getString(R.string.calls_no_name));
                    CallListEntry.this.note.setText(entry.getChatterNote());
                }
            });


        } else {

            // Resets the padding the chat note branch may have left on this icon.
            documentType.setPadding(0, 0, 0, 0);
            documentType.requestLayout();

            if (entry.getDocumentType().equals(DocumentType.VOICE.name())) {
                documentType.setImageResource(R.drawable.ic_ch_voice);
                // The voice note is the voice_message_list string filled with the duration as
                // formatted by callDataUtils.
                note.setText(getResources().getString(R.string.voice_message_list, callDataUtils.getDurationString(entry.getDuration())));
            } else {
                documentType.setImageResource(R.drawable.ic_ch_fax);
                note.setText(getResources().getString(R.string.fax_message));
            }

            // An empty sender shows noName; otherwise the sender is shown, followed by the
            // caller's company in parentheses when one is set.
            if (StringUtils.isEmptyString(entry.getFrom())) {
                name.setText((StringUtils.isEmptyString(entry.getFrom()) ? noName : entry.getFrom()));
            }else {
                StringBuilder sb = new StringBuilder(entry.getFrom());
                if (!StringUtils.isEmptyString(entry.getCaller().getCompany())) {
                    sb.append(" (" + entry.getCaller().getCompany() + ")");
                }
                name.setText(sb.toString());
            }
        }

        // Icon tint and circle background follow read state for every type; for a chat note this
        // runs right after the request starts, not when its callback arrives.
        if (entry.isRead()) {
            documentType.setColorFilter(ContextCompat.getColor(mContext, R.color.message_entry_icon_read));
            callerLayout.setBackgroundResource(R.drawable.circle_call_entry_type_read);
        } else {
            documentType.setColorFilter(ContextCompat.getColor(mContext, R.color.message_entry_icon_unread));
            callerLayout.setBackgroundResource(R.drawable.circle_call_entry_type_unread);
        }
    }

    private void setUrgent(MessageEntry entry) {
        // An urgent entry shows the badge and gives the type icon top and right margins of 6
        // pixels, as MarginLayoutParams takes them; otherwise both margins return to 0.
        if (entry.isUrgent()) {
            urgent.setVisibility(VISIBLE);
            setMargins(documentType, 0, 6, 6, 0);
        } else {
            urgent.setVisibility(GONE);
            setMargins(documentType, 0, 0, 0, 0);
        }
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params carry no margins are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    private void setFlag(MessageEntry entry) {
        MessageState state = entry.getState();
        // A state with no entry in flags, null included, falls back to flag_color_none.
        Integer resourceMapping = flags.get(state);
        if (resourceMapping != null) {
            flag.setColorFilter(ContextCompat.getColor(getContext(),  MessageState.flagColor(state)));
        } else {
            flag.setColorFilter(ContextCompat.getColor(getContext(),  R.color.flag_color_none));
        }
    }

    private void setAppointment(MessageEntry entry) {

        List<Appointment> appointments = entry.getCalendarEntries();
        if (appointments != null) {
            if (!appointments.isEmpty()) {
            }
        }
    }

    private void setTime(MessageEntry entry) {

        // minutes or hours within the last day, short date and time within this year, full date and time otherwise
        if (entry.isRead()) {
            creationDate.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        } else {
            creationDate.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        }

        StringBuilder dateTimeString = new StringBuilder();
        // creationTime stays hidden for the relative forms and is shown only with the date forms
        // below.
        creationTime.setVisibility(INVISIBLE);
        DateTime now = new DateTime();
        // Integer division turns minutes into hours. For example, 59 gives "59 min", 150 gives 2
        // and "2 hr", and 1500 gives 25, which falls through to a date.
        int minuteDifference = dateTimeUtils.getDurationMinutes(now, entry.getDate());
        int hourDifference = minuteDifference / 60;
        if (hourDifference < 1) {
            dateTimeString.append(""+minuteDifference + " min");
        } else if (hourDifference < 24) {
            dateTimeString.append(""+hourDifference + " hr");
        } else if (DateTime.now().getYear()==entry.getDate().getYear()) {
            dateTimeString.append(entry.getDate().toString(DateTimeConstants.SHORT_DATE_FORMAT));
            creationTime.setVisibility(VISIBLE);
            creationTime.setText(entry.getDate().toString("HH:mm"));
        } else {
            dateTimeString.append(entry.getDate().toString("dd/MM/yy"));
            creationTime.setVisibility(VISIBLE);
            creationTime.setText(entry.getDate().toString("HH:mm"));
        }
        creationDate.setText(dateTimeString.toString());

    }

}
