/*
 * Holds typed references to the views of the calendar onboarding layout so callers avoid repeated
 * lookups. Both inflate overloads build the tree from R.layout.fragment_on_boarding_calendar and
 * pass its root to bind. bind searches for eight required child views in a fixed order, then
 * either constructs the binding or throws on the first one it cannot find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentOnBoardingCalendarBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view is assigned once by the private constructor, and only bind calls it after
     * all eight lookups succeed, so none of these fields is ever null.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView imgCheckDone;

    @NonNull
    public final RelativeLayout layoutCompleteBg;

    @NonNull
    public final LinearLayout llTextMenuSec1;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView textHeadMenu;

    @NonNull
    public final TextView textSubMenu;

    private FragmentOnBoardingCalendarBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgCheckDone,
            @NonNull RelativeLayout layoutCompleteBg, @NonNull LinearLayout llTextMenuSec1,
            @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recycleView,
            @NonNull TextView textHeadMenu, @NonNull TextView textSubMenu) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.imgCheckDone = imgCheckDone;
        this.layoutCompleteBg = layoutCompleteBg;
        this.llTextMenuSec1 = llTextMenuSec1;
        this.progressIndicator = progressIndicator;
        this.recycleView = recycleView;
        this.textHeadMenu = textHeadMenu;
        this.textSubMenu = textSubMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnBoardingCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root gets no parent-derived layout params, and the
        // caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnBoardingCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent is still passed so the root's
        // layout attributes resolve against it, and attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_on_boarding_calendar, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnBoardingCalendarBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block past the return. id is set just before each
        // lookup, so after a break it holds the identifier of the view that was missing.
        missingId: {
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.img_check_done;
            AppCompatImageView imgCheckDone = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckDone == null) {
                break missingId;
            }

            id = R.id.layout_complete_bg;
            RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutCompleteBg == null) {
                break missingId;
            }

            id = R.id.ll_text_menu_sec1;
            LinearLayout llTextMenuSec1 = ViewBindings.findChildViewById(rootView, id);
            if (llTextMenuSec1 == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.text_head_menu;
            TextView textHeadMenu = ViewBindings.findChildViewById(rootView, id);
            if (textHeadMenu == null) {
                break missingId;
            }

            id = R.id.text_sub_menu;
            TextView textSubMenu = ViewBindings.findChildViewById(rootView, id);
            if (textSubMenu == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException instead of
            // the missing-view exception.
            return new FragmentOnBoardingCalendarBinding((ConstraintLayout) rootView, frameLayout,
                    imgCheckDone, layoutCompleteBg, llTextMenuSec1, progressIndicator, recycleView,
                    textHeadMenu, textSubMenu);
        }
        // getResourceName gives the package:type/entry form. If frameLayout exists but
        // img_check_done does not, the message ends in <package>:id/img_check_done, and views
        // later in the order are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
