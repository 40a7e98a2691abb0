/*
 * Keeps references to four child views of the oba_add_location_office_hour layout and to its root
 * LinearLayout. inflate inflates the layout without attaching, adds the root to parent only when
 * asked, and hands it to bind. bind looks the four ids up in order and builds the binding only if
 * all are present; otherwise it throws, naming the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ObaAddLocationOfficeHourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgHeaderOfficeHour;

    @NonNull
    public final LinearLayout layoutActiveOfficeHour;

    @NonNull
    public final LinearLayout layoutHeadOfficeHour;

    /**
     * A LinearLayout container found under R.id.office_hours; the binding only holds it and adds
     * no children to it.
     */
    @NonNull
    public final LinearLayout officeHours;

    private ObaAddLocationOfficeHourBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgHeaderOfficeHour, @NonNull LinearLayout layoutActiveOfficeHour,
            @NonNull LinearLayout layoutHeadOfficeHour, @NonNull LinearLayout officeHours) {
        this.rootView = rootView;
        this.imgHeaderOfficeHour = imgHeaderOfficeHour;
        this.layoutActiveOfficeHour = layoutActiveOfficeHour;
        this.layoutHeadOfficeHour = layoutHeadOfficeHour;
        this.officeHours = officeHours;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObaAddLocationOfficeHourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObaAddLocationOfficeHourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not parent, is returned and bound;
        // parent is still used for layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.oba_add_location_office_hour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObaAddLocationOfficeHourBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception below.
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found.
        missingId: {
            id = R.id.img_header_office_hour;
            ImageView imgHeaderOfficeHour = ViewBindings.findChildViewById(rootView, id);
            if (imgHeaderOfficeHour == null) {
                break missingId;
            }

            id = R.id.layout_active_office_hour;
            LinearLayout layoutActiveOfficeHour = ViewBindings.findChildViewById(rootView, id);
            if (layoutActiveOfficeHour == null) {
                break missingId;
            }

            id = R.id.layout_head_office_hour;
            LinearLayout layoutHeadOfficeHour = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadOfficeHour == null) {
                break missingId;
            }

            id = R.id.office_hours;
            LinearLayout officeHours = ViewBindings.findChildViewById(rootView, id);
            if (officeHours == null) {
                break missingId;
            }

            // Reached only with all four views found; rootView must be a LinearLayout for the cast
            // to succeed.
            return new ObaAddLocationOfficeHourBinding((LinearLayout) rootView, imgHeaderOfficeHour,
                    layoutActiveOfficeHour, layoutHeadOfficeHour, officeHours);
        }
        // For example, if layout_head_office_hour is absent, the first two lookups pass, the third
        // breaks out, and the message names it as package:id/layout_head_office_hour.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
