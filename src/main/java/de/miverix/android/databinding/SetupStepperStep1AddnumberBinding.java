/*
 * Holds typed references to the thirteen child views of the setup_stepper_step1_addnumber layout,
 * so callers need no findViewById calls or casts. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or they call bind directly on a view already
 * inflated from that layout. bind looks up each child id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance has every field
 * set. The root must be a LinearLayout, because bind casts it to one.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

/**
 * Instances cannot be changed after construction: every view reference is final and is assigned
 * once by the private constructor, which only bind calls.
 */
public final class SetupStepperStep1AddnumberBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar addContactProgressBar;

    @NonNull
    public final MaterialButton cancelBtn;

    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final EditText destinationNumber;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final ImageView imgValidity;

    @NonNull
    public final ListView listContact;

    @NonNull
    public final RadioButton radioButtonPrivate;

    @NonNull
    public final RadioButton radioButtonPublic;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final MaterialButton saveBtn;

    @NonNull
    public final RelativeLayout textListDes;

    @NonNull
    public final TextView textRadio;

    /**
     * Private, so bind is the only way to build an instance. It stores the references as given
     * without checking them and relies on bind having already rejected nulls.
     */
    private SetupStepperStep1AddnumberBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar addContactProgressBar, @NonNull MaterialButton cancelBtn,
            @NonNull CountryCodePicker ccp, @NonNull EditText destinationNumber,
            @NonNull EditText edtName, @NonNull ImageView imgValidity, @NonNull ListView listContact,
            @NonNull RadioButton radioButtonPrivate, @NonNull RadioButton radioButtonPublic,
            @NonNull RadioGroup radioGroup, @NonNull MaterialButton saveBtn,
            @NonNull RelativeLayout textListDes, @NonNull TextView textRadio) {
        this.rootView = rootView;
        this.addContactProgressBar = addContactProgressBar;
        this.cancelBtn = cancelBtn;
        this.ccp = ccp;
        this.destinationNumber = destinationNumber;
        this.edtName = edtName;
        this.imgValidity = imgValidity;
        this.listContact = listContact;
        this.radioButtonPrivate = radioButtonPrivate;
        this.radioButtonPublic = radioButtonPublic;
        this.radioGroup = radioGroup;
        this.saveBtn = saveBtn;
        this.textListDes = textListDes;
        this.textRadio = textRadio;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
     * LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back detached and without layout params
     * from any parent; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static SetupStepperStep1AddnumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, because LayoutInflater.inflate returns the parent
     * rather than the layout root when it attaches; adding the root afterwards means bind still
     * receives the layout root. The parent is still passed so that the root gets layout params
     * generated by that parent. When attachToParent is true, parent must be non-null because
     * addView is called on it.
     */
    @NonNull
    public static SetupStepperStep1AddnumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setup_stepper_step1_addnumber, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view that is already inflated and whose subtree holds all thirteen ids below. It
     * throws NullPointerException if any id is absent and ClassCastException if the root is not a
     * LinearLayout.
     */
    @NonNull
    public static SetupStepperStep1AddnumberBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // id is assigned before each lookup so that after a break it still holds the id that
        // failed. For example, if both cancel_btn and ccp are absent, the cancel_btn lookup breaks
        // first and the message names cancel_btn.
        missingId: {
            id = R.id.addContactProgressBar;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself, so a root carrying one of these ids does not satisfy the
            // lookup.
            ProgressBar addContactProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (addContactProgressBar == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.ccp;
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
                break missingId;
            }

            id = R.id.destination_number;
            EditText destinationNumber = ViewBindings.findChildViewById(rootView, id);
            if (destinationNumber == null) {
                break missingId;
            }

            id = R.id.edt_name;
            EditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.img_validity;
            ImageView imgValidity = ViewBindings.findChildViewById(rootView, id);
            if (imgValidity == null) {
                break missingId;
            }

            id = R.id.list_contact;
            ListView listContact = ViewBindings.findChildViewById(rootView, id);
            if (listContact == null) {
                break missingId;
            }

            id = R.id.radio_button_private;
            RadioButton radioButtonPrivate = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonPrivate == null) {
                break missingId;
            }

            id = R.id.radio_button_public;
            RadioButton radioButtonPublic = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonPublic == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.save_btn;
            MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.text_list_des;
            RelativeLayout textListDes = ViewBindings.findChildViewById(rootView, id);
            if (textListDes == null) {
                break missingId;
            }

            id = R.id.text_radio;
            TextView textRadio = ViewBindings.findChildViewById(rootView, id);
            if (textRadio == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views.
            return new SetupStepperStep1AddnumberBinding((LinearLayout) rootView,
                    addContactProgressBar, cancelBtn, ccp, destinationNumber, edtName, imgValidity,
                    listContact, radioButtonPrivate, radioButtonPublic, radioGroup, saveBtn,
                    textListDes, textRadio);
        }
        // Runs only after a break. getResourceName turns the int id into its package:type/entry
        // form, so the message ends with something like id/ccp instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
