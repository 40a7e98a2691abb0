/*
 * Supplies the concrete card by inflating the expand_cardview layout into this view, looking up
 * every child view by id into the inherited fields and then running the parent's init(). Each
 * constructor registers this instance with its own view-changed notifier, and onFinishInflate
 * inflates once and fires that notifier, which calls onViewChanged. Instances made in code should
 * come from a build method, because those call onFinishInflate themselves; when the view comes
 * from an XML layout, the framework makes that call.
 */
package de.miverix.android.callinstruction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.miverix.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpandCardView_ extends ExpandCardView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, since build calls onFinishInflate directly and
     * the framework may call it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExpandCardView_(Context context) {
        super(context);
        init_();
    }

    public ExpandCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ExpandCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Constructs the view in code and runs onFinishInflate at once, so the returned card already
     * has its children, fields and listeners in place.
     */
    public static ExpandCardView build(Context context) {
        ExpandCardView_ instance = new ExpandCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating before notifying is required: onViewChanged looks the children up by id
            // and would get null fields otherwise.
            inflate(getContext(), R.layout.expand_cardview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in as the current one only long enough to register this
        // view as its listener, then puts the previous notifier back so other views are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ExpandCardView build(Context context, AttributeSet attrs) {
        ExpandCardView_ instance = new ExpandCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ExpandCardView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ExpandCardView_ instance = new ExpandCardView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Fills every view field the parent uses, then calls init(), which needs those fields to be
     * non-null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        llContainer = hasViews.internalFindViewById(R.id.ll_container);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvDetail = hasViews.internalFindViewById(R.id.tv_detail);
        llInstruction = hasViews.internalFindViewById(R.id.ll_instruction);
        imgInstruction = hasViews.internalFindViewById(R.id.img_instruction);
        tvInstruction = hasViews.internalFindViewById(R.id.tv_instruction);
        tvExcusePhase = hasViews.internalFindViewById(R.id.tv_excuse_phase);
        tvDefaultInstruction = hasViews.internalFindViewById(R.id.tv_default_instruction);
        llTimePeriod = hasViews.internalFindViewById(R.id.ll_time_period);
        tvStartTime = hasViews.internalFindViewById(R.id.tv_start_time);
        imgTimeArrow = hasViews.internalFindViewById(R.id.iv_time_arrow);
        tvEndTime = hasViews.internalFindViewById(R.id.tv_end_time);
        expandCollapseView = hasViews.internalFindViewById(R.id.iv_expand);

        init();

    }

}
