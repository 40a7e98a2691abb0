/*
 * Binds the views of the setting_summary_appointment_making layout, a ConstraintLayout root with
 * fourteen required children, to typed final fields. The inflate overloads create the tree,
 * optionally add it to a parent, and hand the root to bind. bind checks each child in declaration
 * order, casts each to its widget type, and builds the immutable binding only when every child is
 * present. Otherwise it throws on the first absent ID.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class SettingSummaryAppointmentMakingBinding implements ViewBinding {
    public final TextView atitleTextView;
    public final LinearLayout blankLayout;
    public final LinearLayout contentLL;
    public final LinearLayout contentLeftLL;
    public final LinearLayout contentRightLL;
    public final MaterialButton doneButton;
    public final LinearLayout layoutActive;
    public final RecyclerView recyclerView;
    /**
     * stepperBulletActive, stepperBulletDone and stepperBulletInactive are three separate
     * MaterialButtons, each with its own ID. All three must exist in the layout.
     */
    public final MaterialButton stepperBulletActive;
    public final MaterialButton stepperBulletDone;
    public final MaterialButton stepperBulletInactive;
    public final RelativeLayout stepperStateRL;
    public final RelativeLayout textRL;
    /**
     * This field is exposed through getRoot with the narrower ConstraintLayout type. bind casts
     * the passed view to it.
     */
    private final ConstraintLayout rootView;
    /**
     * verticalLine is held as a plain View because bind never casts it, so any widget type under
     * that ID is accepted.
     */
    public final View verticalLine;

    /**
     * The constructor is private, so every instance comes from bind with all fifteen references
     * non-null.
     */
    private SettingSummaryAppointmentMakingBinding(ConstraintLayout rootView, TextView atitleTextView, LinearLayout blankLayout, LinearLayout contentLL, LinearLayout contentLeftLL, LinearLayout contentRightLL, MaterialButton doneButton, LinearLayout layoutActive, RecyclerView recyclerView, MaterialButton stepperBulletActive, MaterialButton stepperBulletDone, MaterialButton stepperBulletInactive, RelativeLayout stepperStateRL, RelativeLayout textRL, View verticalLine) {
        this.rootView = rootView;
        this.atitleTextView = atitleTextView;
        this.blankLayout = blankLayout;
        this.contentLL = contentLL;
        this.contentLeftLL = contentLeftLL;
        this.contentRightLL = contentRightLL;
        this.doneButton = doneButton;
        this.layoutActive = layoutActive;
        this.recyclerView = recyclerView;
        this.stepperBulletActive = stepperBulletActive;
        this.stepperBulletDone = stepperBulletDone;
        this.stepperBulletInactive = stepperBulletInactive;
        this.stepperStateRL = stepperStateRL;
        this.textRL = textRL;
        this.verticalLine = verticalLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SettingSummaryAppointmentMakingBinding inflate(LayoutInflater layoutInflater) {
        // There is no parent here, so the inflater gets no container layout parameters and the
        // result is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static SettingSummaryAppointmentMakingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root itself. The parent only
        // supplies layout parameters, and attaching is done explicitly below.
        View inflate = layoutInflater.inflate(R.layout.setting_summary_appointment_making, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent. With a null parent, addView would be
            // called on null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SettingSummaryAppointmentMakingBinding bind(View view) {
        // This variable is declared up front because it is assigned inside the combined condition
        // further down.
        View verticalLine;
        // i tracks the ID currently being checked. If contentLL is absent, i equals R.id.contentLL
        // when control falls through, and the exception names that ID.
        int i = R.id.atitleTextView;
        // Each lookup is cast to its declared type. A view of the wrong type under a matching ID
        // raises ClassCastException here instead of the missing-view exception.
        TextView atitleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.atitleTextView);
        if (atitleTextView != null) {
            i = R.id.blank_layout;
            LinearLayout blankLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blank_layout);
            if (blankLayout != null) {
                i = R.id.contentLL;
                LinearLayout contentLL = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLL);
                if (contentLL != null) {
                    i = R.id.contentLeftLL;
                    LinearLayout contentLeftLL = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLeftLL);
                    if (contentLeftLL != null) {
                        i = R.id.contentRightLL;
                        LinearLayout contentRightLL = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentRightLL);
                        if (contentRightLL != null) {
                            i = R.id.done_button;
                            MaterialButton doneButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.done_button);
                            if (doneButton != null) {
                                i = R.id.layout_active;
                                LinearLayout layoutActive = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_active);
                                if (layoutActive != null) {
                                    i = R.id.recycler_view;
                                    // recyclerView is only bound here. No adapter or layout
                                    // manager is set in this class.
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                    if (recyclerView != null) {
                                        i = R.id.stepperBulletActive;
                                        MaterialButton stepperBulletActive = (MaterialButton) ViewBindings.findChildViewById(view, R.id.stepperBulletActive);
                                        if (stepperBulletActive != null) {
                                            i = R.id.stepperBulletDone;
                                            MaterialButton stepperBulletDone = (MaterialButton) ViewBindings.findChildViewById(view, R.id.stepperBulletDone);
                                            if (stepperBulletDone != null) {
                                                i = R.id.stepperBulletInactive;
                                                MaterialButton stepperBulletInactive = (MaterialButton) ViewBindings.findChildViewById(view, R.id.stepperBulletInactive);
                                                if (stepperBulletInactive != null) {
                                                    i = R.id.stepperStateRL;
                                                    RelativeLayout stepperStateRL = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.stepperStateRL);
                                                    if (stepperStateRL != null) {
                                                        i = R.id.textRL;
                                                        RelativeLayout textRL = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.textRL);
                                                        // Because && short-circuits, i is switched to
                                                        // R.id.verticalLine only after textRL is found. If
                                                        // textRL is null, i still names textRL, so the
                                                        // reported ID matches the first absent view.
                                                        if (textRL != null && (verticalLine = ViewBindings.findChildViewById(view, (i = R.id.verticalLine))) != null) {
                                                            // This line is reached only after all fourteen
                                                            // children were found. The root must be a
                                                            // ConstraintLayout, or the cast throws.
                                                            return new SettingSummaryAppointmentMakingBinding((ConstraintLayout) view, atitleTextView, blankLayout, contentLL, contentLeftLL, contentRightLL, doneButton, layoutActive, recyclerView, stepperBulletActive, stepperBulletDone, stepperBulletInactive, stepperStateRL, textRL, verticalLine);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception carries the full package:type/entry resource name of i, not the raw
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
