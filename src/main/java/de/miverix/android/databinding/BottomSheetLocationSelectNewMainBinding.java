/*
 * Binds the bottom_sheet_location_select_new_main layout: a MaterialButton, a RecyclerView, and
 * the root LinearLayout, which is exposed as both getRoot() and fragmentHistoryMenuBottom. The
 * inflate overloads create the view tree and pass it to bind. bind verifies both children by ID
 * and returns the binding, or throws with the name of the first ID that is absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class BottomSheetLocationSelectNewMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deleteLocation;

  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final RecyclerView recyclerView;

  private BottomSheetLocationSelectNewMainBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deleteLocation, @NonNull LinearLayout fragmentHistoryMenuBottom,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deleteLocation = deleteLocation;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLocationSelectNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLocationSelectNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, addView does the
    // attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_location_select_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLocationSelectNewMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // delete_location is checked before the root is cast. So a layout missing this button
      // reports the missing ID even if its root is also of the wrong type.
      id = R.id.delete_location;
      MaterialButton deleteLocation = ViewBindings.findChildViewById(rootView, id);
      if (deleteLocation == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A non-LinearLayout root therefore throws
      // ClassCastException only after delete_location has been found.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BottomSheetLocationSelectNewMainBinding((LinearLayout) rootView, deleteLocation,
          fragmentHistoryMenuBottom, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
