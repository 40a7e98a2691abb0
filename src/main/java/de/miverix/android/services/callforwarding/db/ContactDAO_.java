/*
 * Creates ready-to-use ContactDAO objects. Each factory call returns a new instance whose init_
 * takes a DatabaseConnectionManager_ for the context and only then calls initialize, so the
 * inherited setup runs with the manager in place. rebind replaces the context and repeats both
 * steps.
 */
package de.miverix.android.services.callforwarding.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class ContactDAO_
    extends ContactDAO
{

    private Context context_;
    private Object rootFragment_;

    private ContactDAO_(Context context) {
        super();
        context_ = context;
        init_();
    }

    private ContactDAO_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ContactDAO_ getInstance_(Context context) {
        return new ContactDAO_(context);
    }

    public static ContactDAO_ getInstance_(Context context, Object rootFragment) {
        return new ContactDAO_(context,rootFragment);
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
