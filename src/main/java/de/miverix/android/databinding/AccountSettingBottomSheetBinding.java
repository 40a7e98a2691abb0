/*
 * Binding for the account_setting_bottom_sheet layout: a LinearLayout root holding one required
 * LinearLayout child, ll_change_password. Inflation and binding follow the same path as the other
 * bindings. The layout is inflated unattached, optionally added to a parent, and then bound by id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class AccountSettingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangePassword;

  private AccountSettingBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangePassword) {
    this.rootView = rootView;
    this.llChangePassword = llChangePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_setting_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child the labelled block has a single exit. If ll_change_password
      // is absent, id already holds its value and the exception names it.
      id = R.id.ll_change_password;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AccountSettingBottomSheetBinding((LinearLayout) rootView, llChangePassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
