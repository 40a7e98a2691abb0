/*
 * Binds the view_event layout to typed references. inflate builds the view tree from
 * R.layout.view_event and passes its root to bind. bind looks up nine child views by id and stores
 * them, with the root, in one holder whose fields cannot be reassigned. Callers reach the widgets
 * through the public final fields and the whole tree through getRoot. bind either returns a holder
 * with every field set or throws, so a caller never gets a holder with a null view.
 */
package de.miverix.android.calendars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.calendars.R;

public final class ViewEventBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is a LinearLayout because bind casts the layout
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvEvent;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final LinearLayout llEvent;

  @NonNull
  public final LinearLayout llEventBackground;

  @NonNull
  public final RelativeLayout rlEvent;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvLongExcuse;

  @NonNull
  public final TextView tvShortExcuse;

  @NonNull
  public final TextView tvSource;

  private ViewEventBinding(@NonNull LinearLayout rootView, @NonNull CardView cvEvent,
      @NonNull ImageView ivInstruction, @NonNull LinearLayout llEvent,
      @NonNull LinearLayout llEventBackground, @NonNull RelativeLayout rlEvent,
      @NonNull TextView tvEventTitle, @NonNull TextView tvLongExcuse,
      @NonNull TextView tvShortExcuse, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.cvEvent = cvEvent;
    this.ivInstruction = ivInstruction;
    this.llEvent = llEvent;
    this.llEventBackground = llEventBackground;
    this.rlEvent = rlEvent;
    this.tvEventTitle = tvEventTitle;
    this.tvLongExcuse = tvLongExcuse;
    this.tvShortExcuse = tvShortExcuse;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; a given parent still supplies
    // layout parameters for the root. Attaching is done below with addView, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id naming exactly
    // the view that was not found. Lookups run in field order and the first miss ends the block.
    // For example, if tvLongExcuse is absent, the six earlier lookups succeed, id holds
    // R.id.tvLongExcuse, and the code after the block reports that name.
    missingId: {
      id = R.id.cvEvent;
      CardView cvEvent = ViewBindings.findChildViewById(rootView, id);
      if (cvEvent == null) {
        break missingId;
      }

      id = R.id.ivInstruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = R.id.llEvent;
      LinearLayout llEvent = ViewBindings.findChildViewById(rootView, id);
      if (llEvent == null) {
        break missingId;
      }

      id = R.id.llEventBackground;
      LinearLayout llEventBackground = ViewBindings.findChildViewById(rootView, id);
      if (llEventBackground == null) {
        break missingId;
      }

      id = R.id.rlEvent;
      RelativeLayout rlEvent = ViewBindings.findChildViewById(rootView, id);
      if (rlEvent == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvLongExcuse;
      TextView tvLongExcuse = ViewBindings.findChildViewById(rootView, id);
      if (tvLongExcuse == null) {
        break missingId;
      }

      id = R.id.tvShortExcuse;
      TextView tvShortExcuse = ViewBindings.findChildViewById(rootView, id);
      if (tvShortExcuse == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new ViewEventBinding((LinearLayout) rootView, cvEvent, ivInstruction, llEvent,
          llEventBackground, rlEvent, tvEventTitle, tvLongExcuse, tvShortExcuse, tvSource);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
