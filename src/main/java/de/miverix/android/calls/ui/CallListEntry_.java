/*
 * Builds one call-history list row in code. The constructor runs init_, which loads strings and
 * colors from resources, fetches helper singletons and registers this view with its own notifier.
 * onFinishInflate, called by build or by the framework, inflates the row layout into this view and
 * fires that notifier, which calls onViewChanged to fill the child view fields. Because init_
 * registers the listener before inflation, the fields are bound in the same pass as the layout is
 * added.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;

import de.miverix.android.R;
import de.miverix.android.calls.CallDataFormatter_;
import de.miverix.android.calls.CallNoteManager_;
import de.miverix.android.common.DateTimeUtils_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallListEntry_ extends CallListEntry
        implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation so a second onFinishInflate call does not add the layout's children
     * again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; it holds only the listener registered during init_, so notifying it
     * binds this row alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public CallListEntry_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created with new is not inflated from XML, so the framework never calls
     * onFinishInflate; build calls it so the row has its children and bound fields before it is
     * returned.
     */
    public static CallListEntry build(Context context) {
        CallListEntry_ instance = new CallListEntry_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root attaches the layout's children directly under this view.
            inflate(getContext(), R.layout.callhistory_listview_item, this);
            // Triggers onViewChanged; until this line every view field is still null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass method runs only after the fields are bound, so it can already use them.
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current so the registration below goes into it; the
        // earlier notifier is restored at the end so the caller's own registrations are left as
        // they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        Resources resources_ = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        noName = resources_.getString(R.string.calls_no_name);
        today = resources_.getString(R.string.today);
        text = ContextCompat.getColor(getContext(), R.color.text);
        highLight = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        callDataUtils = CallDataFormatter_.getInstance_(getContext(), null);
        dateTimeUtils = DateTimeUtils_.getInstance_(getContext());
        callNoteManager = CallNoteManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type for an id fails at the caller's
        // assignment rather than here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is looked up in this row's own tree; an id missing from the layout leaves its
        // field null.
        swipeLayout = hasViews.internalFindViewById(R.id.swipe);
        swipeOptions = hasViews.internalFindViewById(R.id.swipe_options);
        optReadUnreadTv = hasViews.internalFindViewById(R.id.tv_call_opt_read_unread);
        optShare = hasViews.internalFindViewById(R.id.call_opt_share);
        optDelete = hasViews.internalFindViewById(R.id.call_opt_delete);
        optRestore = hasViews.internalFindViewById(R.id.call_opt_restore);
        tapFlagOptions = hasViews.internalFindViewById(R.id.tap_flag_options);
        flagNone = hasViews.internalFindViewById(R.id.options_flag_none);
        flagGreen = hasViews.internalFindViewById(R.id.options_flag_green);
        flagBlue = hasViews.internalFindViewById(R.id.options_flag_blue);
        flagYellow = hasViews.internalFindViewById(R.id.options_flag_yellow);
        flagRed = hasViews.internalFindViewById(R.id.options_flag_red);
        item = hasViews.internalFindViewById(R.id.call_list_entry_item);
        name = hasViews.internalFindViewById(R.id.call_list_entry_tv_name);
        note = hasViews.internalFindViewById(R.id.call_list_entry_tv_note);
        urgent = hasViews.internalFindViewById(R.id.call_list_entry_urgent);
        flag = hasViews.internalFindViewById(R.id.call_list_entry_flag);
        documentType = hasViews.internalFindViewById(R.id.call_list_entry_document_type);
        creationDate = hasViews.internalFindViewById(R.id.call_list_entry_tv_creation_date);
        creationTime = hasViews.internalFindViewById(R.id.call_list_entry_tv_creation_time);
        callerLayout = hasViews.internalFindViewById(R.id.caller_view);
        ivVipStar = hasViews.internalFindViewById(R.id.caller_vip);
    }

}
