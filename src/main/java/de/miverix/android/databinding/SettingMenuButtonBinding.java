/*
 * Binds the single MaterialButton with ID setting_menu_button inside the setting_menu_button
 * layout, whose root is a LinearLayout, to a final field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class SettingMenuButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton settingMenuButton;

  /**
   * Only bind calls this, after the button lookup has succeeded.
   */
  private SettingMenuButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton settingMenuButton) {
    this.rootView = rootView;
    this.settingMenuButton = settingMenuButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the View returned is the layout root, which bind needs to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.setting_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMenuButtonBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if missing, it is reported by its ID.
    int id;
    // With only one lookup, the throw is reached only when setting_menu_button is absent below the
    // root.
    missingId: {
      id = R.id.setting_menu_button;
      MaterialButton settingMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (settingMenuButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view error.
      return new SettingMenuButtonBinding((LinearLayout) rootView, settingMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
