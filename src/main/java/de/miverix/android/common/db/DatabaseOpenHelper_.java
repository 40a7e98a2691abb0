package de.miverix.android.common.db;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DatabaseOpenHelper_
    extends DatabaseOpenHelper
{

    /**
     * One instance for the whole process, so every DAO shares one SQLite connection. The context of
     * the first call is the one kept.
     */
    private static DatabaseOpenHelper_ instance_;
    private Context context_;
    private Object rootFragment_;

    private DatabaseOpenHelper_(Context context) {
        super(context);
        context_ = context;
    }

    private DatabaseOpenHelper_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static DatabaseOpenHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new DatabaseOpenHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public static DatabaseOpenHelper_ getInstance_(Context context, Object rootFragment) {
        return getInstance_(context);
    }

    /**
     * The table list is built before anything can open the database.
     */
    private void init_() {
        this.context = context_;
        init();
    }

}
