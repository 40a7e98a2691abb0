/*
 * Binds vip_fragment, a RelativeLayout holding a pager, a tab strip, two kinds of floating action
 * button, a floating action menu, a no-permission panel, a button and a text view. inflate creates
 * the tree and passes it to bind. bind finds all eight children in a fixed order and throws on the
 * first one missing; otherwise it returns a binding holding them with the root. Five field types
 * come from this app's own packages or the clans fab library, so the layout must use exactly those
 * classes for the typed assignments in bind to hold.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import de.miverix.android.R;
import de.miverix.android.common.VectorTextView;
import de.miverix.android.vip.CustomTabStrip;
import de.miverix.android.vip.CustomViewPager;

public final class VipFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGotoSetting;

  /**
   * This class comes from com.github.clans.fab, whose simple name is imported here. The Material
   * FloatingActionButton below must be written fully qualified because the two classes share that
   * name.
   */
  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * This is a different class from fabAdd despite the same simple name, so code that uses both
   * must not mix their APIs.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAddVip;

  @NonNull
  public final FloatingActionMenu fabButtons;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final RelativeLayout rlNoPermission;

  @NonNull
  public final CustomTabStrip tab;

  @NonNull
  public final VectorTextView tvNoPermission;

  private VipFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGotoSetting, @NonNull FloatingActionButton fabAdd,
      @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fabAddVip,
      @NonNull FloatingActionMenu fabButtons, @NonNull CustomViewPager pager,
      @NonNull RelativeLayout rlNoPermission, @NonNull CustomTabStrip tab,
      @NonNull VectorTextView tvNoPermission) {
    this.rootView = rootView;
    this.btnGotoSetting = btnGotoSetting;
    this.fabAdd = fabAdd;
    this.fabAddVip = fabAddVip;
    this.fabButtons = fabButtons;
    this.pager = pager;
    this.rlNoPermission = rlNoPermission;
    this.tab = tab;
    this.tvNoPermission = tvNoPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; the returned root stays detached until the caller adds getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching, so bind gets the fragment's own root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.vip_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id on the view that was just
      // found missing; btn_goto_setting is checked first.
      id = R.id.btn_goto_setting;
      Button btnGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSetting == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_add_vip;
      // The declared type makes this a cast to the Material class, so a clans button placed under
      // fab_add_vip throws ClassCastException.
      com.google.android.material.floatingactionbutton.FloatingActionButton fabAddVip = ViewBindings.findChildViewById(rootView, id);
      if (fabAddVip == null) {
        break missingId;
      }

      id = R.id.fab_buttons;
      FloatingActionMenu fabButtons = ViewBindings.findChildViewById(rootView, id);
      if (fabButtons == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_no_permission;
      RelativeLayout rlNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPermission == null) {
        break missingId;
      }

      id = R.id.tab;
      CustomTabStrip tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvNoPermission;
      VectorTextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast fails with ClassCastException
      // if the root of vip_fragment is not a RelativeLayout.
      return new VipFragmentBinding((RelativeLayout) rootView, btnGotoSetting, fabAdd, fabAddVip,
          fabButtons, pager, rlNoPermission, tab, tvNoPermission);
    }
    // getResourceName turns the failed id into its readable name, for example
    // de.miverix.android:id/tab when only the tab strip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
