/*
 * Gives typed access to the item_onboarding_forwarding_call_to_you_step1 layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind, which looks up sixteen
 * child views by id in a fixed order. One of them, step_content, is not stored as a view: its view
 * is handed to SetupStepperStep1Binding.bind, and that nested binding becomes the stepContent
 * field. Once every lookup succeeds, the private constructor stores the references, all pointing
 * into the tree that getRoot returns.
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

/**
 * The root type here is ConstraintLayout, and both the cast in bind and the return type of getRoot
 * depend on it.
 */
public final class ItemOnboardingForwardingCallToYouStep1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonContinue;

    @NonNull
    public final MaterialButton buttonSaveNumbers;

    @NonNull
    public final LinearLayout contentLL;

    @NonNull
    public final LinearLayout contentLeftLL;

    @NonNull
    public final LinearLayout contentRightLL;

    @NonNull
    public final LinearLayout layoutActive;

    /**
     * Holds a nested binding object rather than a view; the views inside it are reached through
     * that object.
     */
    @NonNull
    public final SetupStepperStep1Binding stepContent;

    @NonNull
    public final MaterialButton stepperBulletActive;

    @NonNull
    public final MaterialButton stepperBulletActiveDone;

    @NonNull
    public final MaterialButton stepperBulletDone;

    @NonNull
    public final MaterialButton stepperBulletInactive;

    @NonNull
    public final RelativeLayout stepperStateRL;

    @NonNull
    public final TextView subTitleTextView;

    @NonNull
    public final RelativeLayout textRL;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final View verticalLine;

    /**
     * Takes the nested binding for step_content instead of its view, and stores the root and
     * sixteen references without checking them.
     */
    private ItemOnboardingForwardingCallToYouStep1Binding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonContinue, @NonNull MaterialButton buttonSaveNumbers,
            @NonNull LinearLayout contentLL, @NonNull LinearLayout contentLeftLL,
            @NonNull LinearLayout contentRightLL, @NonNull LinearLayout layoutActive,
            @NonNull SetupStepperStep1Binding stepContent,
            @NonNull MaterialButton stepperBulletActive,
            @NonNull MaterialButton stepperBulletActiveDone,
            @NonNull MaterialButton stepperBulletDone,
            @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
            @NonNull TextView subTitleTextView, @NonNull RelativeLayout textRL,
            @NonNull TextView titleTextView, @NonNull View verticalLine) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.buttonSaveNumbers = buttonSaveNumbers;
        this.contentLL = contentLL;
        this.contentLeftLL = contentLeftLL;
        this.contentRightLL = contentRightLL;
        this.layoutActive = layoutActive;
        this.stepContent = stepContent;
        this.stepperBulletActive = stepperBulletActive;
        this.stepperBulletActiveDone = stepperBulletActiveDone;
        this.stepperBulletDone = stepperBulletDone;
        this.stepperBulletInactive = stepperBulletInactive;
        this.stepperStateRL = stepperStateRL;
        this.subTitleTextView = subTitleTextView;
        this.textRL = textRL;
        this.titleTextView = titleTextView;
        this.verticalLine = verticalLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingForwardingCallToYouStep1Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingForwardingCallToYouStep1Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so this returns the ConstraintLayout root for bind; a parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_onboarding_forwarding_call_to_you_step1, parent, false);
        // When true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingForwardingCallToYouStep1Binding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported below.
        int id;
        missingId: {
            // The first id not found stops the search, so if both button_continue and verticalLine
            // are missing, only button_continue is named.
            id = R.id.button_continue;
            MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.button_save_numbers;
            MaterialButton buttonSaveNumbers = ViewBindings.findChildViewById(rootView, id);
            if (buttonSaveNumbers == null) {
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

            id = R.id.step_content;
            // Looked up as a plain View because its typed access comes from the nested binding
            // built on the next line, not from a cast here.
            View stepContent = ViewBindings.findChildViewById(rootView, id);
            if (stepContent == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception from this call surfaces ahead of
            // a missing stepper bullet or text view; its result, not the raw view, is what the
            // constructor receives.
            SetupStepperStep1Binding binding_stepContent = SetupStepperStep1Binding.bind(stepContent);

            id = R.id.stepperBulletActive;
            MaterialButton stepperBulletActive = ViewBindings.findChildViewById(rootView, id);
            if (stepperBulletActive == null) {
                break missingId;
            }

            id = R.id.stepperBulletActiveDone;
            MaterialButton stepperBulletActiveDone = ViewBindings.findChildViewById(rootView, id);
            if (stepperBulletActiveDone == null) {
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

            id = R.id.subTitleTextView;
            TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTextView == null) {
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

            id = R.id.verticalLine;
            // Declared as a plain View, so this lookup fails only when the id is absent, not
            // through a type mismatch as the typed lookups above can.
            View verticalLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalLine == null) {
                break missingId;
            }

            // binding_stepContent, not the stepContent view, is passed here. The root must be a
            // ConstraintLayout or the cast throws a ClassCastException. The arguments must keep
            // the parameter order: with the four bullet MaterialButtons and the LinearLayouts side
            // by side, a swap would still compile and cross the fields.
            return new ItemOnboardingForwardingCallToYouStep1Binding((ConstraintLayout) rootView,
                    buttonContinue, buttonSaveNumbers, contentLL, contentLeftLL, contentRightLL,
                    layoutActive, binding_stepContent, stepperBulletActive, stepperBulletActiveDone,
                    stepperBulletDone, stepperBulletInactive, stepperStateRL, subTitleTextView,
                    textRL, titleTextView, verticalLine);
        }
        // Only a break reaches here, so id holds the first id in this method whose lookup returned
        // null, and getResourceName gives its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
