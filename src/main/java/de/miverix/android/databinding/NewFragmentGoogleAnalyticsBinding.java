/*
 * Binds a layout rooted in a LinearLayout to typed fields for its switch and title label. Both
 * inflate overloads end in bind, which can also wrap an already inflated root. bind looks the
 * children up by ID in a fixed order and throws, naming the first missing ID, unless all of them
 * are found.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.miverix.android.R;

public final class NewFragmentGoogleAnalyticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial googleAnalyticsSwitch;

  @NonNull
  public final TextView switchTitle;

  private NewFragmentGoogleAnalyticsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial googleAnalyticsSwitch, @NonNull TextView switchTitle) {
    this.rootView = rootView;
    this.googleAnalyticsSwitch = googleAnalyticsSwitch;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentGoogleAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentGoogleAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a given parent only supplies layout params.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.new_fragment_google_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentGoogleAnalyticsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the ID of the view that came back
    // null, ready for the error message.
    missingId: {
      id = R.id.google_analytics_switch;
      SwitchMaterial googleAnalyticsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (googleAnalyticsSwitch == null) {
        break missingId;
      }

      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      return new NewFragmentGoogleAnalyticsBinding((LinearLayout) rootView, googleAnalyticsSwitch,
          switchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
