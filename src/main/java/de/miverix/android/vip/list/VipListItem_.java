/*
 * Builds a ready-to-use VipListItem by inflating the row layout into it and filling its view
 * fields, through the AndroidAnnotations view-change notifier. The constructor registers the item
 * with its own notifier and sets the formatter. onFinishInflate then inflates the layout and fires
 * the notifier, and that calls onViewChanged to look up the children. build runs these steps in
 * order for code-created rows.
 */
package de.miverix.android.vip.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.calls.CallDataFormatter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VipListItem_ extends VipListItem implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice, since onFinishInflate can be reached from both
     * build and the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VipListItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code gets no onFinishInflate callback from the framework, so build calls
     * it itself to inflate and bind the children.
     */
    public static VipListItem build(Context context) {
        VipListItem_ instance = new VipListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.vip_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped out only so registration attaches this item to its own
        // notifier. The earlier one is restored afterwards so other objects being built are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        callDataUtils = CallDataFormatter_.getInstance_(getContext(), null);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup depends on the inflated row layout holding a child with that id and type,
        // otherwise the cast or a later use fails.
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        subtitle = (TextView) hasViews.internalFindViewById(R.id.subtitle);
        icon = (ImageView) hasViews.internalFindViewById(R.id.icon);
        thumbnail = (ImageView) hasViews.internalFindViewById(R.id.thumbnail);
        vipIcon = (ImageView) hasViews.internalFindViewById(R.id.vipIcon);
        details = (LinearLayout) hasViews.internalFindViewById(R.id.details);
    }

}
