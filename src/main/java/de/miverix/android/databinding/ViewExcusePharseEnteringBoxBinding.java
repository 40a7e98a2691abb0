/*
 * Gives typed access to the views of the view_excuse_pharse_entering_box layout: an auto-complete
 * text field, an AppCompatImageView, four LinearLayouts and four TextViews. Both inflate methods
 * end in bind, which checks that each of the nine looked-up ids exists under the root before it
 * creates an instance; the first absent id aborts binding with an exception. The root LinearLayout
 * is exposed twice, through getRoot and through llContainer, because llContainer is the root
 * itself rather than a looked-up child.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ViewExcusePharseEnteringBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView atvExcuse;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llBox;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFullContent;

  @NonNull
  public final LinearLayout llSubTitle;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way in is bind, which passes references it has already null-checked.
   */
  private ViewExcusePharseEnteringBoxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView atvExcuse, @NonNull AppCompatImageView ivArrow,
      @NonNull LinearLayout llBox, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llFullContent, @NonNull LinearLayout llSubTitle,
      @NonNull TextView tvDetail, @NonNull TextView tvError, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.atvExcuse = atvExcuse;
    this.ivArrow = ivArrow;
    this.llBox = llBox;
    this.llContainer = llContainer;
    this.llFullContent = llFullContent;
    this.llSubTitle = llSubTitle;
    this.tvDetail = tvDetail;
    this.tvError = tvError;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExcusePharseEnteringBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExcusePharseEnteringBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only supplies layout parameters, and
    // the root is added below when requested.
    View root = inflater.inflate(R.layout.view_excuse_pharse_entering_box, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExcusePharseEnteringBoxBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Because id is reassigned before each search, a break leaves id naming the first view not
    // found, and no later lookups run.
    missingId: {
      id = R.id.atvExcuse;
      AppCompatAutoCompleteTextView atvExcuse = ViewBindings.findChildViewById(rootView, id);
      if (atvExcuse == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llBox;
      LinearLayout llBox = ViewBindings.findChildViewById(rootView, id);
      if (llBox == null) {
        break missingId;
      }

      // llContainer is the root view itself, so it needs no search and can never be the reported
      // missing id; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.llFullContent;
      LinearLayout llFullContent = ViewBindings.findChildViewById(rootView, id);
      if (llFullContent == null) {
        break missingId;
      }

      id = R.id.llSubTitle;
      LinearLayout llSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitle == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both rootView and llContainer receive the same root object.
      return new ViewExcusePharseEnteringBoxBinding((LinearLayout) rootView, atvExcuse, ivArrow,
          llBox, llContainer, llFullContent, llSubTitle, tvDetail, tvError, tvSubTitle, tvTitle);
    }
    // Converts the int id to its package:type/entry name, so the message shows, for example,
    // :id/tvTitle instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
