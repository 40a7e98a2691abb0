/*
 * Binds the header of the calendar call-handling settings screen: a LinearLayout root holding two
 * images and a CollapseExpandLayout pro-tip section. The inflate methods create the tree and
 * delegate to bind. bind finds the three children by id, in the order imageView, ivSecretary,
 * proTipLL, and throws a NullPointerException naming the first one that is absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

/**
 * A view binding implementation for call_handling_calendar_setting_header_view.xml
 **/
public final class CallHandlingCalendarSettingHeaderViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSecretary;

  /**
   * Typed as the app's own CollapseExpandLayout, so the view under proTipLL must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CollapseExpandLayout proTipLL;

  private CallHandlingCalendarSettingHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivSecretary,
      @NonNull CollapseExpandLayout proTipLL) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivSecretary = ivSecretary;
    this.proTipLL = proTipLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallHandlingCalendarSettingHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent but never attached by the inflater. addView attaches it
   * only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static CallHandlingCalendarSettingHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_handling_calendar_setting_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so the message built after the labeled block names exactly
   * the lookup that failed.
   */
  @NonNull
  public static CallHandlingCalendarSettingHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivSecretary;
      ImageView ivSecretary = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretary == null) {
        break missingId;
      }

      id = R.id.proTipLL;
      CollapseExpandLayout proTipLL = ViewBindings.findChildViewById(rootView, id);
      if (proTipLL == null) {
        break missingId;
      }

      return new CallHandlingCalendarSettingHeaderViewBinding((LinearLayout) rootView, imageView,
          ivSecretary, proTipLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
