/*
 * Subclass that lets the normalizer be obtained through getInstance_ factories. Each call builds a
 * new instance holding the context and an optional root fragment. The normalizer has nothing to
 * inject, so init_ is empty and rebind only swaps the stored context.
 */
package de.miverix.android.callinstruction.utils;

import android.content.Context;

public final class AgendaMessageNormalizer_ extends AgendaMessageNormalizer {

    private Context context_;

    private Object rootFragment_;

    private AgendaMessageNormalizer_(Context context) {
        context_ = context;
        init_();
    }

    private AgendaMessageNormalizer_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static AgendaMessageNormalizer_ getInstance_(Context context) {
        return new AgendaMessageNormalizer_(context);
    }

    public static AgendaMessageNormalizer_ getInstance_(Context context, Object rootFragment) {
        return new AgendaMessageNormalizer_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
