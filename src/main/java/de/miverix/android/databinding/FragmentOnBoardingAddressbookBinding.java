/*
 * Gives typed access to the fragment_on_boarding_addressbook layout, whose root is a ScrollView.
 * Below that root it reaches a frame, a completion check image and its background, a text section
 * with head and sub texts, and a RecyclerView. Both inflate overloads inflate the layout detached,
 * optionally attach it, and then pass the root to bind. bind looks up all seven children in field
 * order and throws a NullPointerException naming the first missing ID. No field refers back to the
 * root; the root is only cast to ScrollView when the instance is created.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentOnBoardingAddressbookBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imgCheckDone;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final LinearLayout llTextMenuSec1;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView textHeadMenu;

  @NonNull
  public final TextView textSubMenu;

  private FragmentOnBoardingAddressbookBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgCheckDone,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull LinearLayout llTextMenuSec1,
      @NonNull RecyclerView recycleView, @NonNull TextView textHeadMenu,
      @NonNull TextView textSubMenu) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgCheckDone = imgCheckDone;
    this.layoutCompleteBg = layoutCompleteBg;
    this.llTextMenuSec1 = llTextMenuSec1;
    this.recycleView = recycleView;
    this.textHeadMenu = textHeadMenu;
    this.textSubMenu = textSubMenu;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingAddressbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingAddressbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does that instead, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_boarding_addressbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingAddressbookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means that after a break it identifies the first missing view.
    // For example, if everything up to recycleView resolves but text_head_menu does not, the
    // message names text_head_menu and text_sub_menu is never checked.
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

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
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

      // The root is cast only here, after every child has been found, so a root of the wrong type
      // throws ClassCastException at this point rather than a NullPointerException.
      return new FragmentOnBoardingAddressbookBinding((ScrollView) rootView, frameLayout,
          imgCheckDone, layoutCompleteBg, llTextMenuSec1, recycleView, textHeadMenu, textSubMenu);
    }
    // Runs only after a break; getResourceName turns id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
