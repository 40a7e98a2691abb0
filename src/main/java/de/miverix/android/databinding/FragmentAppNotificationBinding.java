/*
 * Wraps the view tree from R.layout.fragment_app_notification, exposing a SwitchMaterial and a
 * TextView found beneath a LinearLayout root. The inflate overloads inflate the layout and hand
 * its root to bind, which resolves both views and only then builds the instance through the
 * private constructor.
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

public final class FragmentAppNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial appNotificationSwitch;

  @NonNull
  public final TextView switchTitle;

  private FragmentAppNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial appNotificationSwitch, @NonNull TextView switchTitle) {
    this.rootView = rootView;
    this.appNotificationSwitch = appNotificationSwitch;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs, while still using parent for LayoutParams.
    View root = inflater.inflate(R.layout.fragment_app_notification, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an exception naming its ID.
    int id;
    // The success path returns inside the block; leaving it through break means id still names the
    // view that was not found.
    missingId: {
      id = R.id.app_notification_switch;
      SwitchMaterial appNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      // The root itself is not looked up but cast to LinearLayout, which throws ClassCastException
      // for any other root type.
      return new FragmentAppNotificationBinding((LinearLayout) rootView, appNotificationSwitch,
          switchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
