package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

/**
 * Typed references to the views of view_event_bottom_actionbar. The bottom bar of the event editor:
 * upper shadow and the bar with cancel and save.
 */
public final class ViewEventBottomActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomAppBar;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final View upperShadow;

  private ViewEventBottomActionbarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout
      bottomAppBar, @NonNull MaterialButton cancelButton, @NonNull MaterialButton saveButton,
      @NonNull View upperShadow) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.upperShadow = upperShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventBottomActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventBottomActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_event_bottom_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventBottomActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomAppBar;
      LinearLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.upperShadow;
      View upperShadow = ViewBindings.findChildViewById(rootView, id);
      if (upperShadow == null) {
        break missingId;
      }

      return new ViewEventBottomActionbarBinding((RelativeLayout) rootView, bottomAppBar,
          cancelButton, saveButton, upperShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
