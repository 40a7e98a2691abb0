/*
 * Gives FilterDialog its application state and event dispatcher from the given context, then runs
 * initialize; each getInstance_ call creates a new instance.
 */
package de.miverix.android.calls.ui;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.common.ui.events.EventDispatcher_;

public final class FilterDialog_ extends FilterDialog {

    private Context context_;

    private Object rootFragment_;

    private FilterDialog_(Context context) {
        context_ = context;
        init_();
    }

    private FilterDialog_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static FilterDialog_ getInstance_(Context context) {
        return new FilterDialog_(context);
    }

    public static FilterDialog_ getInstance_(Context context, Object rootFragment) {
        return new FilterDialog_(context, rootFragment);
    }

    private void init_() {
        applicationState = ApplicationState_.getInstance_(context_);
        eventDispatcher = EventDispatcher_.getInstance_(context_, rootFragment_);
        initialize();
    }

    /**
     * Swaps in the new context and repeats the injection and initialize, keeping the root fragment
     * given at construction.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
