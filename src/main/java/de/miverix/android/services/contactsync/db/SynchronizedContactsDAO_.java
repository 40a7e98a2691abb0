/*
 * DAO subclass that gets its database connection from a Context. Each getInstance_ call builds a
 * new DAO.
 */
package de.miverix.android.services.contactsync.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class SynchronizedContactsDAO_
    extends SynchronizedContactsDAO
{

    private Context context_;
    private Object rootFragment_;

    private SynchronizedContactsDAO_(Context context) {
        context_ = context;
        init_();
    }

    private SynchronizedContactsDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static SynchronizedContactsDAO_ getInstance_(Context context) {
        return new SynchronizedContactsDAO_(context);
    }

    public static SynchronizedContactsDAO_ getInstance_(Context context, Object rootFragment) {
        return new SynchronizedContactsDAO_(context, rootFragment);
    }

    /**
     * connectionManager is assigned before the inherited initialize() is called.
     */
    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        initialize();
    }

    /**
     * Switches to a new context and runs init_ again, which fetches a connection manager and calls
     * initialize() once more.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
