/*
 * Wraps the fragment_company_image layout: a FrameLayout root holding a ViewPager2, a worm-style
 * dots indicator and a progress bar. bind reads the root as container and looks up the other three
 * views by id in order. It throws a NullPointerException naming the first one missing. The inflate
 * overloads create the tree and delegate to bind.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.miverix.android.R;

public final class FragmentCompanyImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private root returned by getRoot; bind fills it by casting rather than by
   * lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WormDotsIndicator indicator;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentCompanyImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull WormDotsIndicator indicator,
      @NonNull ProgressBar progressIndicator, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.progressIndicator = progressIndicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent only shapes the layout parameters. attachToParent true
    // with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.fragment_company_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The cast runs before any id is recorded, so a root that is not a FrameLayout throws
      // ClassCastException, never the missing-view message.
      FrameLayout container = (FrameLayout) rootView;

      // If indicator is missing, the break leaves id at R.id.indicator and the exception names it,
      // without checking progressIndicator or viewPager2.
      id = R.id.indicator;
      WormDotsIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, R.id.viewPager2);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentCompanyImageBinding((FrameLayout) rootView, container, indicator,
          progressIndicator, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
