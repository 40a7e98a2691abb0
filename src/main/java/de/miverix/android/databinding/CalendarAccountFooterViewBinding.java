/*
 * Binds the calendar_account_footer_view layout, whose root is a ConstraintLayout, to two
 * LinearLayout rows, each paired with a TextView. No public field refers back to the root; callers
 * get it through getRoot(). The inflate overloads build the view tree and pass it to bind. bind
 * finds all four children by ID in order and constructs the binding, or throws naming the first ID
 * that could not be found.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class CalendarAccountFooterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout newAccountLL;

  @NonNull
  public final TextView newAccountTextView;

  @NonNull
  public final LinearLayout requestAccountLL;

  @NonNull
  public final TextView requestAccountTextView;

  private CalendarAccountFooterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout newAccountLL, @NonNull TextView newAccountTextView,
      @NonNull LinearLayout requestAccountLL, @NonNull TextView requestAccountTextView) {
    this.rootView = rootView;
    this.newAccountLL = newAccountLL;
    this.newAccountTextView = newAccountTextView;
    this.requestAccountLL = requestAccountLL;
    this.requestAccountTextView = requestAccountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarAccountFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAccountFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent supplies only layout params. The explicit
    // addView below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_account_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAccountFooterViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null, and id keeps that child's ID for the message. For
    // example, if newAccountLL and newAccountTextView are found but requestAccountLL is not, the
    // exception names requestAccountLL and requestAccountTextView is never checked.
    missingId: {
      id = R.id.newAccountLL;
      LinearLayout newAccountLL = ViewBindings.findChildViewById(rootView, id);
      if (newAccountLL == null) {
        break missingId;
      }

      id = R.id.newAccountTextView;
      TextView newAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (newAccountTextView == null) {
        break missingId;
      }

      id = R.id.requestAccountLL;
      LinearLayout requestAccountLL = ViewBindings.findChildViewById(rootView, id);
      if (requestAccountLL == null) {
        break missingId;
      }

      id = R.id.requestAccountTextView;
      TextView requestAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestAccountTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four children are found. A
      // layout with another root type fails with ClassCastException at this point.
      return new CalendarAccountFooterViewBinding((ConstraintLayout) rootView, newAccountLL,
          newAccountTextView, requestAccountLL, requestAccountTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
