/*
 * Binds the bottom_sheet_call_history layout, whose LinearLayout root also serves as
 * fragmentHistoryMenuBottom. Five children are looked up below it: an ImageView, two LinearLayouts
 * and two TextViews. Both inflate methods end in bind, which fills the fields once and throws on
 * the first child it cannot find.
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

import de.miverix.android.R;

public final class BottomSheetCallHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is never looked up by ID.
   */
  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  /**
   * Must be an ImageView, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView icMessage;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGallery;

  private BottomSheetCallHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentHistoryMenuBottom, @NonNull ImageView icMessage,
      @NonNull LinearLayout llCall, @NonNull LinearLayout llMessage, @NonNull TextView tvCamera,
      @NonNull TextView tvGallery) {
    this.rootView = rootView;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.icMessage = icMessage;
    this.llCall = llCall;
    this.llMessage = llMessage;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_call_history, parent, false);
    // parent must be non-null when this is true, and the view is added before bind can throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCallHistoryBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Cast from the root instead of found by ID, since findChildViewById searches only the
      // root's descendants. It therefore cannot be reported missing, and a root that is not a
      // LinearLayout throws ClassCastException here first.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      // Lookups run in field order; if llCall is missing, id holds R.id.llCall at the break, and
      // llMessage, tvCamera and tvGallery are skipped.
      id = R.id.icMessage;
      ImageView icMessage = ViewBindings.findChildViewById(rootView, id);
      if (icMessage == null) {
        break missingId;
      }

      id = R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as fragmentHistoryMenuBottom.
      return new BottomSheetCallHistoryBinding((LinearLayout) rootView, fragmentHistoryMenuBottom,
          icMessage, llCall, llMessage, tvCamera, tvGallery);
    }
    // getResourceName gives the package:type/entry name of the ID that was missing when the break
    // fired.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, keeping the NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
