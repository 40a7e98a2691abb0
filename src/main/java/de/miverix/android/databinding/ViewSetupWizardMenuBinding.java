/*
 * Binds the view_setup_wizard_menu layout, whose root is a ConstraintLayout holding two image
 * views and two relative layouts. inflate creates the tree and calls bind. bind finds the four
 * children in order and fails on the first one that is absent; otherwise it returns a binding
 * whose fields all reference views of that one tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ViewSetupWizardMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconCheck;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final RelativeLayout rlIc;

  @NonNull
  public final RelativeLayout rlMain;

  private ViewSetupWizardMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconCheck, @NonNull AppCompatImageView iconImg,
      @NonNull RelativeLayout rlIc, @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.iconCheck = iconCheck;
    this.iconImg = iconImg;
    this.rlIc = rlIc;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetupWizardMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form, equivalent to inflate(inflater, null, false); because attachToParent is
    // false, the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetupWizardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added as the last child of parent after inflation,
    // since inflate itself is told not to attach.
    View root = inflater.inflate(R.layout.view_setup_wizard_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetupWizardMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The AppCompatImageView type is enforced only by the assignment, so a view under icon_check
      // that is not an AppCompatImageView throws ClassCastException rather than the missing-view
      // error.
      id = R.id.icon_check;
      AppCompatImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.icon_img;
      AppCompatImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.rl_ic;
      RelativeLayout rlIc = ViewBindings.findChildViewById(rootView, id);
      if (rlIc == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      return new ViewSetupWizardMenuBinding((ConstraintLayout) rootView, iconCheck, iconImg, rlIc,
          rlMain);
    }
    // Reached only through a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
