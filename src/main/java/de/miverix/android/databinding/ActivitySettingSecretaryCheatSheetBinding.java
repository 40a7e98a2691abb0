/*
 * Wraps the activity_setting_secretary_cheat_sheet layout, whose LinearLayout root contains a
 * FrameLayout content area and a Toolbar. Both inflate overloads end in bind. bind resolves the
 * two children by ID, uses the root as mainLayout, and throws if either child is absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ActivitySettingSecretaryCheatSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Holds the root view itself, the same object as getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingSecretaryCheatSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout mainLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSecretaryCheatSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSecretaryCheatSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the layout's own root is returned instead of parent. Any attaching is done by
    // hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_secretary_cheat_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSecretaryCheatSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each ID goes into id before its search, so a break leaves id on the first view that was not
    // found, with contentFrame checked before toolbar.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step can fail only with a
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingSecretaryCheatSheetBinding((LinearLayout) rootView, contentFrame,
          mainLayout, toolbar);
    }
    // Converts the ID to its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
