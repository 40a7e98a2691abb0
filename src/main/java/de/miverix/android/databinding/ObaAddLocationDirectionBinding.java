/*
 * Keeps references to seven child views of the oba_add_location_direction layout and to its root
 * LinearLayout: two direction inputs, each held as a TextInputLayout plus a TextInputEditText, a
 * header image and two LinearLayout containers. Either inflate overload inflates the layout with
 * attachToRoot false, optionally adds the root to a parent, and passes it to bind. bind looks each
 * child up by id and only then calls the private constructor; a missing child makes bind throw
 * instead of returning a partial binding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class ObaAddLocationDirectionBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting its argument, so the layout's root must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout directionInputLayout;

    @NonNull
    public final TextInputEditText directionInputText;

    @NonNull
    public final TextInputLayout directionNearCityInputLayout;

    @NonNull
    public final TextInputEditText directionNearCityInputText;

    @NonNull
    public final ImageView imgHeaderDirection;

    @NonNull
    public final LinearLayout layoutActiveDirection;

    @NonNull
    public final LinearLayout layoutHeadDirection;

    /**
     * Only bind calls this, after all seven lookups succeed, so no field is ever null.
     */
    private ObaAddLocationDirectionBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout directionInputLayout, @NonNull TextInputEditText directionInputText,
            @NonNull TextInputLayout directionNearCityInputLayout,
            @NonNull TextInputEditText directionNearCityInputText,
            @NonNull ImageView imgHeaderDirection, @NonNull LinearLayout layoutActiveDirection,
            @NonNull LinearLayout layoutHeadDirection) {
        this.rootView = rootView;
        this.directionInputLayout = directionInputLayout;
        this.directionInputText = directionInputText;
        this.directionNearCityInputLayout = directionNearCityInputLayout;
        this.directionNearCityInputText = directionNearCityInputText;
        this.imgHeaderDirection = imgHeaderDirection;
        this.layoutActiveDirection = layoutActiveDirection;
        this.layoutHeadDirection = layoutHeadDirection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObaAddLocationDirectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is only dereferenced when attachToParent is true, so null is accepted otherwise.
     */
    @NonNull
    public static ObaAddLocationDirectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root for parent, while
        // the call still returns the root itself rather than parent.
        View root = inflater.inflate(R.layout.oba_add_location_direction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObaAddLocationDirectionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception below.
        int id;
        // Lookups run in the order below; the first null breaks out with id set to that view's id,
        // so the views after it are never looked up.
        missingId: {
            id = R.id.direction_input_layout;
            TextInputLayout directionInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (directionInputLayout == null) {
                break missingId;
            }

            id = R.id.direction_input_text;
            TextInputEditText directionInputText = ViewBindings.findChildViewById(rootView, id);
            if (directionInputText == null) {
                break missingId;
            }

            id = R.id.direction_near_city_input_layout;
            TextInputLayout directionNearCityInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (directionNearCityInputLayout == null) {
                break missingId;
            }

            id = R.id.direction_near_city_input_text;
            TextInputEditText directionNearCityInputText = ViewBindings.findChildViewById(rootView, id);
            if (directionNearCityInputText == null) {
                break missingId;
            }

            id = R.id.img_header_direction;
            ImageView imgHeaderDirection = ViewBindings.findChildViewById(rootView, id);
            if (imgHeaderDirection == null) {
                break missingId;
            }

            id = R.id.layout_active_direction;
            LinearLayout layoutActiveDirection = ViewBindings.findChildViewById(rootView, id);
            if (layoutActiveDirection == null) {
                break missingId;
            }

            id = R.id.layout_head_direction;
            LinearLayout layoutHeadDirection = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadDirection == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even after
            // every child was found.
            return new ObaAddLocationDirectionBinding((LinearLayout) rootView, directionInputLayout,
                    directionInputText, directionNearCityInputLayout, directionNearCityInputText, imgHeaderDirection,
                    layoutActiveDirection, layoutHeadDirection);
        }
        // getResourceName gives the full package:id/name form; for example, a missing
        // direction_near_city_input_text, after the first two lookups pass, yields a message
        // ending in :id/direction_near_city_input_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
