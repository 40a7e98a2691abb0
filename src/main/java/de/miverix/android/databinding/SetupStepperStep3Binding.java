/*
 * Holds typed references to a material button, two LinearLayouts and a text view from the
 * setup_stepper_step3 layout, whose root is a LinearLayout. inflate inflates the layout detached,
 * adds it to a parent when attachToParent is true, and passes the root to bind. bind checks
 * btn_grant_phone, layout_phone_grant, layout_phone_not_grant and subTitleTextView in that order,
 * throwing NullPointerException with the resource name of the first one it cannot find. A returned
 * instance therefore has all four fields non-null.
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

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class SetupStepperStep3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnGrantPhone;

    @NonNull
    public final LinearLayout layoutPhoneGrant;

    @NonNull
    public final LinearLayout layoutPhoneNotGrant;

    @NonNull
    public final TextView subTitleTextView;

    /**
     * Only bind calls this, after every lookup has produced a non-null view.
     */
    private SetupStepperStep3Binding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnGrantPhone, @NonNull LinearLayout layoutPhoneGrant,
            @NonNull LinearLayout layoutPhoneNotGrant, @NonNull TextView subTitleTextView) {
        this.rootView = rootView;
        this.btnGrantPhone = btnGrantPhone;
        this.layoutPhoneGrant = layoutPhoneGrant;
        this.layoutPhoneNotGrant = layoutPhoneNotGrant;
        this.subTitleTextView = subTitleTextView;
    }

    /**
     * Returns the root passed to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root comes back unattached and without parent layout params; the caller must place it in
     * a hierarchy.
     */
    @NonNull
    public static SetupStepperStep3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done after inflation with addView, so bind receives the layout root rather than
     * the parent. A non-null parent is required when attachToParent is true.
     */
    @NonNull
    public static SetupStepperStep3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setup_stepper_step3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupStepperStep3Binding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // With both layout ids absent, the exception names layout_phone_grant, because it is
        // checked before layout_phone_not_grant.
        missingId: {
            id = R.id.btn_grant_phone;
            MaterialButton btnGrantPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnGrantPhone == null) {
                break missingId;
            }

            id = R.id.layout_phone_grant;
            LinearLayout layoutPhoneGrant = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoneGrant == null) {
                break missingId;
            }

            id = R.id.layout_phone_not_grant;
            LinearLayout layoutPhoneNotGrant = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoneNotGrant == null) {
                break missingId;
            }

            id = R.id.subTitleTextView;
            TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new SetupStepperStep3Binding((LinearLayout) rootView, btnGrantPhone,
                    layoutPhoneGrant, layoutPhoneNotGrant, subTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
