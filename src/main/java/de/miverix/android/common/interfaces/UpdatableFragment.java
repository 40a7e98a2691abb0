/*
 * Interface with one method taking an untyped result object and one taking nothing.
 */
package de.miverix.android.common.interfaces;

public interface UpdatableFragment {
    void updateFragment(Object result);
    void restartFragment();
}
