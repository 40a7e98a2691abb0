/*
 * Lets the user choose which message entries are shown, through thirteen checkbox rows built from
 * raw choice data. setData must supply the raw data before the dialog is built. getData turns that
 * data into display data once, initRow binds each row and remembers its checkbox, and the click
 * handler keeps linked rows consistent while writing each change into both arrays through
 * setState. The buttons dispatch reset, cancel or result events and close the dialog, and the
 * result carries whether any box was clicked. Retaining the fragment keeps the data and the
 * selections across configuration changes.
 */
package de.miverix.android.calls.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.miverix.android.R;
import de.miverix.android.common.ui.events.DialogFragmentWithEventDispatching;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.lists.ListChoiceData;
import de.miverix.android.common.ui.lists.ListChoiceRawData;

/**
 * Controlling the messageentry filter
 */
public class MessageEntryFilterDialog extends DialogFragmentWithEventDispatching {

	private String title;
  private AlertDialog.Builder builder;
	private ListChoiceRawData[] rawData;
	private ListChoiceData[] data;
	private String filterActive;
	private String filterRemoved;
	private String mustSelectAtleastOneType;
	
	private Toast toast;
    /**
     * Maps each row index to its checkbox so linked boxes can be updated; building the dialog
     * again replaces each entry.
     */
    private SparseArray<CheckBox> cbMap = new SparseArray<CheckBox>();
    @SuppressWarnings("unused")
	private boolean hasChanged = false;
	
  @Override
  public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setRetainInstance(true);
      initResources();
  }

@Override
public Dialog onCreateDialog(final Bundle savedInstanceState) {
	View dialogView = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_message_entry_filter, null);
	  
	  
	  // Row indices are fixed: 0–3 message types, 4–6 statuses, 7–11 single flags and 12 the
	  // all-flags box, so the data must have at least 13 entries, each holding a Boolean value.
	  ListChoiceData[] data = getData();

	  initRow(dialogView.findViewById(R.id.filter_type_call), data, 0);
	  initRow(dialogView.findViewById(R.id.filter_type_fax), data, 1);
	  initRow(dialogView.findViewById(R.id.filter_type_voice), data, 2);
	  initRow(dialogView.findViewById(R.id.filter_type_chat_note), data, 3);
	  initRow(dialogView.findViewById(R.id.filter_status_unread), data, 4);
	  initRow(dialogView.findViewById(R.id.filter_status_urgent), data, 5);
	  initRow(dialogView.findViewById(R.id.filter_status_appointment), data, 6);
	  initRow(dialogView.findViewById(R.id.filter_flag_none), data, 7);
	  initRow(dialogView.findViewById(R.id.filter_flag_yellow), data, 8);
	  initRow(dialogView.findViewById(R.id.filter_flag_green), data, 9);
	  initRow(dialogView.findViewById(R.id.filter_flag_red), data, 10);
	  initRow(dialogView.findViewById(R.id.filter_flag_blue), data, 11);
	  initRow(dialogView.findViewById(R.id.filter_flag_all), data, 12);

	  // Each new dialog starts unchanged, so the result only reports clicks made in this dialog.
	  hasChanged = false;
	  
	// Only tablets get the Reset button.
	if (getResources().getBoolean(R.bool.isTablet)) {
		return new MaterialAlertDialogBuilder(getActivity())
		    .setView(dialogView)
		    .setNeutralButton(R.string.reset, onClickReset())
		    .setNegativeButton(R.string.cancel, onClickCancel())
		    .setPositiveButton(R.string.done, onClickDone())
		    .create();
	} else {
		return new MaterialAlertDialogBuilder(getActivity())
		    .setView(dialogView)
		    .setNegativeButton(R.string.cancel, onClickCancel())
		    .setPositiveButton(R.string.done, onClickDone())
		    .create();
	}
}

/**
 * Set the raw-data 
 * @param rawData
 */
