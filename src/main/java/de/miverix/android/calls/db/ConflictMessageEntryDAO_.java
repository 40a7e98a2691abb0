/*
 * Ready-to-use ConflictMessageEntryDAO bound to an Android Context. Each getInstance_ call builds
 * a new instance, which takes its connection manager from DatabaseConnectionManager_ for that
 * context and then runs the base initialize step. rebind swaps in another context and repeats that
 * setup.
 */
package de.miverix.android.calls.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class ConflictMessageEntryDAO_
    extends ConflictMessageEntryDAO
{

    private Context context_;
    private Object rootFragment_;

    private ConflictMessageEntryDAO_(Context context) {
        context_ = context;
        init_();
    }

    private ConflictMessageEntryDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ConflictMessageEntryDAO_ getInstance_(Context context) {
        return new ConflictMessageEntryDAO_(context);
    }

    public static ConflictMessageEntryDAO_ getInstance_(Context context, Object rootFragment) {
        return new ConflictMessageEntryDAO_(context, rootFragment);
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
