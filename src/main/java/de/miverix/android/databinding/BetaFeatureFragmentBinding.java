/*
 * Holds typed references to the beta_feature_fragment layout: a LinearLayout root with three
 * numbered sets, each made of a RelativeLayout, a title, a subtitle and a SwitchCompat. That gives
 * twelve required children. Both inflate methods end in bind. bind fetches the children grouped by
 * kind rather than by set: all layouts first, then subtitles, then switches, then titles. The
 * first failure it reports follows that order.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class BetaFeatureFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The suffixes 1 to 3 are the only thing tying each layout to its title, subtitle and switch;
   * the binding keeps no grouping of its own.
   */
  @NonNull
  public final RelativeLayout betaFeatureLayout1;

  @NonNull
  public final RelativeLayout betaFeatureLayout2;

  @NonNull
  public final RelativeLayout betaFeatureLayout3;

  @NonNull
  public final TextView betaFeatureSubtitle1;

  @NonNull
  public final TextView betaFeatureSubtitle2;

  @NonNull
  public final TextView betaFeatureSubtitle3;

  /**
   * Typed as the appcompat SwitchCompat, so a view of another type at these IDs makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final SwitchCompat betaFeatureSwitch1;

  @NonNull
  public final SwitchCompat betaFeatureSwitch2;

  @NonNull
  public final SwitchCompat betaFeatureSwitch3;

  @NonNull
  public final TextView betaFeatureTitle1;

  @NonNull
  public final TextView betaFeatureTitle2;

  @NonNull
  public final TextView betaFeatureTitle3;

  /**
   * Private; bind is the only caller, and it passes views it has already found.
   */
  private BetaFeatureFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout betaFeatureLayout1, @NonNull RelativeLayout betaFeatureLayout2,
      @NonNull RelativeLayout betaFeatureLayout3, @NonNull TextView betaFeatureSubtitle1,
      @NonNull TextView betaFeatureSubtitle2, @NonNull TextView betaFeatureSubtitle3,
      @NonNull SwitchCompat betaFeatureSwitch1, @NonNull SwitchCompat betaFeatureSwitch2,
      @NonNull SwitchCompat betaFeatureSwitch3, @NonNull TextView betaFeatureTitle1,
      @NonNull TextView betaFeatureTitle2, @NonNull TextView betaFeatureTitle3) {
    this.rootView = rootView;
    this.betaFeatureLayout1 = betaFeatureLayout1;
    this.betaFeatureLayout2 = betaFeatureLayout2;
    this.betaFeatureLayout3 = betaFeatureLayout3;
    this.betaFeatureSubtitle1 = betaFeatureSubtitle1;
    this.betaFeatureSubtitle2 = betaFeatureSubtitle2;
    this.betaFeatureSubtitle3 = betaFeatureSubtitle3;
    this.betaFeatureSwitch1 = betaFeatureSwitch1;
    this.betaFeatureSwitch2 = betaFeatureSwitch2;
    this.betaFeatureSwitch3 = betaFeatureSwitch3;
    this.betaFeatureTitle1 = betaFeatureTitle1;
    this.betaFeatureTitle2 = betaFeatureTitle2;
    this.betaFeatureTitle3 = betaFeatureTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetaFeatureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetaFeatureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not parent; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.beta_feature_fragment, parent, false);
    // Requires a non-null parent when true; the view is added before bind can throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetaFeatureFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Example: if all layouts and subtitles are found but beta_feature_switch2 is not, the break
    // leaves id at that ID, and switch3 and the three titles are never looked up.
    missingId: {
      // Lookups search the root's descendants, not the root itself.
      id = R.id.beta_feature_layout1;
      RelativeLayout betaFeatureLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureLayout1 == null) {
        break missingId;
      }

      id = R.id.beta_feature_layout2;
      RelativeLayout betaFeatureLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureLayout2 == null) {
        break missingId;
      }

      id = R.id.beta_feature_layout3;
      RelativeLayout betaFeatureLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureLayout3 == null) {
        break missingId;
      }

      id = R.id.beta_feature_subtitle1;
      TextView betaFeatureSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureSubtitle1 == null) {
        break missingId;
      }

      id = R.id.beta_feature_subtitle2;
      TextView betaFeatureSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureSubtitle2 == null) {
        break missingId;
      }

      id = R.id.beta_feature_subtitle3;
      TextView betaFeatureSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureSubtitle3 == null) {
        break missingId;
      }

      id = R.id.beta_feature_switch1;
      SwitchCompat betaFeatureSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureSwitch1 == null) {
        break missingId;
      }

      id = R.id.beta_feature_switch2;
      SwitchCompat betaFeatureSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureSwitch2 == null) {
        break missingId;
      }

      id = R.id.beta_feature_switch3;
      SwitchCompat betaFeatureSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureSwitch3 == null) {
        break missingId;
      }

      id = R.id.beta_feature_title1;
      TextView betaFeatureTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureTitle1 == null) {
        break missingId;
      }

      id = R.id.beta_feature_title2;
      TextView betaFeatureTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureTitle2 == null) {
        break missingId;
      }

      id = R.id.beta_feature_title3;
      TextView betaFeatureTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (betaFeatureTitle3 == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root must be a LinearLayout or the cast
      // throws.
      return new BetaFeatureFragmentBinding((LinearLayout) rootView, betaFeatureLayout1,
          betaFeatureLayout2, betaFeatureLayout3, betaFeatureSubtitle1, betaFeatureSubtitle2,
          betaFeatureSubtitle3, betaFeatureSwitch1, betaFeatureSwitch2, betaFeatureSwitch3,
          betaFeatureTitle1, betaFeatureTitle2, betaFeatureTitle3);
    }
    // Resolves the failing ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so the NonNull return holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
