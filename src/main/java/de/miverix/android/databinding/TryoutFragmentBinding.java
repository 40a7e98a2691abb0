/*
 * Gives typed access to the six child views of the tryout_fragment layout: two RelativeLayouts,
 * each paired with a title and a subtitle text. The inflate methods create the view tree and hand
 * its root to bind, which resolves the views by id and either returns the binding or throws at the
 * first one missing. getRoot returns the LinearLayout root for the caller to attach.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class TryoutFragmentBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout alphaLayout;

  @NonNull
  public final TextView alphaSubtitle;

  @NonNull
  public final TextView alphaTitle;

  @NonNull
  public final RelativeLayout betaLayout;

  @NonNull
  public final TextView betaSubtitle;

  @NonNull
  public final TextView betaTitle;

  private TryoutFragmentBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout alphaLayout,
      @NonNull TextView alphaSubtitle, @NonNull TextView alphaTitle,
      @NonNull RelativeLayout betaLayout, @NonNull TextView betaSubtitle,
      @NonNull TextView betaTitle) {
    this.rootView = rootView;
    this.alphaLayout = alphaLayout;
    this.alphaSubtitle = alphaSubtitle;
    this.alphaTitle = alphaTitle;
    this.betaLayout = betaLayout;
    this.betaSubtitle = betaSubtitle;
    this.betaTitle = betaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout's own root as the return value; the
    // parent is only used to build its layout params.
    View root = inflater.inflate(R.layout.tryout_fragment, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TryoutFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The alpha views are looked up before the beta views. If both alpha_title and beta_title were
    // absent, id would be R.id.alpha_title at the break, and only that name would appear in the
    // message.
    missingId: {
      id = R.id.alpha_layout;
      RelativeLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = R.id.alpha_subtitle;
      TextView alphaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alphaSubtitle == null) {
        break missingId;
      }

      id = R.id.alpha_title;
      TextView alphaTitle = ViewBindings.findChildViewById(rootView, id);
      if (alphaTitle == null) {
        break missingId;
      }

      id = R.id.beta_layout;
      RelativeLayout betaLayout = ViewBindings.findChildViewById(rootView, id);
      if (betaLayout == null) {
        break missingId;
      }

      id = R.id.beta_subtitle;
      TextView betaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (betaSubtitle == null) {
        break missingId;
      }

      id = R.id.beta_title;
      TextView betaTitle = ViewBindings.findChildViewById(rootView, id);
      if (betaTitle == null) {
        break missingId;
      }

      // Only reached after all six lookups returned non-null.
      return new TryoutFragmentBinding((LinearLayout) rootView, alphaLayout, alphaSubtitle,
          alphaTitle, betaLayout, betaSubtitle, betaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
