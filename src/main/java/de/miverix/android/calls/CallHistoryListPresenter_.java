package de.miverix.android.calls;

import android.content.Context;

import de.miverix.android.calls.db.MessageEntryDAO_;
import de.miverix.android.login.db.UserAccountDAO_;
import de.miverix.android.services.push.Notifier_;

/**
 * Each getInstance_ call returns a new presenter with its DAOs and notifier injected.
 */
public final class CallHistoryListPresenter_
        extends CallHistoryListPresenter {

    private Context context_;
    private Object rootFragment_;

    private CallHistoryListPresenter_(Context context) {
        context_ = context;
        init_();
    }

    private CallHistoryListPresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CallHistoryListPresenter_ getInstance_(Context context) {
        return new CallHistoryListPresenter_(context);
    }

    public static CallHistoryListPresenter_ getInstance_(Context context, Object rootFragment) {
        return new CallHistoryListPresenter_(context, rootFragment);
    }

    private void init_() {
        this.context = context_;
        this.userAccountDAO = UserAccountDAO_.getInstance_(context_, rootFragment_);
        this.messageEntryDAO = MessageEntryDAO_.getInstance_(context_, rootFragment_);
        this.notifier = Notifier_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
