/*
 * Binding for the account_list layout, whose root element is itself the RecyclerView. bind does no
 * child lookup: it casts the root and stores the same object in both rootView and accountList.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class AccountListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView accountList;

  private AccountListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView accountList) {
    this.rootView = rootView;
    this.accountList = accountList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the id lookups used by other bindings, and gives
    // a clear message when no view is passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // accountList and rootView are the same RecyclerView instance. A root of any other type throws
    // ClassCastException here.
    RecyclerView accountList = (RecyclerView) rootView;

    return new AccountListBinding((RecyclerView) rootView, accountList);
  }
}
