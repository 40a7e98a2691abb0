/*
 * Binds VipDetailDAO to an Android Context: each getInstance_ call creates a new object, sets the
 * database connection manager for that context and then runs initialize(), which rebind repeats
 * for a new context.
 */
package de.miverix.android.vip.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

/**
 * Implementation of DAO associating objects to the data source(s).
 * 
 */
public final class VipDetailDAO_ extends VipDetailDAO {
    private Context context_;

    private Object rootFragment_;

    private VipDetailDAO_(Context context) {
        context_ = context;
        init_();
    }

    private VipDetailDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VipDetailDAO_ getInstance_(Context context) {
        return new VipDetailDAO_(context);
    }
    public static VipDetailDAO_ getInstance_(Context context, Object rootFragment) {
        return new VipDetailDAO_(context, rootFragment);
    }

    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        initialize();
    }

    /**
     * Only the context is replaced; init_ fetches a connection manager for it and initializes
     * again on the same object.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
