/*
 * Binds the settings_answering_text_item layout, a LinearLayout root holding a text view and a
 * separator view, to typed fields. bind fails on the first absent ID.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class SettingsAnsweringTextItemBinding implements ViewBinding {
    public final TextView answeringTextview;
    private final LinearLayout rootView;
    /**
     * viewSeparator is kept as a plain View, and bind never casts it.
     */
    public final View viewSeparator;

    private SettingsAnsweringTextItemBinding(LinearLayout rootView, TextView answeringTextview, View viewSeparator) {
        this.rootView = rootView;
        this.answeringTextview = answeringTextview;
        this.viewSeparator = viewSeparator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SettingsAnsweringTextItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SettingsAnsweringTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item's own root. Attaching happens
        // only when attachToParent is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.settings_answering_text_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SettingsAnsweringTextItemBinding bind(View view) {
        // i names the lookup in progress. If view_separator is absent, i equals
        // R.id.view_separator at the throw.
        int i = R.id.answering_textview;
        TextView answeringTextview = (TextView) ViewBindings.findChildViewById(view, R.id.answering_textview);
        if (answeringTextview != null) {
            i = R.id.view_separator;
            View viewSeparator = ViewBindings.findChildViewById(view, R.id.view_separator);
            if (viewSeparator != null) {
                return new SettingsAnsweringTextItemBinding((LinearLayout) view, answeringTextview, viewSeparator);
            }
        }
        // The message ends with the full resource name of whichever ID failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
