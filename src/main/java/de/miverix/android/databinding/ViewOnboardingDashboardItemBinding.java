/*
 * Holds typed references to the views of the onboarding dashboard item layout, which has a
 * ConstraintLayout root. Both inflate methods inflate R.layout.view_onboarding_dashboard_item and
 * pass the root to bind. bind resolves fifteen child views by id and takes mainLayout from the
 * root itself rather than from a lookup. It builds the instance only when all lookups succeed.
 * Several views come in pairs of a plain id and a _card id, and each id in a pair is looked up and
 * required separately.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.miverix.android.R;

public final class ViewOnboardingDashboardItemBinding implements ViewBinding {
  /**
   * This is the same object as mainLayout; bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView iconCheck;

  @NonNull
  public final AppCompatImageView iconCheckCard;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final AppCompatImageView iconImgCard;

  @NonNull
  public final LinearLayout llBeginnerDayLeft;

  @NonNull
  public final LinearLayout llItem;

  /**
   * The field is typed RelativeLayout even though its name starts with ll, so the view under
   * ll_item_card must be a RelativeLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llItemCard;

  /**
   * Not looked up by id: bind assigns the root view here, so this field can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout rlIc;

  @NonNull
  public final RelativeLayout rlIcCard;

  @NonNull
  public final TextView textMonthFree;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textSubTitleCard;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleCard;

  /**
   * Called only from bind, after every lookup has succeeded; rootView and mainLayout arrive as the
   * same reference.
   */
  private ViewOnboardingDashboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView iconCheck,
      @NonNull AppCompatImageView iconCheckCard, @NonNull AppCompatImageView iconImg,
      @NonNull AppCompatImageView iconImgCard, @NonNull LinearLayout llBeginnerDayLeft,
      @NonNull LinearLayout llItem, @NonNull RelativeLayout llItemCard,
      @NonNull ConstraintLayout mainLayout, @NonNull RelativeLayout rlIc,
      @NonNull RelativeLayout rlIcCard, @NonNull TextView textMonthFree,
      @NonNull TextView textSubTitle, @NonNull TextView textSubTitleCard,
      @NonNull TextView textTitle, @NonNull TextView textTitleCard) {
    this.rootView = rootView;
    this.card = card;
    this.iconCheck = iconCheck;
    this.iconCheckCard = iconCheckCard;
    this.iconImg = iconImg;
    this.iconImgCard = iconImgCard;
    this.llBeginnerDayLeft = llBeginnerDayLeft;
    this.llItem = llItem;
    this.llItemCard = llItemCard;
    this.mainLayout = mainLayout;
    this.rlIc = rlIc;
    this.rlIcCard = rlIcCard;
    this.textMonthFree = textMonthFree;
    this.textSubTitle = textSubTitle;
    this.textSubTitleCard = textSubTitleCard;
    this.textTitle = textTitle;
    this.textTitleCard = textTitleCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ViewOnboardingDashboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only supplies layout params, and any
    // attachment happens on the next lines.
    View root = inflater.inflate(R.layout.view_onboarding_dashboard_item, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, the exception is thrown after the root may already have been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingDashboardItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // id is updated before each lookup, so a break reports the first view not found in this order.
    // For example, if card and icon_check are found but icon_check_card is null, the message names
    // icon_check_card.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The resource ids use underscores, such as icon_check, while the fields use camel case,
      // such as iconCheck; the lookups use the resource ids.
      id = R.id.icon_check;
      AppCompatImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.icon_check_card;
      AppCompatImageView iconCheckCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCheckCard == null) {
        break missingId;
      }

      id = R.id.icon_img;
      AppCompatImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.icon_img_card;
      AppCompatImageView iconImgCard = ViewBindings.findChildViewById(rootView, id);
      if (iconImgCard == null) {
        break missingId;
      }

      id = R.id.ll_beginner_day_left;
      LinearLayout llBeginnerDayLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBeginnerDayLeft == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_item_card;
      RelativeLayout llItemCard = ViewBindings.findChildViewById(rootView, id);
      if (llItemCard == null) {
        break missingId;
      }

      // mainLayout is taken from the root rather than looked up, so no id is set here. If the root
      // is not a ConstraintLayout, this cast throws ClassCastException before any later lookup
      // runs.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.rl_ic;
      RelativeLayout rlIc = ViewBindings.findChildViewById(rootView, id);
      if (rlIc == null) {
        break missingId;
      }

      id = R.id.rl_ic_card;
      RelativeLayout rlIcCard = ViewBindings.findChildViewById(rootView, id);
      if (rlIcCard == null) {
        break missingId;
      }

      id = R.id.text_month_free;
      TextView textMonthFree = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFree == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_sub_title_card;
      TextView textSubTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitleCard == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_card;
      TextView textTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCard == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is cast again here, and that
      // cast cannot fail once the cast for mainLayout has passed.
      return new ViewOnboardingDashboardItemBinding((ConstraintLayout) rootView, card, iconCheck,
          iconCheckCard, iconImg, iconImgCard, llBeginnerDayLeft, llItem, llItemCard, mainLayout,
          rlIc, rlIcCard, textMonthFree, textSubTitle, textSubTitleCard, textTitle, textTitleCard);
    }
    // getResourceName converts the stored numeric id into its full package:type/entry name for the
    // message; an id unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException propagates unchanged through both inflate methods to the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
