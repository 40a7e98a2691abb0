/*
 * Binds the callforwarding_callcenter_list_item layout, a RelativeLayout row with two text views
 * and two AppCompat image views, to typed fields. inflate creates the row and passes it to bind.
 * bind looks up the four children by ID in order and builds the binding only when all of them are
 * found. It stops at the first missing one and throws a NullPointerException that names it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class CallforwardingCallcenterListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callcenterNumber;

  @NonNull
  public final AppCompatImageView discloseIcon;

  @NonNull
  public final TextView forwardingNo;

  @NonNull
  public final AppCompatImageView warning;

  /**
   * Private: instances come only from bind, which passes only views it has checked for null.
   */
  private CallforwardingCallcenterListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView callcenterNumber, @NonNull AppCompatImageView discloseIcon,
      @NonNull TextView forwardingNo, @NonNull AppCompatImageView warning) {
    this.rootView = rootView;
    this.callcenterNumber = callcenterNumber;
    this.discloseIcon = discloseIcon;
    this.forwardingNo = forwardingNo;
    this.warning = warning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallforwardingCallcenterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallforwardingCallcenterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false, and addView attaches
    // afterwards when asked; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.callforwarding_callcenter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallforwardingCallcenterListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // Lookups run callcenter_number, disclose_icon, forwarding_no, then warning; if several are
    // absent, only the first in this order is reported, because the block is left at that point.
    missingId: {
      id = R.id.callcenter_number;
      TextView callcenterNumber = ViewBindings.findChildViewById(rootView, id);
      if (callcenterNumber == null) {
        break missingId;
      }

      id = R.id.disclose_icon;
      AppCompatImageView discloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (discloseIcon == null) {
        break missingId;
      }

      id = R.id.forwarding_no;
      TextView forwardingNo = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNo == null) {
        break missingId;
      }

      id = R.id.warning;
      AppCompatImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The cast requires the row's root element to be a RelativeLayout, otherwise
      // ClassCastException.
      return new CallforwardingCallcenterListItemBinding((RelativeLayout) rootView, callcenterNumber,
          discloseIcon, forwardingNo, warning);
    }
    // Converts the numeric ID left in id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
