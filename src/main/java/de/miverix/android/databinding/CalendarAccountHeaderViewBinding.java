/*
 * Binds the calendar_account_header_view layout, whose root LinearLayout holds an ImageView, two
 * TextViews, and a CollapseExpandLayout custom view. The root is reachable only through getRoot().
 * Both inflate overloads create the view tree and hand it to bind. bind finds the four children by
 * ID and builds the binding, or throws with the name of the first ID that is missing.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

public final class CalendarAccountHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CollapseExpandLayout proTipLL;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  private CalendarAccountHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull CollapseExpandLayout proTipLL,
      @NonNull TextView subTitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.proTipLL = proTipLL;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarAccountHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAccountHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only sets layout params. When
    // attachToParent is true, addView below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.calendar_account_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAccountHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.proTipLL;
      // The result is cast to CollapseExpandLayout when it is assigned. A view with this ID but of
      // another class throws ClassCastException here rather than taking the missing-ID path.
      CollapseExpandLayout proTipLL = ViewBindings.findChildViewById(rootView, id);
      if (proTipLL == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A non-LinearLayout root fails with
      // ClassCastException at this point.
      return new CalendarAccountHeaderViewBinding((LinearLayout) rootView, imageView, proTipLL,
          subTitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
