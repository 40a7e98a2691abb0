/*
 * Binds the limit certain layout: a ConstraintLayout root with a CardView header and header text,
 * a content layout, two image views, two SwitchMaterial controls, a restricted time text and three
 * numbered text views. All eleven children are required. bind checks them one at a time in a fixed
 * order and stops at the first that is absent, so a layout missing several views reports only the
 * earliest one in that order. Both inflate methods end in bind, so the checks apply however the
 * view was created.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.miverix.android.R;

public final class LimitCertainViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as CardView here, while another binding in this package types a header_layout id as
   * LinearLayout; the field type follows this layout only.
   */
  @NonNull
  public final CardView headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView restrictedTime;

  @NonNull
  public final SwitchMaterial switchCertainTime;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final SwitchMaterial toggleDay;

  /**
   * Private: bind is the only caller and passes each view after checking it for null, so no field
   * of this binding is null.
   */
  private LimitCertainViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView appCompatImageView,
      @NonNull final AppCompatImageView appCompatImageView2,
      @NonNull final ConstraintLayout contentLayout, @NonNull final CardView headerLayout,
      @NonNull final TextView headerText, @NonNull final TextView restrictedTime,
      @NonNull final SwitchMaterial switchCertainTime, @NonNull final TextView textView12,
      @NonNull final TextView textView14, @NonNull final TextView textView15,
      @NonNull final SwitchMaterial toggleDay) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.restrictedTime = restrictedTime;
    this.switchCertainTime = switchCertainTime;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.toggleDay = toggleDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitCertainViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitCertainViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout parameters from parent
    // and leaves attaching to the addView below.
    final View root = inflater.inflate(R.layout.limit_certain_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitCertainViewBinding bind(@NonNull final View rootView) {
    // The first required view that is missing breaks out and is reported by its id.
    int id;
    missingId: {
      // The order here decides which id is reported: appCompatImageView is checked first, so its
      // absence is reported even if later views are also missing.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // The view found under header_layout must be a CardView; a view of another class fails this
      // assignment with ClassCastException instead of reaching the missing-view error.
      CardView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.restricted_time;
      TextView restrictedTime = ViewBindings.findChildViewById(rootView, id);
      if (restrictedTime == null) {
        break missingId;
      }

      id = R.id.switchCertainTime;
      SwitchMaterial switchCertainTime = ViewBindings.findChildViewById(rootView, id);
      if (switchCertainTime == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // toggle_day is checked last, so the message names it only when all ten views before it were
      // found.
      id = R.id.toggle_day;
      SwitchMaterial toggleDay = ViewBindings.findChildViewById(rootView, id);
      if (toggleDay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the views are passed in the order the
      // constructor declares them.
      return new LimitCertainViewBinding((ConstraintLayout) rootView, appCompatImageView,
          appCompatImageView2, contentLayout, headerLayout, headerText, restrictedTime,
          switchCertainTime, textView12, textView14, textView15, toggleDay);
    }
    // Example: if textView14 is missing, id was last set to R.id.textView14 before the break, so
    // the message names that entry, and textView15 and toggle_day are never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
