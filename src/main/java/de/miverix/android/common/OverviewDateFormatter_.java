/*
 * Supplies OverviewDateFormatter's dependencies: each getInstance_ call builds a new instance, and
 * its init step fills utils with a DateTimeUtils_ for the same context and stores that context.
 */
package de.miverix.android.common;

import android.content.Context;

public final class OverviewDateFormatter_
    extends OverviewDateFormatter
{

    private Context appContext;
    private Object rootFragment;

    private OverviewDateFormatter_(Context context) {
        super();
        appContext = context;
        init_();
    }

    private OverviewDateFormatter_(Context context, Object rootFragment) {
        super();
        appContext = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static OverviewDateFormatter_ getInstance_(Context context) {
        return new OverviewDateFormatter_(context);
    }

    public static OverviewDateFormatter_ getInstance_(Context context, Object rootFragment) {
        return new OverviewDateFormatter_(context, rootFragment);
    }

    private void init_() {
        utils = DateTimeUtils_.getInstance_(appContext);
        context = appContext;
    }

    /**
     * Swapping the context reruns the init step, so utils is replaced by a new DateTimeUtils_
     * bound to the new context.
     */
    public void rebind(Context context) {
        appContext = context;
        init_();
    }

}
