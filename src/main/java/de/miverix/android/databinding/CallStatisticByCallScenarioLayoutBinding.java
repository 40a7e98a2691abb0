/*
 * Binds the call_statistic_by_call_scenario_layout resource to an object with one typed field per
 * view. Callers either inflate the layout through one of the inflate methods, which then call
 * bind, or call bind on a view tree they already hold. bind looks up eight child views by ID in a
 * fixed order. The constructor runs only when all eight are found. Otherwise the first missing ID
 * ends the lookup with a NullPointerException that names that resource. After construction every
 * field is final and points at a view inside the tree returned by getRoot.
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

import de.miverix.android.R;

/**
 * Instances come only from bind, so every non-null field refers to a view that was found in the
 * same root.
 */
public final class CallStatisticByCallScenarioLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final LinearLayout layoutDescrib;

  @NonNull
  public final RelativeLayout textTimeRestricted;

  @NonNull
  public final ImageView time;

  @NonNull
  public final RelativeLayout timeDescription;

  @NonNull
  public final ImageView timeIc;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleTextview;

  private CallStatisticByCallScenarioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull LinearLayout layoutDescrib,
      @NonNull RelativeLayout textTimeRestricted, @NonNull ImageView time,
      @NonNull RelativeLayout timeDescription, @NonNull ImageView timeIc,
      @NonNull TextView timeText, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.layoutDescrib = layoutDescrib;
    this.textTimeRestricted = textTimeRestricted;
    this.time = time;
    this.timeDescription = timeDescription;
    this.timeIc = timeIc;
    this.timeText = timeText;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallStatisticByCallScenarioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallStatisticByCallScenarioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout parameters for the root, but attachment is
    // left to the addView below, so bind sees the same root in both cases; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.call_statistic_by_call_scenario_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallStatisticByCallScenarioLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block to the error code after it, so reaching the
    // return inside means all eight required views were found.
    missingId: {
      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.layout_describ;
      LinearLayout layoutDescrib = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescrib == null) {
        break missingId;
      }

      id = R.id.text_time_restricted;
      RelativeLayout textTimeRestricted = ViewBindings.findChildViewById(rootView, id);
      if (textTimeRestricted == null) {
        break missingId;
      }

      id = R.id.time;
      ImageView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_description;
      RelativeLayout timeDescription = ViewBindings.findChildViewById(rootView, id);
      if (timeDescription == null) {
        break missingId;
      }

      id = R.id.time_ic;
      ImageView timeIc = ViewBindings.findChildViewById(rootView, id);
      if (timeIc == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root class
      // fails here with ClassCastException.
      return new CallStatisticByCallScenarioLayoutBinding((LinearLayout) rootView, containerLayout,
          layoutDescrib, textTimeRestricted, time, timeDescription, timeIc, timeText, titleTextview);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns that number into
    // its package, type and entry name, so a missing time_ic is reported by name rather than as an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
