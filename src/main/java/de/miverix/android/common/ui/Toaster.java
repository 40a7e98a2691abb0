/*
 * Shows short or long toasts from string resources, plain strings or styled text using the
 * injected root context. Each call first cancels the toast kept in the toast field, so rapid calls
 * replace one another instead of queueing.
 */
package de.miverix.android.common.ui;

import android.content.Context;
import android.text.Spanned;
import android.widget.Toast;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class Toaster {

    /**
     * The last toast shown, kept so the next call can cancel it.
     */
    private Toast toast;

    /**
     * Injected as the root context when the bean is built.
     */
    @RootContext
    protected Context context;

    public void showToast(final int textId) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, textId, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(final String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(Spanned text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showLongToast(final String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }

    public void showLongToast(final int textId) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, textId, Toast.LENGTH_LONG);
        toast.show();
    }


}
