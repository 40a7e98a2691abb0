/*
 * Creates FilterHeaderView instances with their layout inflated and children bound, through the
 * AndroidAnnotations view-change notifier. Each constructor registers the instance as a listener
 * on its own notifier. onFinishInflate then inflates filter_header_layout into the view once and
 * fires that notifier, whose callback looks up the icon and detail views and then calls
 * initialize. The static build methods are for creating the view in code, where no XML inflation
 * would call onFinishInflate.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.miverix.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterHeaderView_ extends FilterHeaderView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so any later call skips inflating and binding again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FilterHeaderView_(Context context) {
        super(context);
        init_();
    }

    public FilterHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FilterHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static FilterHeaderView build(Context context) {
        FilterHeaderView_ instance = new FilterHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.filter_header_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one only long enough for the registration to land
        // on it, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the type the caller expects must match the view found under the ID.
        return (T) this.findViewById(id);
    }

    public static FilterHeaderView build(Context context, AttributeSet attrs) {
        FilterHeaderView_ instance = new FilterHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FilterHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FilterHeaderView_ instance = new FilterHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs right after inflation; these fields must be bound before initialize and before any
        // reload call.
        cchImageView = hasViews.internalFindViewById(R.id.std_cch_imageview);
        detailTextView = hasViews.internalFindViewById(R.id.std_detail_textview);
        initialize();
    }
}
