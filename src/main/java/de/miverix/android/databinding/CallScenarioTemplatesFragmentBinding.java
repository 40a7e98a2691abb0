/*
 * Binds the call_scenario_templates_fragment layout, rooted at a ConstraintLayout, to an object
 * with typed, non-null references to its scroll container, button, image, RecyclerView, text and
 * plain view. inflate creates the tree and passes its root to bind. bind looks up each child by id
 * and constructs the binding only after all lookups succeed; the first absent child ends the
 * search with an exception naming it. The rootLayout field and rootView hold the same root view.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

public final class CallScenarioTemplatesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final MaterialButton customBtn;

  /**
   * Filled by casting the root in bind, not by lookup, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final RecyclerView templateRecyclerview;

  @NonNull
  public final TextView textNoneOfAbove;

  @NonNull
  public final View view;

  /**
   * The constructor is reached only from bind, which passes views already checked for null.
   */
  private CallScenarioTemplatesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull NestedScrollView container,
      @NonNull MaterialButton customBtn, @NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView shapeableImageView, @NonNull RecyclerView templateRecyclerview,
      @NonNull TextView textNoneOfAbove, @NonNull View view) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.customBtn = customBtn;
    this.rootLayout = rootLayout;
    this.shapeableImageView = shapeableImageView;
    this.templateRecyclerview = templateRecyclerview;
    this.textNoneOfAbove = textNoneOfAbove;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScenarioTemplatesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null for the addView call. Inflation itself
   * never attaches, so bind always receives the inflated root.
   */
  @NonNull
  public static CallScenarioTemplatesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_scenario_templates_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallScenarioTemplatesFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each lookup sets id first, so a break leaves it naming the missing view. For example, if
    // text_none_of_above is absent, five lookups pass and the exception names that id.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.container;
      // The id container is typed here as a NestedScrollView; each binding casts a found view to
      // the type its own layout declares.
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_btn;
      MaterialButton customBtn = ViewBindings.findChildViewById(rootView, id);
      if (customBtn == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root of the wrong type throws ClassCastException
      // here, before shapeableImageView and the later children are searched. The child search
      // skips the root, which is why it cannot be found by id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.template_recyclerview;
      RecyclerView templateRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (templateRecyclerview == null) {
        break missingId;
      }

      id = R.id.text_none_of_above;
      TextView textNoneOfAbove = ViewBindings.findChildViewById(rootView, id);
      if (textNoneOfAbove == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as the same view, once for getRoot and once as a public
      // field.
      return new CallScenarioTemplatesFragmentBinding((ConstraintLayout) rootView, bottomLayout,
          container, customBtn, rootLayout, shapeableImageView, templateRecyclerview,
          textNoneOfAbove, view);
    }
    // Reached only by a break. getResourceName gives the package:type/entry form of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
