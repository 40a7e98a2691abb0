/*
 * Concrete subclass of TrashListEntry that fills in its inherited fields. The constructor loads
 * strings, colors and helper instances. onFinishInflate inflates the trash_list_item layout into
 * this view, then through the notifier calls onViewChanged, which looks up each child view by id
 * and stores it. build is the way to get a ready row from code, because the constructor alone
 * leaves every view field null until onFinishInflate runs.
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
import de.miverix.android.common.DateTimeUtils_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The Class TrashListEntry_.
 *
 */
public final class TrashListEntry_
        extends TrashListEntry
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps onFinishInflate from adding the layout a second time if it is called more than once.
     */
    private boolean alreadyInflated_ = false;

    /**
     * The on view changed notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    /**
     * Instantiates a new trash list entry_.
     *
     * @param context the context
     */
    public TrashListEntry_(Context context) {
        super(context);
        // Resources and helpers are loaded before any layout exists, so they are ready by the time
        // views are bound.
        init_();
    }

    /**
     * Builds a TrashListEntry_.
     *
     * @param context the context
     * @return the trash list entry_
     */
    public static TrashListEntry build(Context context) {
        // onFinishInflate is called directly because a view created in code is never inflated from
        // XML and would otherwise get no children.
        TrashListEntry_ instance = new TrashListEntry_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * On finish inflate.
     *
     * @see android.view.ViewGroup#onFinishInflate()
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is attached with this view as its parent. The notification that follows
            // runs onViewChanged, so the view fields are filled before super.onFinishInflate runs.
            inflate(getContext(), R.layout.trash_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Injects resources and beans.
     *
     */
    private void init_() {
        // Swaps in this instance's notifier so that registerOnViewChangedListener attaches this
        // view to it. The previous notifier is put back at the end, so an enclosing setup keeps
        // its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        Resources resources_ = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        noName = resources_
                .getString(R.string.calls_no_name);
        today = resources_
                .getString(R.string.today);
        text = ContextCompat
                .getColor(getContext(), R.color.text);
        highLight = ContextCompat
                .getColor(getContext(), R.color.colorPrimary);
        // Helper instances come from their getInstance_ factories with this view's context; the
        // formatter's second argument is passed as null.
        callDataUtils = CallDataFormatter_
                .getInstance_(getContext(), null);

        dateTimeUtils = DateTimeUtils_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Intern internalFindViewById.
     *
     * @param id the id
     * @return the t
     * @see org.androidannotations.api.view.HasViews#internalFindViewById(int)
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller assigns to must match the view at that id, or a
        // ClassCastException is thrown at the assignment.
        return (T) findViewById(id);
    }

    /**
     * On view changed_.
     *
     * @param hasViews the has views
     * @see org.androidannotations.api.view.OnViewChangedListener#onViewChanged(org.androidannotations.api.view.HasViews)
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its field's type. An id that is absent from the layout leaves its
        // field null, and TrashListEntry's setters would then dereference null when an entry is
        // bound.
        swipeLayout = (SwipeLayout) hasViews.internalFindViewById(R.id.swipe);

        optReadUnread = (LinearLayout) hasViews.internalFindViewById(R.id.call_opt_read_unread);
        optReadUnreadIcon = (ImageView) hasViews.internalFindViewById(R.id.icon_call_opt_read_unread);
        optReadUnreadTv = (TextView) hasViews.internalFindViewById(R.id.tv_call_opt_read_unread);

        optShare = (TextView) hasViews.internalFindViewById(R.id.call_opt_share);
        optRestore = (TextView) hasViews.internalFindViewById(R.id.call_opt_restore);
        optDelete = (TextView) hasViews.internalFindViewById(R.id.call_opt_delete);

        item = (RelativeLayout) hasViews.internalFindViewById(R.id.call_list_entry_item);
        name = (TextView) hasViews.internalFindViewById(R.id.call_list_entry_tv_name);

        note = (TextView) hasViews.internalFindViewById(R.id.call_list_entry_tv_note);
        urgent = (ImageView) hasViews.internalFindViewById(R.id.call_list_entry_urgent);
        flag = (ImageView) hasViews.internalFindViewById(R.id.call_list_entry_flag);
        appointment = (ImageView) hasViews
                .internalFindViewById(R.id.call_list_entry_appointment);
        documentType = (ImageView) hasViews
                .internalFindViewById(R.id.call_list_entry_document_type);
        creationDate = (TextView) hasViews
                .internalFindViewById(R.id.call_list_entry_tv_creation_date);
        creationTime = (TextView) hasViews
                .internalFindViewById(R.id.call_list_entry_tv_creation_time);
    }
}
