/*
 * Holds typed references to the views of the oba_upgrade_account_view_step4 layout, so callers
 * reach them without their own findViewById calls. A caller gets an instance from one of the two
 * inflate methods, which inflate the layout and pass its root to bind, or calls bind directly on a
 * view tree it already has. bind looks up each required child ID in a fixed order and builds the
 * object only when every one is found. The first missing ID ends the lookup with a
 * NullPointerException that names it. Once built, the object holds no other state: each field is
 * final and points into the one view tree returned by getRoot().
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import de.miverix.android.R;

/**
 * Implements ViewBinding, whose only required method is getRoot(); everything else here is fields
 * and static factories. The class is final and its constructor private, so instances come only
 * from bind, either directly or through inflate.
 */
public final class ObaUpgradeAccountViewStep4Binding implements ViewBinding {
  /**
   * The top view of the bound tree, returned by getRoot(). It is typed as FrameLayout because bind
   * casts the view it receives to that type before passing it to the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowBeginnerInactive;

  @NonNull
  public final ImageView arrowProInactive;

  @NonNull
  public final ImageView arrowSmartInactive;

  @NonNull
  public final ImageView arrowStandardInactive;

  /**
   * beginnerBg is one of four *Bg image views. proBg, smartBg and standardBg are declared further
   * down at their alphabetical positions rather than next to it, because fields here are ordered
   * by name, not by their place in the layout.
   */
  @NonNull
  public final ImageView beginnerBg;

  /**
   * The four card fields are MaterialCardView, so calls such as setChecked or setStrokeColor work
   * on them without a cast.
   */
  @NonNull
  public final MaterialCardView cardBeginner;

  @NonNull
  public final MaterialCardView cardPro;

  @NonNull
  public final MaterialCardView cardSmart;

  @NonNull
  public final MaterialCardView cardStandard;

  /**
   * Both check boxes are MaterialCheckBox, which is a CompoundButton, so isChecked, setChecked and
   * setOnCheckedChangeListener work on them directly. This class sets no checked state or listener
   * on them.
   */
  @NonNull
  public final MaterialCheckBox checkboxOnlineFax;

  @NonNull
  public final MaterialCheckBox checkboxTwentyFour;

  /**
   * icArrowSmart is bound from its own ID, separate from arrowSmartInactive. Both are required,
   * and changing one leaves the other untouched.
   */
  @NonNull
  public final ImageView icArrowSmart;

  @NonNull
  public final ImageView iconCheckTwentyFour;

  /**
   * Each of the names beginner, pro, smart and standard has a matching set of LinearLayout fields:
   * a plain one, an Active one, an Inactive one and a MonthFree one. They are separate views with
   * separate IDs, so each needs its own update.
   */
  @NonNull
  public final LinearLayout layoutBeginner;

  @NonNull
  public final LinearLayout layoutBeginnerActive;

  @NonNull
  public final LinearLayout layoutBeginnerInactive;

  @NonNull
  public final LinearLayout layoutBeginnerMonthFree;

  /**
   * layoutCompleteBg is a RelativeLayout, so children added to it from code take
   * RelativeLayout.LayoutParams and its positioning rules.
   */
  @NonNull
  public final RelativeLayout layoutCompleteBg;

  /**
   * layoutOnlineFax is a FlexboxLayout from the flexbox library, one of two such fields along with
   * layoutTwentyFourProUnselect. LayoutParams for its children are FlexboxLayout.LayoutParams.
   */
  @NonNull
  public final FlexboxLayout layoutOnlineFax;

  @NonNull
  public final LinearLayout layoutPro;

  @NonNull
  public final LinearLayout layoutProActive;

  @NonNull
  public final LinearLayout layoutProInactive;

  @NonNull
  public final LinearLayout layoutProMonthFree;

  @NonNull
  public final LinearLayout layoutSmart;

  @NonNull
  public final LinearLayout layoutSmartActive;

  @NonNull
  public final LinearLayout layoutSmartInactive;

  @NonNull
  public final LinearLayout layoutSmartMonthFree;

