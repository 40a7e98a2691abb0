/*
 * Binds the second what's-new page layout to typed references for an icon image and four text
 * views: subtitle, body text, tip text and title. It has the same children as page one, except
 * that the title id here is tvWhatsNewTitle. inflate builds the tree from R.layout.whatsnew_page_2
 * and hands it to bind. bind resolves each child once and returns an unchanging instance, or
 * throws naming the first absent child.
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
 * The private constructor means instances exist only after bind has found all five children.
 */
public final class WhatsnewPage2Binding implements ViewBinding {
  /**
   * getRoot returns this view; bind requires the page's root to be a LinearLayout and casts it.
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

  private WhatsnewPage2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgWhatsNewIcon,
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
  public static WhatsnewPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no LayoutParams until the caller adds it
    // with some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsnewPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but attached only by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.whatsnew_page_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsnewPage2Binding bind(@NonNull View rootView) {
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

      return new WhatsnewPage2Binding((LinearLayout) rootView, imgWhatsNewIcon, tvWhatsNewSubTitle,
          tvWhatsNewText, tvWhatsNewTipText, tvWhatsNewTitle);
    }
    // Reached only through a break, so id is the lookup that failed, shown as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
