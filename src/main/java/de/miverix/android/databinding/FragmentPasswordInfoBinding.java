/*
 * Gives typed access to the views of the fragment_password_info layout, whose root is a
 * LinearLayout. inflate builds the tree and hands the root to bind. bind looks up the two buttons,
 * the icon and the two text views in turn, then either returns a filled instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class FragmentPasswordInfoBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to LinearLayout; unlike the password form, no
   * public field refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton changePasswordButton;

  @NonNull
  public final ImageView imgWhatsNewIcon;

  @NonNull
  public final MaterialButton remindButton;

  @NonNull
  public final TextView tvWhatsNewSubTitle;

  @NonNull
  public final TextView tvWhatsNewTitle;

  private FragmentPasswordInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton changePasswordButton, @NonNull ImageView imgWhatsNewIcon,
      @NonNull MaterialButton remindButton, @NonNull TextView tvWhatsNewSubTitle,
      @NonNull TextView tvWhatsNewTitle) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.imgWhatsNewIcon = imgWhatsNewIcon;
    this.remindButton = remindButton;
    this.tvWhatsNewSubTitle = tvWhatsNewSubTitle;
    this.tvWhatsNewTitle = tvWhatsNewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so that the value handed to bind is the layout root,
    // not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_password_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it names the missing view that the
    // throw below reports.
    missingId: {
      id = R.id.changePasswordButton;
      MaterialButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.imgWhatsNewIcon;
      ImageView imgWhatsNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsNewIcon == null) {
        break missingId;
      }

      id = R.id.remindButton;
      MaterialButton remindButton = ViewBindings.findChildViewById(rootView, id);
      if (remindButton == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewSubTitle;
      TextView tvWhatsNewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNewSubTitle == null) {
        break missingId;
      }

      // Last lookup: if only tvWhatsNewTitle is absent, the four earlier lookups succeed and the
      // exception names tvWhatsNewTitle.
      id = R.id.tvWhatsNewTitle;
      TextView tvWhatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNewTitle == null) {
        break missingId;
      }

      return new FragmentPasswordInfoBinding((LinearLayout) rootView, changePasswordButton,
          imgWhatsNewIcon, remindButton, tvWhatsNewSubTitle, tvWhatsNewTitle);
    }
    // A root that is not a LinearLayout does not lead here; it fails at the cast in the return
    // above, and only after all lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
