/*
 * Gives typed access to the views of the fragment_permission_contact_info layout: a LinearLayout
 * root with text views, images, two MaterialButtons and a scroll view. Callers either inflate the
 * layout through one of the inflate methods or call bind on an existing tree. Both paths end in
 * bind, which requires each id it looks up to be present and throws a NullPointerException naming
 * the first one missing. The resulting public fields are final and stay fixed for the life of the
 * instance.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class FragmentPermissionContactInfoBinding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptTextView;

  @NonNull
  public final TextView dataProtectionTextView;

  @NonNull
  public final MaterialButton enableContactButton;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPermission;

  /**
   * Typed as TextView, unlike enableContactButton and notNowButton, so bind accepts any TextView
   * under the learnMoreButton id.
   */
  @NonNull
  public final TextView learnMoreButton;

  @NonNull
  public final MaterialButton notNowButton;

  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final TextView termConditionTextView;

  @NonNull
  public final TextView tvPermissionSubTitle;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * Private; bind is the only caller and passes the views in declaration order after checking each
   * one for null.
   */
  private FragmentPermissionContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptTextView, @NonNull TextView dataProtectionTextView,
      @NonNull MaterialButton enableContactButton, @NonNull ImageView imgClose,
      @NonNull ImageView imgPermission, @NonNull TextView learnMoreButton,
      @NonNull MaterialButton notNowButton, @NonNull ScrollView rootScrollView,
      @NonNull TextView termConditionTextView, @NonNull TextView tvPermissionSubTitle,
      @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.acceptTextView = acceptTextView;
    this.dataProtectionTextView = dataProtectionTextView;
    this.enableContactButton = enableContactButton;
    this.imgClose = imgClose;
    this.imgPermission = imgPermission;
    this.learnMoreButton = learnMoreButton;
    this.notNowButton = notNowButton;
    this.rootScrollView = rootScrollView;
    this.termConditionTextView = termConditionTextView;
    this.tvPermissionSubTitle = tvPermissionSubTitle;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns the layout root itself; attaching, if asked for,
    // happens through addView, so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_permission_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionContactInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any null check jumps past the return to the throw after the block, with id left
    // at the value of the failing lookup.
    missingId: {
      id = R.id.acceptTextView;
      // Lookups run in declaration order; the first absent id ends the search, and the ids after
      // it are not checked.
      TextView acceptTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.dataProtectionTextView;
      TextView dataProtectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectionTextView == null) {
        break missingId;
      }

      id = R.id.enableContactButton;
      MaterialButton enableContactButton = ViewBindings.findChildViewById(rootView, id);
      if (enableContactButton == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgPermission;
      ImageView imgPermission = ViewBindings.findChildViewById(rootView, id);
      if (imgPermission == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      TextView learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.notNowButton;
      MaterialButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.rootScrollView;
      // Expects a ScrollView; a view of another class under rootScrollView fails with
      // ClassCastException at this assignment.
      ScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.termConditionTextView;
      TextView termConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (termConditionTextView == null) {
        break missingId;
      }

      id = R.id.tvPermissionSubTitle;
      TextView tvPermissionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only here, after all lookups have succeeded.
      return new FragmentPermissionContactInfoBinding((LinearLayout) rootView, acceptTextView,
          dataProtectionTextView, enableContactButton, imgClose, imgPermission, learnMoreButton,
          notNowButton, rootScrollView, termConditionTextView, tvPermissionSubTitle,
          tvPermissionTitle);
    }
    // getResourceName gives the package:id/name form, so an absent imgClose yields a message
    // ending in id/imgClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
