/*
 * Binds the phone-number onboarding layout, exposing just a RelativeLayout and a RecyclerView
 * besides the ConstraintLayout root. inflate builds R.layout.fragment_on_boarding_phone_number and
 * passes the root to bind, which requires both children to be present.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentOnBoardingPhoneNumberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout layoutCompleteBg;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Only bind calls this, after both lookups returned views, so neither public field is null.
     */
    private FragmentOnBoardingPhoneNumberBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout layoutCompleteBg, @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.layoutCompleteBg = layoutCompleteBg;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnBoardingPhoneNumberBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnBoardingPhoneNumberBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root for bind. When
        // attaching is requested, addView does it, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_on_boarding_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnBoardingPhoneNumberBinding bind(@NonNull View rootView) {
        int id;
        // Only two lookups guard this block. If layout_complete_bg is missing, id still holds its
        // identifier and recycleView is never searched.
        missingId: {
            id = R.id.layout_complete_bg;
            RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutCompleteBg == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // Casts the root directly; a root of another type throws ClassCastException here.
            return new FragmentOnBoardingPhoneNumberBinding((ConstraintLayout) rootView,
                    layoutCompleteBg, recycleView);
        }
        // Turns the identifier into its package:type/entry name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
