/*
 * Binds VipDAO to an Android Context: each getInstance_ call creates a new instance, sets its
 * database connection manager and its own VipDetailDAO_ for the same context, then runs
 * initialize().
 */
package de.miverix.android.vip.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

/**
 * Implementation of DAO associating objects to the data source(s).
 * 
 */
public final class VipDAO_ extends VipDAO {
    private Context context_;

    private Object rootFragment_;

    private VipDAO_(Context context) {
        context_ = context;
        init_();
    }

    private VipDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VipDAO_ getInstance_(Context context) {
        return new VipDAO_(context);
    }
    public static VipDAO_ getInstance_(Context context, Object rootFragment) {
        return new VipDAO_(context, rootFragment);
    }

    private void init_() {
        // Both collaborators are set before initialize(), and saveAll, deleteAll and the
        // detail-merging queries depend on contactDetailDAO being present.
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        contactDetailDAO = VipDetailDAO_.getInstance_(context_, rootFragment_);
        initialize();
    }

    /**
     * Only the context changes; the stored rootFragment_ is kept and passed to the replacement
     * detail DAO.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
