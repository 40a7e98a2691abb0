/*
 * Binds the activity_handling_detail layout, whose root is a RelativeLayout holding an edit
 * button, an image, a header row and three text views. inflate builds the tree and passes its root
 * to bind, which looks up the six children one by one and constructs the binding only once all are
 * found. A caller therefore never sees a null field.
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

import com.github.clans.fab.FloatingActionButton;

import de.miverix.android.R;

/**
 * A view binding class for the layout R.layout.activity_handling_detail.
 */
public final class ActivityHandlingDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FloatingActionButton fabEdit;
  public final ImageView imgCallHandling;
  public final LinearLayout lvHeader;
  public final TextView tvDatetime;
  public final TextView tvHandlingDescription;
  public final TextView tvMessage;

  /**
   * Private so instances come only from bind; the arguments arrive in field order and have already
   * been checked for null.
   */
  private ActivityHandlingDetailBinding(RelativeLayout rootView, FloatingActionButton fabEdit, ImageView imgCallHandling,
      LinearLayout lvHeader, TextView tvDatetime, TextView tvHandlingDescription, TextView tvMessage) {
    this.rootView = rootView;
    this.fabEdit = fabEdit;
    this.imgCallHandling = imgCallHandling;
    this.lvHeader = lvHeader;
    this.tvDatetime = tvDatetime;
    this.tvHandlingDescription = tvHandlingDescription;
    this.tvMessage = tvMessage;
  }

  @Override @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityHandlingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHandlingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false so the inflater returns the new layout root; if it attached, it
    // would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_handling_detail, parent, false);
    // attachToParent true requires a non-null parent; the view is added only after inflation
    // finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHandlingDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its id and breaks to the code after the block. Lookups run from
    // fabEdit to tvMessage, so the first absent view in that order is reported: if both
    // img_call_handling and tv_message are missing, only img_call_handling appears in the message.
    missingId: {
      // A view of another class under fab_edit fails this cast with ClassCastException instead of
      // reaching the missing-view message.
      FloatingActionButton fabEdit = ((FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab_edit));
      if (fabEdit == null) {
        id = R.id.fab_edit;
        break missingId;
      }

      ImageView imgCallHandling = ((ImageView) ViewBindings.findChildViewById(rootView, R.id.img_call_handling));
      if (imgCallHandling == null) {
        id = R.id.img_call_handling;
        break missingId;
      }

      LinearLayout lvHeader = ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lv_header));
      if (lvHeader == null) {
        id = R.id.lv_header;
        break missingId;
      }

      TextView tvDatetime = ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_datetime));
      if (tvDatetime == null) {
        id = R.id.tv_datetime;
        break missingId;
      }

      TextView tvHandlingDescription = ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_handling_description));
      if (tvHandlingDescription == null) {
        id = R.id.tv_handling_description;
        break missingId;
      }

      TextView tvMessage = ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_message));
      if (tvMessage == null) {
        id = R.id.tv_message;
        break missingId;
      }

      // The root is cast to RelativeLayout last, after every child was found, so a wrong root type
      // shows up only when all six ids resolved.
      return new ActivityHandlingDetailBinding((RelativeLayout) rootView, fabEdit, imgCallHandling, lvHeader,
          tvDatetime, tvHandlingDescription, tvMessage);
    }
    // Resolves the recorded id to its full resource name; the error is thrown as
    // NullPointerException, as in the other bind methods of this package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
