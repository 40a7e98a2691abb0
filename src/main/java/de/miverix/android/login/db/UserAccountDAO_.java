/*
 * Builds UserAccountDAO instances from an Android Context, wiring preferences, the connection
 * manager, and the account plan and call center DAOs, then running the base initialize(). Each
 * getInstance_ call returns a new instance, so the main-account switch lock is not shared between
 * instances.
 */
package de.miverix.android.login.db;

import android.content.Context;

import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.callforwardingnumber.db.CallCenterNumberDAO_;
import de.miverix.android.common.db.DatabaseConnectionManager_;
import de.miverix.android.services.accountplan.db.AccountPlanDao_;

public final class UserAccountDAO_ extends UserAccountDAO {
    private Context context_;
    private Object rootFragment_;

    private UserAccountDAO_(Context context) {
        context_ = context;
        init_();
    }

    private UserAccountDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static UserAccountDAO_ getInstance_(Context context) {
        return new UserAccountDAO_(context);
    }

    public static UserAccountDAO_ getInstance_(Context context, Object rootFragment) {
        return new UserAccountDAO_(context, rootFragment);
    }

    private void init_() {
        preferences_ = new ApplicationPreferences_(context_);
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        mAccountPlanDao = AccountPlanDao_.getInstance_(context_, rootFragment_);
        mCallCenterNumberDAO = CallCenterNumberDAO_.getInstance_(context_, rootFragment_);
        // Runs after every collaborator is assigned, so initialization already sees them set.
        initialize();
    }

    /**
     * Replaces the context and rewires every collaborator; the root fragment given at construction
     * is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
