/*
 * Binds the views of the tariff_plan_auto layout to typed fields, so callers can reach them
 * without repeated id lookups. Both inflate overloads inflate that layout and pass its root to
 * bind. A caller that already holds an inflated root can call bind directly. bind looks up sixteen
 * child views in a fixed order and builds the binding only when every one is found; otherwise it
 * throws an exception naming the first missing id. The resulting object keeps final references
 * into that one view tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.miverix.android.R;

/**
 * Only bind calls the private constructor, and only after every lookup succeeds, so every public
 * view field of an instance is non-null.
 */
public final class TariffPlanAutoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once, from bind's lookup of its matching R.id, and is never
   * reassigned.
   */
  @NonNull
  public final ImageView arrowSmartInactive;

  @NonNull
  public final MaterialCardView cardSmart;

  @NonNull
  public final ImageView icArrowSmart;

  @NonNull
  public final LinearLayout layoutSmart;

  @NonNull
  public final LinearLayout layoutSmartActive;

  @NonNull
  public final LinearLayout layoutSmartInactive;

  @NonNull
  public final LinearLayout layoutSmartMonthFree;

  @NonNull
  public final RadioButton radioActiveSmart;

  @NonNull
  public final RadioButton radioInactiveSmart;

  @NonNull
  public final ImageView smartBg;

  @NonNull
  public final TextView textMonthFreeActiveSmart;

  @NonNull
  public final TextView textMonthFreeInactiveSmart;

  @NonNull
  public final TextView textPriceActiveSmart;

  @NonNull
  public final TextView textPriceDetailSmart;

  @NonNull
  public final TextView textSmart;

  @NonNull
  public final TextView textSmartInactive;

  /**
   * Stores the references without checking them; bind is what guarantees they are non-null and
   * that rootView is a RelativeLayout.
   */
  private TariffPlanAutoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowSmartInactive, @NonNull MaterialCardView cardSmart,
      @NonNull ImageView icArrowSmart, @NonNull LinearLayout layoutSmart,
      @NonNull LinearLayout layoutSmartActive, @NonNull LinearLayout layoutSmartInactive,
      @NonNull LinearLayout layoutSmartMonthFree, @NonNull RadioButton radioActiveSmart,
      @NonNull RadioButton radioInactiveSmart, @NonNull ImageView smartBg,
      @NonNull TextView textMonthFreeActiveSmart, @NonNull TextView textMonthFreeInactiveSmart,
      @NonNull TextView textPriceActiveSmart, @NonNull TextView textPriceDetailSmart,
      @NonNull TextView textSmart, @NonNull TextView textSmartInactive) {
    this.rootView = rootView;
    this.arrowSmartInactive = arrowSmartInactive;
    this.cardSmart = cardSmart;
    this.icArrowSmart = icArrowSmart;
    this.layoutSmart = layoutSmart;
    this.layoutSmartActive = layoutSmartActive;
    this.layoutSmartInactive = layoutSmartInactive;
    this.layoutSmartMonthFree = layoutSmartMonthFree;
    this.radioActiveSmart = radioActiveSmart;
    this.radioInactiveSmart = radioInactiveSmart;
    this.smartBg = smartBg;
    this.textMonthFreeActiveSmart = textMonthFreeActiveSmart;
    this.textMonthFreeInactiveSmart = textMonthFreeInactiveSmart;
    this.textPriceActiveSmart = textPriceActiveSmart;
    this.textPriceDetailSmart = textPriceDetailSmart;
    this.textSmart = textSmart;
    this.textSmartInactive = textSmartInactive;
  }

  /**
   * Returns the same root that was passed to bind on every call; the RelativeLayout return type
   * narrows the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffPlanAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so LayoutInflater does not apply the layout
    // parameters declared on the layout's root element to the inflated view.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static TariffPlanAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself rather than
    // parent; parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.tariff_plan_auto, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so it stays in parent even if bind then throws for
      // a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffPlanAutoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, so the statements after it run only on
    // failure, with id still holding the lookup that failed. For example, if arrow_smart_inactive
    // is found but card_smart is not, id is R.id.card_smart and the message names card_smart.
    missingId: {
      id = R.id.arrow_smart_inactive;
      ImageView arrowSmartInactive = ViewBindings.findChildViewById(rootView, id);
      if (arrowSmartInactive == null) {
        break missingId;
      }

      id = R.id.card_smart;
      MaterialCardView cardSmart = ViewBindings.findChildViewById(rootView, id);
      if (cardSmart == null) {
        break missingId;
      }

      id = R.id.ic_arrow_smart;
      ImageView icArrowSmart = ViewBindings.findChildViewById(rootView, id);
      if (icArrowSmart == null) {
        break missingId;
      }

      id = R.id.layout_smart;
      LinearLayout layoutSmart = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmart == null) {
        break missingId;
      }

      id = R.id.layout_smart_active;
      LinearLayout layoutSmartActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartActive == null) {
        break missingId;
      }

      id = R.id.layout_smart_inactive;
      LinearLayout layoutSmartInactive = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartInactive == null) {
        break missingId;
      }

      id = R.id.layout_smart_month_free;
      LinearLayout layoutSmartMonthFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartMonthFree == null) {
        break missingId;
      }

      id = R.id.radio_active_smart;
      RadioButton radioActiveSmart = ViewBindings.findChildViewById(rootView, id);
      if (radioActiveSmart == null) {
        break missingId;
      }

      id = R.id.radio_inactive_smart;
      RadioButton radioInactiveSmart = ViewBindings.findChildViewById(rootView, id);
      if (radioInactiveSmart == null) {
        break missingId;
      }

      id = R.id.smart_bg;
      ImageView smartBg = ViewBindings.findChildViewById(rootView, id);
      if (smartBg == null) {
        break missingId;
      }

      id = R.id.text_month_free_active_smart;
      TextView textMonthFreeActiveSmart = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeActiveSmart == null) {
        break missingId;
      }

      id = R.id.text_month_free_inactive_smart;
      TextView textMonthFreeInactiveSmart = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeInactiveSmart == null) {
        break missingId;
      }

      id = R.id.text_price_active_smart;
      TextView textPriceActiveSmart = ViewBindings.findChildViewById(rootView, id);
      if (textPriceActiveSmart == null) {
        break missingId;
      }

      id = R.id.text_price_detail_smart;
      TextView textPriceDetailSmart = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDetailSmart == null) {
        break missingId;
      }

      id = R.id.text_smart;
      TextView textSmart = ViewBindings.findChildViewById(rootView, id);
      if (textSmart == null) {
        break missingId;
      }

      id = R.id.text_smart_inactive;
      TextView textSmartInactive = ViewBindings.findChildViewById(rootView, id);
      if (textSmartInactive == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException even when all sixteen children were found.
      return new TariffPlanAutoBinding((RelativeLayout) rootView, arrowSmartInactive, cardSmart,
          icArrowSmart, layoutSmart, layoutSmartActive, layoutSmartInactive, layoutSmartMonthFree,
          radioActiveSmart, radioInactiveSmart, smartBg, textMonthFreeActiveSmart,
          textMonthFreeInactiveSmart, textPriceActiveSmart, textPriceDetailSmart, textSmart,
          textSmartInactive);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as
    // package:id/name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
