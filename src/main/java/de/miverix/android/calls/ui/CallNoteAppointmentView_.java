/*
 * Supplies CallNoteAppointmentView with its layout, helpers and click handling. The constructor's
 * init_ fetches the date formatter and date utilities and registers this view as a listener.
 * onFinishInflate, called by build or by the framework, inflates the appointment layout once and
 * fires the notifier, so onViewChanged binds the text and image fields and hooks the arrow's click
 * to toggleClicked. setAppointment should be called only after this, since it uses those fields.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.common.DateTimeUtils_;
import de.miverix.android.common.OverviewDateFormatter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallNoteAppointmentView_ extends CallNoteAppointmentView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation so that build and a later framework onFinishInflate do not inflate
     * the layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CallNoteAppointmentView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view created in code is not inflated from XML, so the
     * returned view is ready for setAppointment.
     */
    public static CallNoteAppointmentView build(Context context) {
        CallNoteAppointmentView_ instance = new CallNoteAppointmentView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.callhistory_call_note_appointment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The notifier is swapped in only while registering, then restored, so registration lands in
     * this instance's notifier alone.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dateFormatter = OverviewDateFormatter_.getInstance_(getContext(), null);
        utils = DateTimeUtils_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvStatus = hasViews.internalFindViewById(R.id.tv_status);
        tvStatusHeader = hasViews.internalFindViewById(R.id.tv_status_header);
        tvDate = hasViews.internalFindViewById(R.id.tv_date);
        tvLocation = hasViews.internalFindViewById(R.id.tv_location);
        tvDescription = hasViews.internalFindViewById(R.id.tv_description);
        tvStartTime = hasViews.internalFindViewById(R.id.tv_start_time);
        tvEndTime = hasViews.internalFindViewById(R.id.tv_end_time);
        toggleImage = hasViews.internalFindViewById(R.id.image_toggle);
        tvLocationTitle = hasViews.internalFindViewById(R.id.tv_location_title);
        tvDescriptionTitle = hasViews.internalFindViewById(R.id.tv_description_title);
        // The click listener is attached only when the layout contains the toggle image.
        if (toggleImage != null) {
            toggleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The qualified this reaches the enclosing view from inside the anonymous
                    // listener, so each click expands or collapses that row.
                    CallNoteAppointmentView_.this.toggleClicked();
                }
            });
        }
    }

}
