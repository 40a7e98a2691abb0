/*
 * Gives typed access to the two buttons of the item_callnote layout: inflate builds the layout and
 * passes its root to bind, which finds both buttons by id and wraps them together with the root.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ItemCallnoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final MaterialButton btnEdit;

    private ItemCallnoteBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDelete,
            @NonNull MaterialButton btnEdit) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallnoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallnoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params; attaching is left to the next step so
        // that bind gets the layout root.
        View root = inflater.inflate(R.layout.item_callnote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallnoteBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported below.
        int id;
        missingId: {
            // btn_delete is checked before btn_edit, so if both are absent the message names
            // btn_delete.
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

            // Fails with a ClassCastException instead of the message below when the root is not a
            // LinearLayout.
            return new ItemCallnoteBinding((LinearLayout) rootView, btnDelete, btnEdit);
        }
        // The label and this local both use the name missingId without clashing, because Java
        // keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
