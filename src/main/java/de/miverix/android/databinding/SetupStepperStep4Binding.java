/*
 * Holds typed references to a material button, two LinearLayouts and a text view from the
 * setup_stepper_step4 layout, whose root is a LinearLayout. inflate builds the layout detached,
 * optionally adds it to a parent through addView, and hands the root to bind. bind looks up
 * btn_goto_setting, layout_draw_grant, layout_draw_not_grant and text_description in that order
 * and throws NullPointerException naming the first id it cannot find, so every field of a returned
 * instance is set.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class SetupStepperStep4Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnGotoSetting;

    @NonNull
    public final LinearLayout layoutDrawGrant;

    @NonNull
    public final LinearLayout layoutDrawNotGrant;

    @NonNull
    public final TextView textDescription;

    /**
     * Private; the only caller is bind, which has already checked each view for null.
     */
    private SetupStepperStep4Binding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnGotoSetting, @NonNull LinearLayout layoutDrawGrant,
            @NonNull LinearLayout layoutDrawNotGrant, @NonNull TextView textDescription) {
        this.rootView = rootView;
        this.btnGotoSetting = btnGotoSetting;
        this.layoutDrawGrant = layoutDrawGrant;
        this.layoutDrawNotGrant = layoutDrawNotGrant;
        this.textDescription = textDescription;
    }

    /**
     * Gives callers the LinearLayout root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is detached and has no parent layout params until the caller
     * adds it somewhere.
     */
    @NonNull
    public static SetupStepperStep4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is never attached during inflation, so bind sees the layout root rather than the
     * parent. When attachToParent is true, parent must be non-null for the addView call.
     */
    @NonNull
    public static SetupStepperStep4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setup_stepper_step4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupStepperStep4Binding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // Only the first missing id is reported. For example, if btn_goto_setting and
        // text_description are both absent, the message names btn_goto_setting.
        missingId: {
            id = R.id.btn_goto_setting;
            MaterialButton btnGotoSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnGotoSetting == null) {
                break missingId;
            }

            id = R.id.layout_draw_grant;
            LinearLayout layoutDrawGrant = ViewBindings.findChildViewById(rootView, id);
            if (layoutDrawGrant == null) {
                break missingId;
            }

            id = R.id.layout_draw_not_grant;
            LinearLayout layoutDrawNotGrant = ViewBindings.findChildViewById(rootView, id);
            if (layoutDrawNotGrant == null) {
                break missingId;
            }

            id = R.id.text_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            // The cast assumes the bound view's root is a LinearLayout; any other type throws
            // ClassCastException.
            return new SetupStepperStep4Binding((LinearLayout) rootView, btnGotoSetting,
                    layoutDrawGrant, layoutDrawNotGrant, textDescription);
        }
        // Runs only after a break, turning the failing int id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
