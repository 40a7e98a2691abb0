/*
 * Concrete header view that inflates schedule_header_layout into itself and wires up the parent's
 * view fields. Each constructor registers the view as a listener on its own notifier.
 * onFinishInflate then inflates the layout once and fires that notifier, which leads to
 * onViewChanged binding both child views and calling initialize. The build factories call
 * onFinishInflate themselves, because a view created in code is never inflated from XML.
 */
package de.miverix.android.callinstruction.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.miverix.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScheduleHeaderView_
    extends ScheduleHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * onFinishInflate can be reached more than once; this flag makes every call after the first
     * skip inflation and the listener call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ScheduleHeaderView_(Context context) {
        super(context);
        init_();
    }

    public ScheduleHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ScheduleHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ScheduleHeaderView build(Context context) {
        ScheduleHeaderView_ instance = new ScheduleHeaderView_(context);
        // Construction in code skips XML inflation, so the layout is inflated and the views bound
        // here before the view is returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.schedule_header_layout, this);
            // Calls onViewChanged on this view, which binds the child views and runs initialize.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one just long enough for the registration on the
        // next line to land on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ScheduleHeaderView build(Context context, AttributeSet attrs) {
        ScheduleHeaderView_ instance = new ScheduleHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ScheduleHeaderView build(Context context, AttributeSet attrs, int defStyle) {
        ScheduleHeaderView_ instance = new ScheduleHeaderView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views come from the layout inflated above; initialize runs only after both fields
        // are set, since it touches cchImageView.
        cchImageView = ((ImageView) hasViews.internalFindViewById(R.id.std_cch_imageview));
        detailTextView = ((TextView) hasViews.internalFindViewById(R.id.std_detail_textview));
        initialize();
    }

}
