package de.miverix.android.common;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. MiverixApp calls init
 * once at start.
 */
public class Contextor {

    private static Contextor instance;

    private Context mContext;

    private Contextor() {
    }

    public static synchronized Contextor getInstance() {
        if (instance == null) {
            instance = new Contextor();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
