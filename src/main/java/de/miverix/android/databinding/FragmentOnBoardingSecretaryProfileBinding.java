/*
 * Binds the secretary profile onboarding layout to typed view references. inflate builds the view
 * tree from that layout and hands its root to bind. bind finds each required child by id and
 * throws on the first one that is absent; otherwise it wraps the root and the children in one
 * holder of final fields. Callers then reach the views through the public fields and place getRoot
 * on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentOnBoardingSecretaryProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final LinearLayout llTextHead;

  @NonNull
  public final ConstraintLayout outerContraintLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView textHeadMenu;

  @NonNull
  public final TextView textSubMenu;

  /**
   * Private, so bind is the only way to get an instance, and each field has passed its null check
   * there.
   */
  private FragmentOnBoardingSecretaryProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout layoutCompleteBg,
      @NonNull LinearLayout llTextHead, @NonNull ConstraintLayout outerContraintLayout,
      @NonNull RecyclerView recycleView, @NonNull TextView textHeadMenu,
      @NonNull TextView textSubMenu) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.layoutCompleteBg = layoutCompleteBg;
    this.llTextHead = llTextHead;
    this.outerContraintLayout = outerContraintLayout;
    this.recycleView = recycleView;
    this.textHeadMenu = textHeadMenu;
    this.textSubMenu = textSubMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingSecretaryProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_* attributes into layout
    // params, so the container it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingSecretaryProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and the check below
    // decides whether to add the view. When attachToParent is true the parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_on_boarding_secretary_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingSecretaryProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.ll_text_head;
      LinearLayout llTextHead = ViewBindings.findChildViewById(rootView, id);
      if (llTextHead == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup is made. The cast runs before the
      // remaining lookups, so a root that is not a ConstraintLayout throws ClassCastException even
      // when recycleView or a text view is also missing.
      ConstraintLayout outerContraintLayout = (ConstraintLayout) rootView;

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

      return new FragmentOnBoardingSecretaryProfileBinding((ConstraintLayout) rootView,
          containerLayout, layoutCompleteBg, llTextHead, outerContraintLayout, recycleView,
          textHeadMenu, textSubMenu);
    }
    // Reached only through a break, with id still set to the failed lookup. A missing ll_text_head
    // is therefore reported by its package:id/name string rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
