/*
 * Binds the call_scenario_template_one_column_item layout, rooted at a ConstraintLayout, to an
 * object holding a button, two text views, an image and a ListView. inflate builds the tree and
 * passes the root to bind. bind resolves each child id in turn and constructs the binding only if
 * every one is found, so no field is ever null.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class CallScenarioTemplateOneColumnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final TextView detailTemplate;

  @NonNull
  public final ImageView iconTemplate;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView nameTemplate;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it supplies
   * only checked, non-null views.
   */
  private CallScenarioTemplateOneColumnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull TextView detailTemplate,
      @NonNull ImageView iconTemplate, @NonNull ListView list, @NonNull TextView nameTemplate) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.detailTemplate = detailTemplate;
    this.iconTemplate = iconTemplate;
    this.list = list;
    this.nameTemplate = nameTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScenarioTemplateOneColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static CallScenarioTemplateOneColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params that fit the parent while
    // still returning the inflated root for bind.
    View root = inflater.inflate(R.layout.call_scenario_template_one_column_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallScenarioTemplateOneColumnItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so on a break it names the absent view. For example, if
    // list is missing, the first three lookups pass and the thrown message names R.id.list.
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.detail_template;
      TextView detailTemplate = ViewBindings.findChildViewById(rootView, id);
      if (detailTemplate == null) {
        break missingId;
      }

      id = R.id.icon_template;
      ImageView iconTemplate = ViewBindings.findChildViewById(rootView, id);
      if (iconTemplate == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.name_template;
      TextView nameTemplate = ViewBindings.findChildViewById(rootView, id);
      if (nameTemplate == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a non-ConstraintLayout root raises
      // ClassCastException here.
      return new CallScenarioTemplateOneColumnItemBinding((ConstraintLayout) rootView, addButton,
          detailTemplate, iconTemplate, list, nameTemplate);
    }
    // The message carries the full resource name of id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
