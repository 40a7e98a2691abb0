/*
 * Subclass of RatingView that binds its fields and child views before it is used. Each constructor
 * calls init_, which loads the rating label array, the input method manager and the event
 * dispatcher, and registers this view with its own OnViewChangedNotifier. onFinishInflate inflates
 * the callhistory_rating layout into this view once, then fires that notifier, which runs
 * onViewChanged. onViewChanged looks up the child views, attaches their click handlers and finally
 * calls initialize. The build factories are for views created in code: they construct the view and
 * call onFinishInflate themselves so that binding still happens.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.common.ui.events.EventDispatcher_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class RatingView_ extends RatingView implements HasViews, OnViewChangedListener {

    /**
     * Guards the inflation so it runs only once, whether onFinishInflate is reached through build,
     * through XML inflation, or both.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Holds the listeners registered during init_; notifyViewChanged passes this view to each of
     * them, which here is only this view's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RatingView_(Context context) {
        super(context);
        init_();
    }

    public RatingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RatingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * The framework calls onFinishInflate only after XML inflation, so a view built in code would
     * otherwise never inflate its layout or bind its fields.
     */
    public static RatingView build(Context context) {
        RatingView_ instance = new RatingView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children to this view, which makes
            // them reachable through findViewById in internalFindViewById.
            inflate(getContext(), R.layout.callhistory_rating, this);
            // Binds the child fields and runs initialize before super.onFinishInflate is called.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this view's own
        // notifier is made current for the registration and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        Resources resources_ = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        ratingLabels = resources_.getStringArray(R.array.rating_labels);
        inputManager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        dispatcher = EventDispatcher_.getInstance_(getContext(),null);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides the result, and a mismatch shows up as
        // a ClassCastException at the assignment in onViewChanged.
        return (T) findViewById(id);
    }

    public static RatingView build(Context context, AttributeSet attrs) {
        RatingView_ instance = new RatingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RatingView build(Context context, AttributeSet attrs, int defStyle) {
        RatingView_ instance = new RatingView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout has no view with that id; the click handlers below
        // are attached only to views that were found.
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        llRatingBody = (LinearLayout) hasViews.internalFindViewById(R.id.ll_rating_body);
        llCheckboxes = (LinearLayout) hasViews.internalFindViewById(R.id.ll_checkboxes);
        tvRatingLabel = (TextView) hasViews.internalFindViewById(R.id.tv_rating_label);
        cbName = (CheckBox) hasViews.internalFindViewById(R.id.cb_name);
        cbNumber = (CheckBox) hasViews.internalFindViewById(R.id.cb_number);
        cbNote = (CheckBox) hasViews.internalFindViewById(R.id.cb_note);
        cbKindness = (CheckBox) hasViews.internalFindViewById(R.id.cb_kindness);
        cbInstructions = (CheckBox) hasViews.internalFindViewById(R.id.cb_instructions);
        etNotes = (EditText) hasViews.internalFindViewById(R.id.et_notes);
        etCallback = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_callback);
        bRatingSend = (Button) hasViews.internalFindViewById(R.id.b_rating_send);
        insufficient = (ImageView) hasViews.internalFindViewById(R.id.insufficient);
        fair = (ImageView) hasViews.internalFindViewById(R.id.fair);
        satisfactory = (ImageView) hasViews.internalFindViewById(R.id.satisfactory);
        good = (ImageView) hasViews.internalFindViewById(R.id.good);
        exellent = (ImageView) hasViews.internalFindViewById(R.id.exellent);
        if (bRatingSend != null) {
            bRatingSend.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RatingView_.this.onSendRatingClicked();
                }
            });
        }
        if (insufficient != null) {
            // All five rating images share one handler and pass the clicked view itself on to
            // onRatingClicked.
            insufficient.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RatingView_.this.onRatingClicked(view);
                }
            });
        }
        if (fair != null) {
            fair.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RatingView_.this.onRatingClicked(view);
                }
            });
        }
        if (satisfactory != null) {
            satisfactory.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RatingView_.this.onRatingClicked(view);
                }
            });
        }
        if (good != null) {
            good.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RatingView_.this.onRatingClicked(view);
                }
            });
        }
        if (exellent != null) {
            exellent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RatingView_.this.onRatingClicked(view);
                }
            });
        }
        // Called last, so initialize sees every bound view and every click handler already in
        // place.
        initialize();
    }
}
