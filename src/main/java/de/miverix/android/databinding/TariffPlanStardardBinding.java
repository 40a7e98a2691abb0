/*
 * Collects the nineteen views of the tariff_plan_stardard layout into one object whose public
 * final fields give typed access to each. inflate builds the view tree from the layout and then
 * delegates to bind, while bind alone can also wrap a tree inflated elsewhere. bind resolves the
 * children one by one in a fixed order and constructs the binding only when all of them were
 * found. The first failed lookup aborts with an exception naming that ID. getRoot exposes the root
 * as the RelativeLayout that bind cast it to.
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
 * Holds no state beyond the view references; every call to bind looks the views up again and
 * returns a new instance.
 */
public final class TariffPlanStardardBinding implements ViewBinding {
  /**
   * Comes from the cast in bind, so it is the same object that was passed to bind; exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowStandardInactive;

  @NonNull
  public final MaterialCardView cardStandard;

  @NonNull
  public final LinearLayout layoutStandard;

  @NonNull
  public final LinearLayout layoutStandardActive;

  @NonNull
  public final LinearLayout layoutStandardInactive;

  @NonNull
  public final LinearLayout layoutStandardMonthFree;

  @NonNull
  public final RadioButton radioActiveStandard;

  @NonNull
  public final RadioButton radioInactiveStandard;

  @NonNull
  public final ImageView standardBg;

  @NonNull
  public final TextView textMonthFreeActiveStandard;

  @NonNull
  public final TextView textMonthFreeInactiveStandard;

  @NonNull
  public final TextView textPriceActiveStandard;

  @NonNull
  public final TextView textPriceDetailStandard;

  @NonNull
  public final TextView textPriceInactiveStandard;

  @NonNull
  public final TextView textStandard;

  @NonNull
  public final TextView textStandardCallProcessing;

  @NonNull
  public final TextView textStandardInactive;

  @NonNull
  public final TextView textStandardMonthly;

  @NonNull
  public final TextView textStandardStartedMinute;

  /**
   * Only bind calls this, after checking every argument for null, so the constructor just stores
   * them; adding a view means adding a field, a parameter here and a lookup in bind, with the
   * arguments in matching order.
   */
  private TariffPlanStardardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowStandardInactive, @NonNull MaterialCardView cardStandard,
      @NonNull LinearLayout layoutStandard, @NonNull LinearLayout layoutStandardActive,
      @NonNull LinearLayout layoutStandardInactive, @NonNull LinearLayout layoutStandardMonthFree,
      @NonNull RadioButton radioActiveStandard, @NonNull RadioButton radioInactiveStandard,
      @NonNull ImageView standardBg, @NonNull TextView textMonthFreeActiveStandard,
      @NonNull TextView textMonthFreeInactiveStandard, @NonNull TextView textPriceActiveStandard,
      @NonNull TextView textPriceDetailStandard, @NonNull TextView textPriceInactiveStandard,
      @NonNull TextView textStandard, @NonNull TextView textStandardCallProcessing,
      @NonNull TextView textStandardInactive, @NonNull TextView textStandardMonthly,
      @NonNull TextView textStandardStartedMinute) {
    this.rootView = rootView;
    this.arrowStandardInactive = arrowStandardInactive;
    this.cardStandard = cardStandard;
    this.layoutStandard = layoutStandard;
    this.layoutStandardActive = layoutStandardActive;
    this.layoutStandardInactive = layoutStandardInactive;
    this.layoutStandardMonthFree = layoutStandardMonthFree;
    this.radioActiveStandard = radioActiveStandard;
    this.radioInactiveStandard = radioInactiveStandard;
    this.standardBg = standardBg;
    this.textMonthFreeActiveStandard = textMonthFreeActiveStandard;
    this.textMonthFreeInactiveStandard = textMonthFreeInactiveStandard;
    this.textPriceActiveStandard = textPriceActiveStandard;
    this.textPriceDetailStandard = textPriceDetailStandard;
    this.textPriceInactiveStandard = textPriceInactiveStandard;
    this.textStandard = textStandard;
    this.textStandardCallProcessing = textStandardCallProcessing;
    this.textStandardInactive = textStandardInactive;
    this.textStandardMonthly = textStandardMonthly;
    this.textStandardStartedMinute = textStandardStartedMinute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffPlanStardardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater applies no layout parameters from the root
    // element; the result is a detached tree that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffPlanStardardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the new root instead of the
    // parent, while a non-null parent still lets it build matching layout parameters from the
    // root's layout attributes.
    View root = inflater.inflate(R.layout.tariff_plan_stardard, parent, false);
    // Adding the view here puts it after inflation but before bind; attachToParent true with a
    // null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so when an ID is missing the view has already been added to
    // parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static TariffPlanStardardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order of these assignments fixes which ID is reported when more than one view is
      // missing: arrow_standard_inactive is checked first and text_standard_started_minute last.
      id = R.id.arrow_standard_inactive;
      // The result type is taken from the declared variable, so a child with this ID but a
      // different class throws ClassCastException instead of counting as missing.
      ImageView arrowStandardInactive = ViewBindings.findChildViewById(rootView, id);
      if (arrowStandardInactive == null) {
        break missingId;
      }

      id = R.id.card_standard;
      MaterialCardView cardStandard = ViewBindings.findChildViewById(rootView, id);
      if (cardStandard == null) {
        break missingId;
      }

      id = R.id.layout_standard;
      LinearLayout layoutStandard = ViewBindings.findChildViewById(rootView, id);
      if (layoutStandard == null) {
        break missingId;
      }

      id = R.id.layout_standard_active;
      LinearLayout layoutStandardActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutStandardActive == null) {
        break missingId;
      }

      id = R.id.layout_standard_inactive;
      LinearLayout layoutStandardInactive = ViewBindings.findChildViewById(rootView, id);
      if (layoutStandardInactive == null) {
        break missingId;
      }

      id = R.id.layout_standard_month_free;
      LinearLayout layoutStandardMonthFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutStandardMonthFree == null) {
        break missingId;
      }

      id = R.id.radio_active_standard;
      RadioButton radioActiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (radioActiveStandard == null) {
        break missingId;
      }

      id = R.id.radio_inactive_standard;
      RadioButton radioInactiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (radioInactiveStandard == null) {
        break missingId;
      }

      id = R.id.standard_bg;
      ImageView standardBg = ViewBindings.findChildViewById(rootView, id);
      if (standardBg == null) {
        break missingId;
      }

      id = R.id.text_month_free_active_standard;
      TextView textMonthFreeActiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeActiveStandard == null) {
        break missingId;
      }

      id = R.id.text_month_free_inactive_standard;
      TextView textMonthFreeInactiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeInactiveStandard == null) {
        break missingId;
      }

      id = R.id.text_price_active_standard;
      TextView textPriceActiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (textPriceActiveStandard == null) {
        break missingId;
      }

      id = R.id.text_price_detail_standard;
      TextView textPriceDetailStandard = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDetailStandard == null) {
        break missingId;
      }

      id = R.id.text_price_inactive_standard;
      TextView textPriceInactiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (textPriceInactiveStandard == null) {
        break missingId;
      }

      id = R.id.text_standard;
      TextView textStandard = ViewBindings.findChildViewById(rootView, id);
      if (textStandard == null) {
        break missingId;
      }

      id = R.id.text_standard_call_processing;
      TextView textStandardCallProcessing = ViewBindings.findChildViewById(rootView, id);
      if (textStandardCallProcessing == null) {
        break missingId;
      }

      id = R.id.text_standard_inactive;
      TextView textStandardInactive = ViewBindings.findChildViewById(rootView, id);
      if (textStandardInactive == null) {
        break missingId;
      }

      id = R.id.text_standard_monthly;
      TextView textStandardMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textStandardMonthly == null) {
        break missingId;
      }

      id = R.id.text_standard_started_minute;
      TextView textStandardStartedMinute = ViewBindings.findChildViewById(rootView, id);
      if (textStandardStartedMinute == null) {
        break missingId;
      }

      // Reached only when none of the nineteen lookups broke out; the root must be a
      // RelativeLayout, and anything else throws ClassCastException here after all children were
      // already found.
      return new TariffPlanStardardBinding((RelativeLayout) rootView, arrowStandardInactive,
          cardStandard, layoutStandard, layoutStandardActive, layoutStandardInactive,
          layoutStandardMonthFree, radioActiveStandard, radioInactiveStandard, standardBg,
          textMonthFreeActiveStandard, textMonthFreeInactiveStandard, textPriceActiveStandard,
          textPriceDetailStandard, textPriceInactiveStandard, textStandard,
          textStandardCallProcessing, textStandardInactive, textStandardMonthly,
          textStandardStartedMinute);
    }
    // id still holds the value set just before the failing lookup, for example R.id.standard_bg if
    // that is the first absent view; getResourceName turns it into package:type/entry form so the
    // message shows a readable name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise on the return value and on every field, so no partly
    // filled binding can reach a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
