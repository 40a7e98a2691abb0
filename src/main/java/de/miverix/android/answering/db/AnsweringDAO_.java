/*
 * Builds AnsweringDAO instances. Each getInstance_ call makes a new object, stores the Context,
 * takes a DatabaseConnectionManager_ for it and calls initialize, so the returned DAO already
 * holds its database. rebind repeats that wiring for a new Context.
 */
package de.miverix.android.answering.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class AnsweringDAO_
    extends AnsweringDAO
{

    private Context context;
    private Object rootFragment;

    private AnsweringDAO_(Context context) {
        this.context = context;
        init_();
    }

    private AnsweringDAO_(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static AnsweringDAO_ getInstance_(Context context) {
        return new AnsweringDAO_(context);
    }

    public static AnsweringDAO_ getInstance_(Context context, Object rootFragment) {
        return new AnsweringDAO_(context, rootFragment);
    }

    private void init_() {
        // Must precede initialize, which reads connectionManager.
        connectionManager = DatabaseConnectionManager_.getInstance_(context);
        initialize();
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
