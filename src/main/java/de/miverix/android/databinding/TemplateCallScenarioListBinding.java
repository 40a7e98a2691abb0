/*
 * Binds the template_call_scenario_list layout, whose root is a LinearLayout, exposing its
 * container, image and title views as final fields. inflate builds the tree and delegates to bind,
 * which looks up the three children in order and throws naming the first one it cannot find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class TemplateCallScenarioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleTextview;

  private TemplateCallScenarioListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView icon,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.icon = icon;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCallScenarioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateCallScenarioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's LinearLayout root, which bind
    // casts; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.template_call_scenario_list, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCallScenarioListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container_layout;
      // The search covers only descendants of rootView, so if the root itself carried this id it
      // would not match and bind would throw.
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Example: if only icon is missing, container_layout is found, the second lookup breaks, the
      // message names icon, and title_textview is never searched.
      return new TemplateCallScenarioListBinding((LinearLayout) rootView, containerLayout, icon,
          titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
