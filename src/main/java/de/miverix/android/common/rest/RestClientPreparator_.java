/*
 * Provides one lazily created RestClientPreparator_ shared by all callers, built with the
 * application context of whichever context arrives first; contexts passed later are ignored.
 */
package de.miverix.android.common.rest;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RestClientPreparator_
    extends RestClientPreparator
{

    private static RestClientPreparator_ instance_;
    private Context context_;
    private Object rootFragment_;

    private RestClientPreparator_(Context context_) {
        this.context_ = context_;
    }

    private RestClientPreparator_(Context context_, Object rootFragment) {
        this.context_ = context_;
        this.rootFragment_ = rootFragment;
    }

    public static RestClientPreparator_ getInstance_(Context context_) {
        if (instance_ == null) {
            // The active view notifier is replaced with null while the instance is built and
            // initialized, then put back, so the caller's notifier is unchanged afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RestClientPreparator_(context_.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
