/*
 * Creates FlagColorView instances with callhisory_call_note_flag_color inflated and wired, through
 * the AndroidAnnotations view-change notifier. Each constructor registers the instance on its own
 * notifier. onFinishInflate inflates the layout once and fires the notifier, and onViewChanged
 * then binds the three flag fields, attaches click handlers and calls initialize. Taps on the
 * present flag go to toggleFlagOptions, and taps on any of the five options go to
 * flagOptionClicked, which decides the color from the tapped view's ID. The build methods cover
 * creating the view in code rather than from XML.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.miverix.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlagColorView_ extends FlagColorView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so later calls skip inflating and binding again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FlagColorView_(Context context) {
        super(context);
        init_();
    }

    public FlagColorView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FlagColorView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static FlagColorView build(Context context) {
        FlagColorView_ instance = new FlagColorView_(context);
        // Called by hand because no layout inflater calls it for a view built in code; without it
        // the children would never be bound.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.callhisory_call_note_flag_color, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only long enough to register the listener on it, then puts
        // the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    public static FlagColorView build(Context context, AttributeSet attrs) {
        FlagColorView_ instance = new FlagColorView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FlagColorView build(Context context, AttributeSet attrs, int defStyleAttr) {
        FlagColorView_ instance = new FlagColorView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for IDs missing from the layout, and the null checks below then
        // leave those views without a click handler.
        presentFlagLayout = hasViews.internalFindViewById(R.id.present_flag_layout);
        presentFlagImage = hasViews.internalFindViewById(R.id.present_flag_image);
        flagOptionsLayout = hasViews.internalFindViewById(R.id.flag_options_layout);
        View view_option_flag_none = hasViews.internalFindViewById(R.id.options_flag_none);
        View view_option_flag_red = hasViews.internalFindViewById(R.id.options_flag_red);
        View view_option_flag_green = hasViews.internalFindViewById(R.id.options_flag_green);
        View view_option_flag_blue = hasViews.internalFindViewById(R.id.options_flag_blue);
        View view_option_flag_yellow = hasViews.internalFindViewById(R.id.options_flag_yellow);
        if (presentFlagImage != null) {
            // Tapping the current flag opens or closes the option row.
            presentFlagImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlagColorView_.this.toggleFlagOptions();
                }
            });
        }
        if (view_option_flag_none != null) {
            view_option_flag_none.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast requires each option view in the layout to be an ImageView;
                    // flagOptionClicked maps its ID to a MessageState.
                    FlagColorView_.this.flagOptionClicked((ImageView) view);
                }
            });
        }
        if (view_option_flag_red != null) {
            view_option_flag_red.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlagColorView_.this.flagOptionClicked((ImageView) view);
                }
            });
        }
        if (view_option_flag_green != null) {
            view_option_flag_green.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlagColorView_.this.flagOptionClicked((ImageView) view);
                }
            });
        }
        if (view_option_flag_blue != null) {
            view_option_flag_blue.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlagColorView_.this.flagOptionClicked((ImageView) view);
                }
            });
        }
        if (view_option_flag_yellow != null) {
            view_option_flag_yellow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlagColorView_.this.flagOptionClicked((ImageView) view);
                }
            });
        }
        // Runs last so the bound fields and handlers are in place before initialize.
        initialize();
    }
}
