/*
 * Wraps the view tree of the call_scenario_fragment layout, whose root is a SwipeRefreshLayout, in
 * an object that holds a typed reference to each required child view. An instance comes either
 * from inflate, which builds the tree from the layout resource and passes its root to bind, or
 * from bind called on a tree that already exists. bind looks up every child by resource id, and
 * the constructor runs only after every lookup has succeeded, so each field is non-null for the
 * life of the object. The rootView and swipeRefreshLayout fields both hold the root view itself.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

public final class CallScenarioFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value returned by getRoot; it is the same object as
   * swipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final DragDropSwipeRecyclerView callScenarioRecyclerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout layoutNoCallScenarios;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView notificationDetailTextview;

  @NonNull
  public final CollapseExpandLayout proTipsLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialButton requestAdditionalCallScenario;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This view is not found by id lookup: bind casts the root to fill it, so it always equals
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes it views that have
   * already been checked for null.
   */
  private CallScenarioFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton addButton, @NonNull DragDropSwipeRecyclerView callScenarioRecyclerView,
      @NonNull FrameLayout container, @NonNull LinearLayout containerLayout, @NonNull View divider,
      @NonNull ImageView imageView4, @NonNull ConstraintLayout layoutNoCallScenarios,
      @NonNull TextView mainText, @NonNull TextView notificationDetailTextview,
      @NonNull CollapseExpandLayout proTipsLayout, @NonNull ProgressBar progressIndicator,
      @NonNull MaterialButton requestAdditionalCallScenario, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.callScenarioRecyclerView = callScenarioRecyclerView;
    this.container = container;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.imageView4 = imageView4;
    this.layoutNoCallScenarios = layoutNoCallScenarios;
    this.mainText = mainText;
    this.notificationDetailTextview = notificationDetailTextview;
    this.proTipsLayout = proTipsLayout;
    this.progressIndicator = progressIndicator;
    this.requestAdditionalCallScenario = requestAdditionalCallScenario;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the layout_ attributes on the root
   * have nothing to resolve against, and the returned tree stays detached.
   */
  @NonNull
  public static CallScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static CallScenarioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent without attaching the root. The attach is done separately below because inflate with
    // attachToRoot true would return parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.call_scenario_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. Throws ClassCastException if rootView
   * is not a SwipeRefreshLayout, or if a found child does not have the declared type.
   */
  @NonNull
  public static CallScenarioFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found. For example, if main_text is absent, the first seven lookups pass and id equals
    // R.id.main_text when the block exits.
    missingId: {
      id = R.id.add_button;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id could never be matched here.
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.call_scenario_recycler_view;
      DragDropSwipeRecyclerView callScenarioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (callScenarioRecyclerView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.layout_no_call_scenarios;
      ConstraintLayout layoutNoCallScenarios = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCallScenarios == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.notification_detail_textview;
      TextView notificationDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailTextview == null) {
        break missingId;
      }

      id = R.id.pro_tips_layout;
      CollapseExpandLayout proTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (proTipsLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.request_additional_call_scenario;
      MaterialButton requestAdditionalCallScenario = ViewBindings.findChildViewById(rootView, id);
      if (requestAdditionalCallScenario == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search above skips the root
      // view.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new CallScenarioFragmentBinding((SwipeRefreshLayout) rootView, addButton,
          callScenarioRecyclerView, container, containerLayout, divider, imageView4,
          layoutNoCallScenarios, mainText, notificationDetailTextview, proTipsLayout,
          progressIndicator, requestAdditionalCallScenario, scrollView, swipeRefreshLayout);
    }
    // Reached only through a break. getResourceName turns id into its full package:type/entry name
    // and throws Resources.NotFoundException if id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
