/*
 * Wraps the views of the tariff_plan_pro_offinea layout in one object with a typed, non-null field
 * per view. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated tree to bind. Both paths end in bind, which looks up twenty child views by ID
 * in a fixed order and only then calls the private constructor. If any lookup fails, no instance
 * is made and a NullPointerException names the first missing ID, so a caller never gets a
 * half-filled binding.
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
 * Every field is final and is set once from views that bind has already found, so reading a field
 * never needs a null check.
 */
public final class TariffPlanProOffineaBinding implements ViewBinding {
  /**
   * Same object bind received as its argument, narrowed to RelativeLayout by the cast there;
   * private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowProInactive;

  @NonNull
  public final MaterialCardView cardPro;

  @NonNull
  public final LinearLayout layoutPro;

  @NonNull
  public final LinearLayout layoutProActive;

  @NonNull
  public final LinearLayout layoutProInactive;

  @NonNull
  public final LinearLayout layoutProMonthFree;

  @NonNull
  public final RelativeLayout llProIncative;

  @NonNull
  public final ImageView proBg;

  @NonNull
  public final RadioButton radioActivePro;

  @NonNull
  public final RadioButton radioInactivePro;

  @NonNull
  public final TextView textMonthFreeActivePro;

  @NonNull
  public final TextView textMonthFreeInactivePro;

  @NonNull
  public final TextView textPriceActivePro;

  @NonNull
  public final TextView textPriceDetailPro;

  @NonNull
  public final TextView textPriceInactivePro;

  @NonNull
  public final TextView textPro;

  @NonNull
  public final TextView textProCallProcessing;

  @NonNull
  public final TextView textProInactive;

  @NonNull
  public final TextView textProMonthly;

  @NonNull
  public final TextView textProStartedMinute;

  /**
   * Private so that bind is the only way to create an instance; the constructor does no checks of
   * its own because bind has already rejected every null.
   */
  private TariffPlanProOffineaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowProInactive, @NonNull MaterialCardView cardPro,
      @NonNull LinearLayout layoutPro, @NonNull LinearLayout layoutProActive,
      @NonNull LinearLayout layoutProInactive, @NonNull LinearLayout layoutProMonthFree,
      @NonNull RelativeLayout llProIncative, @NonNull ImageView proBg,
      @NonNull RadioButton radioActivePro, @NonNull RadioButton radioInactivePro,
      @NonNull TextView textMonthFreeActivePro, @NonNull TextView textMonthFreeInactivePro,
      @NonNull TextView textPriceActivePro, @NonNull TextView textPriceDetailPro,
      @NonNull TextView textPriceInactivePro, @NonNull TextView textPro,
      @NonNull TextView textProCallProcessing, @NonNull TextView textProInactive,
      @NonNull TextView textProMonthly, @NonNull TextView textProStartedMinute) {
    this.rootView = rootView;
    this.arrowProInactive = arrowProInactive;
    this.cardPro = cardPro;
    this.layoutPro = layoutPro;
    this.layoutProActive = layoutProActive;
    this.layoutProInactive = layoutProInactive;
    this.layoutProMonthFree = layoutProMonthFree;
    this.llProIncative = llProIncative;
    this.proBg = proBg;
    this.radioActivePro = radioActivePro;
    this.radioInactivePro = radioInactivePro;
    this.textMonthFreeActivePro = textMonthFreeActivePro;
    this.textMonthFreeInactivePro = textMonthFreeInactivePro;
    this.textPriceActivePro = textPriceActivePro;
    this.textPriceDetailPro = textPriceDetailPro;
    this.textPriceInactivePro = textPriceInactivePro;
    this.textPro = textPro;
    this.textProCallProcessing = textProCallProcessing;
    this.textProInactive = textProInactive;
    this.textProMonthly = textProMonthly;
    this.textProStartedMinute = textProStartedMinute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffPlanProOffineaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so layout
    // attributes on the root element are not applied; use the three-argument form when the root
    // will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffPlanProOffineaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout parameters for that
    // parent's type; passing false keeps the inflater from attaching it, so the call returns the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.tariff_plan_pro_offinea, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout missing a required ID fails the same way
    // however it was created.
    return bind(root);
  }

  @NonNull
  public static TariffPlanProOffineaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at any break it holds the ID that just failed;
      // the order of these steps decides which view is reported when several are absent, e.g.
      // arrow_pro_inactive is named even if card_pro is also missing.
      id = R.id.arrow_pro_inactive;
      // The generic result is cast to the declared variable type, so a child with this ID but an
      // incompatible class throws ClassCastException instead of counting as missing.
      ImageView arrowProInactive = ViewBindings.findChildViewById(rootView, id);
      if (arrowProInactive == null) {
        break missingId;
      }

      id = R.id.card_pro;
      MaterialCardView cardPro = ViewBindings.findChildViewById(rootView, id);
      if (cardPro == null) {
        break missingId;
      }

      id = R.id.layout_pro;
      LinearLayout layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }

      id = R.id.layout_pro_active;
      LinearLayout layoutProActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutProActive == null) {
        break missingId;
      }

      id = R.id.layout_pro_inactive;
      LinearLayout layoutProInactive = ViewBindings.findChildViewById(rootView, id);
      if (layoutProInactive == null) {
        break missingId;
      }

      id = R.id.layout_pro_month_free;
      LinearLayout layoutProMonthFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutProMonthFree == null) {
        break missingId;
      }

      id = R.id.ll_pro_incative;
      RelativeLayout llProIncative = ViewBindings.findChildViewById(rootView, id);
      if (llProIncative == null) {
        break missingId;
      }

      id = R.id.pro_bg;
      ImageView proBg = ViewBindings.findChildViewById(rootView, id);
      if (proBg == null) {
        break missingId;
      }

      id = R.id.radio_active_pro;
      RadioButton radioActivePro = ViewBindings.findChildViewById(rootView, id);
      if (radioActivePro == null) {
        break missingId;
      }

      id = R.id.radio_inactive_pro;
      RadioButton radioInactivePro = ViewBindings.findChildViewById(rootView, id);
      if (radioInactivePro == null) {
        break missingId;
      }

      id = R.id.text_month_free_active_pro;
      TextView textMonthFreeActivePro = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeActivePro == null) {
        break missingId;
      }

      id = R.id.text_month_free_inactive_pro;
      TextView textMonthFreeInactivePro = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeInactivePro == null) {
        break missingId;
      }

      id = R.id.text_price_active_pro;
      TextView textPriceActivePro = ViewBindings.findChildViewById(rootView, id);
      if (textPriceActivePro == null) {
        break missingId;
      }

      id = R.id.text_price_detail_pro;
      TextView textPriceDetailPro = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDetailPro == null) {
        break missingId;
      }

      id = R.id.text_price_inactive_pro;
      TextView textPriceInactivePro = ViewBindings.findChildViewById(rootView, id);
      if (textPriceInactivePro == null) {
        break missingId;
      }

      id = R.id.text_pro;
      TextView textPro = ViewBindings.findChildViewById(rootView, id);
      if (textPro == null) {
        break missingId;
      }

      id = R.id.text_pro_call_processing;
      TextView textProCallProcessing = ViewBindings.findChildViewById(rootView, id);
      if (textProCallProcessing == null) {
        break missingId;
      }

      id = R.id.text_pro_inactive;
      TextView textProInactive = ViewBindings.findChildViewById(rootView, id);
      if (textProInactive == null) {
        break missingId;
      }

      id = R.id.text_pro_monthly;
      TextView textProMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textProMonthly == null) {
        break missingId;
      }

      id = R.id.text_pro_started_minute;
      TextView textProStartedMinute = ViewBindings.findChildViewById(rootView, id);
      if (textProStartedMinute == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout and throws ClassCastException otherwise, even though every child was found.
      return new TariffPlanProOffineaBinding((RelativeLayout) rootView, arrowProInactive, cardPro,
          layoutPro, layoutProActive, layoutProInactive, layoutProMonthFree, llProIncative, proBg,
          radioActivePro, radioInactivePro, textMonthFreeActivePro, textMonthFreeInactivePro,
          textPriceActivePro, textPriceDetailPro, textPriceInactivePro, textPro,
          textProCallProcessing, textProInactive, textProMonthly, textProStartedMinute);
    }
    // getResourceName returns the package:type/entry form, so a missing card_pro is reported as
    // the package name followed by :id/card_pro rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on the return value and on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
