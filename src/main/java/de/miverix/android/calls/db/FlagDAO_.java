/*
 * Context-bound FlagDAO. Each getInstance_ call makes a new instance whose connection manager
 * comes from DatabaseConnectionManager_ for that context, followed by the base initialize step.
 * rebind redoes this setup for another context.
 */
package de.miverix.android.calls.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class FlagDAO_
    extends FlagDAO
{

    private Context context_;
    private Object rootFragment_;

    private FlagDAO_(Context context) {
        context_ = context;
        init_();
    }

    private FlagDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static FlagDAO_ getInstance_(Context context) {
        return new FlagDAO_(context);
    }

    public static FlagDAO_ getInstance_(Context context, Object rootFragment) {
        return new FlagDAO_(context, rootFragment);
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
