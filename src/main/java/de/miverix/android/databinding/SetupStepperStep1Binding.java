/*
 * Holds typed references to the five child views of the setup_stepper_step1 layout: a button, a
 * list view, a progress bar and two text views. Callers get an instance from inflate, which
 * inflates the layout detached, optionally adds it to a parent, and passes the root to bind. bind
 * resolves each id in turn and, at the first miss, throws a NullPointerException carrying that
 * id's resource name, so a constructed binding never holds a null view.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class SetupStepperStep1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addNumberBtn;

    @NonNull
    public final ListView listItemStep1;

    @NonNull
    public final TextView pageHeading;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final TextView textNoneOfAbove;

    /**
     * Reachable only from bind, after all five lookups have succeeded.
     */
    private SetupStepperStep1Binding(@NonNull LinearLayout rootView,
            @NonNull Button addNumberBtn, @NonNull ListView listItemStep1,
            @NonNull TextView pageHeading, @NonNull ProgressBar progressIndicator,
            @NonNull TextView textNoneOfAbove) {
        this.rootView = rootView;
        this.addNumberBtn = addNumberBtn;
        this.listItemStep1 = listItemStep1;
        this.pageHeading = pageHeading;
        this.progressIndicator = progressIndicator;
        this.textNoneOfAbove = textNoneOfAbove;
    }

    /**
     * Returns the same view that bind was given, typed as LinearLayout rather than View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root unattached and without parent layout params; the caller must add it to a
     * view hierarchy.
     */
    @NonNull
    public static SetupStepperStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so bind gets the layout root even when attachToParent is true.
     * Attaching is done by addView, which requires a non-null parent.
     */
    @NonNull
    public static SetupStepperStep1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setup_stepper_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupStepperStep1Binding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // Lookups run in the order add_number_btn, list_item_step1, pageHeading,
        // progressIndicator, text_none_of_above, and only the first missing id is reported. For
        // example, with pageHeading and progressIndicator both absent, the exception names
        // pageHeading.
        missingId: {
            id = R.id.add_number_btn;
            Button addNumberBtn = ViewBindings.findChildViewById(rootView, id);
            if (addNumberBtn == null) {
                break missingId;
            }

            id = R.id.list_item_step1;
            ListView listItemStep1 = ViewBindings.findChildViewById(rootView, id);
            if (listItemStep1 == null) {
                break missingId;
            }

            id = R.id.pageHeading;
            TextView pageHeading = ViewBindings.findChildViewById(rootView, id);
            if (pageHeading == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.text_none_of_above;
            TextView textNoneOfAbove = ViewBindings.findChildViewById(rootView, id);
            if (textNoneOfAbove == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new SetupStepperStep1Binding((LinearLayout) rootView, addNumberBtn, listItemStep1,
                    pageHeading, progressIndicator, textNoneOfAbove);
        }
        // Runs only after a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
