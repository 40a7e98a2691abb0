/*
 * Binds the views of the account_sync_list_item layout, a LinearLayout root holding a switch, a
 * title, a subtitle, a progress bar and two buttons, to typed final fields so callers skip
 * repeated id lookups. Callers get an instance from inflate, which builds the view tree and passes
 * it to bind, or call bind directly on a tree inflated elsewhere. bind looks up all eight child
 * ids in a fixed order. It either returns a fully populated binding or throws, so no field is null
 * once an instance exists.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so an instance cannot be built with missing views.
 */
public final class AccountSyncListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountSyncLayout;

  @NonNull
  public final SwitchCompat accountSyncSwitch;

  @NonNull
  public final TextView accountSyncTitle;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton syncActionButton;

  @NonNull
  public final TextView syncSubtitle;

  private AccountSyncListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountSyncLayout, @NonNull SwitchCompat accountSyncSwitch,
      @NonNull TextView accountSyncTitle, @NonNull LinearLayout controlsLayout,
      @NonNull MaterialButton deleteButton, @NonNull ProgressBar progress,
      @NonNull MaterialButton syncActionButton, @NonNull TextView syncSubtitle) {
    this.rootView = rootView;
    this.accountSyncLayout = accountSyncLayout;
    this.accountSyncSwitch = accountSyncSwitch;
    this.accountSyncTitle = accountSyncTitle;
    this.controlsLayout = controlsLayout;
    this.deleteButton = deleteButton;
    this.progress = progress;
    this.syncActionButton = syncActionButton;
    this.syncSubtitle = syncSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSyncListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against, so the
    // caller must set layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSyncListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent. The
    // parent still supplies layout params, and the root is attached by hand below only when asked.
    View root = inflater.inflate(R.layout.account_sync_list_item, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Throws if any required child is absent, so removing or renaming an id in the layout fails
    // here, at inflate time.
    return bind(root);
  }

  @NonNull
  public static AccountSyncListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_sync_layout;
      // The search covers only the views inside rootView, so a view with this id elsewhere in the
      // window is not picked up.
      RelativeLayout accountSyncLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSyncLayout == null) {
        break missingId;
      }

      id = R.id.account_sync_switch;
      SwitchCompat accountSyncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accountSyncSwitch == null) {
        break missingId;
      }

      id = R.id.account_sync_title;
      TextView accountSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountSyncTitle == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sync_action_button;
      MaterialButton syncActionButton = ViewBindings.findChildViewById(rootView, id);
      if (syncActionButton == null) {
        break missingId;
      }

      id = R.id.sync_subtitle;
      TextView syncSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (syncSubtitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new AccountSyncListItemBinding((LinearLayout) rootView, accountSyncLayout,
          accountSyncSwitch, accountSyncTitle, controlsLayout, deleteButton, progress,
          syncActionButton, syncSubtitle);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a
    // missing progress bar gives a message ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
