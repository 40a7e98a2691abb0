/*
 * Binds the views of the new_caledar_configuration_step_1 layout to typed fields, one of which is
 * a custom SettingUpSellingCustom view. inflate loads the layout and passes its root to bind. bind
 * can also be called on an existing tree. bind resolves twenty child views by id in a fixed order
 * and casts the root to ConstraintLayout. It returns a binding only if all are present; otherwise
 * it throws, naming the first id that could not be found. The binding stores references only, so
 * it stays valid only as long as that view tree is in use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

import th.co.velravo.rest.client.upselling.SettingUpSellingCustom;

/**
 * A view binding for <code>new_caledar_configuration_step_1.xml</code> layout file.
 */
public final class NewCaledarConfigurationStep1Binding implements ViewBinding {
  /**
   * The outermost view, available only through getRoot. It is typed ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No public field can be null, because bind calls the constructor only after every one of the
   * twenty lookups has returned a view.
   */
  @NonNull
  public final LinearLayout calendarCheckBoxLL;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final LinearLayout layoutCheckboxes;

  @NonNull
  public final TextView linkedAccountTextView;

  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final TextView subContentTextView;

  @NonNull
  public final TextView subTitleTextView1;

  @NonNull
  public final TextView subTitleTextView2;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  /**
   * Must be an instance of SettingUpSellingCustom. bind's typed assignment fails with
   * ClassCastException for any other class carrying this id.
   */
  @NonNull
  public final SettingUpSellingCustom upSellingLayout;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final LinearLayout warningLL;

  @NonNull
  public final TextView warningTextView;

  /**
   * Private, so callers must go through bind, which has already checked each argument against
   * null. The body only assigns the fields.
   */
  private NewCaledarConfigurationStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout calendarCheckBoxLL, @NonNull LinearLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull LinearLayout layoutActive, @NonNull LinearLayout layoutCheckboxes,
      @NonNull TextView linkedAccountTextView, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletDone, @NonNull MaterialButton stepperBulletInactive,
      @NonNull RelativeLayout stepperStateRL, @NonNull TextView subContentTextView,
      @NonNull TextView subTitleTextView1, @NonNull TextView subTitleTextView2,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView,
      @NonNull SettingUpSellingCustom upSellingLayout, @NonNull View verticalLine,
      @NonNull LinearLayout warningLL, @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.calendarCheckBoxLL = calendarCheckBoxLL;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.layoutActive = layoutActive;
    this.layoutCheckboxes = layoutCheckboxes;
    this.linkedAccountTextView = linkedAccountTextView;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.subContentTextView = subContentTextView;
    this.subTitleTextView1 = subTitleTextView1;
    this.subTitleTextView2 = subTitleTextView2;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.upSellingLayout = upSellingLayout;
    this.verticalLine = verticalLine;
    this.warningLL = warningLL;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCaledarConfigurationStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes produce no layout parameters. The
    // caller then has to set them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCaledarConfigurationStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout parameters for the root, while false keeps the
    // return value as the layout root that bind expects.
    View root = inflater.inflate(R.layout.new_caledar_configuration_step_1, parent, false);
    if (attachToParent) {
      // Adds the root by hand so those layout parameters are kept. A true attachToParent with a
      // null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCaledarConfigurationStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the exception below. The label and
    // the later variable missingId do not clash, because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      id = R.id.calendarCheckBoxLL;
      // The generic result is cast on assignment, so a wrong-class view with this id throws
      // ClassCastException before the null check.
      LinearLayout calendarCheckBoxLL = ViewBindings.findChildViewById(rootView, id);
      if (calendarCheckBoxLL == null) {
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

      id = R.id.layout_checkboxes;
      LinearLayout layoutCheckboxes = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckboxes == null) {
        break missingId;
      }

      id = R.id.linkedAccountTextView;
      TextView linkedAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkedAccountTextView == null) {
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

      id = R.id.subContentTextView;
      TextView subContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (subContentTextView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView1;
      TextView subTitleTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView1 == null) {
        break missingId;
      }

      id = R.id.subTitleTextView2;
      TextView subTitleTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView2 == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.up_selling_layout;
      // The lookup is the same as for the plain views, but the cast is to the custom class. A view
      // of another class with this id throws ClassCastException rather than being reported as
      // missing.
      SettingUpSellingCustom upSellingLayout = ViewBindings.findChildViewById(rootView, id);
      if (upSellingLayout == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.warningLL;
      LinearLayout warningLL = ViewBindings.findChildViewById(rootView, id);
      if (warningLL == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // Runs only when all twenty lookups succeeded. The root cast is the last check, so a root
      // that is not a ConstraintLayout is reported only after every child has been found.
      return new NewCaledarConfigurationStep1Binding((ConstraintLayout) rootView, calendarCheckBoxLL,
          contentLL, contentLeftLL, contentRightLL, layoutActive, layoutCheckboxes,
          linkedAccountTextView, stepperBulletActive, stepperBulletDone, stepperBulletInactive,
          stepperStateRL, subContentTextView, subTitleTextView1, subTitleTextView2, textRL,
          titleTextView, upSellingLayout, verticalLine, warningLL, warningTextView);
    }
    // id keeps the value of the lookup that failed. For example, if everything up to
    // up_selling_layout is found but verticalLine is not, the message names verticalLine in
    // package:type/entry form and the later warningLL and warningTextView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this as a NullPointerException from bind or inflate. The failing view is the one
    // named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
