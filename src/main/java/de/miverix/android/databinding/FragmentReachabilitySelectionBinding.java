/*
 * Wraps one inflated tree whose root is a FrameLayout, exposing a button, a DragSortListView, two
 * RelativeLayouts and a VectorTextView as typed final fields. inflate builds the tree from
 * R.layout.fragment_reachability_selection and passes it to bind. bind resolves each child by id,
 * stops at the first one it cannot find, and reuses the root as the frameLayout field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.common.VectorTextView;

/**
 * ViewBinding implementation for fragment ReachabilitySelection.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FragmentReachabilitySelectionBinding implements ViewBinding {
  // Returned by getRoot. It is the same object as frameLayout.
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSetting;

  // Set from the root by a cast rather than by an id lookup, so it always equals rootView.
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final DragSortListView list;

  @NonNull
  public final RelativeLayout rlEmptyNumber;

  @NonNull
  public final RelativeLayout rlNoPermission;

  @NonNull
  public final VectorTextView tvNoPermission;

  private FragmentReachabilitySelectionBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSetting, @NonNull FrameLayout frameLayout, @NonNull DragSortListView list,
      @NonNull RelativeLayout rlEmptyNumber, @NonNull RelativeLayout rlNoPermission,
      @NonNull VectorTextView tvNoPermission) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.frameLayout = frameLayout;
    this.list = list;
    this.rlEmptyNumber = rlEmptyNumber;
    this.rlNoPermission = rlNoPermission;
    this.tvNoPermission = tvNoPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReachabilitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReachabilitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so parent only gives layout params. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_reachability_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReachabilitySelectionBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its id.
    int id;
    // id always holds the last id tried. Example: if btnSetting and list resolve but rlEmptyNumber
    // does not, the error names R.id.rlEmptyNumber, and the last two lookups never run.
    missingId: {
      id = R.id.btnSetting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast here. This runs
      // after btnSetting is found and before list is looked up, so a root of the wrong type throws
      // ClassCastException before any later id is checked.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.list;
      DragSortListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rlEmptyNumber;
      RelativeLayout rlEmptyNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyNumber == null) {
        break missingId;
      }

      id = R.id.rlNoPermission;
      RelativeLayout rlNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPermission == null) {
        break missingId;
      }

      id = R.id.tvNoPermission;
      VectorTextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      return new FragmentReachabilitySelectionBinding((FrameLayout) rootView, btnSetting,
          frameLayout, list, rlEmptyNumber, rlNoPermission, tvNoPermission);
    }
    // Only the first absent id appears in the message, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
