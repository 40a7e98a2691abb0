/*
 * Gives typed access to the single progress bar of the item_loading layout: inflate builds the
 * layout, and bind finds the bar by id before wrapping it together with the root.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ItemLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar1;

    private ItemLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar1) {
        this.rootView = rootView;
        this.progressBar1 = progressBar1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoadingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported below.
        int id;
        missingId: {
            // The id is assigned inside the argument list, so it is set before the lookup and is
            // ready for the report below if the bar is absent.
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id = R.id.progressBar1);
            if (progressBar1 == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise the cast throws a ClassCastException
            // rather than the missing-view exception.
            return new ItemLoadingBinding((LinearLayout) rootView, progressBar1);
        }
        // Reached only when progressBar1 is missing; the message carries its package:type/entry
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
