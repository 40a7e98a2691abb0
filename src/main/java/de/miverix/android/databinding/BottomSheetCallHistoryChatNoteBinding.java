/*
 * Gives typed access to the views of the bottom_sheet_call_history_chat_note layout, so callers
 * don't have to look them up one by one. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds the three required children by ID and then builds the binding, or
 * throws an exception that names the first child it could not find. The root LinearLayout is
 * exposed twice, through getRoot() and as fragmentHistoryMenuBottom, and both refer to the same
 * object.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class BottomSheetCallHistoryChatNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final ImageView icMenu;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvMenu;

  private BottomSheetCallHistoryChatNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentHistoryMenuBottom, @NonNull ImageView icMenu,
      @NonNull LinearLayout llMenu, @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.icMenu = icMenu;
    this.llMenu = llMenu;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCallHistoryChatNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCallHistoryChatNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so the parent only supplies layout params.
    // When attachment is wanted, addView below does it. If attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_call_history_chat_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCallHistoryChatNoteBinding bind(@NonNull View rootView) {
    // The root itself is cast here. A layout whose root is not a LinearLayout fails with
    // ClassCastException before any child lookup runs.
    LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

    int id;
    // id always holds the ID of the most recent lookup, so after a break it names the child that
    // was null. For example, if icMenu is found but llMenu is not, id is R.id.llMenu at the break
    // and the exception message names that resource.
    missingId: {
      id = R.id.icMenu;
      ImageView icMenu = ViewBindings.findChildViewById(rootView, id);
      if (icMenu == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tvMenu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      return new BottomSheetCallHistoryChatNoteBinding((LinearLayout) rootView,
          fragmentHistoryMenuBottom, icMenu, llMenu, tvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
