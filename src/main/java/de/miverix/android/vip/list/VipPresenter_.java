/*
 * Creates presenters whose contacts manager comes from a context and an optional root fragment.
 * Each getInstance_ call returns a new presenter. rebind swaps the context and fetches the manager
 * again while keeping the stored root fragment, so any listeners from setup remain tied to
 * whatever manager instance they were added to.
 */
package de.miverix.android.vip.list;

import android.content.Context;

import de.miverix.android.vip.VipContactsManager_;

public final class VipPresenter_ extends VipPresenter {

    private Context context_;
    private Object rootFragment_;

    private VipPresenter_(Context context) {
        context_ = context;
        init_();
    }

    private VipPresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VipPresenter_ getInstance_(Context context) {
        return new VipPresenter_(context);
    }

    public static VipPresenter_ getInstance_(Context context, Object rootFragment) {
        return new VipPresenter_(context, rootFragment);
    }

    private void init_() {
        vipContactsManager = VipContactsManager_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