  @NonNull
  public final LinearLayout layoutStandard;

  @NonNull
  public final LinearLayout layoutStandardActive;

  @NonNull
  public final LinearLayout layoutStandardInactive;

  @NonNull
  public final LinearLayout layoutStandardMonthFree;

  /**
   * layoutTextPriceTwentyFour is a LinearLayout bound by its own ID. It is separate from
   * textPriceAddOnTwentyFour, which is a TextView.
   */
  @NonNull
  public final LinearLayout layoutTextPriceTwentyFour;

  /**
   * The selected and unselected TwentyFourPro containers have different types, RelativeLayout here
   * and FlexboxLayout below. Code holding one cannot treat the other as the same kind of ViewGroup
   * without checking.
   */
  @NonNull
  public final RelativeLayout layoutTwentyFourProSelected;

  @NonNull
  public final FlexboxLayout layoutTwentyFourProUnselect;

  /**
   * llProIncative is a RelativeLayout bound from R.id.ll_pro_incative. The other Pro inactive
   * container, layoutProInactive, is a LinearLayout with its own ID.
   */
  @NonNull
  public final RelativeLayout llProIncative;

  @NonNull
  public final ImageView proBg;

  /**
   * There are eight RadioButton fields, an active and an inactive one for each of beginner, pro,
   * smart and standard. Each is a separate reference with its own ID, and this class sets no
   * checked state or listener on any of them.
   */
  @NonNull
  public final RadioButton radioActiveBeginner;

  @NonNull
  public final RadioButton radioActivePro;

  @NonNull
  public final RadioButton radioActiveSmart;

  @NonNull
  public final RadioButton radioActiveStandard;

  @NonNull
  public final RadioButton radioInactiveBeginner;

  @NonNull
  public final RadioButton radioInactivePro;

  @NonNull
  public final RadioButton radioInactiveSmart;

  @NonNull
  public final RadioButton radioInactiveStandard;

  /**
   * saveBtn is a MaterialButton. This class attaches no click listener, so any action on it has to
   * be wired by the code that holds the binding.
   */
  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final ImageView smartBg;

  @NonNull
  public final ImageView standardBg;

  /**
   * A RecyclerView shows nothing until a LayoutManager and an Adapter are set on it, and this
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView tariffPlanRecyclerView;

  /**
   * This class sets no text on any of the TextView fields from here on. Their contents come from
   * the layout or from whatever code sets them after bind.
   */
  @NonNull
  public final TextView textAddOnOnlineFax;

  @NonNull
  public final TextView textAddOnTwentyFour;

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

  /**
   * The MonthFree text views come in Active and Inactive pairs for all four names, eight in total.
   * The MonthFree layouts above come one per name.
   */
  @NonNull
  public final TextView textMonthFreeActiveBeginner;

  @NonNull
  public final TextView textMonthFreeActivePro;

  @NonNull
  public final TextView textMonthFreeActiveSmart;

  @NonNull
  public final TextView textMonthFreeActiveStandard;

  @NonNull
  public final TextView textMonthFreeInactiveBeginner;

  @NonNull
  public final TextView textMonthFreeInactivePro;

  @NonNull
  public final TextView textMonthFreeInactiveSmart;

  @NonNull
  public final TextView textMonthFreeInactiveStandard;

  /**
   * Four Active price texts cover beginner, pro, smart and standard, one each.
   */
  @NonNull
  public final TextView textPriceActiveBeginner;

  @NonNull
  public final TextView textPriceActivePro;

  @NonNull
  public final TextView textPriceActiveSmart;

  @NonNull
  public final TextView textPriceActiveStandard;

  @NonNull
  public final TextView textPriceAddOnOnlineFax;

  @NonNull
  public final TextView textPriceAddOnTwentyFour;

  @NonNull
  public final TextView textPriceDetailBeginner;

  @NonNull
  public final TextView textPriceDetailPro;

  @NonNull
  public final TextView textPriceDetailSmart;

  @NonNull
  public final TextView textPriceDetailStandard;

