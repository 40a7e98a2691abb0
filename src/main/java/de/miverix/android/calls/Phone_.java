/*
 * Creates Phone objects: every getInstance_ call returns a new instance holding the given context,
 * plus the root fragment in the two-argument form. init_ does nothing, so rebind only replaces the
 * stored context.
 */
package de.miverix.android.calls;

import android.content.Context;

public final class Phone_
        extends Phone {

    private Context context_;
    private Object rootFragment_;

    private Phone_(Context context) {
        context_ = context;
        init_();
    }

    private Phone_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static Phone_ getInstance_(Context context) {
        return new Phone_(context);
    }

    public static Phone_ getInstance_(Context context, Object rootFragment) {
        return new Phone_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
