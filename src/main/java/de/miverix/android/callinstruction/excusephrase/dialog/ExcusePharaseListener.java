/*
 * Callback that receives either a chosen start and end date-time, or an error message id.
 */
package de.miverix.android.callinstruction.excusephrase.dialog;

import org.joda.time.DateTime;

public interface ExcusePharaseListener {

    void onPositive(DateTime dateStart, DateTime dateEnd);
    void onError(int messageId);
}
