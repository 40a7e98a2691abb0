/*
 * Shows one appointment in a row that can be expanded. setAppointment resets the row to collapsed
 * and fills in title, date, start and end times, and location and description, which stay hidden.
 * toggleClicked switches between collapsed and expanded and turns the arrow image. When expanded,
 * status is shown, plus location and description if they are non-empty. The two methods share
 * mAppointment and isOpened, so setAppointment must run before any toggle, and every view,
 * dateFormatter and utils field must already be set by a subclass such as
 * CallNoteAppointmentView_.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.calls.model.Appointment;
import de.miverix.android.common.DateTimeUtils;
import de.miverix.android.common.OverviewDateFormatter;
import de.miverix.android.common.controller.utils.StringUtils;

public class CallNoteAppointmentView extends LinearLayout {

    protected OverviewDateFormatter dateFormatter;

    protected DateTimeUtils utils;

    protected TextView tvTitle;

    protected TextView tvStatus;

    protected TextView tvStatusHeader;

    protected TextView tvDate;

    protected TextView tvLocation;

    protected TextView tvDescription;

    protected TextView tvLocationTitle;

    protected TextView tvDescriptionTitle;

    protected ImageView toggleImage;

    protected TextView tvStartTime;

    protected TextView tvEndTime;

    /**
     * Last bound appointment; toggleClicked reads it when opening, so opening before any
     * setAppointment throws NullPointerException.
     */
    private Appointment mAppointment;

    /**
     * True while details are expanded; setAppointment sets it back to false so a reused row starts
     * collapsed.
     */
    private boolean isOpened = false;

    public CallNoteAppointmentView(final Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Expects the views, dateFormatter and utils to be set already. Status must be non-null,
     * because isEmpty() is called on its name. A missing or empty title shows an empty title.
     */
    public void setAppointment(final Appointment appointment) {
        mAppointment = appointment;
        isOpened = false;
        tvStatus.setVisibility(GONE);
        tvStatusHeader.setVisibility(GONE);
        // The running rotation is cancelled first, or a toggle animation still in progress would
        // turn the arrow away from the reset rotation of 0.
        toggleImage.animate().cancel();
        toggleImage.setRotation(0);
        tvTitle.setText(appointment.getTitle());
        // Status text is filled now but stays hidden, since it was set to GONE above, until the
        // row is expanded.
        if (!appointment.getStatus().name().isEmpty()) {
            tvStatus.setText(appointment.getStatus().name());
        }

        // If either date is missing, date, times, location and description are cleared, the
        // toggle is hidden and everything below is skipped.
        if (appointment.getStartDate() == null) {
            clearDetails();
            return;
        }

        if (appointment.getEndDate() == null) {
            clearDetails();
            return;
        }

        // The date line comes from the start date only; the end date shows up only in the end time
        // field.
        tvDate.setText(
            dateFormatter.getCallNoteAppointmentDate(appointment.getStartDate(), getResources()));

        tvStartTime.setText(appointment.getStartDate().toString(DateTimeConstants.TIME_FORMAT));
        // If the end falls on the same date as the start, only its time is shown with TIME_FORMAT;
        // if it falls on a later day, DATETIME_FORMAT is used instead of the bare time.
        if (utils.isSameDate(appointment.getStartDate(), appointment.getEndDate())) {
            tvEndTime.setText(appointment.getEndDate().toString(DateTimeConstants.TIME_FORMAT));
        } else {
            tvEndTime.setText(appointment.getEndDate().toString(DateTimeConstants.DATETIME_FORMAT));
        }

        // updateTextField stores the text, and its visibility choice is then overridden by the
        // four GONE calls below, so both details stay hidden until toggleClicked opens them.
        updateTextField(tvLocation, appointment.getLocation());
        updateTextField(tvDescription, appointment.getNotice());
        tvLocation.setVisibility(GONE);
        tvDescription.setVisibility(GONE);
        tvLocationTitle.setVisibility(GONE);
        tvDescriptionTitle.setVisibility(GONE);

        // With neither location nor notice, the arrow is made INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        if (StringUtils.isEmptyString(appointment.getLocation())
            && StringUtils.isEmptyString(appointment.getNotice())) {
            toggleImage.setVisibility(INVISIBLE);
        } else {
            toggleImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Title and status are left as already set; only the date, time and detail fields are reset.
     */
    private void clearDetails() {
        tvDate.setText("");
        tvStartTime.setText("");
        tvEndTime.setText("");
        tvLocation.setText("");
        tvDescription.setText("");
        tvLocation.setVisibility(GONE);
        tvDescription.setVisibility(GONE);
        tvLocationTitle.setVisibility(GONE);
        tvDescriptionTitle.setVisibility(GONE);
        toggleImage.setVisibility(INVISIBLE);
    }

    /**
     * The text is written even when empty, so a reused view keeps no earlier value in this field.
     */
    private void updateTextField(final TextView textView, final String field) {
        if (StringUtils.isEmptyString(field)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
        }
        textView.setText(field);
    }

    void toggleClicked() {
        if (isOpened) {
            // close view
            tvLocation.setVisibility(GONE);
            tvDescription.setVisibility(GONE);
            tvLocationTitle.setVisibility(GONE);
            tvDescriptionTitle.setVisibility(GONE);
            tvStatus.setVisibility(GONE);
            tvStatusHeader.setVisibility(GONE);
            isOpened = false;
        } else {
            // open view
            if (!StringUtils.isEmptyString(mAppointment.getLocation())) {
                tvLocation.setVisibility(VISIBLE);
                tvLocationTitle.setVisibility(VISIBLE);
            }
            if (!StringUtils.isEmptyString(mAppointment.getNotice())) {
                tvDescription.setVisibility(VISIBLE);
                tvDescriptionTitle.setVisibility(VISIBLE);
            }
            // Status and its header are shown on every open, whether or not setAppointment filled
            // in a status text.
            tvStatus.setVisibility(VISIBLE);
            tvStatusHeader.setVisibility(VISIBLE);
            isOpened = true;
        }

        // The rotation targets are absolute angles, so each click animates the arrow over 400 ms
        // to 180 degrees when opening and back to 0 when closing.
        if (isOpened) {
            toggleImage.animate().setDuration(400).rotation(180);
        } else {
            toggleImage.animate().setDuration(400).rotation(0);
        }
    }

}
