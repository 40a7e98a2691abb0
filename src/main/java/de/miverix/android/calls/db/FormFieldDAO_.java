/*
 * Builds FormFieldDAO objects bound to an Android Context: each getInstance_ call constructs a new
 * instance, and init_ takes the connection manager from DatabaseConnectionManager_ for that
 * context before calling initialize(). rebind swaps in another context and repeats the same setup.
 */
package de.miverix.android.calls.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class FormFieldDAO_
    extends FormFieldDAO
{

    private Context context_;
    private Object rootFragment_;

    private FormFieldDAO_(Context context) {
        context_ = context;
        init_();
    }

    private FormFieldDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static FormFieldDAO_ getInstance_(Context context) {
        return new FormFieldDAO_(context);
    }

    public static FormFieldDAO_ getInstance_(Context context, Object rootFragment) {
        return new FormFieldDAO_(context, rootFragment);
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
