/*
 * Binds the alpha_feature_fragment layout, a LinearLayout root holding a RelativeLayout and two
 * TextViews, to typed final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the three child ids in turn and builds the binding only if all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class AlphaFeatureFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout callIdentificationLayout;

  @NonNull
  public final TextView callIdentificationSubtitle;

  @NonNull
  public final TextView callIdentificationTitle;

  /**
   * Private and called only from bind after all three lookups succeed. The two TextView parameters
   * are adjacent, so swapping them would compile but switch the title and subtitle.
   */
  private AlphaFeatureFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout callIdentificationLayout,
      @NonNull TextView callIdentificationSubtitle, @NonNull TextView callIdentificationTitle) {
    this.rootView = rootView;
    this.callIdentificationLayout = callIdentificationLayout;
    this.callIdentificationSubtitle = callIdentificationSubtitle;
    this.callIdentificationTitle = callIdentificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlphaFeatureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no parent-typed LayoutParams until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlphaFeatureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating, so inflate returns the LinearLayout root rather than the
    // parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.alpha_feature_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. If it is not a LinearLayout, the cast in the final
   * constructor call throws a ClassCastException after all lookups pass.
   */
  @NonNull
  public static AlphaFeatureFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return, so control reaches the
    // error code with id still set to the failed lookup.
    missingId: {
      id = R.id.call_identification_layout;
      RelativeLayout callIdentificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (callIdentificationLayout == null) {
        break missingId;
      }

      id = R.id.call_identification_subtitle;
      TextView callIdentificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (callIdentificationSubtitle == null) {
        break missingId;
      }

      id = R.id.call_identification_title;
      TextView callIdentificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (callIdentificationTitle == null) {
        break missingId;
      }

      return new AlphaFeatureFragmentBinding((LinearLayout) rootView, callIdentificationLayout,
          callIdentificationSubtitle, callIdentificationTitle);
    }
    // getResourceName turns the failed id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
