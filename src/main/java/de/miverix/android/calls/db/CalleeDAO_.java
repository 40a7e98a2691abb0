/*
 * Builds callee DAOs: each getInstance_ call creates a fresh object that takes a connection
 * manager for its context and then runs initialize, so the db handle is set before create, delete
 * or get is used.
 */
package de.miverix.android.calls.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class CalleeDAO_ extends CalleeDAO {

    private Context context_;
    private Object rootFragment_;

    private CalleeDAO_(Context context) {
        context_ = context;
        init_();
    }

    private CalleeDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CalleeDAO_ getInstance_(Context context) {
        return new CalleeDAO_(context);
    }

    public static CalleeDAO_ getInstance_(Context context, Object rootFragment) {
        return new CalleeDAO_(context, rootFragment);
    }

    /**
     * Assigns connectionManager first because initialize reads it to open the writable database.
     */
    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        CalleeDAO_.this.initialize();
    }

    /**
     * Switching context repeats setup, so the db handle comes from the new context's manager.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
