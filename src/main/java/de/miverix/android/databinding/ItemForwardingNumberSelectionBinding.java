/*
 * Gives typed access to the fifteen child views of the item_forwarding_number_selection layout.
 * inflate builds the layout, attaching it to a parent only if asked, and passes the root to bind.
 * bind looks up each view by id from that root in a fixed order and, once all are found, hands
 * them with the root to the private constructor. Nothing else is stored or computed, so the fields
 * and getRoot all refer into one view tree for as long as the binding lives.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

/**
 * The private constructor means every instance has passed bind's checks, so none of the public
 * fields is null.
 */
public final class ItemForwardingNumberSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final MaterialButton btnEdit;

    @NonNull
    public final TextView destinationNumber;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivHandle;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RelativeLayout layoutHead;

    @NonNull
    public final TextView name;

    @NonNull
    public final RadioButton radioButtonPrivate;

    @NonNull
    public final RadioButton radioButtonPublic;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RelativeLayout rlSwitch;

    @NonNull
    public final TextView switchTitle;

    @NonNull
    public final TextView textMakePublic;

    @NonNull
    public final SwitchCompat thisPhoneSwitch;

    /**
     * Stores references only; callers reach the views through these fields and the root through
     * getRoot.
     */
    private ItemForwardingNumberSelectionBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnEdit,
            @NonNull TextView destinationNumber, @NonNull ImageView icon,
            @NonNull ImageView ivHandle, @NonNull LinearLayout layoutContent,
            @NonNull RelativeLayout layoutHead, @NonNull TextView name,
            @NonNull RadioButton radioButtonPrivate, @NonNull RadioButton radioButtonPublic,
            @NonNull RadioGroup radioGroup, @NonNull RelativeLayout rlSwitch,
            @NonNull TextView switchTitle, @NonNull TextView textMakePublic,
            @NonNull SwitchCompat thisPhoneSwitch) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.destinationNumber = destinationNumber;
        this.icon = icon;
        this.ivHandle = ivHandle;
        this.layoutContent = layoutContent;
        this.layoutHead = layoutHead;
        this.name = name;
        this.radioButtonPrivate = radioButtonPrivate;
        this.radioButtonPublic = radioButtonPublic;
        this.radioGroup = radioGroup;
        this.rlSwitch = rlSwitch;
        this.switchTitle = switchTitle;
        this.textMakePublic = textMakePublic;
        this.thisPhoneSwitch = thisPhoneSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForwardingNumberSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForwardingNumberSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself, which is what bind
        // must receive; when attachToParent is true the parent must be non-null, as addView is
        // then called on it.
        View root = inflater.inflate(R.layout.item_forwarding_number_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForwardingNumberSelectionBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported below.
        int id;
        missingId: {
            // Views are checked in this fixed order and the first one missing stops the search, so
            // a layout lacking both btn_edit and name reports only btn_edit.
            id = R.id.btn_delete;
            MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.destination_number;
            TextView destinationNumber = ViewBindings.findChildViewById(rootView, id);
            if (destinationNumber == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivHandle;
            ImageView ivHandle = ViewBindings.findChildViewById(rootView, id);
            if (ivHandle == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_head;
            RelativeLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
            if (layoutHead == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The two radio buttons and radioGroup are each looked up from the root, not from one
            // another, so the binding does not check that the buttons sit inside the group.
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

            id = R.id.rl_switch;
            RelativeLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rlSwitch == null) {
                break missingId;
            }

            id = R.id.switch_title;
            TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
            if (switchTitle == null) {
                break missingId;
            }

            id = R.id.text_make_public;
            TextView textMakePublic = ViewBindings.findChildViewById(rootView, id);
            if (textMakePublic == null) {
                break missingId;
            }

            id = R.id.this_phone_switch;
            // The lookup is generic, so the declared type here sets the cast: a view with this id
            // that is not a SwitchCompat causes a ClassCastException at this assignment rather
            // than a null.
            SwitchCompat thisPhoneSwitch = ViewBindings.findChildViewById(rootView, id);
            if (thisPhoneSwitch == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Neighbours share types (two
            // MaterialButtons, two ImageViews, two RadioButtons, and switchTitle with
            // textMakePublic), so a swap would still compile and cross the fields.
            return new ItemForwardingNumberSelectionBinding((LinearLayout) rootView, btnDelete,
                    btnEdit, destinationNumber, icon, ivHandle, layoutContent, layoutHead, name,
                    radioButtonPrivate, radioButtonPublic, radioGroup, rlSwitch, switchTitle,
                    textMakePublic, thisPhoneSwitch);
        }
        // Only a break reaches here, so id names the first view not found, which is turned into a
        // readable resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
