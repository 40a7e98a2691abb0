/*
 * Provides one process-wide InstructionResolver, built lazily from the application context on the
 * first getInstance_ call. Later calls ignore the context they pass and get the same already
 * filled tables.
 */
package de.miverix.android.callinstruction.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstructionResolver_
        extends InstructionResolver
{
    private static InstructionResolver_ instance_;
    private Context context_;
    private Object rootFragment_;

    private InstructionResolver_(Context context) {
        context_ = context;
    }

    private InstructionResolver_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static InstructionResolver_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the resolver is built and initialized,
            // then restored, so the caller's notifier is unchanged once getInstance_ returns.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new InstructionResolver_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The context must be copied into the base field before initialize reads resources from it.
     */
    private void init_() {
        context = context_;
        initialize();
    }

}
