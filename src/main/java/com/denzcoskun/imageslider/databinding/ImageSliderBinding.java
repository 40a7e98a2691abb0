/*
 * Wraps the image_slider layout in a holder with typed fields. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind finds the dot row and the pager by id and
 * stores them with the root. Callers read getRoot and the two public fields.
 */
package com.denzcoskun.imageslider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.R;

public final class ImageSliderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout pagerDots;

    @NonNull
    public final ViewPager viewPager;

    private ImageSliderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout pagerDots, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.pagerDots = pagerDots;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false even when true was requested, so the
        // parent's layout params still apply. The view is then added by hand, and the layout root
        // stays the returned root.
        View root = inflater.inflate(R.layout.image_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageSliderBinding bind(@NonNull View rootView) {
        // id keeps the last id looked up, so after a break it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.pager_dots;
            LinearLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
            if (pagerDots == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ImageSliderBinding((RelativeLayout) rootView, pagerDots, viewPager);
        }
        // getResourceName gives the full name, for example "package:id/view_pager", for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
