/*
 * Factory subclass for EndDateCalculator. Its init_ has nothing to inject, so an instance behaves
 * exactly like the base class, and each getInstance_ call returns a new one.
 */
package de.miverix.android.callinstruction.utils;

import android.content.Context;

public final class EndDateCalculator_
        extends EndDateCalculator
{
    private Context context_;
    private Object rootFragment_;

    private EndDateCalculator_(Context context) {
        context_ = context;
        init_();
    }

    private EndDateCalculator_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static EndDateCalculator_ getInstance_(Context context) {
        return new EndDateCalculator_(context);
    }

    public static EndDateCalculator_ getInstance_(Context context, Object rootFragment) {
        return new EndDateCalculator_(context, rootFragment);
    }

    /**
     * Only the stored context changes, since init_ is empty.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