public void setData(final ListChoiceRawData[] rawData) {
	// Cloning copies the array but shares its elements, so setState also changes the caller's
	// entries.
	this.rawData = rawData.clone();
}

  public void setTitle(final String title) {
	    this.title = title;
	  }

  private void initResources() {
	  Resources resources = getActivity().getResources();
	  this.filterActive = resources.getString(R.string.filtering_active); 
	  this.filterRemoved = resources.getString(R.string.filtering_removed);
	  this.mustSelectAtleastOneType = resources.getString(R.string.must_select_atleast_one_type);
  }
  
  private DialogInterface.OnClickListener onClickReset() {
	  return (dialogInterface, i) -> {
          dispatchEvent(new Event("DIALOG_RESET"));
          dismiss();
      };
  }

  private AlertDialog.OnClickListener onClickCancel() {
	  return (dialogInterface, i) -> {
          dispatchEvent(new Event("DIALOG_CANCELED"));
          dismiss();
      };
  }
  
  private AlertDialog.OnClickListener onClickDone() {
	  return (dialogInterface, i) -> {
          // Carries whether any checkbox was clicked, not whether the final selection differs;
          // e.g. checking a box and unchecking it again still sends true.
          dispatchEvent(new Event("DIALOG_RESULT", Boolean.valueOf(hasChanged)));
          dismiss();
      };
  }
  
  /**
   * Shows the row's icon, label and checked state, routes the row's clicks by position and records
   * the checkbox under that position.
   */
  private CheckBox initRow( final View view, final ListChoiceData[] data, final int position ) {
	  ImageView imageView = view.findViewById(R.id.icon);
	  TextView textView = view.findViewById(R.id.text);
	  CheckBox cb = view.findViewById(R.id.checkbox);
	  imageView.setImageDrawable(data[position].image);
	  textView.setText(data[position].label);
	  cb.setChecked((Boolean)data[position].value);
	  cb.setOnClickListener(onClicked(position));
	  cbMap.put(position, cb);
	  return cb;
  }
  
  private View.OnClickListener onClicked(final int position) {
	  return view -> {
          // Set before any correction below, so a click that gets undone still counts as a change.
          MessageEntryFilterDialog.this.hasChanged = true;
          CheckBox cb = (CheckBox)view;
          boolean newValue = cb.isChecked();
          // Stored first so the checks below already see the new value.
          setState(position, newValue);
          ListChoiceData[] data = getData();
          switch (position) {
              case 0:
              case 1:
              case 2:
              case 3: {
                  // At least one message type must stay checked: unchecking the last of rows 0–3
                  // leaves count at 0, so the box is checked again and a toast is shown.
                  if (!newValue) {
                      int count = 0;
                      for(int i=0; i<=3; i++) {
                          if ((Boolean)data[i].value) {
                              count++;
                          }
                      }
                      if (count == 0) {
                          cb.setChecked(true);
                          setState(position, true);
                          showToast(mustSelectAtleastOneType);
                      }
                  }
                  break;
              }
              case 7:
              case 8:
              case 9:
              case 10:
              case 11: {
                  boolean state = false;
                  // Checking a flag checks the all box only when all five flags 7–11 are now
                  // checked; any unchecked flag ends the handler early. E.g. with 7, 8, 9 and 11
                  // checked, checking 10 also checks box 12.
                  if (newValue) {
                      for(int i=7; i<=11; i++) {
                          state = (Boolean)data[i].value;
                          if (!state) {
                              return;
                          }
                      }
                      cbMap.get(12).setChecked(true);
                      // Both data and rawData are updated here.
                      setState(12, true);
                  } else {
                      // Unchecking any single flag clears the all box.
                      cbMap.get(12).setChecked(false);
                      setState(12, false);
                  }
                  break;
              }
              case 12 : {
                  // The all box sets all five flag boxes and their data to its own new value.
                  for(int i=7; i<=11; i++) {
                      cbMap.get(i).setChecked(newValue);
                      setState(i, newValue);
                  }

                  break;
              }
          }
      };
  }

	/**
	 * returns the list-data from the raw-data [with applied settings]
	 * @return
	 */
	private ListChoiceData[] getData() {
		// Built from the raw data only on first use, so later selections are kept
		if (this.data == null) {
			// Needs rawData and an attached activity on this first call.
			this.data = ListChoiceRawData.toFinalData(rawData, this.getActivity());
		}
		return this.data;
	}

    /**
     * Updates the State in given ListChoiceResult
     * @param dataId
     * @param newState
     */
    private void setState( final int dataId, final boolean newState) {
        // Either array may still be null; each one is updated only if present.
        if (this.data!=null) {
            this.data[dataId].value = newState;
        }
        if (this.rawData!=null) {
            this.rawData[dataId].value = newState;
        }
    }

	/**
	 * Checks if filtering is active.
	 *  
	 * @return
	 */
	private boolean isFilteringOn() {
		ListChoiceData[] data = getData();
		int i2 = 3;
		for( int i1=0; i1<=2 || i2<=5; i1++, i2++) {
			if (!(Boolean)data[i1].value || (Boolean)data[i2].value ) {
				return true;
			}
		}
		if (!(Boolean)data[11].value) {
			for( int i1=6; i1<=10; i1++) {
				if( (Boolean)data[i1].value ) {
					return true;
				}
			}
		}
		return false;
	}
	
	private void showToast( final CharSequence msg) {
		
		// Cancels a toast that may still be showing, so a quick second warning replaces the first.
		if( this.toast!=null) {
			this.toast.cancel();
		}
		this.toast = Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT);
		this.toast.show();
		
	}
	

	
}
