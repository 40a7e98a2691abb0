/*
 * Subclass that wires an AccountPlanDao to the context's database connection manager and its own
 * AccountPlanDetailDao, then runs the base initialisation. Instances are created only through
 * getInstance_.
 */
package de.miverix.android.services.accountplan.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class AccountPlanDao_
    extends AccountPlanDao 
{


    private Context context_;
    private Object rootFragment_;

    private AccountPlanDao_(Context context) {
        context_ = context;
        init_();
    }

    private AccountPlanDao_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static AccountPlanDao_ getInstance_(Context context) {
        return new AccountPlanDao_(context);
    }

    public static AccountPlanDao_ getInstance_(Context context, Object rootFragment) {
        return new AccountPlanDao_(context, rootFragment);
    }

    /**
     * Sets the connection manager and the detail DAO before calling initialize(), so the base
     * setup sees both of them.
     */
    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        mAccountPlanDetailDao = AccountPlanDetailDao_.getInstance_(context_, rootFragment_);
        initialize();
    }

    /**
     * Re-runs the whole wiring with the new context, so this also replaces the connection manager
     * and the detail DAO.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
