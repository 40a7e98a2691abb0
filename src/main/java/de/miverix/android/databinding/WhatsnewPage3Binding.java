/*
 * Binds the third what's-new page layout to typed references for an icon image and four text
 * views: subtitle, body text, tip text and tvWhatsNewTitle. inflate builds the tree from
 * R.layout.whatsnew_page_3 and passes it to bind. bind either returns an instance whose final
 * fields hold every child or throws, naming the first one it could not find.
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
 * Only bind creates instances, so an instance always carries all five views found beneath its
 * root.
 */
public final class WhatsnewPage3Binding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts its argument to LinearLayout, so the page's root must be
   * one.
   */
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
  public final TextView tvWhatsNewTitle;

  private WhatsnewPage3Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgWhatsNewIcon,
      @NonNull TextView tvWhatsNewSubTitle, @NonNull TextView tvWhatsNewText,
      @NonNull TextView tvWhatsNewTipText, @NonNull TextView tvWhatsNewTitle) {
    this.rootView = rootView;
    this.imgWhatsNewIcon = imgWhatsNewIcon;
    this.tvWhatsNewSubTitle = tvWhatsNewSubTitle;
    this.tvWhatsNewText = tvWhatsNewText;
    this.tvWhatsNewTipText = tvWhatsNewTipText;
    this.tvWhatsNewTitle = tvWhatsNewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsnewPage3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsnewPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView below is the only attachment. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.whatsnew_page_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsnewPage3Binding bind(@NonNull View rootView) {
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

      id = R.id.tvWhatsNewTitle;
      TextView tvWhatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNewTitle == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout, even after every lookup
      // succeeds.
      return new WhatsnewPage3Binding((LinearLayout) rootView, imgWhatsNewIcon, tvWhatsNewSubTitle,
          tvWhatsNewText, tvWhatsNewTipText, tvWhatsNewTitle);
    }
    // id holds the failing lookup, and getResourceName turns it into a readable "package:id/name"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
