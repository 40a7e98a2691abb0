/*
 * Single-method callback that passes one String, named filepath, to its implementer.
 */
package de.miverix.android.common.interfaces;

public interface OnTitleChangedListener {

    void updateTitle(String filepath);
}
