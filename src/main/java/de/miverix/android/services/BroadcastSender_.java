/*
 * Subclass that builds BroadcastSender instances bound to a context and overrides the send so it
 * happens later on the UI thread. Instances are created through getInstance_, and rebind swaps the
 * stored context.
 */
package de.miverix.android.services;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;

public final class BroadcastSender_
    extends BroadcastSender
{


    private Context context_;
    private Object rootFragment_;

    private BroadcastSender_(Context context) {
        context_ = context;
        init_();
    }

    private BroadcastSender_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static BroadcastSender_ getInstance_(Context context) {
        return new BroadcastSender_(context);
    }

    public static BroadcastSender_ getInstance_(Context context, Object rootFragment) {
        return new BroadcastSender_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void sendContactSynchonizationBroadcast(final Context context) {
        // Queues the inherited send on the main thread to run after 2000 ms, so the caller returns
        // at once. The context passed in is the one used, not context_.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BroadcastSender_.super.sendContactSynchonizationBroadcast(context);
            }
        }, 2000L);
    }

}
