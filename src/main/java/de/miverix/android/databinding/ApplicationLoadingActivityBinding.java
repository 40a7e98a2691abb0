/*
 * Binds the application_loading_activity layout, a RelativeLayout root holding a Lottie animation
 * view and a header TextView, to typed final fields. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up both child ids in order and builds the binding only when
 * both are found; otherwise it throws a NullPointerException naming the missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.miverix.android.R;

public final class ApplicationLoadingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView headerTextView;

  /**
   * Private and reached only from bind, after both lookups return non-null views.
   */
  private ApplicationLoadingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationLoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-typed LayoutParams until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationLoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the RelativeLayout root. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.application_loading_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. If it is not a RelativeLayout, the cast in the
   * constructor call throws a ClassCastException after both lookups succeed.
   */
  @NonNull
  public static ApplicationLoadingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // animationView is checked first, so if both views are missing, only animationView is named
      // in the error.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      return new ApplicationLoadingActivityBinding((RelativeLayout) rootView, animationView,
          headerTextView);
    }
    // Reached only through a break. getResourceName names the failed id in package:id/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
