/*
 * Builds calendar entry DAOs ready for use: each getInstance_ call makes a new object, gives it a
 * connection manager for the context and runs initialize, so the inherited db handle is set before
 * any create, deleteAll or query call.
 */
package de.miverix.android.calls.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class CalendarEntryDAO_ extends CalendarEntryDAO {

    private Context context_;
    private Object rootFragment_;

    private CalendarEntryDAO_(Context context) {
        context_ = context;
        init_();
    }

    private CalendarEntryDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CalendarEntryDAO_ getInstance_(Context context) {
        return new CalendarEntryDAO_(context);
    }

    public static CalendarEntryDAO_ getInstance_(Context context, Object rootFragment) {
        return new CalendarEntryDAO_(context, rootFragment);
    }

    /**
     * connectionManager must be assigned before initialize, which reads it to fetch the writable
     * database.
     */
    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        CalendarEntryDAO_.this.initialize();
    }

    /**
     * Repeats the full setup, so the db handle is fetched again through a manager for the new
     * context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
