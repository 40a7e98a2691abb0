/*
 * Gives typed access to the two text views, name and phone_number, of the
 * setup_stepper_step1_addnumber_list layout, whose root is a LinearLayout. inflate builds the
 * layout and hands its root to bind. bind looks up the two ids in that order and throws
 * NullPointerException naming the first one it cannot find, so a returned instance always has both
 * fields set.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class SetupStepperStep1AddnumberListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView phoneNumber;

    private SetupStepperStep1AddnumberListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView name, @NonNull TextView phoneNumber) {
        this.rootView = rootView;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetupStepperStep1AddnumberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied through addView after inflation, so bind receives the layout root
     * and not the parent. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static SetupStepperStep1AddnumberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setup_stepper_step1_addnumber_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupStepperStep1AddnumberListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // If both ids are absent, the message names name, because it is checked first.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.phone_number;
            TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the bound view is not a
            // LinearLayout.
            return new SetupStepperStep1AddnumberListBinding((LinearLayout) rootView, name,
                    phoneNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
