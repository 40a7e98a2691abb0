/*
 * Holds typed references to the views of the add_edit_location_direction layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a view tree the
 * caller already has. bind looks up ten views by id in a fixed order and builds an instance only
 * when every one is found. Otherwise it throws. The private constructor sets every reference once,
 * so each instance refers to the views of the single root passed to bind.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class AddEditLocationDirectionBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. getRoot can return it typed as LinearLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton directionGenerateMapBtn;

  @NonNull
  public final TextInputLayout directionGoogleMapInputLayout;

  @NonNull
  public final TextInputEditText directionGoogleMapInputText;

  @NonNull
  public final TextInputLayout directionInputLayout;

  @NonNull
  public final TextInputEditText directionInputText;

  @NonNull
  public final TextInputLayout directionNearCityInputLayout;

  @NonNull
  public final TextInputEditText directionNearCityInputText;

  @NonNull
  public final ImageView imgHeaderDirection;

  @NonNull
  public final LinearLayout layoutActiveDirection;

  @NonNull
  public final LinearLayout layoutHeadDirection;

  private AddEditLocationDirectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton directionGenerateMapBtn,
      @NonNull TextInputLayout directionGoogleMapInputLayout,
      @NonNull TextInputEditText directionGoogleMapInputText,
      @NonNull TextInputLayout directionInputLayout,
      @NonNull TextInputEditText directionInputText,
      @NonNull TextInputLayout directionNearCityInputLayout,
      @NonNull TextInputEditText directionNearCityInputText, @NonNull ImageView imgHeaderDirection,
      @NonNull LinearLayout layoutActiveDirection, @NonNull LinearLayout layoutHeadDirection) {
    this.rootView = rootView;
    this.directionGenerateMapBtn = directionGenerateMapBtn;
    this.directionGoogleMapInputLayout = directionGoogleMapInputLayout;
    this.directionGoogleMapInputText = directionGoogleMapInputText;
    this.directionInputLayout = directionInputLayout;
    this.directionInputText = directionInputText;
    this.directionNearCityInputLayout = directionNearCityInputLayout;
    this.directionNearCityInputText = directionNearCityInputText;
    this.imgHeaderDirection = imgHeaderDirection;
    this.layoutActiveDirection = layoutActiveDirection;
    this.layoutHeadDirection = layoutHeadDirection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditLocationDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching. With no parent, the inflater builds no layout parameters
    // from the layout's root element, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditLocationDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and adds the view by hand below. The parent still lets the inflater
    // build layout parameters for the root. When attachToParent is true, parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.add_edit_location_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before the lookup, so a null result breaks out with id naming exactly
   * that view. Example: if the first four views are found but direction_input_text is absent, id
   * holds R.id.direction_input_text and the later views are never searched.
   */
  @NonNull
  public static AddEditLocationDirectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.direction_generate_map_btn;
      MaterialButton directionGenerateMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (directionGenerateMapBtn == null) {
        break missingId;
      }

      id = R.id.direction_google_map_input_layout;
      TextInputLayout directionGoogleMapInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionGoogleMapInputLayout == null) {
        break missingId;
      }

      id = R.id.direction_google_map_input_text;
      TextInputEditText directionGoogleMapInputText = ViewBindings.findChildViewById(rootView, id);
      if (directionGoogleMapInputText == null) {
        break missingId;
      }

      id = R.id.direction_input_layout;
      TextInputLayout directionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionInputLayout == null) {
        break missingId;
      }

      id = R.id.direction_input_text;
      TextInputEditText directionInputText = ViewBindings.findChildViewById(rootView, id);
      if (directionInputText == null) {
        break missingId;
      }

      id = R.id.direction_near_city_input_layout;
      TextInputLayout directionNearCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionNearCityInputLayout == null) {
        break missingId;
      }

      id = R.id.direction_near_city_input_text;
      TextInputEditText directionNearCityInputText = ViewBindings.findChildViewById(rootView, id);
      if (directionNearCityInputText == null) {
        break missingId;
      }

      id = R.id.img_header_direction;
      ImageView imgHeaderDirection = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderDirection == null) {
        break missingId;
      }

      id = R.id.layout_active_direction;
      LinearLayout layoutActiveDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutActiveDirection == null) {
        break missingId;
      }

      id = R.id.layout_head_direction;
      LinearLayout layoutHeadDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadDirection == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here, while a missing child has already been reported as a
      // NullPointerException.
      return new AddEditLocationDirectionBinding((LinearLayout) rootView,
          directionGenerateMapBtn, directionGoogleMapInputLayout, directionGoogleMapInputText,
          directionInputLayout, directionInputText, directionNearCityInputLayout,
          directionNearCityInputText, imgHeaderDirection, layoutActiveDirection,
          layoutHeadDirection);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full package,
    // type and entry name, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
