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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.miverix.android.R;

/**
 * A view binding class for the resource 'view_oba_appointmet_summary_adapter.xml'.
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class ViewObaAppointmetSummaryAdapterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot typed as RelativeLayout. bind throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final LinearLayout layoutInaccessible;

  @NonNull
  public final LinearLayout layoutInactive;

  @NonNull
  public final MaterialCardView layoutUrl;

  @NonNull
  public final SwitchCompat switchName;

  @NonNull
  public final TextView textActive;

  @NonNull
  public final TextView textInaccessible;

  @NonNull
  public final TextView textInactive;

  @NonNull
  public final TextView url;

  /**
   * Private, so only bind creates instances, and only after every view has been checked. This
   * keeps all public fields non-null.
   */
  private ViewObaAppointmetSummaryAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull MaterialButton deleteButton,
      @NonNull MaterialButton editButton, @NonNull ImageView imgShare,
      @NonNull LinearLayout layoutActive, @NonNull LinearLayout layoutInaccessible,
      @NonNull LinearLayout layoutInactive, @NonNull MaterialCardView layoutUrl,
      @NonNull SwitchCompat switchName, @NonNull TextView textActive,
      @NonNull TextView textInaccessible, @NonNull TextView textInactive, @NonNull TextView url) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.imgShare = imgShare;
    this.layoutActive = layoutActive;
    this.layoutInaccessible = layoutInaccessible;
    this.layoutInactive = layoutInactive;
    this.layoutUrl = layoutUrl;
    this.switchName = switchName;
    this.textActive = textActive;
    this.textInaccessible = textInaccessible;
    this.textInactive = textInactive;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ViewObaAppointmetSummaryAdapterBinding} by inflating
   * {@code R.layout.view_oba_appointmet_summary_adapter} resource.
   * @param inflater The LayoutInflater object that can be used to inflate the resource.
   * @return The new instance of {@link ViewObaAppointmetSummaryAdapterBinding} with the inflated
   *     data.
   */
  @NonNull
  public static ViewObaAppointmetSummaryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied. When the view is to be
    // placed in a container, pass that container as parent so those attributes take effect.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ViewObaAppointmetSummaryAdapterBinding} by inflating
   * {@code R.layout.view_oba_appointmet_summary_adapter} resource.
   * @param inflater The LayoutInflater object that can be used to inflate the resource.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return The new instance of {@link ViewObaAppointmetSummaryAdapterBinding} with the inflated
   *     data.
   */
  @NonNull
  public static ViewObaAppointmetSummaryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never inflates with attach true: that would return parent, and bind would then search and
    // cast the parent instead of this layout's root. Passing parent still gives the root matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_oba_appointmet_summary_adapter, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates a new instance of {@link ViewObaAppointmetSummaryAdapterBinding} from the views found
   * in the provided {@code View} parameter.
   * @param rootView The parent view holding components for the binding. This must <strong>NOT</strong> be null.
   * @return The new instance of {@link ViewObaAppointmetSummaryAdapterBinding} with the loaded
   *     data.
   */
  @NonNull
  public static ViewObaAppointmetSummaryAdapterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Order matters only for the error message. The first missing id in this sequence is the one
    // reported, even if later ones are missing too.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_inaccessible;
      LinearLayout layoutInaccessible = ViewBindings.findChildViewById(rootView, id);
      if (layoutInaccessible == null) {
        break missingId;
      }

      id = R.id.layout_inactive;
      LinearLayout layoutInactive = ViewBindings.findChildViewById(rootView, id);
      if (layoutInactive == null) {
        break missingId;
      }

      id = R.id.layout_url;
      MaterialCardView layoutUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutUrl == null) {
        break missingId;
      }

      id = R.id.switch_name;
      // The declared type is enforced by the assignment. A view of another class carrying
      // switch_name throws ClassCastException instead of the missing-view exception.
      SwitchCompat switchName = ViewBindings.findChildViewById(rootView, id);
      if (switchName == null) {
        break missingId;
      }

      id = R.id.text_active;
      TextView textActive = ViewBindings.findChildViewById(rootView, id);
      if (textActive == null) {
        break missingId;
      }

      id = R.id.text_inaccessible;
      TextView textInaccessible = ViewBindings.findChildViewById(rootView, id);
      if (textInaccessible == null) {
        break missingId;
      }

      id = R.id.text_inactive;
      TextView textInactive = ViewBindings.findChildViewById(rootView, id);
      if (textInactive == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      return new ViewObaAppointmetSummaryAdapterBinding((RelativeLayout) rootView, buttonsLayout,
          deleteButton, editButton, imgShare, layoutActive, layoutInaccessible, layoutInactive,
          layoutUrl, switchName, textActive, textInaccessible, textInactive, url);
    }
    // Reached only through a break, so id holds the resource whose view was null. getResourceName
    // turns it into the "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
