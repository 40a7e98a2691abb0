/*
 * Holds typed references to seven views of the setup_stepper_step2 layout: a material button,
 * three nested LinearLayouts, a shapeable image view and two text views. inflate inflates the
 * layout without attaching it, adds it to the parent through addView when attachToParent is true,
 * and passes the root to bind. bind checks each id in a fixed order and throws
 * NullPointerException naming the first missing one, so every field of a returned instance is set.
 * The root must be a LinearLayout, because bind casts it.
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
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

public final class SetupStepperStep2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnAdd;

    @NonNull
    public final LinearLayout layoutSecretaryContact;

    @NonNull
    public final LinearLayout layoutSecretaryNumber;

    @NonNull
    public final TextView noThank;

    @NonNull
    public final ShapeableImageView secretaryContactPhoto;

    @NonNull
    public final LinearLayout secretaryNumberLayout;

    @NonNull
    public final TextView textSaved;

    /**
     * Private and called only from bind, which has already rejected null views. The arguments are
     * stored unchanged.
     */
    private SetupStepperStep2Binding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnAdd, @NonNull LinearLayout layoutSecretaryContact,
            @NonNull LinearLayout layoutSecretaryNumber, @NonNull TextView noThank,
            @NonNull ShapeableImageView secretaryContactPhoto,
            @NonNull LinearLayout secretaryNumberLayout, @NonNull TextView textSaved) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.layoutSecretaryContact = layoutSecretaryContact;
        this.layoutSecretaryNumber = layoutSecretaryNumber;
        this.noThank = noThank;
        this.secretaryContactPhoto = secretaryContactPhoto;
        this.secretaryNumberLayout = secretaryNumberLayout;
        this.textSaved = textSaved;
    }

    /**
     * Exposes the LinearLayout root with its concrete type, so callers need no cast to use
     * LinearLayout methods on it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent and false leave the root detached and without parent layout params; the caller
     * attaches it later.
     */
    @NonNull
    public static SetupStepperStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view as the layout root instead of the
     * parent, which is what bind needs. parent must be non-null when attachToParent is true,
     * because addView is called on it.
     */
    @NonNull
    public static SetupStepperStep2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setup_stepper_step2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupStepperStep2Binding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // Each lookup sets id first, so a break leaves the failing id in place. For example, if
        // no_thank and text_saved are both absent, no_thank is checked first and is the one
        // reported.
        missingId: {
            id = R.id.btn_add;
            MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.layout_secretary_contact;
            // findChildViewById searches every descendant of rootView, not just its direct
            // children, so views nested inside these LinearLayouts are found regardless of depth.
            LinearLayout layoutSecretaryContact = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecretaryContact == null) {
                break missingId;
            }

            id = R.id.layout_secretary_number;
            LinearLayout layoutSecretaryNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecretaryNumber == null) {
                break missingId;
            }

            id = R.id.no_thank;
            TextView noThank = ViewBindings.findChildViewById(rootView, id);
            if (noThank == null) {
                break missingId;
            }

            id = R.id.secretary_contact_photo;
            ShapeableImageView secretaryContactPhoto = ViewBindings.findChildViewById(rootView, id);
            if (secretaryContactPhoto == null) {
                break missingId;
            }

            id = R.id.secretary_number_layout;
            LinearLayout secretaryNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (secretaryNumberLayout == null) {
                break missingId;
            }

            id = R.id.text_saved;
            TextView textSaved = ViewBindings.findChildViewById(rootView, id);
            if (textSaved == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null views.
            return new SetupStepperStep2Binding((LinearLayout) rootView, btnAdd,
                    layoutSecretaryContact, layoutSecretaryNumber, noThank, secretaryContactPhoto,
                    secretaryNumberLayout, textSaved);
        }
        // Turns the int id into its package:type/entry resource name, so the message identifies
        // the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
