/*
 * Subclass of ChatNoteRelatedItem that inflates the chat-note row layout into itself, injects the
 * data formatter, and binds the key, value and icon views before calling afterViews; the
 * constructor sets up the injection, and onFinishInflate does the inflation and binding.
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

public final class ChatNoteRelatedItem_ extends ChatNoteRelatedItem implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatNoteRelatedItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views created in code get no inflater callback, so build calls onFinishInflate itself to
     * inflate and bind the views before returning.
     */
    public static ChatNoteRelatedItem build(Context context) {
        ChatNoteRelatedItem_ instance = new ChatNoteRelatedItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again and adding
        // duplicate children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.callhistory_chat_note_relate_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes through a static notifier, so this instance's notifier is swapped in
        // for the call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataFormatter = CallDataFormatter_.getInstance_(getContext(), null);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once after inflation; a view whose id is missing from the layout is left null when
        // afterViews runs.
        tvKey = (TextView) hasViews.internalFindViewById(R.id.tv_key);
        tvValue = (TextView) hasViews.internalFindViewById(R.id.tv_value);
        ivIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        afterViews();
    }

}
