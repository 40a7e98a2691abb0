package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * A view binding class for the datetime_content XML layout.
 */
public final class DatetimeContentBinding implements ViewBinding {
  /**
   * The top element of this layout must be a RelativeLayout, because bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The "img_time" view in the XML layout.
   */
  @NonNull
  public final ImageView imgTime;

  /**
   * The "tv_date" view in the XML layout.
   */
  @NonNull
  public final TextView tvDate;

  /**
   * Only bind calls this, and only after imgTime and tvDate were both found.
   */
  private DatetimeContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTime,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.imgTime = imgTime;
    this.tvDate = tvDate;
  }

  /**
   * Returns the root view for this binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the root view for this binding.
   */
  @NonNull
  public static DatetimeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root view for this binding, optionally attaching the view to a parent.
   */
  @NonNull
  public static DatetimeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root rather than the parent.
    @NonNull View root = inflater.inflate(R.layout.datetime_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view for this binding.
   */
  @NonNull
  public static DatetimeContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // img_time is checked first. If both views are missing, only img_time is reported.
    missingId: {
      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new DatetimeContentBinding((RelativeLayout) rootView, imgTime, tvDate);
    }
    // The message uses the resource name so the missing view can be identified without looking up
    // the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
