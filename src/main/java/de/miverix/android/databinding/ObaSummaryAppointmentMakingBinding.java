/*
 * Holds typed references to the views of the oba_summary_appointment_making layout, so callers can
 * reach them without their own lookups. Either inflate overload creates the root view and passes
 * it to bind. bind finds each required child by id, stops at the first one that is absent and
 * throws a NullPointerException that names it; otherwise it passes all of them to the private
 * constructor. Because only bind calls that constructor, every public field of a returned instance
 * refers to a view that was found, and getRoot returns the ConstraintLayout that was searched.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

/**
 * Meets the ViewBinding contract by returning the layout's outer ConstraintLayout from getRoot.
 */
public final class ObaSummaryAppointmentMakingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atitleTextView;

  @NonNull
  public final LinearLayout blankLayout;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The active, done and inactive bullet buttons are bound side by side and all three must exist
   * in the layout; this class changes none of their state or visibility.
   */
  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final RelativeLayout textRL;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored exactly as given.
   */
  private ObaSummaryAppointmentMakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atitleTextView, @NonNull LinearLayout blankLayout,
      @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
      @NonNull LinearLayout contentRightLL, @NonNull LinearLayout layoutActive,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull RelativeLayout textRL,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.atitleTextView = atitleTextView;
    this.blankLayout = blankLayout;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.recyclerView = recyclerView;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.textRL = textRL;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObaSummaryAppointmentMakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaSummaryAppointmentMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params and the explicit addView below adds the view; a true flag with a null parent
    // therefore throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.oba_summary_appointment_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ObaSummaryAppointmentMakingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; id always
    // holds the id tried last, which is the missing one after a break.
    missingId: {
      id = R.id.atitleTextView;
      // findChildViewById returns null when no view with this id is found under rootView, and its
      // result is cast to the declared type, so a view of another class here ends in
      // ClassCastException rather than the missing-view message.
      TextView atitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (atitleTextView == null) {
        break missingId;
      }

      // Order decides the report: if both blank_layout and recycler_view are absent, the message
      // names blank_layout because its check runs first.
      id = R.id.blank_layout;
      LinearLayout blankLayout = ViewBindings.findChildViewById(rootView, id);
      if (blankLayout == null) {
        break missingId;
      }

      id = R.id.contentLL;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.contentLeftLL;
      LinearLayout contentLeftLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftLL == null) {
        break missingId;
      }

      id = R.id.contentRightLL;
      LinearLayout contentRightLL = ViewBindings.findChildViewById(rootView, id);
      if (contentRightLL == null) {
        break missingId;
      }

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stepperBulletActive;
      MaterialButton stepperBulletActive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActive == null) {
        break missingId;
      }

      id = R.id.stepperBulletDone;
      MaterialButton stepperBulletDone = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletDone == null) {
        break missingId;
      }

      id = R.id.stepperBulletInactive;
      MaterialButton stepperBulletInactive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletInactive == null) {
        break missingId;
      }

      id = R.id.stepperStateRL;
      RelativeLayout stepperStateRL = ViewBindings.findChildViewById(rootView, id);
      if (stepperStateRL == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the cast requires the layout's top
      // element to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ObaSummaryAppointmentMakingBinding((ConstraintLayout) rootView, atitleTextView,
          blankLayout, contentLL, contentLeftLL, contentRightLL, layoutActive, recyclerView,
          stepperBulletActive, stepperBulletDone, stepperBulletInactive, stepperStateRL, textRL,
          verticalLine);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
