/*
 * Extends FaxReader with layout inflation, injection and thread routing. The constructors inject
 * the call-note manager, and onFinishInflate inflates the fax layout and binds the preview and the
 * two buttons to the base click actions. download, l21RenderImage and legacyRenderImage run on
 * background tasks, while setImage, hideProgress, showProgress and showWaringDialog are posted to
 * the UI thread. Because renderImage calls the overridden methods, a download does its work on a
 * background task, hides the progress on the UI thread, renders on a second background task and
 * posts the bitmap back to the UI thread.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import de.miverix.android.R;
import de.miverix.android.calls.CallNoteManager_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaxReader_ extends FaxReader implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FaxReader_(Context context) {
        super(context);
        init_();
    }

    public FaxReader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FaxReader_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Instances built in code get no inflation callback, so build runs onFinishInflate itself; the
     * three build overloads differ only in the constructor they use.
     */
    public static FaxReader build(Context context) {
        FaxReader_ instance = new FaxReader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a repeated onFinishInflate inflating the layout twice or binding the
        // views again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.fax_reader, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes through the static notifier, so this instance's notifier is installed
        // for the call and the previous one is restored, which ties onViewChanged to this view's
        // own inflation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        callNoteManager = CallNoteManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static FaxReader build(Context context, AttributeSet attrs) {
        FaxReader_ instance = new FaxReader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FaxReader build(Context context, AttributeSet attrs, int defStyleAttr) {
        FaxReader_ instance = new FaxReader_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these views may be absent from the layout, and listeners go only on those found;
        // the button clicks and the preview tap all end in faxPreview.
        faxPreview = (ImageView) hasViews.internalFindViewById(R.id.fax_preview);
        View expandButton = hasViews.internalFindViewById(R.id.expandButton);
        View fax = hasViews.internalFindViewById(R.id.fax);
        if (expandButton != null) {
            expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FaxReader_.this.expandButton();
                }
            });
        }
        if (fax != null) {
            fax.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FaxReader_.this.fax();
                }
            });
        }
        if (faxPreview != null) {
            faxPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FaxReader_.this.faxPreview();
                }
            });
        }
    }

    @Override
    protected void setImage(final Bitmap bitmap) {
        // runTask with no delay posts the base call to the main thread, so code on a background
        // task can still touch the view and dialogs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FaxReader_.super.setImage(bitmap);
            }
        }, 0L);
    }

    @Override
    protected void hideProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FaxReader_.super.hideProgress();
            }
        }, 0L);
    }

    @Override
    protected void showProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FaxReader_.super.showProgress();
            }
        }, 0L);
    }

    @Override
    protected void showWaringDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FaxReader_.super.showWaringDialog();
            }
        }, 0L);
    }

    @Override
    public void download(final String tel, final int chatEntryId) {
        // The base download runs off the caller's thread, so the file check and the manager call
        // do not block it; any Throwable is reported to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FaxReader_.super.download(tel, chatEntryId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void l21RenderImage() {
        // Opening the PDF and rendering the page happen on a background task; the bitmap reaches
        // the view through the UI-posted setImage.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FaxReader_.super.l21RenderImage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void legacyRenderImage() {
        // The base faxPreview then runs on this background task, while its hideProgress is posted
        // to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FaxReader_.super.legacyRenderImage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
