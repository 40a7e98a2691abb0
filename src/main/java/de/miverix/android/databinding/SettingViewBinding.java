/*
 * Binds the views of the setting_view layout, whose root is a MaterialCardView, to typed final
 * fields. One entry, step_content, is an included layout. bind looks that view up and wraps it in
 * a SettingMenuButtonBinding, so this binding holds another binding as a field. Lookups run in
 * declaration order and stop at the first absent ID with an exception naming it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.miverix.android.R;

public final class SettingViewBinding implements ViewBinding {
    public final LinearLayout buttonsLayout;
    public final AppCompatImageView contentImg;
    public final LinearLayout contentLayout;
    public final TextView contentText;
    public final AppCompatImageView expandIcon;
    public final ImageView headerIcon;
    public final RelativeLayout headerLayout;
    public final TextView headerText;
    public final FrameLayout layoutTextNMore;
    public final MaterialButton moreButton;
    /**
     * This field is returned by getRoot, which narrows the return type to MaterialCardView. bind
     * casts the passed view to that type.
     */
    private final MaterialCardView rootView;
    /**
     * This field holds a binding, not a view. It is built from the view found under step_content,
     * so its widgets are reached through it.
     */
    public final SettingMenuButtonBinding stepContent;

    /**
     * The constructor is private, so instances come only from bind after every lookup succeeded.
     */
    private SettingViewBinding(MaterialCardView rootView, LinearLayout buttonsLayout, AppCompatImageView contentImg, LinearLayout contentLayout, TextView contentText, AppCompatImageView expandIcon, ImageView headerIcon, RelativeLayout headerLayout, TextView headerText, FrameLayout layoutTextNMore, MaterialButton moreButton, SettingMenuButtonBinding stepContent) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.contentImg = contentImg;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
        this.expandIcon = expandIcon;
        this.headerIcon = headerIcon;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.layoutTextNMore = layoutTextNMore;
        this.moreButton = moreButton;
        this.stepContent = stepContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static SettingViewBinding inflate(LayoutInflater layoutInflater) {
        // Without a parent, the inflated layout receives no container layout parameters and is
        // left unattached.
        return inflate(layoutInflater, null, false);
    }

    public static SettingViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the card root itself. When requested,
        // attachment to the parent is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.setting_view, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true, viewGroup must be non-null, or addView is invoked on
            // null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SettingViewBinding bind(View view) {
        // This variable is assigned inside the combined condition below, so it is declared before
        // the lookup chain.
        View stepContentView;
        // i records which ID is being looked up. When a check fails, control drops to the throw
        // with i still naming that ID; for example, if the expand_icon check fails, the message
        // names expand_icon.
        int i = R.id.buttons_layout;
        // Each result is cast to its declared widget type, so a mismatched view type under the
        // right ID fails with ClassCastException.
        LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttons_layout);
        if (buttonsLayout != null) {
            i = R.id.content_img;
            AppCompatImageView contentImg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.content_img);
            if (contentImg != null) {
                i = R.id.content_layout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content_layout);
                if (contentLayout != null) {
                    i = R.id.content_text;
                    TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.content_text);
                    if (contentText != null) {
                        i = R.id.expand_icon;
                        AppCompatImageView expandIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.expand_icon);
                        if (expandIcon != null) {
                            i = R.id.header_icon;
                            ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.header_icon);
                            if (headerIcon != null) {
                                i = R.id.header_layout;
                                RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.header_layout);
                                if (headerLayout != null) {
                                    i = R.id.header_text;
                                    TextView headerText = (TextView) ViewBindings.findChildViewById(view, R.id.header_text);
                                    if (headerText != null) {
                                        i = R.id.layout_text_n_more;
                                        FrameLayout layoutTextNMore = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_text_n_more);
                                        if (layoutTextNMore != null) {
                                            i = R.id.more_button;
                                            MaterialButton moreButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.more_button);
                                            // && short-circuits, so i becomes R.id.step_content
                                            // only once moreButton is non-null. An absent
                                            // moreButton is therefore still the ID reported.
                                            if (moreButton != null && (stepContentView = ViewBindings.findChildViewById(view, (i = R.id.step_content))) != null) {
                                                // The step_content view is passed to
                                                // SettingMenuButtonBinding.bind, and the result
                                                // becomes stepContent. The root must be a
                                                // MaterialCardView for the cast to succeed.
                                                return new SettingViewBinding((MaterialCardView) view, buttonsLayout, contentImg, contentLayout, contentText, expandIcon, headerIcon, headerLayout, headerText, layoutTextNMore, moreButton, SettingMenuButtonBinding.bind(stepContentView));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the ID in i into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
