/*
 * Binds the views of the oba_create_config_appointment_making layout to typed final fields, so
 * callers reach each widget without repeating id lookups. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or pass an already inflated
 * root straight to bind. bind looks up every required child by resource id in a fixed order and
 * builds an instance only when all lookups succeed. The first missing view stops the lookups with
 * a NullPointerException that names its id. An instance holds nothing but these view references,
 * and getRoot returns the top-level ConstraintLayout to attach to a screen.
 */
package de.miverix.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.customclass.MaterialProgressButton;
import th.co.velravo.rest.client.upselling.OBAUpsellingCustom;

public final class ObaCreateConfigAppointmentMakingBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. It is private and exposed only through getRoot, and bind
     * casts whatever root it receives to ConstraintLayout, so any other root type fails there with
     * a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field from here on is final and set once by the private constructor from a
     * lookup that bind has already checked for null. Callers can therefore use the fields without
     * null checks for as long as they hold the binding.
     */
    @NonNull
    public final TextView atitleTextView;

    @NonNull
    public final TextView baseUrlText;

    @NonNull
    public final LinearLayout blankLayout;

    @NonNull
    public final TextInputLayout bookingUrlInputLayout;

    @NonNull
    public final TextInputEditText bookingUrlInputText;

    @NonNull
    public final TextInputLayout configNameInputLayout;

    @NonNull
    public final TextInputEditText configNameInputText;

    @NonNull
    public final LinearLayout contentLL;

    @NonNull
    public final LinearLayout contentLeftLL;

    @NonNull
    public final LinearLayout contentRightLL;

    @NonNull
    public final TextView detailExternalSelfBooking;

    /**
     * Held as a TextInputEditText even though the name says dropdown. Whatever view carries
     * duration_dropdown must be that class or a subclass, or the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextInputEditText durationDropdown;

    @NonNull
    public final TextInputLayout durationLayout;

    @NonNull
    public final ImageView imgAppointmentLast;

    @NonNull
    public final ImageView imgCalendar;

    @NonNull
    public final ImageView imgTime;

    @NonNull
    public final LinearLayout layoutActive;

    @NonNull
    public final FrameLayout layoutContentSelfBooking;

    @NonNull
    public final LinearLayout layoutDuration;

    @NonNull
    public final LinearLayout layoutEnabledSelfBooking;

    @NonNull
    public final RelativeLayout layoutTime;

    @NonNull
    public final LinearLayout layoutTimeRange;

    @NonNull
    public final MaterialRadioButton radioDuration;

    @NonNull
    public final MaterialRadioButton radioTimeRange;

    /**
     * The type comes from a project library rather than from Android or Material, so the layout
     * must declare this class, or a subclass of it, under save_btn for bind to succeed.
     */
    @NonNull
    public final MaterialProgressButton saveBtn;

    /**
     * All three stepper buttons are looked up unconditionally, so each one must exist in the
     * layout. A view whose visibility is GONE is still found by the lookup and causes no failure.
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
    public final SwitchCompat switchEnableSelfBooking;

    @NonNull
    public final MaterialProgressButton testSaveBtn;

    @NonNull
    public final TextView textAppointmentAbout;

    @NonNull
    public final RelativeLayout textRL;

    @NonNull
    public final LinearLayout timeHours;

    @NonNull
    public final TextView timeRangeError;

    @NonNull
    public final TextInputEditText timeRangeMaxDropdown;

    @NonNull
    public final TextInputLayout timeRangeMaxLayout;

    @NonNull
    public final TextInputEditText timeRangeMinDropdown;

    @NonNull
    public final TextInputLayout timeRangeMinLayout;

    /**
     * As with saveBtn and testSaveBtn, the view under up_selling_layout must be an instance of
     * this project type, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final OBAUpsellingCustom upSellingLayout;

    /**
     * Held as a plain View, so a view of any class with the verticalLine id satisfies bind, and
     * callers get only the View API on it.
     */
    @NonNull
    public final View verticalLine;

    /**
     * The constructor is private, so every instance comes from bind, which passes the root and
     * then the 41 looked-up views in field order. Swapping two arguments of the same type, for
     * example two of the stepper MaterialButtons, would still compile and would quietly bind the
     * wrong widgets.
     */
    private ObaCreateConfigAppointmentMakingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView atitleTextView, @NonNull TextView baseUrlText,
            @NonNull LinearLayout blankLayout, @NonNull TextInputLayout bookingUrlInputLayout,
            @NonNull TextInputEditText bookingUrlInputText,
            @NonNull TextInputLayout configNameInputLayout,
            @NonNull TextInputEditText configNameInputText, @NonNull LinearLayout contentLL,
            @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
            @NonNull TextView detailExternalSelfBooking, @NonNull TextInputEditText durationDropdown,
            @NonNull TextInputLayout durationLayout, @NonNull ImageView imgAppointmentLast,
            @NonNull ImageView imgCalendar, @NonNull ImageView imgTime,
            @NonNull LinearLayout layoutActive, @NonNull FrameLayout layoutContentSelfBooking,
            @NonNull LinearLayout layoutDuration, @NonNull LinearLayout layoutEnabledSelfBooking,
            @NonNull RelativeLayout layoutTime, @NonNull LinearLayout layoutTimeRange,
            @NonNull MaterialRadioButton radioDuration, @NonNull MaterialRadioButton radioTimeRange,
            @NonNull MaterialProgressButton saveBtn, @NonNull MaterialButton stepperBulletActive,
            @NonNull MaterialButton stepperBulletDone,
            @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
            @NonNull SwitchCompat switchEnableSelfBooking,
            @NonNull MaterialProgressButton testSaveBtn,
            @NonNull TextView textAppointmentAbout, @NonNull RelativeLayout textRL,
            @NonNull LinearLayout timeHours, @NonNull TextView timeRangeError,
            @NonNull TextInputEditText timeRangeMaxDropdown,
            @NonNull TextInputLayout timeRangeMaxLayout,
            @NonNull TextInputEditText timeRangeMinDropdown,
            @NonNull TextInputLayout timeRangeMinLayout,
            @NonNull OBAUpsellingCustom upSellingLayout, @NonNull View verticalLine) {
        // These are plain assignments with no checks. The non-null promise on the fields rests
        // entirely on bind having rejected every null before it makes this call.
        this.rootView = rootView;
        this.atitleTextView = atitleTextView;
        this.baseUrlText = baseUrlText;
        this.blankLayout = blankLayout;
        this.bookingUrlInputLayout = bookingUrlInputLayout;
        this.bookingUrlInputText = bookingUrlInputText;
        this.configNameInputLayout = configNameInputLayout;
        this.configNameInputText = configNameInputText;
        this.contentLL = contentLL;
        this.contentLeftLL = contentLeftLL;
        this.contentRightLL = contentRightLL;
        this.detailExternalSelfBooking = detailExternalSelfBooking;
        this.durationDropdown = durationDropdown;
        this.durationLayout = durationLayout;
        this.imgAppointmentLast = imgAppointmentLast;
        this.imgCalendar = imgCalendar;
        this.imgTime = imgTime;
        this.layoutActive = layoutActive;
        this.layoutContentSelfBooking = layoutContentSelfBooking;
        this.layoutDuration = layoutDuration;
        this.layoutEnabledSelfBooking = layoutEnabledSelfBooking;
        this.layoutTime = layoutTime;
        this.layoutTimeRange = layoutTimeRange;
        this.radioDuration = radioDuration;
        this.radioTimeRange = radioTimeRange;
        this.saveBtn = saveBtn;
        this.stepperBulletActive = stepperBulletActive;
        this.stepperBulletDone = stepperBulletDone;
        this.stepperBulletInactive = stepperBulletInactive;
        this.stepperStateRL = stepperStateRL;
        this.switchEnableSelfBooking = switchEnableSelfBooking;
        this.testSaveBtn = testSaveBtn;
        this.textAppointmentAbout = textAppointmentAbout;
        this.textRL = textRL;
        this.timeHours = timeHours;
        this.timeRangeError = timeRangeError;
        this.timeRangeMaxDropdown = timeRangeMaxDropdown;
        this.timeRangeMaxLayout = timeRangeMaxLayout;
        this.timeRangeMinDropdown = timeRangeMinDropdown;
        this.timeRangeMinLayout = timeRangeMinLayout;
        this.upSellingLayout = upSellingLayout;
        this.verticalLine = verticalLine;
    }

    /**
     * Fulfils ViewBinding with the narrower ConstraintLayout return type. It returns the same
     * reference that bind received, so adding it to a container moves the inflated tree itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObaCreateConfigAppointmentMakingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes from the XML are not resolved
        // against any container. Callers that need them should use the three-argument overload and
        // pass a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Lint warns when a null parent reaches inflate, which happens whenever the one-argument
     * overload delegates here. The annotation silences that warning for this method.
     */
    @SuppressLint({"InflateParams"})
    @NonNull
    public static ObaCreateConfigAppointmentMakingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root from the parent's
        // type. The false flag keeps the inflater from attaching the view. With true, inflate
        // would return the parent instead of the new root, and bind would then search the wrong
        // tree and cast the parent.
        View root = inflater.inflate(R.layout.oba_create_config_appointment_making, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, because addView is
        // called on it directly. addView places the root after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching. If a required view is missing, the root has already
        // been added to parent by the time bind throws.
        return bind(root);
    }

    /**
     * Resolves every child the layout must contain and returns a binding holding them. It throws
     * NullPointerException for the first id it cannot find and ClassCastException if a found view
     * has the wrong class.
     */
    @NonNull
    public static ObaCreateConfigAppointmentMakingBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that the error path after the block can still
        // read the id of the lookup that failed.
        int id;
        // Labelled block used as a jump target. The success path returns from inside the block, so
        // execution reaches the code after it only through a break from a failed lookup.
        missingId: {
            // id is reassigned before each lookup, which keeps it equal to the id being tried. At
            // any break it therefore names exactly the view that was not found.
            id = R.id.atitleTextView;
            // findChildViewById searches the descendants of rootView for the id and returns null
            // when none matches. The generic return type is cast to the declared local type here,
            // so a wrong view class fails at this assignment.
            TextView atitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (atitleTextView == null) {
                break missingId;
            }

            // Example: if atitleTextView is found but base_url_text is absent, id now holds
            // R.id.base_url_text. The null check breaks out, and the exception message ends with
            // that resource's name. None of the later lookups run.
            id = R.id.base_url_text;
            TextView baseUrlText = ViewBindings.findChildViewById(rootView, id);
            if (baseUrlText == null) {
                break missingId;
            }

            id = R.id.blank_layout;
            LinearLayout blankLayout = ViewBindings.findChildViewById(rootView, id);
            if (blankLayout == null) {
                break missingId;
            }

            id = R.id.booking_url_input_layout;
            TextInputLayout bookingUrlInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookingUrlInputLayout == null) {
                break missingId;
            }

            id = R.id.booking_url_input_text;
            TextInputEditText bookingUrlInputText = ViewBindings.findChildViewById(rootView, id);
            if (bookingUrlInputText == null) {
                break missingId;
            }

            id = R.id.config_name_input_layout;
            TextInputLayout configNameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (configNameInputLayout == null) {
                break missingId;
            }

            id = R.id.config_name_input_text;
            TextInputEditText configNameInputText = ViewBindings.findChildViewById(rootView, id);
            if (configNameInputText == null) {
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

            id = R.id.detail_external_self_booking;
            TextView detailExternalSelfBooking = ViewBindings.findChildViewById(rootView, id);
            if (detailExternalSelfBooking == null) {
                break missingId;
            }

            // Because the lookups stop at the first failure, a layout missing several views
            // reports only the earliest one in this order. Fixing the layout can take more than
            // one run to surface every gap.
            id = R.id.duration_dropdown;
            TextInputEditText durationDropdown = ViewBindings.findChildViewById(rootView, id);
            if (durationDropdown == null) {
                break missingId;
            }

            id = R.id.duration_layout;
            TextInputLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
            if (durationLayout == null) {
                break missingId;
            }

            id = R.id.img_appointment_last;
            ImageView imgAppointmentLast = ViewBindings.findChildViewById(rootView, id);
            if (imgAppointmentLast == null) {
                break missingId;
            }

            id = R.id.img_calendar;
            ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
            if (imgCalendar == null) {
                break missingId;
            }

            id = R.id.img_time;
            ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
            if (imgTime == null) {
                break missingId;
            }

            id = R.id.layout_active;
            LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
            if (layoutActive == null) {
                break missingId;
            }

            id = R.id.layout_content_self_booking;
            FrameLayout layoutContentSelfBooking = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentSelfBooking == null) {
                break missingId;
            }

            id = R.id.layout_duration;
            LinearLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
            if (layoutDuration == null) {
                break missingId;
            }

            id = R.id.layout_enabled_self_booking;
            LinearLayout layoutEnabledSelfBooking = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnabledSelfBooking == null) {
                break missingId;
            }

            id = R.id.layout_time;
            RelativeLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutTime == null) {
                break missingId;
            }

            id = R.id.layout_time_range;
            LinearLayout layoutTimeRange = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimeRange == null) {
                break missingId;
            }

            id = R.id.radio_duration;
            MaterialRadioButton radioDuration = ViewBindings.findChildViewById(rootView, id);
            if (radioDuration == null) {
                break missingId;
            }

            id = R.id.radio_time_range;
            MaterialRadioButton radioTimeRange = ViewBindings.findChildViewById(rootView, id);
            if (radioTimeRange == null) {
                break missingId;
            }

            // The result must be a MaterialProgressButton. A different button class under save_btn
            // passes the null check only after failing the cast, so the error is a
            // ClassCastException rather than the missing-view message.
            id = R.id.save_btn;
            MaterialProgressButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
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

            id = R.id.switch_enable_self_booking;
            SwitchCompat switchEnableSelfBooking = ViewBindings.findChildViewById(rootView, id);
            if (switchEnableSelfBooking == null) {
                break missingId;
            }

            id = R.id.test_save_btn;
            MaterialProgressButton testSaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (testSaveBtn == null) {
                break missingId;
            }

            id = R.id.text_appointment_about;
            TextView textAppointmentAbout = ViewBindings.findChildViewById(rootView, id);
            if (textAppointmentAbout == null) {
                break missingId;
            }

            id = R.id.textRL;
            RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
            if (textRL == null) {
                break missingId;
            }

            id = R.id.time_hours;
            LinearLayout timeHours = ViewBindings.findChildViewById(rootView, id);
            if (timeHours == null) {
                break missingId;
            }

            id = R.id.timeRangeError;
            TextView timeRangeError = ViewBindings.findChildViewById(rootView, id);
            if (timeRangeError == null) {
                break missingId;
            }

            id = R.id.time_range_max_dropdown;
            TextInputEditText timeRangeMaxDropdown = ViewBindings.findChildViewById(rootView, id);
            if (timeRangeMaxDropdown == null) {
                break missingId;
            }

            id = R.id.time_range_max_layout;
            TextInputLayout timeRangeMaxLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeRangeMaxLayout == null) {
                break missingId;
            }

            id = R.id.time_range_min_dropdown;
            TextInputEditText timeRangeMinDropdown = ViewBindings.findChildViewById(rootView, id);
            if (timeRangeMinDropdown == null) {
                break missingId;
            }

            id = R.id.time_range_min_layout;
            TextInputLayout timeRangeMinLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeRangeMinLayout == null) {
                break missingId;
            }

            id = R.id.up_selling_layout;
            OBAUpsellingCustom upSellingLayout = ViewBindings.findChildViewById(rootView, id);
            if (upSellingLayout == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all 41 views were found
            // with compatible types.
            id = R.id.verticalLine;
            View verticalLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalLine == null) {
                break missingId;
            }

            // The cast requires the root handed to bind to be a ConstraintLayout. Arguments follow
            // the constructor's parameter order, which matches the order of the fields.
            return new ObaCreateConfigAppointmentMakingBinding((ConstraintLayout) rootView,
                    atitleTextView, baseUrlText, blankLayout, bookingUrlInputLayout,
                    bookingUrlInputText, configNameInputLayout, configNameInputText, contentLL,
                    contentLeftLL, contentRightLL, detailExternalSelfBooking, durationDropdown,
                    durationLayout, imgAppointmentLast, imgCalendar, imgTime, layoutActive,
                    layoutContentSelfBooking, layoutDuration, layoutEnabledSelfBooking, layoutTime,
                    layoutTimeRange, radioDuration, radioTimeRange, saveBtn, stepperBulletActive,
                    stepperBulletDone, stepperBulletInactive, stepperStateRL, switchEnableSelfBooking,
                    testSaveBtn, textAppointmentAbout, textRL, timeHours, timeRangeError,
                    timeRangeMaxDropdown, timeRangeMaxLayout, timeRangeMinDropdown,
                    timeRangeMinLayout, upSellingLayout, verticalLine);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name of the form package:type/entry, so the message shows a readable name
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException. Callers that catch failures by
        // type must catch this class, not a layout-specific exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
