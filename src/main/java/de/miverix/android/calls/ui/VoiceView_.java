/*
 * Extends VoiceView with view setup and thread dispatch. Each constructor registers the view for
 * view-change callbacks and obtains callNoteManager. onFinishInflate inflates R.layout.voice_view
 * into the view and fires onViewChanged, which binds the child fields and click listeners. The
 * display updates and playError are handed to UiThreadExecutor so the parent's code runs on the UI
 * thread. download, play, pause and release run the parent's code on BackgroundExecutor, so
 * callers return at once. The static build methods construct and inflate in one step for use from
 * code.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.calls.CallNoteManager_;
import de.miverix.android.calls.model.MessageEntry;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoiceView_ extends VoiceView
        implements HasViews, OnViewChangedListener {

    /**
     * onFinishInflate can be reached both from build and when the framework finishes inflating the
     * view from XML; only the first call per instance inflates and binds, and later calls go
     * straight to the parent.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Notifier owned by this view: init_ registers the view with it, and onFinishInflate fires it,
     * so the binding runs for this view alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VoiceView_(Context context) {
        super(context);
        init_();
    }

    public VoiceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public VoiceView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view made with new gets no children until onFinishInflate is called, so code that builds
     * one by hand should use this or one of the other build methods.
     */
    public static VoiceView build(Context context) {
        VoiceView_ instance = new VoiceView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout must be inflated before the notify call, because onViewChanged looks the
            // children up by id and would find none before this.
            inflate(getContext(), R.layout.voice_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's method runs only after the fields are bound, both on the first call and on
        // any repeat.
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped for this view's own so that the registration below lands
        // on onViewChangedNotifier_. The previous notifier is restored afterwards, so an enclosing
        // view that is still being built keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // callNoteManager is set in the constructor, before any layout is inflated, so it is
        // already present when onFinishInflate and the click handlers run.
        callNoteManager = CallNoteManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a wrong target type fails with ClassCastException at the caller's
        // assignment, and an id that is not in the layout gives null.
        return (T) findViewById(id);
    }

    public static VoiceView build(Context context, AttributeSet attrs) {
        VoiceView_ instance = new VoiceView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static VoiceView build(Context context, AttributeSet attrs, int defStyle) {
        VoiceView_ instance = new VoiceView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is left null when its id is absent from the inflated layout.
        voice = ((LinearLayout) hasViews.internalFindViewById(R.id.voice));
        seekBar = ((SeekBar) hasViews.internalFindViewById(R.id.seek_bar));
        play = ((ImageView) hasViews.internalFindViewById(R.id.play));
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        tvPlayError = ((TextView) hasViews.internalFindViewById(R.id.tv_play_error));
        tvGetVlc = ((TextView) hasViews.internalFindViewById(R.id.tv_get_vlc));
        {
            // forward has no field of its own; its click calls forward(), which is not overridden
            // here, so it runs on the UI thread that delivers the click.
            View view = hasViews.internalFindViewById(R.id.forward);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        VoiceView_.this.forward();
                    }
                });
            }
        }
        if (play!= null) {
            // Tapping play calls the override below, so the parent's play runs on a background
            // task rather than on the UI thread.
            play.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    VoiceView_.this.play();
                }
            });
        }
    }

    @Override
    protected void updatePlayIcon(final int resId) {
        // Each update passes the parent's method to UiThreadExecutor with no delay, so background
        // tasks such as play or download can call it. The caller does not wait for the view to
        // change.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VoiceView_.super.updatePlayIcon(resId);
            }

        }, 0L);
    }

    @Override
    protected void updateSeekBarMax(final int max) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VoiceView_.super.updateSeekBarMax(max);
            }

        }, 0L);
    }

    @Override
    protected void updateSeekBar() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VoiceView_.super.updateSeekBar();
            }

        }, 0L);
    }

    @Override
    protected void updateSeekBar(final int progress) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VoiceView_.super.updateSeekBar(progress);
            }

        }, 0L);
    }

    @Override
    protected void updateTime() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VoiceView_.super.updateTime();
            }

        }, 0L);
    }

    @Override
    protected void hideProgress() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VoiceView_.super.hideProgress();
            }

        }, 0L);
    }

    @Override
    protected void showProgress() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VoiceView_.super.showProgress();
            }

        }, 0L);
    }

    @Override
    protected void setVisible() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VoiceView_.super.setVisible();
            }

        }, 0L);
    }

    @Override
    public void playError(final boolean isErrorListener) {
        // playError uses the same UI-thread dispatch and passes its flag through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VoiceView_.super.playError(isErrorListener);
            }

        }, 0L);
    }

    @Override
    public void download(final String urlString, final MessageEntry entry) {
        // The parent's download(urlString, entry) runs as a BackgroundExecutor task, and this
        // method returns before it finishes. Any Throwable from it is passed to the default
        // uncaught-exception handler for the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VoiceView_.super.download(urlString, entry);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }            }

        });
    }

    @Override
    public void play() {
        // The parent's play runs on a background task. Any of the update methods it calls are
        // passed to the UI thread by the overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VoiceView_.super.play();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }            }

        });
    }

    @Override
    public void pause() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VoiceView_.super.pause();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }            }

        });
    }

    @Override
    public void release() {
        // release is also deferred, so when this returns the caller cannot assume the parent's
        // release has already run.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VoiceView_.super.release();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }            }

        });
    }

}
