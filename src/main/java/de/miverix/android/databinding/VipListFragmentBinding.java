/*
 * Gives typed, final references to the views of the vip_list_fragment layout, so callers need no
 * per-view lookups. The inflate overloads build the tree from the layout resource and pass its
 * root to bind. bind looks up ten required children by id, in a fixed order. Only a tree holding
 * all of them yields an instance; otherwise bind throws, naming the first id it could not find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.miverix.android.R;
import de.miverix.android.common.VectorTextView;

public final class VipListFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnGotoSetting;

  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * Written fully qualified because FloatingActionButton is already imported from the clans
   * library for fabAdd, so these two fields have different types.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAddVip;

  @NonNull
  public final FloatingActionMenu fabButtons;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlNoPermission;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final VectorTextView tvNoPermission;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to build an instance, and it passes in only views it has
   * already found.
   */
  private VipListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnGotoSetting,
      @NonNull FloatingActionButton fabAdd,
      @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fabAddVip,
      @NonNull FloatingActionMenu fabButtons, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlNoPermission, @NonNull TabLayout tabLayout,
      @NonNull VectorTextView tvNoPermission, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnGotoSetting = btnGotoSetting;
    this.fabAdd = fabAdd;
    this.fabAddVip = fabAddVip;
    this.fabButtons = fabButtons;
    this.progressBar = progressBar;
    this.rlNoPermission = rlNoPermission;
    this.tabLayout = tabLayout;
    this.tvNoPermission = tvNoPermission;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false matters: with true the inflater would return the parent, and bind would search
    // the wrong view. The parent is used only for the root's layout parameters, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.vip_list_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks straight to the throw, with id still holding that lookup's id. For
    // example, if tab_layout is absent, the first seven lookups succeed, id becomes
    // R.id.tab_layout, and the break skips the last two lookups and the return.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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
      com.google.android.material.floatingactionbutton.FloatingActionButton fabAddVip = ViewBindings.findChildViewById(rootView, id);
      if (fabAddVip == null) {
        break missingId;
      }

      id = R.id.fab_buttons;
      FloatingActionMenu fabButtons = ViewBindings.findChildViewById(rootView, id);
      if (fabButtons == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_no_permission;
      RelativeLayout rlNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPermission == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvNoPermission;
      VectorTextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new VipListFragmentBinding((RelativeLayout) rootView, appBarLayout, btnGotoSetting,
          fabAdd, fabAddVip, fabButtons, progressBar, rlNoPermission, tabLayout, tvNoPermission,
          viewPager);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
