/*
 * Gives typed access to the views of the how-to-notify onboarding layout. inflate builds the tree
 * from R.layout.fragment_on_boarding_how_to_notify_you, and bind resolves six children by id. The
 * seventh reference, swipeRefresh, is the root itself. bind either returns a complete binding or
 * throws for the first child it cannot find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentOnBoardingHowToNotifyYouBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final RelativeLayout layoutCompleteBg;

    @NonNull
    public final LinearLayout llTextHead;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Always the same object as rootView and getRoot, so it adds no separate view; anything done
     * through it acts on the whole layout.
     */
    @NonNull
    public final ConstraintLayout swipeRefresh;

    @NonNull
    public final TextView textHeadMenu;

    @NonNull
    public final TextView textSubMenu;

    /**
     * Called only from bind once every lookup has produced a view, so no field is null.
     */
    private FragmentOnBoardingHowToNotifyYouBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull RelativeLayout layoutCompleteBg,
            @NonNull LinearLayout llTextHead, @NonNull RecyclerView recycleView,
            @NonNull ConstraintLayout swipeRefresh, @NonNull TextView textHeadMenu,
            @NonNull TextView textSubMenu) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.layoutCompleteBg = layoutCompleteBg;
        this.llTextHead = llTextHead;
        this.recycleView = recycleView;
        this.swipeRefresh = swipeRefresh;
        this.textHeadMenu = textHeadMenu;
        this.textSubMenu = textSubMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnBoardingHowToNotifyYouBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment; the caller adds getRoot where
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnBoardingHowToNotifyYouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root that bind expects. parent,
        // when given, only shapes the layout params.
        View root = inflater.inflate(R.layout.fragment_on_boarding_how_to_notify_you, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnBoardingHowToNotifyYouBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left early on the first null lookup. id is assigned before every
        // search so the failure path below knows which view was absent.
        missingId: {
            id = R.id.containerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.layout_complete_bg;
            RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutCompleteBg == null) {
                break missingId;
            }

            id = R.id.ll_text_head;
            LinearLayout llTextHead = ViewBindings.findChildViewById(rootView, id);
            if (llTextHead == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // The root layout itself carries the swipeRefresh id.
            ConstraintLayout swipeRefresh = (ConstraintLayout) rootView;

            // The root cast just above runs before this lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException even if text_head_menu or text_sub_menu
            // is also missing.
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

            return new FragmentOnBoardingHowToNotifyYouBinding((ConstraintLayout) rootView,
                    containerLayout, layoutCompleteBg, llTextHead, recycleView, swipeRefresh,
                    textHeadMenu, textSubMenu);
        }
        // Example: if containerLayout is found but layout_complete_bg is not, id holds
        // R.id.layout_complete_bg and the exception message ends in
        // <package>:id/layout_complete_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
