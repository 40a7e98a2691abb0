/*
 * Single no-argument callback, invoked to report completion to the implementer.
 */
package de.miverix.android.common.interfaces;

public interface OnFinishedListener {

    void onFinished();
}
