/*
 * Builds the presenter with a loader taken from the given context and optional root fragment. Each
 * getInstance_ returns a new presenter with its own loader. rebind replaces the context and
 * creates a new loader, so the listener registered by an earlier setUp stays on the previous
 * loader.
 */
package de.miverix.android.callinstruction.excusephrase;

import android.content.Context;

import de.miverix.android.callinstruction.db.AgendaMessageLoader_;

public final class ExcusePhrasePresenter_
    extends ExcusePhrasePresenter
{

    private Context context;
    private Object rootFragment;

    private ExcusePhrasePresenter_(Context context) {
        this.context = context;
        init_();
    }

    private ExcusePhrasePresenter_(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static ExcusePhrasePresenter_ getInstance_(Context context) {
        return new ExcusePhrasePresenter_(context);
    }

    public static ExcusePhrasePresenter_ getInstance_(Context context, Object rootFragment) {
        return new ExcusePhrasePresenter_(context, rootFragment);
    }

    private void init_() {
        // rootFragment is null when the one-argument getInstance_ was used.
        mAgendaMessageLoader = AgendaMessageLoader_.getInstance_(context, rootFragment);
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
