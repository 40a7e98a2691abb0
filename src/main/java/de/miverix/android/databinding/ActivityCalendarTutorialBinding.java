package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.miverix.android.R;

/**
 * Typed references to the views of activity_calendar_tutorial. The calendar tutorial: pages, their
 * indicator and the close, next and finish buttons.
 */
public final class ActivityCalendarTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final MaterialButton finishButton;

  @NonNull
  public final WormDotsIndicator indicator;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCalendarTutorialBinding(@NonNull LinearLayout rootView, @NonNull
      AppCompatImageButton closeButton, @NonNull MaterialButton finishButton, @NonNull
      WormDotsIndicator indicator, @NonNull MaterialButton nextButton, @NonNull ViewPager2
      viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.finishButton = finishButton;
    this.indicator = indicator;
    this.nextButton = nextButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.finishButton;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      WormDotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityCalendarTutorialBinding((LinearLayout) rootView, closeButton, finishButton,
          indicator, nextButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
