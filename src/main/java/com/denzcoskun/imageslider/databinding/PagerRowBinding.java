/*
 * Wraps the pager_row layout in a holder with one final field per named view. inflate builds the
 * tree from the layout resource and passes its root to bind. bind casts the root, looks up the
 * eight child views in a fixed order, and returns the holder only if every one is found. Otherwise
 * it throws an exception that names the first absent id. Callers inflate or bind once and then
 * read getRoot and the public fields.
 */
package com.denzcoskun.imageslider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class PagerRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the layout root itself, so it always refers to the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout advertisementCard;

    @NonNull
    public final LinearLayout advertisementText;

    @NonNull
    public final ImageView bgAddOn;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final ShapeableImageView sliderBackground;

    @NonNull
    public final MaterialButton sliderButton;

    @NonNull
    public final TextView sliderDescription;

    @NonNull
    public final TextView sliderTitle;

    private PagerRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout advertisementCard,
            @NonNull LinearLayout advertisementText, @NonNull ImageView bgAddOn, @NonNull ImageView imageView5,
            @NonNull LinearLayout linearLayout2, @NonNull ShapeableImageView sliderBackground,
            @NonNull MaterialButton sliderButton, @NonNull TextView sliderDescription, @NonNull TextView sliderTitle
    ) {
        this.rootView = rootView;
        this.advertisementCard = advertisementCard;
        this.advertisementText = advertisementText;
        this.bgAddOn = bgAddOn;
        this.imageView5 = imageView5;
        this.linearLayout2 = linearLayout2;
        this.sliderBackground = sliderBackground;
        this.sliderButton = sliderButton;
        this.sliderDescription = sliderDescription;
        this.sliderTitle = sliderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches here, so the method always returns the layout root. When
        // attachToParent is true, the root is added to parent separately on the next lines.
        View root = inflater.inflate(R.layout.pager_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerRowBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        missingId:
        {
            // This cast runs before any lookup. A root that is not a ConstraintLayout therefore
            // fails with ClassCastException, not with the missing-view error.
            ConstraintLayout advertisementCard = (ConstraintLayout) rootView;

            // Lookups run in this order and stop at the first null. If both sliderButton and
            // sliderTitle are absent, only sliderButton is reported, because it comes first.
            id = R.id.advertisementText;
            LinearLayout advertisementText = ViewBindings.findChildViewById(rootView, id);
            if (advertisementText == null) {
                break missingId;
            }

            id = R.id.bg_add_on;
            ImageView bgAddOn = ViewBindings.findChildViewById(rootView, id);
            if (bgAddOn == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.sliderBackground;
            ShapeableImageView sliderBackground = ViewBindings.findChildViewById(rootView, id);
            if (sliderBackground == null) {
                break missingId;
            }

            id = R.id.sliderButton;
            MaterialButton sliderButton = ViewBindings.findChildViewById(rootView, id);
            if (sliderButton == null) {
                break missingId;
            }

            id = R.id.sliderDescription;
            TextView sliderDescription = ViewBindings.findChildViewById(rootView, id);
            if (sliderDescription == null) {
                break missingId;
            }

            id = R.id.sliderTitle;
            TextView sliderTitle = ViewBindings.findChildViewById(rootView, id);
            if (sliderTitle == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as advertisementCard. Both
            // fields hold the same instance.
            return new PagerRowBinding((ConstraintLayout) rootView, advertisementCard, advertisementText, bgAddOn,
                    imageView5, linearLayout2, sliderBackground, sliderButton, sliderDescription, sliderTitle);
        }
        // The numeric id is turned into its resource name, such as "package:id/sliderTitle", and
        // that name is added to the message. The exception is thrown only when a lookup above
        // broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
