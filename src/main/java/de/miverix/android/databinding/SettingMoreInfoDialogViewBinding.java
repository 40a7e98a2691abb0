/*
 * Binds the views of the setting_more_info_dialog_view layout to typed final fields, so callers
 * reach them without their own lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by ID and casts it, and it stops at the first
 * absent child with an exception that names that ID.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

public final class SettingMoreInfoDialogViewBinding implements ViewBinding {
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView contentImageView;
    public final TextView detailTextview;
    public final ImageView headerIcon;
    public final RelativeLayout headerLayout;
    public final CollapseExpandLayout proTipLL;
    /**
     * This field is private and exposed through getRoot, which narrows the interface's View return
     * type to LinearLayout. bind casts whatever root it receives to this type.
     */
    private final LinearLayout rootView;
    public final TextureView textureView;
    public final TextView titleTextview;

    /**
     * The constructor is private, so instances come only from bind, which passes it non-null views
     * only.
     */
    private SettingMoreInfoDialogViewBinding(LinearLayout rootView, AppCompatImageButton closeButton, AppCompatImageView contentImageView, TextView detailTextview, ImageView headerIcon, RelativeLayout headerLayout, CollapseExpandLayout proTipLL, TextureView textureView, TextView titleTextview) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentImageView = contentImageView;
        this.detailTextview = detailTextview;
        this.headerIcon = headerIcon;
        this.headerLayout = headerLayout;
        this.proTipLL = proTipLL;
        this.textureView = textureView;
        this.titleTextview = titleTextview;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SettingMoreInfoDialogViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SettingMoreInfoDialogViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout parameters, but attachToRoot is false, so the inflater
        // returns the layout's own root and not the parent. Attaching happens separately below, so
        // bind always receives the inflated root.
        View inflate = layoutInflater.inflate(R.layout.setting_more_info_dialog_view, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, the parent must be non-null, or addView is called on
            // null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SettingMoreInfoDialogViewBinding bind(View view) {
        // i always holds the ID of the lookup being tried, so a failed check reports that ID. For
        // example, if header_icon is absent, the four checks before it pass, i equals
        // R.id.header_icon, and the exception names it.
        int i = R.id.close_button;
        // findChildViewById searches below the root view. Each result is cast to its declared
        // widget type, so a view of another type under the same ID throws ClassCastException
        // instead of being reported as missing.
        AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.close_button);
        if (closeButton != null) {
            i = R.id.content_image_view;
            AppCompatImageView contentImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.content_image_view);
            if (contentImageView != null) {
                i = R.id.detail_textview;
                TextView detailTextview = (TextView) ViewBindings.findChildViewById(view, R.id.detail_textview);
                if (detailTextview != null) {
                    i = R.id.header_icon;
                    ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.header_icon);
                    if (headerIcon != null) {
                        i = R.id.header_layout;
                        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.header_layout);
                        if (headerLayout != null) {
                            i = R.id.proTipLL;
                            CollapseExpandLayout proTipLL = (CollapseExpandLayout) ViewBindings.findChildViewById(view, R.id.proTipLL);
                            if (proTipLL != null) {
                                i = R.id.texture_view;
                                TextureView textureView = (TextureView) ViewBindings.findChildViewById(view, R.id.texture_view);
                                if (textureView != null) {
                                    i = R.id.title_textview;
                                    TextView titleTextview = (TextView) ViewBindings.findChildViewById(view, R.id.title_textview);
                                    if (titleTextview != null) {
                                        // This line is reached only when all eight lookups
                                        // returned non-null. The root itself must be a
                                        // LinearLayout, or this cast fails.
                                        return new SettingMoreInfoDialogViewBinding((LinearLayout) view, closeButton, contentImageView, detailTextview, headerIcon, headerLayout, proTipLL, textureView, titleTextview);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID left in i into its full package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
