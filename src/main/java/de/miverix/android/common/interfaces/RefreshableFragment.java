/*
 * Interface with one no-argument method, refreshContent, for fragments to implement.
 */
package de.miverix.android.common.interfaces;

public interface RefreshableFragment {
    public void refreshContent();
}
