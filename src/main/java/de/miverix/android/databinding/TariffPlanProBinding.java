/*
 * Binds the views of the tariff_plan_pro layout to typed fields, so callers can use them without
 * looking each one up by id. Either inflate overload inflates that layout and passes its root to
 * bind, or a caller passes an already inflated root to bind itself. bind resolves twenty child
 * views in a fixed order. It constructs the binding only when all of them exist, and throws an
 * exception naming the first missing id otherwise. Each binding object stays tied to the single
 * view tree it was built from.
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
 * Instances come only from bind, after all twenty lookups have returned a view, so none of the
 * public fields can be null.
 */
public final class TariffPlanProBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot with the narrower RelativeLayout type instead of the View
   * declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found in bind under its matching R.id; being final, it cannot
   * be pointed at another view later.
   */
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

  /**
   * Typed as RelativeLayout, unlike the LinearLayout containers above. The view with id
   * ll_pro_incative must therefore be a RelativeLayout, or the typed assignment in bind fails with
   * ClassCastException.
   */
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
   * Copies each argument into its field with no checks; correctness depends on bind having
   * verified every reference first.
   */
  private TariffPlanProBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Always returns the root given to bind, so repeated calls yield the same view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffPlanProBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so LayoutInflater ignores the layout parameters on the root
    // element and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static TariffPlanProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root, which
    // bind needs; parent only provides the root's layout parameters.
    View root = inflater.inflate(R.layout.tariff_plan_pro, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a failing bind still leaves the inflated view inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffPlanProBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from any lookup jumps past the return to the throw below, with id left at the
    // failing lookup. If, say, layout_pro and everything before it exist but layout_pro_active
    // does not, the remaining seventeen lookups are skipped and the message names
    // layout_pro_active.
    missingId: {
      id = R.id.arrow_pro_inactive;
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
      // findChildViewById is generic, so the requested type comes from this declaration; a view of
      // another type under this id throws ClassCastException at the assignment instead of
      // returning null.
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

      // Casts the root to RelativeLayout; a layout whose root is some other view type fails here
      // even though every child lookup succeeded.
      return new TariffPlanProBinding((RelativeLayout) rootView, arrowProInactive, cardPro,
          layoutPro, layoutProActive, layoutProInactive, layoutProMonthFree, llProIncative, proBg,
          radioActivePro, radioInactivePro, textMonthFreeActivePro, textMonthFreeInactivePro,
          textPriceActivePro, textPriceDetailPro, textPriceInactivePro, textPro, textProCallProcessing,
          textProInactive, textProMonthly, textProStartedMinute);
    }
    // Resolves the failing numeric id to its resource name, so the exception text identifies the
    // view by its layout id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, and the result is never a partially
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
