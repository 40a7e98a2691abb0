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

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

/**
 * A view binding class for the custom_type_additional_field_view XML layout.
 */
public final class CustomTypeAdditionalFieldViewBinding implements ViewBinding {
  /**
   * The layout's top element must be a LinearLayout, since bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The "close_button" view in the XML layout.
   */
  @NonNull
  public final ShapeableImageView closeButton;

  /**
   * The "divider" view in the XML layout.
   */
  @NonNull
  public final MaterialDivider divider;

  /**
   * The "icon" view in the XML layout.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The "title" view in the XML layout.
   */
  @NonNull
  public final TextView title;

  /**
   * Private: reached only from bind, after all four views were found.
   */
  private CustomTypeAdditionalFieldViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView closeButton, @NonNull MaterialDivider divider,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
  }

  /**
   * Returns the root view for this binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the root view for this binding.
   */
  @NonNull
  public static CustomTypeAdditionalFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root view for this binding, optionally attaching the view to a parent.
   */
  @NonNull
  public static CustomTypeAdditionalFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The returned view is the layout root that bind
    // searches.
    @NonNull View root = inflater.inflate(R.layout.custom_type_additional_field_view, parent, false);
    if (attachToParent) {
      // Attaching is separate from inflation. A null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view for this binding.
   */
  @NonNull
  public static CustomTypeAdditionalFieldViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in field order. When several views are missing, the exception names only the first.
    missingId: {
      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException after every lookup
      // has passed.
      return new CustomTypeAdditionalFieldViewBinding((LinearLayout) rootView, closeButton, divider,
          icon, title);
    }
    // The id left set by the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
