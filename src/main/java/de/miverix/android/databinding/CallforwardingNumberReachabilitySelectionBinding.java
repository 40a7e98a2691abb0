/*
 * Binds the callforwarding_number_reachability_selection layout to typed fields. It has a
 * FrameLayout root holding a drag-sort list, an empty-state container, and a no-permission panel
 * with a message view and a button to the settings. inflate creates the tree and passes it to
 * bind. bind looks up five children by ID in order and throws a NullPointerException naming the
 * first one that is missing. frameLayout is the root itself, not a looked-up child.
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

public final class CallforwardingNumberReachabilitySelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGotoSetting;

  @NonNull
  public final RelativeLayout empty;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final DragSortListView list;

  @NonNull
  public final RelativeLayout rlNoPermission;

  /**
   * VectorTextView is the app's own class from common, so the view with ID tvNoPermission must be
   * of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VectorTextView tvNoPermission;

  private CallforwardingNumberReachabilitySelectionBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGotoSetting, @NonNull RelativeLayout empty,
      @NonNull FrameLayout frameLayout, @NonNull DragSortListView list,
      @NonNull RelativeLayout rlNoPermission, @NonNull VectorTextView tvNoPermission) {
    this.rootView = rootView;
    this.btnGotoSetting = btnGotoSetting;
    this.empty = empty;
    this.frameLayout = frameLayout;
    this.list = list;
    this.rlNoPermission = rlNoPermission;
    this.tvNoPermission = tvNoPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallforwardingNumberReachabilitySelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallforwardingNumberReachabilitySelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.callforwarding_number_reachability_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallforwardingNumberReachabilitySelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // Lookup order is btn_goto_setting, empty, list, rl_no_permission, tvNoPermission; the block
    // is left at the first null, so only that ID is reported.
    missingId: {
      id = R.id.btn_goto_setting;
      Button btnGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSetting == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Taken from the root rather than found by a lookup, so this step cannot fail and does not
      // touch id; the next lookup sets id again before its own check.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.list;
      DragSortListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl_no_permission;
      RelativeLayout rlNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPermission == null) {
        break missingId;
      }

      id = R.id.tvNoPermission;
      VectorTextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; rootView and frameLayout reach the constructor as
      // the same object.
      return new CallforwardingNumberReachabilitySelectionBinding((FrameLayout) rootView,
          btnGotoSetting, empty, frameLayout, list, rlNoPermission, tvNoPermission);
    }
    // Turns the numeric ID of the failed required lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
