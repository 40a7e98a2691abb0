/*
 * Builds MessageEntryDAO objects bound to an Android Context, wiring in a new caller, callee,
 * appointment, form field and feedback DAO for the same context and root fragment. init_ sets
 * these collaborators and the connection manager, then calls initialize() and finally init(),
 * which builds the filter chain.
 */
package de.miverix.android.calls.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class MessageEntryDAO_
    extends MessageEntryDAO
{

    private Context context_;
    private Object rootFragment_;

    private MessageEntryDAO_(Context context) {
        context_ = context;
        init_();
    }

    private MessageEntryDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MessageEntryDAO_ getInstance_(Context context) {
        return new MessageEntryDAO_(context);
    }

    public static MessageEntryDAO_ getInstance_(Context context, Object rootFragment) {
        return new MessageEntryDAO_(context, rootFragment);
    }

    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        callerDao = CallerDAO_.getInstance_(context_, rootFragment_);
        calleeDao = CalleeDAO_.getInstance_(context_, rootFragment_);
        calendarEntryDao = CalendarEntryDAO_.getInstance_(context_, rootFragment_);
        formFieldDao = FormFieldDAO_.getInstance_(context_, rootFragment_);
        feedbackDao = FeedbackDao_.getInstance_(context_, rootFragment_);
        initialize();
        init();
    }

    /**
     * Because init_ runs again, rebinding creates fresh child DAOs and a new filter chain, so any
     * flags, types, states or search string set earlier are dropped.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
