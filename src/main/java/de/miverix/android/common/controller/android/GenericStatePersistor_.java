/*
 * Builds GenericStatePersistor instances: each getInstance_ call returns a new instance holding
 * the given context, and because the init step is empty, rebinding only replaces that stored
 * context. The base class needs no context to read or write.
 */
package de.miverix.android.common.controller.android;

import android.content.Context;

public final class GenericStatePersistor_
    extends GenericStatePersistor
{

    private Context appContext;
    private Object rootFragment;

    private GenericStatePersistor_(Context context) {
        super();
        appContext = context;
        init_();
    }

    private GenericStatePersistor_(Context context, Object rootFragment) {
        super();
        appContext = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static GenericStatePersistor_ getInstance_(Context context) {
        return new GenericStatePersistor_(context);
    }

    public static GenericStatePersistor_ getInstance_(Context context, Object rootFragment) {
        return new GenericStatePersistor_(context, rootFragment);
    }

    public void rebind(Context context) {
        appContext = context;
        init_();
    }

    private void init_() { }

}
