/*
 * Binds the views of the fragment_waiting_queue layout to typed final fields, so callers reach
 * them without their own findViewById calls. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up each required child in a fixed order. It then either builds the binding or throws
 * an exception naming the first id it could not find. The root must be a LinearLayout, and that
 * single object is shared by rootView, getRoot and llRoot.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.miverix.android.R;

public final class FragmentWaitingQueueBinding implements ViewBinding {
  /**
   * Same object as llRoot; bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout waitingQueueLayout;

  @NonNull
  public final SwitchMaterial waitingQueueSwitch;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private FragmentWaitingQueueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailTextview, @NonNull LinearLayout llRoot,
      @NonNull ProgressBar progressIndicator, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusTextView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView titleTextView, @NonNull LinearLayout waitingQueueLayout,
      @NonNull SwitchMaterial waitingQueueSwitch) {
    this.rootView = rootView;
    this.detailTextview = detailTextview;
    this.llRoot = llRoot;
    this.progressIndicator = progressIndicator;
    this.statusLayout = statusLayout;
    this.statusTextView = statusTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleTextView = titleTextView;
    this.waitingQueueLayout = waitingQueueLayout;
    this.waitingQueueSwitch = waitingQueueSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent can still supply
    // layout params while the add happens explicitly below; attachToParent true therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_waiting_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingQueueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed; for
    // example, if detail_textview and progressIndicator are found but status_layout is not, the
    // message names status_layout even if later ids are also missing.
    missingId: {
      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      // The root itself serves as llRoot and is not looked up by id, because findChildViewById
      // searches the root's children rather than the root; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.waiting_queue_layout;
      LinearLayout waitingQueueLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingQueueLayout == null) {
        break missingId;
      }

      id = R.id.waiting_queue_switch;
      SwitchMaterial waitingQueueSwitch = ViewBindings.findChildViewById(rootView, id);
      if (waitingQueueSwitch == null) {
        break missingId;
      }

      return new FragmentWaitingQueueBinding((LinearLayout) rootView, detailTextview, llRoot,
          progressIndicator, statusLayout, statusTextView, swipeRefreshLayout, titleTextView,
          waitingQueueLayout, waitingQueueSwitch);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message reads like Missing required view with ID:
    // <package>:id/status_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
