/*
 * Typed holder for the account_dialog_item_view layout. It exposes the RelativeLayout root plus
 * two MaterialButtons, two TextViews and a separator View. Both inflate overloads create the view
 * and hand it to bind, which resolves each child by id in a fixed order. The fields are final, so
 * a binding always refers to the views it was built from.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class AccountDialogItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton accountButton;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final MaterialButton removeAccountButton;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView titleTextview;

  private AccountDialogItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton accountButton, @NonNull TextView detailTextview,
      @NonNull MaterialButton removeAccountButton, @NonNull View separatorLine,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.detailTextview = detailTextview;
    this.removeAccountButton = removeAccountButton;
    this.separatorLine = separatorLine;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached. When attachToParent is true the root is added to
    // parent afterwards, and a null parent would then fail.
    View root = inflater.inflate(R.layout.account_dialog_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: account_button, detail_textview, remove_account_button,
    // separator_line, title_textview. For example, if account_button exists but detail_textview
    // does not, the block exits with id still set to detail_textview, the exception reports that
    // name, and later ids are not checked.
    missingId: {
      id = R.id.account_button;
      MaterialButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      id = R.id.remove_account_button;
      MaterialButton removeAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountButton == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AccountDialogItemViewBinding((RelativeLayout) rootView, accountButton,
          detailTextview, removeAccountButton, separatorLine, titleTextview);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
