/*
 * Holds typed references to the views of the transfer_call_fragment layout, so callers use fields
 * instead of repeated id lookups. Callers either inflate the layout, which passes the new tree on
 * to bind, or call bind on a tree they already have. bind finds eleven child views by id in a
 * fixed order and passes them, with the root, to the private constructor. The instance keeps them
 * in final fields and never reassigns them. getRoot returns the root LinearLayout.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import de.miverix.android.R;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public final class TransferCallFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind gets it by casting the view it was given, so a root of any other
   * type fails with ClassCastException and no binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final LinearLayout currentLL;

  @NonNull
  public final EditText destinationNumber;

  @NonNull
  public final ImageView imgValidity;

  @NonNull
  public final CircleImageView secretaryImage;

  @NonNull
  public final RelativeLayout secretaryLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout transferAutomaticLayout;

  @NonNull
  public final CardView transferCurrentSettingCard;

  @NonNull
  public final LinearLayout transferCurrentSettingLayout;

  @NonNull
  public final LinearLayout transferManualLayout;

  /**
   * Private so that instances come only from bind, after every required view has been found; each
   * argument is stored as given.
   */
  private TransferCallFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull LinearLayout currentLL,
      @NonNull EditText destinationNumber, @NonNull ImageView imgValidity,
      @NonNull CircleImageView secretaryImage, @NonNull RelativeLayout secretaryLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout transferAutomaticLayout,
      @NonNull CardView transferCurrentSettingCard,
      @NonNull LinearLayout transferCurrentSettingLayout,
      @NonNull LinearLayout transferManualLayout) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.currentLL = currentLL;
    this.destinationNumber = destinationNumber;
    this.imgValidity = imgValidity;
    this.secretaryImage = secretaryImage;
    this.secretaryLayout = secretaryLayout;
    this.swipeRefresh = swipeRefresh;
    this.transferAutomaticLayout = transferAutomaticLayout;
    this.transferCurrentSettingCard = transferCurrentSettingCard;
    this.transferCurrentSettingLayout = transferCurrentSettingLayout;
    this.transferManualLayout = transferManualLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters are not resolved against any
   * container, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static TransferCallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for it. Inflating with false and
   * adding afterwards makes the inflated root, not the parent, the view handed to bind. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static TransferCallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_call_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup, so breaking out of the labeled block on the first null leaves id
   * naming exactly that view. Only the first missing view is reported. For example, if
   * destination_number is absent, ccp and currentLL are found, id is left at
   * R.id.destination_number, and the exception message ends with that entry's resource name;
   * img_validity and later ids are never searched.
   */
  @NonNull
  public static TransferCallFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.currentLL;
      LinearLayout currentLL = ViewBindings.findChildViewById(rootView, id);
      if (currentLL == null) {
        break missingId;
      }

      id = R.id.destination_number;
      EditText destinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (destinationNumber == null) {
        break missingId;
      }

      id = R.id.img_validity;
      ImageView imgValidity = ViewBindings.findChildViewById(rootView, id);
      if (imgValidity == null) {
        break missingId;
      }

      id = R.id.secretary_image;
      CircleImageView secretaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secretaryImage == null) {
        break missingId;
      }

      id = R.id.secretary_layout;
      RelativeLayout secretaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secretaryLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.transfer_automatic_layout;
      LinearLayout transferAutomaticLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferAutomaticLayout == null) {
        break missingId;
      }

      id = R.id.transfer_current_setting_card;
      CardView transferCurrentSettingCard = ViewBindings.findChildViewById(rootView, id);
      if (transferCurrentSettingCard == null) {
        break missingId;
      }

      id = R.id.transfer_current_setting_layout;
      LinearLayout transferCurrentSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferCurrentSettingLayout == null) {
        break missingId;
      }

      id = R.id.transfer_manual_layout;
      LinearLayout transferManualLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferManualLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the cast requires the root passed to
      // bind to be a LinearLayout.
      return new TransferCallFragmentBinding((LinearLayout) rootView, ccp, currentLL,
          destinationNumber, imgValidity, secretaryImage, secretaryLayout, swipeRefresh,
          transferAutomaticLayout, transferCurrentSettingCard, transferCurrentSettingLayout,
          transferManualLayout);
    }
    // Reachable only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into the readable entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
