/*
 * Binds the what's-new layout, whose root is a RelativeLayout, to fields for close, next and
 * finish buttons, a ViewPager2 and two WormDotsIndicator views. inflate loads the layout,
 * optionally attaches it to the parent, and calls bind. The buttons and the pager are required and
 * bind throws on the first that is absent. Each indicator field simply takes whatever the lookup
 * returns, so either one, or both, can be null on a valid instance. Callers must null-check them
 * before use.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.miverix.android.R;

public final class ActivityWhatsnewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Null whenever the inflated view tree has no child with this ID, since bind stores the lookup
   * result without any check.
   */
  @Nullable
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final AppCompatImageButton finishButton;

  /**
   * Same nullability as dotsIndicator: bind keeps a null lookup result instead of throwing.
   */
  @Nullable
  public final WormDotsIndicator indicator;

  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityWhatsnewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton closeButton, @Nullable WormDotsIndicator dotsIndicator,
      @NonNull AppCompatImageButton finishButton, @Nullable WormDotsIndicator indicator,
      @NonNull AppCompatImageButton nextButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dotsIndicator = dotsIndicator;
    this.finishButton = finishButton;
    this.indicator = indicator;
    this.nextButton = nextButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsnewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, and adding the view is done afterwards by hand,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_whatsnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsnewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.dots_indicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);

      // Reassigning id before the next required lookup means a null optional indicator can never
      // end up named in the error message.
      id = R.id.finishButton;
      AppCompatImageButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.indicator;
      WormDotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nextButton;
      AppCompatImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree with another root type throws
      // ClassCastException even when every child is present.
      return new ActivityWhatsnewBinding((RelativeLayout) rootView, closeButton, dotsIndicator,
          finishButton, indicator, nextButton, viewPager);
    }
    // id is the ID of the required view that failed, for example finishButton's when the close
    // button exists but finishButton does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
