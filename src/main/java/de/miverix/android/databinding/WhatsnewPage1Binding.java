/*
 * Binds the first what's-new page layout to typed references for its icon image and four text
 * views: subtitle, body text, tip text and tvWhatsNewTitle1. inflate builds the tree from
 * R.layout.whatsnew_page_1 and passes it to bind. bind finds each child once and returns an
 * instance whose final fields stay fixed, or throws naming the first child it could not find.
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

/**
 * Only bind can create an instance, so every instance holds five found views under one
 * LinearLayout root.
 */
public final class WhatsnewPage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgWhatsNewIcon;

  @NonNull
  public final TextView tvWhatsNewSubTitle;

  @NonNull
  public final TextView tvWhatsNewText;

  @NonNull
  public final TextView tvWhatsNewTipText;

  @NonNull
  public final TextView tvWhatsNewTitle1;

  private WhatsnewPage1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgWhatsNewIcon,
      @NonNull TextView tvWhatsNewSubTitle, @NonNull TextView tvWhatsNewText,
      @NonNull TextView tvWhatsNewTipText, @NonNull TextView tvWhatsNewTitle1) {
    this.rootView = rootView;
    this.imgWhatsNewIcon = imgWhatsNewIcon;
    this.tvWhatsNewSubTitle = tvWhatsNewSubTitle;
    this.tvWhatsNewText = tvWhatsNewText;
    this.tvWhatsNewTipText = tvWhatsNewTipText;
    this.tvWhatsNewTitle1 = tvWhatsNewTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsnewPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsnewPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the addView below as the only attachment. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.whatsnew_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsnewPage1Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.imgWhatsNewIcon;
      ImageView imgWhatsNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsNewIcon == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewSubTitle;
      TextView tvWhatsNewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNewSubTitle == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewText;
      TextView tvWhatsNewText = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNewText == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewTipText;
      TextView tvWhatsNewTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNewTipText == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewTitle1;
      TextView tvWhatsNewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNewTitle1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the page's root is not a LinearLayout.
      return new WhatsnewPage1Binding((LinearLayout) rootView, imgWhatsNewIcon, tvWhatsNewSubTitle,
          tvWhatsNewText, tvWhatsNewTipText, tvWhatsNewTitle1);
    }
    // Turns the failing int id into its "package:id/name" resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
