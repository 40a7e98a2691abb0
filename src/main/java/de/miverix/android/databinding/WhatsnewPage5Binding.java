/*
 * Binds the whatsnew_page_5 layout to typed fields. Both inflate methods build the view tree and
 * pass its root to bind. bind finds one image child and four text children by id and keeps them,
 * with the root, in a new instance whose fields are final.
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

public final class WhatsnewPage5Binding implements ViewBinding {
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

  private WhatsnewPage5Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgWhatsNewIcon,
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
  public static WhatsnewPage5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsnewPage5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached, so the root gets layout params matching that
    // container. It is added below only when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.whatsnew_page_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsnewPage5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup leaves this block at once, and id keeps the id of the view that was
    // missing. For example, if only tvWhatsNewTitle is absent, the first four lookups succeed and
    // the message names R.id.tvWhatsNewTitle.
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

      // Runs only after every lookup succeeded. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new WhatsnewPage5Binding((LinearLayout) rootView, imgWhatsNewIcon, tvWhatsNewSubTitle,
          tvWhatsNewText, tvWhatsNewTipText, tvWhatsNewTitle);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
