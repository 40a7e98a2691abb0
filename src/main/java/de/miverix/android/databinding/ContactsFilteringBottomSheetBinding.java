/*
 * Binds the contacts_filtering_bottom_sheet layout: a LinearLayout root with three CheckBox
 * children and two LinearLayout containers. inflate feeds its root to bind, which finds the five
 * children by id in field order and passes them to the private constructor, or throws naming the
 * first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ContactsFilteringBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAllContacts;

  /**
   * Despite its name this is a LinearLayout, not a CheckBox. It and checkboxLL are containers,
   * found by the camel-case ids checkboxChildren and checkboxLL.
   */
  @NonNull
  public final LinearLayout checkboxChildren;

  @NonNull
  public final LinearLayout checkboxLL;

  @NonNull
  public final CheckBox checkboxOther;

  @NonNull
  public final CheckBox checkboxVip;

  /**
   * Three parameters are CheckBox and two are LinearLayout. Swapping checkboxOther and
   * checkboxVip, or checkboxChildren and checkboxLL, in the call from bind would still compile and
   * bind the wrong views.
   */
  private ContactsFilteringBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAllContacts, @NonNull LinearLayout checkboxChildren,
      @NonNull LinearLayout checkboxLL, @NonNull CheckBox checkboxOther,
      @NonNull CheckBox checkboxVip) {
    this.rootView = rootView;
    this.checkboxAllContacts = checkboxAllContacts;
    this.checkboxChildren = checkboxChildren;
    this.checkboxLL = checkboxLL;
    this.checkboxOther = checkboxOther;
    this.checkboxVip = checkboxVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsFilteringBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsFilteringBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the sheet's own root; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.contacts_filtering_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsFilteringBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so with both checkbox_all_contacts and checkbox_vip missing,
      // the exception names checkbox_all_contacts only.
      id = R.id.checkbox_all_contacts;
      CheckBox checkboxAllContacts = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAllContacts == null) {
        break missingId;
      }

      id = R.id.checkboxChildren;
      LinearLayout checkboxChildren = ViewBindings.findChildViewById(rootView, id);
      if (checkboxChildren == null) {
        break missingId;
      }

      id = R.id.checkboxLL;
      LinearLayout checkboxLL = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLL == null) {
        break missingId;
      }

      id = R.id.checkbox_other;
      CheckBox checkboxOther = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOther == null) {
        break missingId;
      }

      id = R.id.checkbox_vip;
      CheckBox checkboxVip = ViewBindings.findChildViewById(rootView, id);
      if (checkboxVip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContactsFilteringBottomSheetBinding((LinearLayout) rootView, checkboxAllContacts,
          checkboxChildren, checkboxLL, checkboxOther, checkboxVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
