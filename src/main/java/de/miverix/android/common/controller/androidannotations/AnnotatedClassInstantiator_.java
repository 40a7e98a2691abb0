/*
 * Subclass of AnnotatedClassInstantiator reached through the static getInstance_ factories. Each
 * call builds a fresh instance that stores the given Context and, optionally, a root fragment
 * object. init_ has an empty body, so construction adds no setup beyond storing the arguments.
 */
package de.miverix.android.common.controller.androidannotations;

import android.content.Context;

public final class AnnotatedClassInstantiator_
    extends AnnotatedClassInstantiator
{

    private Context context_;
    private Object rootFragment_;

    private AnnotatedClassInstantiator_(Context context) {
        context_ = context;
        init_();
    }

    private AnnotatedClassInstantiator_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static AnnotatedClassInstantiator_ getInstance_(Context context) {
        return new AnnotatedClassInstantiator_(context);
    }

    public static AnnotatedClassInstantiator_ getInstance_(Context context, Object rootFragment) {
        return new AnnotatedClassInstantiator_(context, rootFragment);
    }

    private void init_() {
    }

    /**
     * Replaces the stored Context and reruns init_, while the root fragment object keeps its
     * earlier value.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
