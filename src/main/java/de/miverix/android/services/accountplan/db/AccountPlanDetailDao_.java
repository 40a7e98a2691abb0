/*
 * Subclass that binds an AccountPlanDetailDao to the context's database connection manager and
 * runs the base initialisation. AccountPlanDao_ creates it through getInstance_ with its own
 * context and root fragment.
 */
package de.miverix.android.services.accountplan.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class AccountPlanDetailDao_
    extends AccountPlanDetailDao 
{


    private Context context_;
    private Object rootFragment_;

    private AccountPlanDetailDao_(Context context) {
        context_ = context;
        init_();
    }

    private AccountPlanDetailDao_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static AccountPlanDetailDao_ getInstance_(Context context) {
        return new AccountPlanDetailDao_(context);
    }

    public static AccountPlanDetailDao_ getInstance_(Context context, Object rootFragment) {
        return new AccountPlanDetailDao_(context, rootFragment);
    }

    /**
     * Sets the connection manager first, because initialize() relies on it.
     */
    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        initialize();
    }

    /**
     * Re-runs the setup with the new context, which replaces the connection manager.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
