/*
 * Gives typed access to the views of the call-forwarding onboarding layout, including image views,
 * a list, header texts and a player view. The two inflate overloads build the tree from
 * R.layout.fragment_on_boarding_call_forwarding_call_to_you and feed the root to bind, which
 * resolves eleven required child views one after another. A binding exists only when every lookup
 * succeeds; otherwise bind throws, naming the first view not found.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.miverix.android.R;

public final class FragmentOnBoardingCallForwardingCallToYouBinding implements ViewBinding {
    /**
     * The root is stored apart from the children and is never searched for, since bind receives it
     * directly and only casts it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView imgCheckDone;

    @NonNull
    public final ImageView imgStatic;

    @NonNull
    public final RelativeLayout layoutCompleteBg;

    @NonNull
    public final LinearLayout llSecretary;

    @NonNull
    public final LinearLayout llTextMenuSec1;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView textHeadMenu;

    @NonNull
    public final TextView textSubMenu;

    /**
     * Typed as the imported player view class, so callers reach that class's own methods without
     * casting.
     */
    @NonNull
    public final YouTubePlayerView thirdPartyPlayerView;

    @NonNull
    public final TextView tvHead;

    private FragmentOnBoardingCallForwardingCallToYouBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgCheckDone,
            @NonNull ImageView imgStatic, @NonNull RelativeLayout layoutCompleteBg,
            @NonNull LinearLayout llSecretary, @NonNull LinearLayout llTextMenuSec1,
            @NonNull RecyclerView recycleView, @NonNull TextView textHeadMenu,
            @NonNull TextView textSubMenu, @NonNull YouTubePlayerView thirdPartyPlayerView,
            @NonNull TextView tvHead) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.imgCheckDone = imgCheckDone;
        this.imgStatic = imgStatic;
        this.layoutCompleteBg = layoutCompleteBg;
        this.llSecretary = llSecretary;
        this.llTextMenuSec1 = llTextMenuSec1;
        this.recycleView = recycleView;
        this.textHeadMenu = textHeadMenu;
        this.textSubMenu = textSubMenu;
        this.thirdPartyPlayerView = thirdPartyPlayerView;
        this.tvHead = tvHead;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnBoardingCallForwardingCallToYouBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The returned root is detached, and the
        // caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnBoardingCallForwardingCallToYouBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater. With attachToParent false, the parent, if
        // any, only supplies layout params and the root stays detached.
        View root = inflater.inflate(R.layout.fragment_on_boarding_call_forwarding_call_to_you,
                parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnBoardingCallForwardingCallToYouBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in identifier order, each preceded by storing its id. The first null result
        // breaks out of this block so the code after it can report that id.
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

            // Worked case: if img_static and tv_head are both absent, the break happens here. Only
            // img_static is named, and tv_head is never looked up.
            id = R.id.img_static;
            ImageView imgStatic = ViewBindings.findChildViewById(rootView, id);
            if (imgStatic == null) {
                break missingId;
            }

            id = R.id.layout_complete_bg;
            RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutCompleteBg == null) {
                break missingId;
            }

            id = R.id.ll_secretary;
            LinearLayout llSecretary = ViewBindings.findChildViewById(rootView, id);
            if (llSecretary == null) {
                break missingId;
            }

            id = R.id.ll_text_menu_sec1;
            LinearLayout llTextMenuSec1 = ViewBindings.findChildViewById(rootView, id);
            if (llTextMenuSec1 == null) {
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

            id = R.id.third_party_player_view;
            YouTubePlayerView thirdPartyPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyPlayerView == null) {
                break missingId;
            }

            id = R.id.tv_head;
            TextView tvHead = ViewBindings.findChildViewById(rootView, id);
            if (tvHead == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type raises ClassCastException at this point.
            return new FragmentOnBoardingCallForwardingCallToYouBinding((ConstraintLayout) rootView,
                    frameLayout, imgCheckDone, imgStatic, layoutCompleteBg, llSecretary,
                    llTextMenuSec1, recycleView, textHeadMenu, textSubMenu, thirdPartyPlayerView,
                    tvHead);
        }
        // Reached only through a break. The resource name, in package:type/entry form, is appended
        // to the message of a NullPointerException, so a missing view makes binding fail rather
        // than leaving a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
