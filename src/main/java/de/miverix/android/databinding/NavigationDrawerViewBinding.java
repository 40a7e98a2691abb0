/*
 * Binds the navigation_drawer_view layout, rooted in a ConstraintLayout, to a nested account
 * header binding, two image views, a phone number container, a recycler view, two text views and a
 * spinner. inflate builds the tree and calls bind. bind resolves the header view first and wraps
 * it with NavigationDrawerAccountHeaderViewBinding.bind before checking the remaining seven IDs. A
 * missing view, whether in this layout or inside the header, ends binding with a
 * NullPointerException naming its ID, so a returned instance has every field filled.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class NavigationDrawerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view: its getRoot is the view with ID drawerHeader, and
   * its fields reach the header's children.
   */
  @NonNull
  public final NavigationDrawerAccountHeaderViewBinding drawerHeader;

  @NonNull
  public final ImageView icCall;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secretaryNumber;

  @NonNull
  public final Spinner spinnerPhone;

  @NonNull
  public final TextView textView5;

  private NavigationDrawerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationDrawerAccountHeaderViewBinding drawerHeader, @NonNull ImageView icCall,
      @NonNull ImageView imageView3, @NonNull ConstraintLayout phoneNumberLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView secretaryNumber,
      @NonNull Spinner spinnerPhone, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.drawerHeader = drawerHeader;
    this.icCall = icCall;
    this.imageView3 = imageView3;
    this.phoneNumberLayout = phoneNumberLayout;
    this.recyclerView = recyclerView;
    this.secretaryNumber = secretaryNumber;
    this.spinnerPhone = spinnerPhone;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_drawer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.drawerHeader;
      // Looked up as a plain View because the cast to the header's LinearLayout root happens
      // inside the nested bind.
      View drawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeader == null) {
        break missingId;
      }
      // Runs before the ic_call check, so a header missing one of its own children throws with
      // that child's ID even if ic_call is also absent; the nested bind searches only beneath
      // drawerHeader.
      NavigationDrawerAccountHeaderViewBinding binding_drawerHeader = NavigationDrawerAccountHeaderViewBinding.bind(drawerHeader);

      // From here on, id again tracks this layout's own IDs; the message below names only lookups
      // made in this method.
      id = R.id.ic_call;
      ImageView icCall = ViewBindings.findChildViewById(rootView, id);
      if (icCall == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      ConstraintLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secretary_number;
      TextView secretaryNumber = ViewBindings.findChildViewById(rootView, id);
      if (secretaryNumber == null) {
        break missingId;
      }

      id = R.id.spinner_phone;
      Spinner spinnerPhone = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPhone == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has passed, so a wrong root
      // type throws ClassCastException here.
      return new NavigationDrawerViewBinding((ConstraintLayout) rootView,
          binding_drawerHeader, icCall, imageView3, phoneNumberLayout, recyclerView,
          secretaryNumber, spinnerPhone, textView5);
    }
    // Example: with recyclerView absent, id was last set to R.id.recyclerView, so the message ends
    // in "id/recyclerView" and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
