/*
 * Wraps the inflated view_radio_select_new_main layout: inflate creates the view tree and hands
 * its root to bind, which looks up the text view and the radio button beneath that root and stores
 * them, with the root, in final fields. The root serves twice, as rootView and as layout, so both
 * fields name one RelativeLayout.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ViewRadioSelectNewMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView nameLocation;

  @NonNull
  public final RadioButton radio;

  private ViewRadioSelectNewMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView nameLocation,
      @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.layout = layout;
    this.nameLocation = nameLocation;
    this.radio = radio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioSelectNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioSelectNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params but still
    // returns the layout's own root, which bind needs; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_radio_select_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioSelectNewMainBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, so a root of another type throws ClassCastException
    // before any child lookup runs.
    RelativeLayout layout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.name_location;
      TextView nameLocation = ViewBindings.findChildViewById(rootView, id);
      if (nameLocation == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      return new ViewRadioSelectNewMainBinding((RelativeLayout) rootView, layout, nameLocation,
          radio);
    }
    // id still holds the failed lookup, so the message names the first missing view, e.g.
    // "de.miverix.android:id/radio".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
