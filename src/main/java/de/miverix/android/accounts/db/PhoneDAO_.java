/*
 * Wires PhoneDAO to the DatabaseConnectionManager_ for a Context and opens its database at
 * construction. Each getInstance_ call builds a new object, and rebind repeats the wiring for a
 * new context.
 */
package de.miverix.android.accounts.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class PhoneDAO_ extends PhoneDAO {

    private Context context_;
    private Object rootFragment_;

    private PhoneDAO_(Context context) {
        context_ = context;
        init_();
    }

    private PhoneDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static PhoneDAO_ getInstance_(Context context) {
        return new PhoneDAO_(context);
    }

    public static PhoneDAO_ getInstance_(Context context, Object rootFragment) {
        return new PhoneDAO_(context, rootFragment);
    }

    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        initialize();
    }

    /**
     * Looks up the connection manager again for the new context and reopens db through initialize.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
