/*
 * Binds the views of the onboarding dashboard layout: two image buttons, a CircleProgressBar with
 * a text view, several layouts, two image views, a RecyclerView, a ShimmerFrameLayout and a title
 * text. inflate builds the tree from R.layout.fragment_on_boarding_dashboard and hands the root to
 * bind. bind looks up twelve required children in order and either wraps them in a new instance or
 * throws for the first absent one. Each binding holds only the views of the tree it was given.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.dashboard.CircleProgressBar;

public final class FragmentOnBoardingDashboardBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout, so callers need no cast to use
     * constraint-specific methods on it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final CircleProgressBar customProgressBar;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final AppCompatImageView imgCheckDone;

    @NonNull
    public final AppCompatImageView imgSecretarySummary;

    @NonNull
    public final RelativeLayout layoutSecretary;

    @NonNull
    public final TextView progressTextView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    public final TextView textTitle;

    /**
     * Private; its one caller is bind, after every lookup has returned a view.
     */
    private FragmentOnBoardingDashboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton backButton, @NonNull RelativeLayout bottomLayout,
            @NonNull AppCompatImageButton closeButton,
            @NonNull CircleProgressBar customProgressBar, @NonNull LinearLayout headerLayout,
            @NonNull AppCompatImageView imgCheckDone,
            @NonNull AppCompatImageView imgSecretarySummary,
            @NonNull RelativeLayout layoutSecretary, @NonNull TextView progressTextView,
            @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerView,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.closeButton = closeButton;
        this.customProgressBar = customProgressBar;
        this.headerLayout = headerLayout;
        this.imgCheckDone = imgCheckDone;
        this.imgSecretarySummary = imgSecretarySummary;
        this.layoutSecretary = layoutSecretary;
        this.progressTextView = progressTextView;
        this.recyclerView = recyclerView;
        this.shimmerView = shimmerView;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnBoardingDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without a parent, so the caller is responsible for placing getRoot in
        // the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnBoardingDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that the inflater returns the layout root
        // itself, which bind needs, rather than the parent it would return when attaching.
        View root = inflater.inflate(R.layout.fragment_on_boarding_dashboard, parent, false);
        if (attachToParent) {
            // parent must be non-null here; a null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnBoardingDashboardBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each of the twelve lookups. When a lookup returns null and
        // breaks out, id still names that view for the error below.
        missingId: {
            id = R.id.back_button;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The field is camel case but the lookup uses R.id.custom_progressBar exactly, so
            // renaming that id in the layout means changing this line too.
            id = R.id.custom_progressBar;
            CircleProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (customProgressBar == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.img_check_done;
            AppCompatImageView imgCheckDone = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckDone == null) {
                break missingId;
            }

            id = R.id.img_secretary_summary;
            AppCompatImageView imgSecretarySummary = ViewBindings.findChildViewById(rootView, id);
            if (imgSecretarySummary == null) {
                break missingId;
            }

            id = R.id.layout_secretary;
            RelativeLayout layoutSecretary = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecretary == null) {
                break missingId;
            }

            id = R.id.progress_text_view;
            TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
            if (progressTextView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Views are found by id alone. If the layout held a view with this id but of an
            // incompatible type, the assignment would fail with ClassCastException rather than
            // taking the missing-view path.
            id = R.id.shimmerView;
            ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here
            // even after all twelve children were found.
            return new FragmentOnBoardingDashboardBinding((ConstraintLayout) rootView, backButton,
                    bottomLayout, closeButton, customProgressBar, headerLayout, imgCheckDone,
                    imgSecretarySummary, layoutSecretary, progressTextView, recyclerView,
                    shimmerView, textTitle);
        }
        // For example, if every view is present except progress_text_view, lookups stop there and
        // the message is Missing required view with ID: followed by
        // <package>:id/progress_text_view. In that case recyclerView, shimmerView and text_title
        // are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
