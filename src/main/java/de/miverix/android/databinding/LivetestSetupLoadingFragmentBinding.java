/*
 * Binds the livetest_setup_loading_fragment layout: a RelativeLayout root with a Lottie animation
 * view and a header text view. bind finds both children by id, animationView first, throws a
 * NullPointerException naming the first one missing, and otherwise builds the binding; both
 * inflate overloads end in bind.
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

public final class LivetestSetupLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LottieAnimationView, so the layout must use that class under animationView; the
   * binding neither starts nor configures the animation.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Shares the header_text_view id with the account fragment layout; each bind searches only under
   * its own root, so the two never mix.
   */
  @NonNull
  public final TextView headerTextView;

  private LivetestSetupLoadingFragmentBinding(@NonNull RelativeLayout rootView,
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
  public static LivetestSetupLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetestSetupLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then optionally added through addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.livetest_setup_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetestSetupLoadingFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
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

      // The root cast runs after both lookups, so a non-RelativeLayout root throws
      // ClassCastException here.
      return new LivetestSetupLoadingFragmentBinding((RelativeLayout) rootView, animationView,
          headerTextView);
    }
    // Reached only on a missing child; id names it, e.g. a layout without the animation yields a
    // message ending in id/animationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
