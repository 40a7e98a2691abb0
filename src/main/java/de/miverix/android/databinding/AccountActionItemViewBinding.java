/*
 * Typed holder for the views of the account_action_item_view layout: a LinearLayout root with an
 * icon ImageView and a title TextView. Callers either inflate the layout through it or bind an
 * existing view. Both paths end in bind, which looks up each child by id and fails immediately if
 * one is absent.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class AccountActionItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleTextview;

  private AccountActionItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root. When attachToParent is
    // true the root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.account_action_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActionItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first missing child's id, and the
    // exception message names that resource.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new AccountActionItemViewBinding((LinearLayout) rootView, icon, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
