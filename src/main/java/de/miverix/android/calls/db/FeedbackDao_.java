/*
 * Context-bound FeedbackDao. Each getInstance_ call creates a new instance, sets its connection
 * manager from DatabaseConnectionManager_ for the given context, and runs the base initialize
 * step. rebind repeats that setup for a new context.
 */
package de.miverix.android.calls.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class FeedbackDao_
    extends FeedbackDao
{

    private Context context_;
    private Object rootFragment_;

    private FeedbackDao_(Context context) {
        context_ = context;
        init_();
    }

    private FeedbackDao_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static FeedbackDao_ getInstance_(Context context) {
        return new FeedbackDao_(context);
    }

    public static FeedbackDao_ getInstance_(Context context, Object rootFragment) {
        return new FeedbackDao_(context, rootFragment);
    }

    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        initialize();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
