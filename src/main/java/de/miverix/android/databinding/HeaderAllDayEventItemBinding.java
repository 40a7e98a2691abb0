/*
 * Binds the header_all_day_event_item layout to final fields; its RelativeLayout root holds a
 * CardView, an inner RelativeLayout, an image and a title text. The inflate overloads lead to
 * bind. bind finds the four children by id in order, takes the root itself as eventItemLayout, and
 * throws an exception naming the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class HeaderAllDayEventItemBinding implements ViewBinding {
  /**
   * Same instance as eventItemLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvEvent;

  @NonNull
  public final RelativeLayout eventBackgroundRL;

  @NonNull
  public final RelativeLayout eventItemLayout;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final TextView tvEventTitle;

  private HeaderAllDayEventItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvEvent,
      @NonNull RelativeLayout eventBackgroundRL, @NonNull RelativeLayout eventItemLayout,
      @NonNull ImageView ivInstruction, @NonNull TextView tvEventTitle) {
    this.rootView = rootView;
    this.cvEvent = cvEvent;
    this.eventBackgroundRL = eventBackgroundRL;
    this.eventItemLayout = eventItemLayout;
    this.ivInstruction = ivInstruction;
    this.tvEventTitle = tvEventTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAllDayEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAllDayEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.header_all_day_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAllDayEventItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides the reported id: with cvEvent present and eventBackgroundRL missing, id
    // holds eventBackgroundRL when the block is left, whatever else is absent.
    missingId: {
      id = R.id.cvEvent;
      CardView cvEvent = ViewBindings.findChildViewById(rootView, id);
      if (cvEvent == null) {
        break missingId;
      }

      id = R.id.eventBackgroundRL;
      RelativeLayout eventBackgroundRL = ViewBindings.findChildViewById(rootView, id);
      if (eventBackgroundRL == null) {
        break missingId;
      }

      // The root serves as eventItemLayout without an id lookup, because findChildViewById looks
      // among the root's children, not at the root; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout eventItemLayout = (RelativeLayout) rootView;

      id = R.id.ivInstruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // rootView and eventItemLayout receive the same object, so getRoot and eventItemLayout
      // always agree.
      return new HeaderAllDayEventItemBinding((RelativeLayout) rootView, cvEvent, eventBackgroundRL,
          eventItemLayout, ivInstruction, tvEventTitle);
    }
    // getResourceName maps the failing numeric id to its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
