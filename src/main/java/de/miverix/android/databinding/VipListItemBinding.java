/*
 * Binds the views of one vip_list_item row: a button, text, images and two nested layouts under a
 * LinearLayout root. The inflate overloads create the row from the layout resource and hand the
 * root to bind. bind resolves nine children in a fixed order and stops at the first missing one,
 * reporting its resource name. Instances come only from bind, and their fields never change
 * afterwards.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class VipListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton accountButton;

  /**
   * A LinearLayout child found by id, separate from the root, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout details;

  @NonNull
  public final ImageView icon;

  /**
   * Its type comes from the hdodenhof circleimageview library, so the layout must declare that
   * class for this lookup to match.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final RelativeLayout vipIconLayout;

  /**
   * Private; bind supplies every argument only after its lookup has succeeded.
   */
  private VipListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton accountButton, @NonNull LinearLayout details,
      @NonNull ImageView icon, @NonNull CircleImageView profileImage, @NonNull TextView subtitle,
      @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull ImageView vipIcon,
      @NonNull RelativeLayout vipIconLayout) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.details = details;
    this.icon = icon;
    this.profileImage = profileImage;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
    this.vipIcon = vipIcon;
    this.vipIconLayout = vipIconLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the row root, not the parent, be returned and bound; attaching is done separately
    // just below.
    View root = inflater.inflate(R.layout.vip_list_item, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break leaves id set to the failed lookup. For example, if profile_image is missing,
    // account_button, details and icon are found, id becomes R.id.profile_image, and control jumps
    // past the remaining five lookups to the throw.
    missingId: {
      id = R.id.account_button;
      MaterialButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipIconLayout;
      RelativeLayout vipIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipIconLayout == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast requires the row root to be a
      // LinearLayout.
      return new VipListItemBinding((LinearLayout) rootView, accountButton, details, icon,
          profileImage, subtitle, thumbnail, title, vipIcon, vipIconLayout);
    }
    // The exception message carries the full resource name rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
