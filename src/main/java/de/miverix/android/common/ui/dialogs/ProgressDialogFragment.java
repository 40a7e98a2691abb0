/*
 * The fragment shown by ProgressDialog: a titleless dialog in the Miverix_Dialog style whose
 * content is the dialog_progress layout.
 */
package de.miverix.android.common.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import de.miverix.android.R;

public class ProgressDialogFragment extends DialogFragment
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Miverix_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);
       // The progress layout is inflated only when the superclass supplies no view.
       return v == null ? inflater.inflate(R.layout.dialog_progress, container, false) : v;
    }
    /**
     * True once the fragment has created its dialog. ProgressDialog uses false to detect a
     * fragment that exists but is not yet on screen.
     */
    public boolean isShowing()
    {
        return getDialog() != null;
    }
}
