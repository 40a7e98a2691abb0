/*
 * Binds the two required children of the permission setup layout, a continue button and the
 * layout_not_enable container, to final fields. Both inflate overloads end in bind. bind checks
 * action_continue and then layout_not_enable, and builds the binding only if both are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ItemSetupPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionContinue;

  @NonNull
  public final LinearLayout layoutNotEnable;

  private ItemSetupPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionContinue, @NonNull LinearLayout layoutNotEnable) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.layoutNotEnable = layoutNotEnable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetupPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetupPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setup_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetupPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view. If both views are
    // absent, only action_continue is reported.
    missingId: {
      id = R.id.action_continue;
      Button actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.layout_not_enable;
      LinearLayout layoutNotEnable = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotEnable == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemSetupPermissionBinding((ConstraintLayout) rootView, actionContinue,
          layoutNotEnable);
    }
    // Only reached by a break. The id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
