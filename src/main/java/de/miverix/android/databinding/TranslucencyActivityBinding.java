/*
 * Binds the translucency_activity layout, whose root ConstraintLayout is itself exposed as
 * fragmentContainer and which must contain a FrameLayout with id fragment_placeholder. inflate
 * creates the tree and hands it to bind, which checks that single child and builds the binding.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class TranslucencyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentPlaceholder;

  private TranslucencyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainer, @NonNull FrameLayout fragmentPlaceholder) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentPlaceholder = fragmentPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslucencyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it after the
   * detached inflate.
   */
  @NonNull
  public static TranslucencyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.translucency_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * fragmentContainer is the root itself, taken by cast rather than lookup, so it and getRoot
   * return the same object. A root of another type throws ClassCastException before the child is
   * searched.
   */
  @NonNull
  public static TranslucencyActivityBinding bind(@NonNull View rootView) {
    ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

    // With only one required child, no labeled block is needed: a null result throws at once,
    // naming the fragment_placeholder resource.
    int id = R.id.fragment_placeholder;
    FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
    if (fragmentPlaceholder == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TranslucencyActivityBinding((ConstraintLayout) rootView, fragmentContainer,
        fragmentPlaceholder);
  }
}
