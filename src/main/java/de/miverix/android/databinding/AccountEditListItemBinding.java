/*
 * Typed holder for the account_edit_list_item layout. It exposes a delete button, a more button,
 * and the account name and phone TextViews. The root is kept as a plain View, so bind accepts a
 * root of any view class without casting. inflate creates the view and delegates to bind, which
 * checks each required child by id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class AccountEditListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton accountDeleteIcon;

  @NonNull
  public final AppCompatImageButton accountIconMore;

  @NonNull
  public final TextView accountNameTextview;

  @NonNull
  public final TextView accountPhoneTextview;

  private AccountEditListItemBinding(@NonNull View rootView,
      @NonNull AppCompatImageButton accountDeleteIcon,
      @NonNull AppCompatImageButton accountIconMore, @NonNull TextView accountNameTextview,
      @NonNull TextView accountPhoneTextview) {
    this.rootView = rootView;
    this.accountDeleteIcon = accountDeleteIcon;
    this.accountIconMore = accountIconMore;
    this.accountNameTextview = accountNameTextview;
    this.accountPhoneTextview = accountPhoneTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEditListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Adding to the parent happens separately, so bind always gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.account_edit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountEditListItemBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in declaration order and stop at the first absent id, which the
    // exception below then names.
    missingId: {
      id = R.id.account_delete_icon;
      AppCompatImageButton accountDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleteIcon == null) {
        break missingId;
      }

      id = R.id.account_icon_more;
      AppCompatImageButton accountIconMore = ViewBindings.findChildViewById(rootView, id);
      if (accountIconMore == null) {
        break missingId;
      }

      id = R.id.account_name_textview;
      TextView accountNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextview == null) {
        break missingId;
      }

      id = R.id.account_phone_textview;
      TextView accountPhoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneTextview == null) {
        break missingId;
      }

      // No cast is needed because the root field is typed View.
      return new AccountEditListItemBinding(rootView, accountDeleteIcon, accountIconMore,
          accountNameTextview, accountPhoneTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
