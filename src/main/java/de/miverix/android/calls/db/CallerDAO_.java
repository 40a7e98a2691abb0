/*
 * Builds caller DAOs: each getInstance_ call creates a fresh object, hands it a connection manager
 * for the context and runs initialize, so the db handle exists before create, delete or get.
 */
package de.miverix.android.calls.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class CallerDAO_ extends CallerDAO {

    private Context context_;
    private Object rootFragment_;

    private CallerDAO_(Context context) {
        context_ = context;
        init_();
    }

    private CallerDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CallerDAO_ getInstance_(Context context) {
        return new CallerDAO_(context);
    }

    public static CallerDAO_ getInstance_(Context context, Object rootFragment) {
        return new CallerDAO_(context, rootFragment);
    }

    /**
     * connectionManager is set first because initialize reads it to obtain the writable database.
     */
    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        CallerDAO_.this.initialize();
    }

    /**
     * A new context reruns the whole setup, fetching the db handle again through that context's
     * manager.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