  /**
   * Only three Inactive price texts are bound, for beginner, pro and standard. Code that loops
   * over all four names must not expect a textPriceInactiveSmart field.
   */
  @NonNull
  public final TextView textPriceInactiveBeginner;

  @NonNull
  public final TextView textPriceInactivePro;

  @NonNull
  public final TextView textPriceInactiveStandard;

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

  @NonNull
  public final TextView textSmart;

  @NonNull
  public final TextView textSmartInactive;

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
   * Stores each view that bind has already looked up; nothing is checked here. Many parameters
   * share a type, so swapping two TextView or LinearLayout arguments would still compile and
   * silently bind each field to the wrong view. The argument list in bind must keep exactly this
   * order.
   */
  private ObaUpgradeAccountViewStep4Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowBeginnerInactive, @NonNull ImageView arrowProInactive,
      @NonNull ImageView arrowSmartInactive, @NonNull ImageView arrowStandardInactive,
      @NonNull ImageView beginnerBg, @NonNull MaterialCardView cardBeginner,
      @NonNull MaterialCardView cardPro, @NonNull MaterialCardView cardSmart,
      @NonNull MaterialCardView cardStandard, @NonNull MaterialCheckBox checkboxOnlineFax,
      @NonNull MaterialCheckBox checkboxTwentyFour, @NonNull ImageView icArrowSmart,
      @NonNull ImageView iconCheckTwentyFour, @NonNull LinearLayout layoutBeginner,
      @NonNull LinearLayout layoutBeginnerActive, @NonNull LinearLayout layoutBeginnerInactive,
      @NonNull LinearLayout layoutBeginnerMonthFree, @NonNull RelativeLayout layoutCompleteBg,
      @NonNull FlexboxLayout layoutOnlineFax, @NonNull LinearLayout layoutPro,
      @NonNull LinearLayout layoutProActive, @NonNull LinearLayout layoutProInactive,
      @NonNull LinearLayout layoutProMonthFree, @NonNull LinearLayout layoutSmart,
      @NonNull LinearLayout layoutSmartActive, @NonNull LinearLayout layoutSmartInactive,
      @NonNull LinearLayout layoutSmartMonthFree, @NonNull LinearLayout layoutStandard,
      @NonNull LinearLayout layoutStandardActive, @NonNull LinearLayout layoutStandardInactive,
      @NonNull LinearLayout layoutStandardMonthFree,
      @NonNull LinearLayout layoutTextPriceTwentyFour,
      @NonNull RelativeLayout layoutTwentyFourProSelected,
      @NonNull FlexboxLayout layoutTwentyFourProUnselect, @NonNull RelativeLayout llProIncative,
      @NonNull ImageView proBg, @NonNull RadioButton radioActiveBeginner,
      @NonNull RadioButton radioActivePro, @NonNull RadioButton radioActiveSmart,
      @NonNull RadioButton radioActiveStandard, @NonNull RadioButton radioInactiveBeginner,
      @NonNull RadioButton radioInactivePro, @NonNull RadioButton radioInactiveSmart,
      @NonNull RadioButton radioInactiveStandard, @NonNull MaterialButton saveBtn,
      @NonNull ImageView smartBg, @NonNull ImageView standardBg,
      @NonNull RecyclerView tariffPlanRecyclerView, @NonNull TextView textAddOnOnlineFax,
      @NonNull TextView textAddOnTwentyFour, @NonNull TextView textBeginner,
      @NonNull TextView textBeginnerCallProcessing, @NonNull TextView textBeginnerInactive,
      @NonNull TextView textBeginnerMonthly, @NonNull TextView textBeginnerStartedMinute,
      @NonNull TextView textMonthFreeActiveBeginner, @NonNull TextView textMonthFreeActivePro,
      @NonNull TextView textMonthFreeActiveSmart, @NonNull TextView textMonthFreeActiveStandard,
      @NonNull TextView textMonthFreeInactiveBeginner, @NonNull TextView textMonthFreeInactivePro,
      @NonNull TextView textMonthFreeInactiveSmart,
      @NonNull TextView textMonthFreeInactiveStandard, @NonNull TextView textPriceActiveBeginner,
      @NonNull TextView textPriceActivePro, @NonNull TextView textPriceActiveSmart,
      @NonNull TextView textPriceActiveStandard, @NonNull TextView textPriceAddOnOnlineFax,
      @NonNull TextView textPriceAddOnTwentyFour, @NonNull TextView textPriceDetailBeginner,
      @NonNull TextView textPriceDetailPro, @NonNull TextView textPriceDetailSmart,
      @NonNull TextView textPriceDetailStandard, @NonNull TextView textPriceInactiveBeginner,
      @NonNull TextView textPriceInactivePro, @NonNull TextView textPriceInactiveStandard,
      @NonNull TextView textPro, @NonNull TextView textProCallProcessing,
      @NonNull TextView textProInactive, @NonNull TextView textProMonthly,
      @NonNull TextView textProStartedMinute, @NonNull TextView textSmart,
      @NonNull TextView textSmartInactive, @NonNull TextView textStandard,
      @NonNull TextView textStandardCallProcessing, @NonNull TextView textStandardInactive,
      @NonNull TextView textStandardMonthly, @NonNull TextView textStandardStartedMinute) {
    // The assignments have no side effects, so their order does not matter. Only the pairing of
    // each parameter with its same-named field does.
    this.rootView = rootView;
    this.arrowBeginnerInactive = arrowBeginnerInactive;
    this.arrowProInactive = arrowProInactive;
    this.arrowSmartInactive = arrowSmartInactive;
    this.arrowStandardInactive = arrowStandardInactive;
    this.beginnerBg = beginnerBg;
    this.cardBeginner = cardBeginner;
    this.cardPro = cardPro;
    this.cardSmart = cardSmart;
    this.cardStandard = cardStandard;
    this.checkboxOnlineFax = checkboxOnlineFax;
    this.checkboxTwentyFour = checkboxTwentyFour;
    this.icArrowSmart = icArrowSmart;
    this.iconCheckTwentyFour = iconCheckTwentyFour;
    this.layoutBeginner = layoutBeginner;
    this.layoutBeginnerActive = layoutBeginnerActive;
    this.layoutBeginnerInactive = layoutBeginnerInactive;
    this.layoutBeginnerMonthFree = layoutBeginnerMonthFree;
    this.layoutCompleteBg = layoutCompleteBg;
    this.layoutOnlineFax = layoutOnlineFax;
    this.layoutPro = layoutPro;
    this.layoutProActive = layoutProActive;
    this.layoutProInactive = layoutProInactive;
    this.layoutProMonthFree = layoutProMonthFree;
    this.layoutSmart = layoutSmart;
    this.layoutSmartActive = layoutSmartActive;
    this.layoutSmartInactive = layoutSmartInactive;
    this.layoutSmartMonthFree = layoutSmartMonthFree;
    this.layoutStandard = layoutStandard;
    this.layoutStandardActive = layoutStandardActive;
    this.layoutStandardInactive = layoutStandardInactive;
    this.layoutStandardMonthFree = layoutStandardMonthFree;
    this.layoutTextPriceTwentyFour = layoutTextPriceTwentyFour;
    this.layoutTwentyFourProSelected = layoutTwentyFourProSelected;
    this.layoutTwentyFourProUnselect = layoutTwentyFourProUnselect;
    this.llProIncative = llProIncative;
    this.proBg = proBg;
    this.radioActiveBeginner = radioActiveBeginner;
    this.radioActivePro = radioActivePro;
    this.radioActiveSmart = radioActiveSmart;
    this.radioActiveStandard = radioActiveStandard;
    this.radioInactiveBeginner = radioInactiveBeginner;
    this.radioInactivePro = radioInactivePro;
    this.radioInactiveSmart = radioInactiveSmart;
    this.radioInactiveStandard = radioInactiveStandard;
    this.saveBtn = saveBtn;
    this.smartBg = smartBg;
    this.standardBg = standardBg;
    this.tariffPlanRecyclerView = tariffPlanRecyclerView;
    this.textAddOnOnlineFax = textAddOnOnlineFax;
    this.textAddOnTwentyFour = textAddOnTwentyFour;
    this.textBeginner = textBeginner;
    this.textBeginnerCallProcessing = textBeginnerCallProcessing;
    this.textBeginnerInactive = textBeginnerInactive;
    this.textBeginnerMonthly = textBeginnerMonthly;
    this.textBeginnerStartedMinute = textBeginnerStartedMinute;
    this.textMonthFreeActiveBeginner = textMonthFreeActiveBeginner;
    this.textMonthFreeActivePro = textMonthFreeActivePro;
    this.textMonthFreeActiveSmart = textMonthFreeActiveSmart;
    this.textMonthFreeActiveStandard = textMonthFreeActiveStandard;
    this.textMonthFreeInactiveBeginner = textMonthFreeInactiveBeginner;
    this.textMonthFreeInactivePro = textMonthFreeInactivePro;
    this.textMonthFreeInactiveSmart = textMonthFreeInactiveSmart;
    this.textMonthFreeInactiveStandard = textMonthFreeInactiveStandard;
    this.textPriceActiveBeginner = textPriceActiveBeginner;
    this.textPriceActivePro = textPriceActivePro;
    this.textPriceActiveSmart = textPriceActiveSmart;
    this.textPriceActiveStandard = textPriceActiveStandard;
    this.textPriceAddOnOnlineFax = textPriceAddOnOnlineFax;
    this.textPriceAddOnTwentyFour = textPriceAddOnTwentyFour;
    this.textPriceDetailBeginner = textPriceDetailBeginner;
    this.textPriceDetailPro = textPriceDetailPro;
    this.textPriceDetailSmart = textPriceDetailSmart;
    this.textPriceDetailStandard = textPriceDetailStandard;
    this.textPriceInactiveBeginner = textPriceInactiveBeginner;
    this.textPriceInactivePro = textPriceInactivePro;
    this.textPriceInactiveStandard = textPriceInactiveStandard;
    this.textPro = textPro;
    this.textProCallProcessing = textProCallProcessing;
    this.textProInactive = textProInactive;
    this.textProMonthly = textProMonthly;
    this.textProStartedMinute = textProStartedMinute;
    this.textSmart = textSmart;
    this.textSmartInactive = textSmartInactive;
    this.textStandard = textStandard;
    this.textStandardCallProcessing = textStandardCallProcessing;
    this.textStandardInactive = textStandardInactive;
    this.textStandardMonthly = textStandardMonthly;
    this.textStandardStartedMinute = textStandardStartedMinute;
  }

  /**
   * Returns the same FrameLayout instance on every call. It narrows the View return type declared
   * by ViewBinding, so callers can use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attaching. With a null parent the inflater has
   * nothing to build LayoutParams from, so the layout_width and layout_height on the layout's root
   * are dropped. A container that adds the view later gives it default LayoutParams instead.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both entry points share the same inflation and
    // binding steps.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, using parent only to build the root's LayoutParams, and attaches the
   * result by hand when attachToParent is true. In that case a non-null parent is required,
   * because addView is called on it.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. With true,
    // LayoutInflater would return the parent instead of the inflated view, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.oba_upgrade_account_view_step4, parent, false);
    // Attaching after inflation gives the same view hierarchy as letting the inflater attach, but
    // root keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the lookup and failure rules of bind also apply to
    // freshly inflated views.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree, such as one inflated elsewhere. The view must be
   * a FrameLayout, because the constructor call casts it, and it must contain every ID looked up
   * below. The first ID that is not found aborts with a NullPointerException instead of returning
   * an object with a null field.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep4Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the exception
    // code. Falling off the end of the block cannot happen, since its last statement returns. The
    // label and the String variable after the block share the name missingId, which Java allows
    // because labels have their own namespace.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches. Its generic return type means that if the view under
      // this ID exists but is not an ImageView, this assignment throws ClassCastException rather
      // than the missing-view exception.
      id = R.id.arrow_beginner_inactive;
      ImageView arrowBeginnerInactive = ViewBindings.findChildViewById(rootView, id);
      // A null here, as in each later check, means the ID is absent under rootView. id still holds
      // R.id.arrow_beginner_inactive, so that is the ID the exception will name.
      if (arrowBeginnerInactive == null) {
        break missingId;
      }

      id = R.id.arrow_pro_inactive;
      ImageView arrowProInactive = ViewBindings.findChildViewById(rootView, id);
      if (arrowProInactive == null) {
        break missingId;
      }

      id = R.id.arrow_smart_inactive;
      ImageView arrowSmartInactive = ViewBindings.findChildViewById(rootView, id);
      if (arrowSmartInactive == null) {
        break missingId;
      }

      id = R.id.arrow_standard_inactive;
      ImageView arrowStandardInactive = ViewBindings.findChildViewById(rootView, id);
      if (arrowStandardInactive == null) {
        break missingId;
      }

      id = R.id.beginner_bg;
      ImageView beginnerBg = ViewBindings.findChildViewById(rootView, id);
      if (beginnerBg == null) {
        break missingId;
      }

      id = R.id.card_beginner;
      MaterialCardView cardBeginner = ViewBindings.findChildViewById(rootView, id);
      if (cardBeginner == null) {
        break missingId;
      }

      // Worked case: if the tree lacked the card_pro view, the five image lookups and
      // card_beginner would succeed, id would become R.id.card_pro, and the check below would
      // break out. The exception message would then end with the resource name of card_pro.
      id = R.id.card_pro;
      MaterialCardView cardPro = ViewBindings.findChildViewById(rootView, id);
      if (cardPro == null) {
        break missingId;
      }

      id = R.id.card_smart;
      MaterialCardView cardSmart = ViewBindings.findChildViewById(rootView, id);
      if (cardSmart == null) {
        break missingId;
      }

      id = R.id.card_standard;
      MaterialCardView cardStandard = ViewBindings.findChildViewById(rootView, id);
      if (cardStandard == null) {
        break missingId;
      }

      id = R.id.checkbox_online_fax;
      MaterialCheckBox checkboxOnlineFax = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOnlineFax == null) {
        break missingId;
      }

      id = R.id.checkbox_twenty_four;
      MaterialCheckBox checkboxTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTwentyFour == null) {
        break missingId;
      }

      id = R.id.ic_arrow_smart;
      ImageView icArrowSmart = ViewBindings.findChildViewById(rootView, id);
      if (icArrowSmart == null) {
        break missingId;
      }

      id = R.id.icon_check_twenty_four;
      ImageView iconCheckTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (iconCheckTwentyFour == null) {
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

      // Each lookup is declared with the concrete type its field needs, here RelativeLayout. A
      // LinearLayout under this ID would throw ClassCastException even though both are ViewGroups.
      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.layout_online_fax;
      FlexboxLayout layoutOnlineFax = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlineFax == null) {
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

      id = R.id.layout_text_price_twenty_four;
      LinearLayout layoutTextPriceTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextPriceTwentyFour == null) {
        break missingId;
      }

      id = R.id.layout_twenty_four_pro_selected;
      RelativeLayout layoutTwentyFourProSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwentyFourProSelected == null) {
        break missingId;
      }

      id = R.id.layout_twenty_four_pro_unselect;
      FlexboxLayout layoutTwentyFourProUnselect = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwentyFourProUnselect == null) {
        break missingId;
      }

      // Bound as a RelativeLayout under ll_pro_incative, a different ID and type from
      // layout_pro_inactive looked up earlier. Both are required.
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

      id = R.id.radio_active_beginner;
      RadioButton radioActiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (radioActiveBeginner == null) {
        break missingId;
      }

      id = R.id.radio_active_pro;
      RadioButton radioActivePro = ViewBindings.findChildViewById(rootView, id);
      if (radioActivePro == null) {
        break missingId;
      }

      id = R.id.radio_active_smart;
      RadioButton radioActiveSmart = ViewBindings.findChildViewById(rootView, id);
      if (radioActiveSmart == null) {
        break missingId;
      }

      id = R.id.radio_active_standard;
      RadioButton radioActiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (radioActiveStandard == null) {
        break missingId;
      }

      id = R.id.radio_inactive_beginner;
      RadioButton radioInactiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (radioInactiveBeginner == null) {
        break missingId;
      }

      id = R.id.radio_inactive_pro;
      RadioButton radioInactivePro = ViewBindings.findChildViewById(rootView, id);
      if (radioInactivePro == null) {
        break missingId;
      }

      id = R.id.radio_inactive_smart;
      RadioButton radioInactiveSmart = ViewBindings.findChildViewById(rootView, id);
      if (radioInactiveSmart == null) {
        break missingId;
      }

      id = R.id.radio_inactive_standard;
      RadioButton radioInactiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (radioInactiveStandard == null) {
        break missingId;
      }

      // saveBtn must be a MaterialButton. A plain Button under save_btn would throw
      // ClassCastException at this assignment.
      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.smart_bg;
      ImageView smartBg = ViewBindings.findChildViewById(rootView, id);
      if (smartBg == null) {
        break missingId;
      }

      id = R.id.standard_bg;
      ImageView standardBg = ViewBindings.findChildViewById(rootView, id);
      if (standardBg == null) {
        break missingId;
      }

      id = R.id.tariff_plan_recyclerView;
      RecyclerView tariffPlanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tariffPlanRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_add_on_online_fax;
      TextView textAddOnOnlineFax = ViewBindings.findChildViewById(rootView, id);
      if (textAddOnOnlineFax == null) {
        break missingId;
      }

      id = R.id.text_add_on_twenty_four;
      TextView textAddOnTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (textAddOnTwentyFour == null) {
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

      id = R.id.text_month_free_active_pro;
      TextView textMonthFreeActivePro = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeActivePro == null) {
        break missingId;
      }

      id = R.id.text_month_free_active_smart;
      TextView textMonthFreeActiveSmart = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeActiveSmart == null) {
        break missingId;
      }

      id = R.id.text_month_free_active_standard;
      TextView textMonthFreeActiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeActiveStandard == null) {
        break missingId;
      }

      id = R.id.text_month_free_inactive_beginner;
      TextView textMonthFreeInactiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeInactiveBeginner == null) {
        break missingId;
      }

      id = R.id.text_month_free_inactive_pro;
      TextView textMonthFreeInactivePro = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeInactivePro == null) {
        break missingId;
      }

      id = R.id.text_month_free_inactive_smart;
      TextView textMonthFreeInactiveSmart = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeInactiveSmart == null) {
        break missingId;
      }

      id = R.id.text_month_free_inactive_standard;
      TextView textMonthFreeInactiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFreeInactiveStandard == null) {
        break missingId;
      }

      id = R.id.text_price_active_beginner;
      TextView textPriceActiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (textPriceActiveBeginner == null) {
        break missingId;
      }

      id = R.id.text_price_active_pro;
      TextView textPriceActivePro = ViewBindings.findChildViewById(rootView, id);
      if (textPriceActivePro == null) {
        break missingId;
      }

      id = R.id.text_price_active_smart;
      TextView textPriceActiveSmart = ViewBindings.findChildViewById(rootView, id);
      if (textPriceActiveSmart == null) {
        break missingId;
      }

      id = R.id.text_price_active_standard;
      TextView textPriceActiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (textPriceActiveStandard == null) {
        break missingId;
      }

      id = R.id.text_price_add_on_online_fax;
      TextView textPriceAddOnOnlineFax = ViewBindings.findChildViewById(rootView, id);
      if (textPriceAddOnOnlineFax == null) {
        break missingId;
      }

      id = R.id.text_price_add_on_twenty_four;
      TextView textPriceAddOnTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (textPriceAddOnTwentyFour == null) {
        break missingId;
      }

      id = R.id.text_price_detail_beginner;
      TextView textPriceDetailBeginner = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDetailBeginner == null) {
        break missingId;
      }

      id = R.id.text_price_detail_pro;
      TextView textPriceDetailPro = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDetailPro == null) {
        break missingId;
      }

      id = R.id.text_price_detail_smart;
      TextView textPriceDetailSmart = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDetailSmart == null) {
        break missingId;
      }

      id = R.id.text_price_detail_standard;
      TextView textPriceDetailStandard = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDetailStandard == null) {
        break missingId;
      }

      id = R.id.text_price_inactive_beginner;
      TextView textPriceInactiveBeginner = ViewBindings.findChildViewById(rootView, id);
      if (textPriceInactiveBeginner == null) {
        break missingId;
      }

      id = R.id.text_price_inactive_pro;
      TextView textPriceInactivePro = ViewBindings.findChildViewById(rootView, id);
      if (textPriceInactivePro == null) {
        break missingId;
      }

      id = R.id.text_price_inactive_standard;
      TextView textPriceInactiveStandard = ViewBindings.findChildViewById(rootView, id);
      if (textPriceInactiveStandard == null) {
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

      // This is the last required lookup. Only after this check passes are all locals non-null, so
      // the constructor can be called.
      id = R.id.text_standard_started_minute;
      TextView textStandardStartedMinute = ViewBindings.findChildViewById(rootView, id);
      if (textStandardStartedMinute == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup has passed. A tree that has every
      // ID but a different root type gets past all the null checks and then fails here with
      // ClassCastException.
      return new ObaUpgradeAccountViewStep4Binding((FrameLayout) rootView, arrowBeginnerInactive,
          arrowProInactive, arrowSmartInactive, arrowStandardInactive, beginnerBg, cardBeginner,
          cardPro, cardSmart, cardStandard, checkboxOnlineFax, checkboxTwentyFour, icArrowSmart,
          iconCheckTwentyFour, layoutBeginner, layoutBeginnerActive, layoutBeginnerInactive,
          layoutBeginnerMonthFree, layoutCompleteBg, layoutOnlineFax, layoutPro, layoutProActive,
          layoutProInactive, layoutProMonthFree, layoutSmart, layoutSmartActive,
          layoutSmartInactive, layoutSmartMonthFree, layoutStandard, layoutStandardActive,
          layoutStandardInactive, layoutStandardMonthFree, layoutTextPriceTwentyFour,
          layoutTwentyFourProSelected, layoutTwentyFourProUnselect, llProIncative, proBg,
          radioActiveBeginner, radioActivePro, radioActiveSmart, radioActiveStandard,
          radioInactiveBeginner, radioInactivePro, radioInactiveSmart, radioInactiveStandard,
          saveBtn, smartBg, standardBg, tariffPlanRecyclerView, textAddOnOnlineFax,
          textAddOnTwentyFour, textBeginner, textBeginnerCallProcessing, textBeginnerInactive,
          textBeginnerMonthly, textBeginnerStartedMinute, textMonthFreeActiveBeginner,
          textMonthFreeActivePro, textMonthFreeActiveSmart, textMonthFreeActiveStandard,
          textMonthFreeInactiveBeginner, textMonthFreeInactivePro, textMonthFreeInactiveSmart,
          textMonthFreeInactiveStandard, textPriceActiveBeginner, textPriceActivePro,
          textPriceActiveSmart, textPriceActiveStandard, textPriceAddOnOnlineFax,
          textPriceAddOnTwentyFour, textPriceDetailBeginner, textPriceDetailPro,
          textPriceDetailSmart, textPriceDetailStandard, textPriceInactiveBeginner,
          textPriceInactivePro, textPriceInactiveStandard, textPro, textProCallProcessing,
          textProInactive, textProMonthly, textProStartedMinute, textSmart, textSmartInactive,
          textStandard, textStandardCallProcessing, textStandardInactive, textStandardMonthly,
          textStandardStartedMinute);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null.
    // getResourceName turns it into a readable name of the form package:id/entry, so the message
    // points at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so callers never see an instance with a null
    // field. Lookups after the failing one never run, so only the first missing ID is reported
    // even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
