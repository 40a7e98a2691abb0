/*
 * String constants that name three dialog outcomes: a result, a cancel or a reset.
 */
package de.miverix.android.common.ui;

public class DialogEvents {

    public static final String DIALOG_RESULT = "DIALOG_RESULT";
    public static final String DIALOG_CANCELED = "DIALOG_CANCELED";
    public static final String DIALOG_RESET = "DIALOG_RESET";
}
