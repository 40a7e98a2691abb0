/*
 * Binds the privacy_fragment layout, which groups an analytics row (layout, title, subtitle,
 * switch) and a contact sync row (layout, title, subtitle) under a LinearLayout root. inflate
 * builds the hierarchy and delegates to bind. bind resolves the seven children in field order and
 * returns a holder whose public fields the caller reads and wires up. If any ID cannot be found,
 * bind throws instead of returning a partly filled holder.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class PrivacyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout analyticLayout;

  @NonNull
  public final TextView analyticSubtitle;

  /**
   * The only field in this binding that is a toggle control; its checked state is neither read nor
   * set by this class.
   */
  @NonNull
  public final SwitchCompat analyticSwitch;

  @NonNull
  public final TextView analyticTitle;

  @NonNull
  public final RelativeLayout contactSyncLayout;

  @NonNull
  public final TextView contactSyncSubtitle;

  @NonNull
  public final TextView contactSyncTitle;

  /**
   * Private, so every instance comes from bind, which passes a non-null found view for each
   * argument.
   */
  private PrivacyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout analyticLayout, @NonNull TextView analyticSubtitle,
      @NonNull SwitchCompat analyticSwitch, @NonNull TextView analyticTitle,
      @NonNull RelativeLayout contactSyncLayout, @NonNull TextView contactSyncSubtitle,
      @NonNull TextView contactSyncTitle) {
    this.rootView = rootView;
    this.analyticLayout = analyticLayout;
    this.analyticSubtitle = analyticSubtitle;
    this.analyticSwitch = analyticSwitch;
    this.analyticTitle = analyticTitle;
    this.contactSyncLayout = contactSyncLayout;
    this.contactSyncSubtitle = contactSyncSubtitle;
    this.contactSyncTitle = contactSyncTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, so the caller has to add getRoot() to a hierarchy; with no parent,
    // the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout parameters. Attaching is done below by addView,
    // so attachToParent set to true with a null parent is not supported.
    View root = inflater.inflate(R.layout.privacy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.analytic_layout;
      RelativeLayout analyticLayout = ViewBindings.findChildViewById(rootView, id);
      if (analyticLayout == null) {
        break missingId;
      }

      id = R.id.analytic_subtitle;
      TextView analyticSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (analyticSubtitle == null) {
        break missingId;
      }

      id = R.id.analytic_switch;
      SwitchCompat analyticSwitch = ViewBindings.findChildViewById(rootView, id);
      if (analyticSwitch == null) {
        break missingId;
      }

      id = R.id.analytic_title;
      TextView analyticTitle = ViewBindings.findChildViewById(rootView, id);
      if (analyticTitle == null) {
        break missingId;
      }

      id = R.id.contact_sync_layout;
      RelativeLayout contactSyncLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactSyncLayout == null) {
        break missingId;
      }

      id = R.id.contact_sync_subtitle;
      TextView contactSyncSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactSyncSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_sync_title;
      TextView contactSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactSyncTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown
      // after all seven lookups have succeeded.
      return new PrivacyFragmentBinding((LinearLayout) rootView, analyticLayout, analyticSubtitle,
          analyticSwitch, analyticTitle, contactSyncLayout, contactSyncSubtitle, contactSyncTitle);
    }
    // id holds the ID of the lookup that broke out. For example, if the analytics views are all
    // present but contact_sync_layout is not, the message ends in id/contact_sync_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
