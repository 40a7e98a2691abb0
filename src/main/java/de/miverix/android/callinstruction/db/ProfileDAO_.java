/*
 * Subclass of ProfileDAO that gets its database connection manager and application state from a
 * Context and then calls initialize. Each getInstance_ call builds a new instance, and rebind
 * swaps the context and repeats the same setup.
 */
package de.miverix.android.callinstruction.db;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class ProfileDAO_
    extends ProfileDAO
{

    private Context context_;
    private Object rootFragment_;

    private ProfileDAO_(Context context) {
        super();
        context_ = context;
        init_();
    }

    private ProfileDAO_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ProfileDAO_ getInstance_(Context context) {
        return new ProfileDAO_(context);
    }

    public static ProfileDAO_ getInstance_(Context context, Object rootFragment) {
        return new ProfileDAO_(context, rootFragment);
    }

    /**
     * The connection manager and appState are set before initialize, the base DAO's setup step;
     * save also reads appState, so it relies on this having run.
     */
    private void init_() {
        connectionManager = DatabaseConnectionManager_.getInstance_(context_);
        appState = ApplicationState_.getInstance_(context_);
        initialize();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
