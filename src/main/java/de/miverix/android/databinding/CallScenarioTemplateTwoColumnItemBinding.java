/*
 * Binds the call_scenario_template_two_column_item layout, whose root is a FrameLayout, to an
 * object with typed references to its text views, image and inner ConstraintLayout. inflate
 * creates the tree and delegates to bind, which performs every child lookup before calling the
 * private constructor, so each field is non-null once built. A missing child stops the lookups and
 * raises an exception carrying that child's resource name.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class CallScenarioTemplateTwoColumnItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView callScenariosNumber;

  @NonNull
  public final ImageView iconTemplate;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView nameTemplate;

  @NonNull
  public final TextView recommendTextview;

  private CallScenarioTemplateTwoColumnItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView callScenariosNumber, @NonNull ImageView iconTemplate,
      @NonNull ConstraintLayout main, @NonNull TextView nameTemplate,
      @NonNull TextView recommendTextview) {
    this.rootView = rootView;
    this.callScenariosNumber = callScenariosNumber;
    this.iconTemplate = iconTemplate;
    this.main = main;
    this.nameTemplate = nameTemplate;
    this.recommendTextview = recommendTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScenarioTemplateTwoColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The inflater is still told not to attach, so
   * the inflated root, not parent, reaches bind.
   */
  @NonNull
  public static CallScenarioTemplateTwoColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_scenario_template_two_column_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child is missing, or ClassCastException when
   * rootView is not a FrameLayout or a child has another type.
   */
  @NonNull
  public static CallScenarioTemplateTwoColumnItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id always holds the id of the lookup in progress, so a break reports the right view. If
    // name_template is absent, three lookups succeed and id is R.id.name_template.
    missingId: {
      id = R.id.callScenariosNumber;
      TextView callScenariosNumber = ViewBindings.findChildViewById(rootView, id);
      if (callScenariosNumber == null) {
        break missingId;
      }

      id = R.id.icon_template;
      ImageView iconTemplate = ViewBindings.findChildViewById(rootView, id);
      if (iconTemplate == null) {
        break missingId;
      }

      id = R.id.main;
      // main is a descendant found by id. findChildViewById skips rootView itself, so the root's
      // own id would not match here.
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.name_template;
      TextView nameTemplate = ViewBindings.findChildViewById(rootView, id);
      if (nameTemplate == null) {
        break missingId;
      }

      id = R.id.recommend_textview;
      TextView recommendTextview = ViewBindings.findChildViewById(rootView, id);
      if (recommendTextview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once every child has been found.
      return new CallScenarioTemplateTwoColumnItemBinding((FrameLayout) rootView,
          callScenariosNumber, iconTemplate, main, nameTemplate, recommendTextview);
    }
    // Converts the missing id to its package:type/entry name. Resources.NotFoundException is
    // thrown instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
