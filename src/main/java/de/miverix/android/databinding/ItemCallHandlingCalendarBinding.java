/*
 * Gives typed access to the views of the item_call_handling_calendar layout. Either inflate builds
 * that layout and hands its root to bind, or a caller passes an already inflated root to bind
 * directly. bind looks up seven child views by id and gives them, with the root, to the private
 * constructor. The object holds only these references, and all of them point into the one tree
 * that getRoot returns.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * Instances come only from bind, directly or through inflate, so every field is non-null once an
 * object exists.
 */
public final class ItemCallHandlingCalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final ImageView ivHandle;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvExcuse;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private ItemCallHandlingCalendarBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout containerLayout, @NonNull ImageView ivHandle,
            @NonNull ImageView ivIcon, @NonNull RelativeLayout rlContent,
            @NonNull TextView tvExcuse, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.ivHandle = ivHandle;
        this.ivIcon = ivIcon;
        this.rlContent = rlContent;
        this.tvExcuse = tvExcuse;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallHandlingCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallHandlingCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so the inflater returns the layout root rather than the
        // parent; a given parent only supplies layout params, and attaching is done just below.
        View root = inflater.inflate(R.layout.item_call_handling_calendar, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallHandlingCalendarBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is then reported below.
        int id;
        missingId: {
            // Lookup order decides which id is reported: if both ivIcon and tvTitle are absent,
            // the break happens at ivIcon first.
            id = R.id.container_layout;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.ivHandle;
            ImageView ivHandle = ViewBindings.findChildViewById(rootView, id);
            if (ivHandle == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tvExcuse;
            TextView tvExcuse = ViewBindings.findChildViewById(rootView, id);
            if (tvExcuse == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type ends in a
            // ClassCastException instead of the missing-view message.
            return new ItemCallHandlingCalendarBinding((LinearLayout) rootView, containerLayout,
                    ivHandle, ivIcon, rlContent, tvExcuse, tvSubTitle, tvTitle);
        }
        // Reached only by a break, so id still holds the id whose lookup returned null;
        // getResourceName turns it into a package:type/entry name, ending in id/ivIcon for the
        // example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
