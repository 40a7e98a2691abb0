/*
 * Holds typed references to two check boxes and two text views inside the
 * setup_stepper_step1_listview layout, whose root is a RelativeLayout. inflate inflates the
 * layout, attaches it to the parent through addView when asked, and passes the root to bind. bind
 * finds checkbox, checkbox2, name and number in that order and throws NullPointerException with
 * the resource name of the first one missing, so every field of a returned instance is non-null.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class SetupStepperStep1ListviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final CheckBox checkbox2;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    /**
     * Called only by bind, which passes views it has already checked for null.
     */
    private SetupStepperStep1ListviewBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkbox, @NonNull CheckBox checkbox2, @NonNull TextView name,
            @NonNull TextView number) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.checkbox2 = checkbox2;
        this.name = name;
        this.number = number;
    }

    /**
     * The return type is RelativeLayout rather than the LinearLayout used by the other step
     * bindings, matching the cast in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetupStepperStep1ListviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; attaching is a separate addView
     * call, so parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static SetupStepperStep1ListviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setup_stepper_step1_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupStepperStep1ListviewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // Because checkbox is looked up before checkbox2, a layout missing both reports checkbox.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.checkbox2;
            CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
            if (checkbox2 == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the bound view is not a
            // RelativeLayout.
            return new SetupStepperStep1ListviewBinding((RelativeLayout) rootView, checkbox,
                    checkbox2, name, number);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
