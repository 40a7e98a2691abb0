/*
 * Binds the fragment_on_boarding_appointment_making layout, whose root is a ConstraintLayout.
 * Below that root it reaches a frame, a completion check image and its background, a text section,
 * a progress bar, a RecyclerView, a ScrollView and a YouTubePlayerView. The inflate overloads
 * inflate the layout detached, optionally attach it, and pass the root to bind. bind looks up all
 * ten children in field order before the private constructor runs. A missing child stops the
 * search and raises a NullPointerException carrying that child's resource name, so a returned
 * binding never has a null field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.miverix.android.R;

public final class FragmentOnBoardingAppointmentMakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imgCheckDone;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final LinearLayout llTextMenuSec1;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Unlike the root, this ScrollView is a child found through the scroll_view ID.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textHeadMenu;

  @NonNull
  public final TextView textSubMenu;

  /**
   * A player view from the androidyoutubeplayer library; it is treated like every other child, so
   * the layout must contain it under third_party_player_view or bind fails.
   */
  @NonNull
  public final YouTubePlayerView thirdPartyPlayerView;

  private FragmentOnBoardingAppointmentMakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgCheckDone,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull LinearLayout llTextMenuSec1,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recycleView,
      @NonNull ScrollView scrollView, @NonNull TextView textHeadMenu,
      @NonNull TextView textSubMenu, @NonNull YouTubePlayerView thirdPartyPlayerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgCheckDone = imgCheckDone;
    this.layoutCompleteBg = layoutCompleteBg;
    this.llTextMenuSec1 = llTextMenuSec1;
    this.progressIndicator = progressIndicator;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.textHeadMenu = textHeadMenu;
    this.textSubMenu = textSubMenu;
    this.thirdPartyPlayerView = thirdPartyPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingAppointmentMakingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingAppointmentMakingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the optional addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_boarding_appointment_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingAppointmentMakingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the missing view.
    // For example, if progressIndicator and recycleView resolve but scroll_view does not, the
    // exception names scroll_view and the last three IDs are never checked.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_check_done;
      AppCompatImageView imgCheckDone = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckDone == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.ll_text_menu_sec1;
      LinearLayout llTextMenuSec1 = ViewBindings.findChildViewById(rootView, id);
      if (llTextMenuSec1 == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // This lookup uses scroll_view with an underscore, while the field is named scrollView;
      // changing the ID in the layout would break this step.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_head_menu;
      TextView textHeadMenu = ViewBindings.findChildViewById(rootView, id);
      if (textHeadMenu == null) {
        break missingId;
      }

      id = R.id.text_sub_menu;
      TextView textSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (textSubMenu == null) {
        break missingId;
      }

      // This is the last required child; only when it is found does construction go ahead.
      id = R.id.third_party_player_view;
      YouTubePlayerView thirdPartyPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyPlayerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all ten lookups have passed.
      return new FragmentOnBoardingAppointmentMakingBinding((ConstraintLayout) rootView, frameLayout,
          imgCheckDone, layoutCompleteBg, llTextMenuSec1, progressIndicator, recycleView,
          scrollView, textHeadMenu, textSubMenu, thirdPartyPlayerView);
    }
    // Runs only after a break; getResourceName converts the failing id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
