/*
 * Shows a list of strings, with an optional title, in a dialog fragment and reports the picked
 * item to selection listeners. Callers pass the title and items through one of the public
 * initialize overloads before the dialog is shown. The protected initialize then fills the views,
 * which must already be bound, since nothing here assigns tvTitle or lvList. Picking an item
 * dispatches a SELECTION event carrying the item's string and then dismisses the dialog.
 */
package de.miverix.android.common.ui.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import de.miverix.android.R;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;

import java.util.List;

public class ListDialog extends DialogFragment
{
    /**
     * Event type kept private, so listeners can only be attached through addSelectionListener.
     */
    private static final String SELECTION = "SELECTION";

    ListView lvList;
    TextView tvTitle;

    private EventDispatcher eventDispatcher;
    private int titleId;
    private String title;
    private List<String> items;

    public ListDialog()
    {
        eventDispatcher = new EventDispatcher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme);
    }

    protected void initialize()
    {
        if (!StringUtils.isEmptyString(getTitleText()))
        {
            tvTitle.setText(getTitleText());
        } else
        {
            tvTitle.setVisibility(View.GONE);
        }

        // Each row is built from row_dialog_list, with the string written into its
        // row_dialog_list_text view.
        lvList.setAdapter(new ArrayAdapter<>(
                getActivity(),
                R.layout.row_dialog_list,
                R.id.row_dialog_list_text,
                items));
    }

    /**
     * A string title takes precedence over a resource id. An id of zero or less counts as unset,
     * so with neither set the result is null and initialize hides the title view.
     */
    private String getTitleText()
    {
        if (title != null)
        {
            return title;
        }
        else if (titleId > 0)
        {
            return getResources().getString(titleId);
        }

        return null;
    }

    public void initialize(int titleId, List<String> items)
    {
        this.titleId = titleId;
        this.items = items;
    }

    public void initialize(String title, List<String> items)
    {
        this.title = title;
        this.items = items;
    }

    public void addSelectionListener(EventListener listener)
    {
        eventDispatcher.addListener(SELECTION, listener);
    }

    protected void onCancelClicked()
    {
        dismiss();
    }

    protected void onItemClicked(String item)
    {
        // Listeners run before dismiss, while the fragment is still attached.
        eventDispatcher.dispatchEvent(new Event(SELECTION, item));
        dismiss();
    }
}
