/*
 * Wraps one inflated instance of the tariff_plan_starter layout and hands out typed references to
 * its 20 id-bearing child views plus its RelativeLayout root. Callers get an instance from
 * inflate, which creates the view tree and then delegates to bind, or from bind directly on a tree
 * they already have. bind resolves every child once, in a fixed order, and either returns a
 * binding with every reference set or throws, so a returned instance never holds a null field. The
 * fields are final, so the references stay fixed for the binding's lifetime while the views
 * themselves stay mutable.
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

public final class TariffPlanStarterBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it under the ViewBinding
   * contract with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowBeginnerInactive;

  @NonNull
  public final ImageView beginnerBg;

  @NonNull
  public final MaterialCardView cardBeginner;

  @NonNull
  public final LinearLayout layoutBeginner;

  /**
   * layoutBeginnerActive and layoutBeginnerInactive are independent references; this class sets
   * neither one's visibility, so which one shows is decided by the layout attributes and by
   * callers.
   */
  @NonNull
  public final LinearLayout layoutBeginnerActive;

  @NonNull
  public final LinearLayout layoutBeginnerInactive;

  @NonNull
  public final LinearLayout layoutBeginnerMonthFree;

  /**
   * The two radio buttons are bound separately and nothing here links their checked states, so any
   * grouping comes from the layout or from callers.
   */
  @NonNull
  public final RadioButton radioActiveBeginner;

  @NonNull
  public final RadioButton radioInactiveBeginner;

  @NonNull
  public final TextView textBeginner;

  @NonNull
  public final TextView textBeginnerCallProcessing;

  @NonNull
  public final TextView textBeginnerInactive;

  @NonNull
  public final TextView textBeginnerMonthly;

  @NonNull
  public final TextView textBeginnerStartedMinute;

  @NonNull
  public final TextView textMonthFreeActiveBeginner;

  @NonNull
  public final TextView textMonthFreeInactiveBeginner;

  @NonNull
  public final TextView textPlanIdealCall;

  @NonNull
  public final TextView textPriceActiveBeginner;

  @NonNull
  public final TextView textPriceDetailBeginner;

  @NonNull
  public final TextView textPriceInactiveBeginner;

  /**
   * Private so that bind is the only path to an instance; it stores each argument unchanged and
   * checks nothing, because bind has already rejected missing views.
   */
  private TariffPlanStarterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowBeginnerInactive, @NonNull ImageView beginnerBg,
      @NonNull MaterialCardView cardBeginner, @NonNull LinearLayout layoutBeginner,
      @NonNull LinearLayout layoutBeginnerActive, @NonNull LinearLayout layoutBeginnerInactive,
      @NonNull LinearLayout layoutBeginnerMonthFree, @NonNull RadioButton radioActiveBeginner,
      @NonNull RadioButton radioInactiveBeginner, @NonNull TextView textBeginner,
      @NonNull TextView textBeginnerCallProcessing, @NonNull TextView textBeginnerInactive,
      @NonNull TextView textBeginnerMonthly, @NonNull TextView textBeginnerStartedMinute,
      @NonNull TextView textMonthFreeActiveBeginner,
      @NonNull TextView textMonthFreeInactiveBeginner, @NonNull TextView textPlanIdealCall,
      @NonNull TextView textPriceActiveBeginner, @NonNull TextView textPriceDetailBeginner,
      @NonNull TextView textPriceInactiveBeginner) {
    this.rootView = rootView;
    this.arrowBeginnerInactive = arrowBeginnerInactive;
    this.beginnerBg = beginnerBg;
    this.cardBeginner = cardBeginner;
    this.layoutBeginner = layoutBeginner;
    this.layoutBeginnerActive = layoutBeginnerActive;
    this.layoutBeginnerInactive = layoutBeginnerInactive;
    this.layoutBeginnerMonthFree = layoutBeginnerMonthFree;
    this.radioActiveBeginner = radioActiveBeginner;
    this.radioInactiveBeginner = radioInactiveBeginner;
    this.textBeginner = textBeginner;
    this.textBeginnerCallProcessing = textBeginnerCallProcessing;
    this.textBeginnerInactive = textBeginnerInactive;
    this.textBeginnerMonthly = textBeginnerMonthly;
    this.textBeginnerStartedMinute = textBeginnerStartedMinute;
    this.textMonthFreeActiveBeginner = textMonthFreeActiveBeginner;
    this.textMonthFreeInactiveBeginner = textMonthFreeInactiveBeginner;
    this.textPlanIdealCall = textPlanIdealCall;
    this.textPriceActiveBeginner = textPriceActiveBeginner;
    this.textPriceDetailBeginner = textPriceDetailBeginner;
    this.textPriceInactiveBeginner = textPriceInactiveBeginner;
  }

  /**
   * Returns the same root that bind received; the narrowed return type spares callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container, so its layout width and
   * height attributes take effect only once it is added somewhere that generates params.
   */
  @NonNull
  public static TariffPlanStarterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffPlanStarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent; bind casts that root, and parent, when given, only supplies layout params built from
    // the layout's attributes.
    View root = inflater.inflate(R.layout.tariff_plan_starter, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a child is missing the root is already inside parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Looks up each required child by id under rootView and throws if any is missing; only after all
   * 20 lookups succeed is rootView cast to RelativeLayout.
   */
  @NonNull
  public static TariffPlanStarterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Example: if both text_beginner and text_plan_ideal_call are absent, the first nine lookups
      // succeed, the tenth breaks with id set to R.id.text_beginner, and text_plan_ideal_call is
      // never searched, so only text_beginner appears in the message.
      id = R.id.arrow_beginner_inactive;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the id; its generic result is checked against ImageView on
      // assignment, so a view of another type under this id throws ClassCastException here instead
      // of reaching the null check.
      ImageView arrowBeginnerInactive = ViewBindings.findChildViewById(rootView, id);
      if (arrowBeginnerInactive == null) {
        break missingId;
      }

      id = R.id.beginner_bg;
      // If several descendants share an id, whichever one the search reaches first is bound.
      ImageView beginnerBg = ViewBindings.findChildViewById(rootView, id);
      if (beginnerBg == null) {
        break missingId;
      }

      id = R.id.card_beginner;
      MaterialCardView cardBeginner = ViewBindings.findChildViewById(rootView, id);
      if (cardBeginner == null) {
        break missingId;
      }

      id = R.id.layout_beginner;
      LinearLayout layoutBeginner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginner == null) {
        break missingId;
      }

      id = R.id.layout_beginner_active;
      LinearLayout layoutBeginnerActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginnerActive == null) {
        break missingId;
      }

      id = R.id.layout_beginner_inactive;
      LinearLayout layoutBeginnerInactive = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginnerInactive == null) {
        break missingId;
      }

      id = R.id.layout_beginner_month_free;
      LinearLayout layoutBeginnerMonthFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginnerMonthFree == null) {
        break missingId;
      }

      id = R.id.radio_active_beginner;
      RadioButton radioActiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (radioActiveBeginner == null) {
        break missingId;
      }

      id = R.id.radio_inactive_beginner;
      RadioButton radioInactiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (radioInactiveBeginner == null) {
        break missingId;
      }

      id = R.id.text_beginner;
      TextView textBeginner = ViewBindings.findChildViewById(rootView, id);
      if (textBeginner == null) {
        break missingId;
      }

      id = R.id.text_beginner_call_processing;
      TextView textBeginnerCallProcessing = ViewBindings.findChildViewById(rootView, id);
      if (textBeginnerCallProcessing == null) {
        break missingId;
      }

      id = R.id.text_beginner_inactive;
      TextView textBeginnerInactive = ViewBindings.findChildViewById(rootView, id);
      if (textBeginnerInactive == null) {
        break missingId;
      }

      id = R.id.text_beginner_monthly;
      TextView textBeginnerMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textBeginnerMonthly == null) {
        break missingId;
      }

      id = R.id.text_beginner_started_minute;
      TextView textBeginnerStartedMinute = ViewBindings.findChildViewById(rootView, id);
      if (textBeginnerStartedMinute == null) {
        break missingId;
      }

      id = R.id.text_month_free_active_beginner;
      TextView textMonthFreeActiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeActiveBeginner == null) {
        break missingId;
      }

      id = R.id.text_month_free_inactive_beginner;
      TextView textMonthFreeInactiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeInactiveBeginner == null) {
        break missingId;
      }

      id = R.id.text_plan_ideal_call;
      TextView textPlanIdealCall = ViewBindings.findChildViewById(rootView, id);
      if (textPlanIdealCall == null) {
        break missingId;
      }

      id = R.id.text_price_active_beginner;
      TextView textPriceActiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (textPriceActiveBeginner == null) {
        break missingId;
      }

      id = R.id.text_price_detail_beginner;
      TextView textPriceDetailBeginner = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDetailBeginner == null) {
        break missingId;
      }

      id = R.id.text_price_inactive_beginner;
      TextView textPriceInactiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (textPriceInactiveBeginner == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; a root that is not a RelativeLayout throws
      // ClassCastException at this cast even when all children are present.
      return new TariffPlanStarterBinding((RelativeLayout) rootView, arrowBeginnerInactive,
          beginnerBg, cardBeginner, layoutBeginner, layoutBeginnerActive, layoutBeginnerInactive,
          layoutBeginnerMonthFree, radioActiveBeginner, radioInactiveBeginner, textBeginner,
          textBeginnerCallProcessing, textBeginnerInactive, textBeginnerMonthly,
          textBeginnerStartedMinute, textMonthFreeActiveBeginner, textMonthFreeInactiveBeginner,
          textPlanIdealCall, textPriceActiveBeginner, textPriceDetailBeginner,
          textPriceInactiveBeginner);
    }
    // Turns the numeric id back into its resource name, in package:type/entry form, so the message
    // names the view as declared rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and other callers need no throws clause to
    // propagate it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
