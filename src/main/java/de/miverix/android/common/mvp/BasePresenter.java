/*
 * Deprecated interface with a single no-argument start method for presenters.
 */
package de.miverix.android.common.mvp;

@Deprecated
public interface BasePresenter {
    void start();
}
