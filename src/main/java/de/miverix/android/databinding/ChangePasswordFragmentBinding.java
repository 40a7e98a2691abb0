/*
 * Wraps one inflated change_password_fragment layout, exposing its close button, title text and
 * ViewPager2 beneath a RelativeLayout root. Both inflate overloads end in bind, which looks up the
 * three children by ID and throws naming the first one missing. A returned binding therefore has
 * every field set.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import de.miverix.android.R;

public final class ChangePasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextView setupPasswordTitleTextView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind, once all three views have been found.
   */
  private ChangePasswordFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull TextView setupPasswordTitleTextView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.setupPasswordTitleTextView = setupPasswordTitleTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the new root rather than parent. Parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.change_password_fragment, parent, false);
    // A null parent with attachToParent true fails at addView, and the attach happens before bind
    // checks the views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.setupPasswordTitleTextView;
      TextView setupPasswordTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (setupPasswordTitleTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the three
      // lookups pass.
      return new ChangePasswordFragmentBinding((RelativeLayout) rootView, closeButton,
          setupPasswordTitleTextView, viewPager);
    }
    // id still holds the ID that failed. For example, it is R.id.viewPager when only the pager is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
