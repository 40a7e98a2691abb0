/*
 * Performs the injection that PersonRelatedItem declares. The constructor registers this view with
 * its own change notifier and creates the formatter. Inflating the layout in onFinishInflate then
 * fires that notifier, and onViewChanged binds the three views and runs afterViews. Code that
 * builds the row should use build(): the plain constructor does not inflate, so the view fields
 * stay null until onFinishInflate runs.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.calls.CallDataFormatter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonRelatedItem_
    extends PersonRelatedItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation to one run even when onFinishInflate is called more than once, for example
     * by build and again later.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PersonRelatedItem_(Context context) {
        super(context);
        init_();
    }

    public static PersonRelatedItem build(Context context) {
        PersonRelatedItem_ instance = new PersonRelatedItem_(context);
        // A view created in code gets no onFinishInflate from the framework, so build calls it to
        // inflate and bind the views before returning.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.callhistory_call_note_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This notifier is swapped in so the registration below attaches this view to its own
        // notifier. The caller's notifier is then restored, leaving the caller's state unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The formatter is assigned in the constructor, before inflation, so it already exists
        // when views are bound and pairs are set.
        dataFormatter = CallDataFormatter_.getInstance_(getContext(), null);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids must exist in the inflated layout. A missing one leaves its field null and
        // breaks afterViews or setKeyValuePair.
        tvKey = ((TextView) hasViews.internalFindViewById(R.id.tv_key));
        tvValue = ((TextView) hasViews.internalFindViewById(R.id.tv_value));
        ivIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        afterViews();
    }

}
