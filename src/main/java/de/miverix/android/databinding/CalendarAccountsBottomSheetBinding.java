/*
 * Gives typed access to the views of the calendar accounts bottom sheet: close, toggle and save
 * controls, title texts, a progress bar, layout containers and a collapsible pro tip section.
 * Callers obtain an instance through inflate, which inflates the layout and passes the root to
 * bind, or through bind on an existing view. bind looks up all twelve children in a fixed order
 * and constructs the binding only when every one is present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

public final class CalendarAccountsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout llToggle;

  /**
   * Typed as CollapseExpandLayout, a view class from another package. If the view under this ID is
   * of a different class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CollapseExpandLayout proTipLL;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final LinearLayout rlLeft;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView toggleButton;

  private CalendarAccountsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView imageView,
      @NonNull RelativeLayout llToggle, @NonNull CollapseExpandLayout proTipLL,
      @NonNull ProgressBar progressIndicator, @NonNull RelativeLayout rlContent,
      @NonNull LinearLayout rlLeft, @NonNull RelativeLayout rlTop,
      @NonNull MaterialButton saveButton, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView, @NonNull ImageView toggleButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.llToggle = llToggle;
    this.proTipLL = proTipLL;
    this.progressIndicator = progressIndicator;
    this.rlContent = rlContent;
    this.rlLeft = rlLeft;
    this.rlTop = rlTop;
    this.saveButton = saveButton;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarAccountsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve layout params; the view is attached by addView and only
   * when attachToParent is true. If attachToParent is true and parent is null, that call throws
   * before bind runs.
   */
  @NonNull
  public static CalendarAccountsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_accounts_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAccountsBottomSheetBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each lookup is confined to this root's subtree, so the same ID names used in other layouts,
    // such as progressIndicator, cannot resolve to views outside this sheet. If two views under
    // this root share an ID, findViewById returns the first one it reaches.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llToggle;
      RelativeLayout llToggle = ViewBindings.findChildViewById(rootView, id);
      if (llToggle == null) {
        break missingId;
      }

      id = R.id.proTipLL;
      // findChildViewById is generic, so the type check happens at this assignment. A view of the
      // wrong class fails with ClassCastException instead of taking the missing-ID path.
      CollapseExpandLayout proTipLL = ViewBindings.findChildViewById(rootView, id);
      if (proTipLL == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      LinearLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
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

      id = R.id.toggleButton;
      ImageView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // Several parameters share a type (closeButton, imageView and toggleButton; llToggle,
      // rlContent and rlTop). The order must match the constructor, because a swap compiles
      // silently.
      return new CalendarAccountsBottomSheetBinding((LinearLayout) rootView, closeButton, imageView,
          llToggle, proTipLL, progressIndicator, rlContent, rlLeft, rlTop, saveButton,
          subTitleTextView, titleTextView, toggleButton);
    }
    // Only the first missing ID is ever reported. If both saveButton and titleTextView are absent,
    // the message names saveButton, since its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
