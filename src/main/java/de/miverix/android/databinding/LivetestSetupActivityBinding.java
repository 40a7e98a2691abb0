/*
 * Binds the livetest_setup_activity layout, whose FrameLayout root holds an AppBarLayout with a
 * MaterialToolbar, a ViewPager2, back and next AppCompatButtons, bottom bar containers and text
 * views, and a loading container. bind resolves fourteen child ids in sequence, throws naming the
 * first one absent, and otherwise passes all of them to the private constructor. inflate creates
 * the views and always ends in bind. Every field is final and set once, so the binding holds the
 * same view references for as long as it is kept.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.miverix.android.R;

public final class LivetestSetupActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as AppCompatButton, so the view inflated for this id must be an AppCompatButton or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final ImageView bgSelfSetup;

  /**
   * bottomBar and bottomBarLayout are distinct ids of the same type and sit side by side in the
   * constructor call; swapping them compiles but binds each field to the other view.
   */
  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RelativeLayout bottomBarLayout;

  @NonNull
  public final TextView bottomBarTextView;

  @NonNull
  public final LinearLayout llShadowUpper;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout loadingRl;

  @NonNull
  public final AppCompatButton nextButton;

  /**
   * Typed as AppCompatTextView, not TextView, so the inflated view for termTextView must be that
   * class.
   */
  @NonNull
  public final AppCompatTextView termTextView;

  @NonNull
  public final MaterialToolbar toolbarLiveTest;

  @NonNull
  public final TextView tvSelfSetupWelcome;

  /**
   * The binding only holds the reference; a ViewPager2 shows no pages until the caller sets an
   * adapter on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so a binding exists only after bind found all fourteen views; the parameter order
   * must match the call in bind because several types repeat.
   */
  private LivetestSetupActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatButton backButton,
      @NonNull ImageView bgSelfSetup, @NonNull RelativeLayout bottomBar,
      @NonNull RelativeLayout bottomBarLayout, @NonNull TextView bottomBarTextView,
      @NonNull LinearLayout llShadowUpper, @NonNull LinearLayout llText,
      @NonNull RelativeLayout loadingRl, @NonNull AppCompatButton nextButton,
      @NonNull AppCompatTextView termTextView, @NonNull MaterialToolbar toolbarLiveTest,
      @NonNull TextView tvSelfSetupWelcome, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backButton = backButton;
    this.bgSelfSetup = bgSelfSetup;
    this.bottomBar = bottomBar;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomBarTextView = bottomBarTextView;
    this.llShadowUpper = llShadowUpper;
    this.llText = llText;
    this.loadingRl = loadingRl;
    this.nextButton = nextButton;
    this.termTextView = termTextView;
    this.toolbarLiveTest = toolbarLiveTest;
    this.tvSelfSetupWelcome = tvSelfSetupWelcome;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivetestSetupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetestSetupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does, and with attachToParent
    // true a null parent there fails.
    View root = inflater.inflate(R.layout.livetest_setup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetestSetupActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Order of lookups fixes which id is reported when several are missing; a layout lacking both
    // loading_rl and viewPager reports loading_rl.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bg_self_setup;
      ImageView bgSelfSetup = ViewBindings.findChildViewById(rootView, id);
      if (bgSelfSetup == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomBarLayout;
      RelativeLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomBarTextView;
      TextView bottomBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarTextView == null) {
        break missingId;
      }

      id = R.id.llShadowUpper;
      LinearLayout llShadowUpper = ViewBindings.findChildViewById(rootView, id);
      if (llShadowUpper == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.loading_rl;
      RelativeLayout loadingRl = ViewBindings.findChildViewById(rootView, id);
      if (loadingRl == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.termTextView;
      AppCompatTextView termTextView = ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      id = R.id.toolbarLiveTest;
      MaterialToolbar toolbarLiveTest = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLiveTest == null) {
        break missingId;
      }

      id = R.id.tvSelfSetupWelcome;
      TextView tvSelfSetupWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfSetupWelcome == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root type surfaces as ClassCastException only
      // after every child lookup passed.
      return new LivetestSetupActivityBinding((FrameLayout) rootView, appbar, backButton, bgSelfSetup,
          bottomBar, bottomBarLayout, bottomBarTextView, llShadowUpper, llText, loadingRl,
          nextButton, termTextView, toolbarLiveTest, tvSelfSetupWelcome, viewPager);
    }
    // id still holds the failed lookup's id, resolved to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
