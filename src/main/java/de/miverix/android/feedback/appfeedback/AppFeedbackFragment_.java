/*
 * Subclass of AppFeedbackFragment that fills in its collaborators, views and callbacks. onCreate
 * injects the input method service and three singletons, and restores saved fields. After the view
 * exists, onViewChanged looks up the views, attaches click listeners and then calls initialize.
 * Overrides of display methods forward the base implementation to the main thread, and
 * uploadBitmap runs the base upload on a background executor. Instances come from builder(), so
 * this subclass is the one created.
 */
package de.miverix.android.feedback.appfeedback;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.login.db.UserAccountDAO_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppFeedbackFragment_
    extends AppFeedbackFragment
    implements BeanHolder, HasViews, OnViewChangedListener
 {

    /**
     * Root view returned by onCreateView. It is null before the view exists and after
     * onDestroyView, and internalFindViewById relies on that.
     */
    private View contentView_;

    /**
     * Per-instance notifier that holds this fragment as its listener once init_ registers it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by their class. getBean returns null for a key never put, and a second put with
     * the same key replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this fragment's notifier current means registerOnViewChangedListener in init_
        // lands here. The previous notifier is put back afterwards, so notifiers of other
        // components are left as they were.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate, so injected fields and restored state are already set
        // when it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Returns null when no view is present, so lookups made outside the view's lifetime yield
        // null instead of failing.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_app_feedback only when the base class returned no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_app_feedback, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every view field keeps the destroyed hierarchy from being held
        // until onCreateView and onViewChanged fill them again.
        contentView_ = null;
        messageEditText = null;
        loadingLayout = null;
        radioGroup = null;
        ideaCheckbox = null;
        problemCheckbox = null;
        questionCheckbox = null;
        praiseCheckbox = null;
        screenshot1 = null;
        screenshot2 = null;
        screenshot3 = null;
        screenshot4 = null;
        screenshotImage1 = null;
        screenshotImage2 = null;
        screenshotImage3 = null;
        screenshotImage4 = null;
        addScreenshot = null;
        submitTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
        mToaster = Toaster_.getInstance_(getActivity(), this);
        mUserAccountDAO = UserAccountDAO_.getInstance_(getActivity(), this);
        applicationState = ApplicationState_.getInstance_(getActivity());
        // Last step, so a null bundle on first creation skips only the restore.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, since it was registered with this notifier in
        // init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AppFeedbackFragment_.FragmentBuilder_ builder() {
        return new AppFeedbackFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id, so the listeners below are
        // attached only to views that were found.
        messageEditText = ((EditText) hasViews.internalFindViewById(R.id.message));
        loadingLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_layout));
        radioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.type_radio_group));
        ideaCheckbox = ((RadioButton) hasViews.internalFindViewById(R.id.checkbox_idea));
        problemCheckbox = ((RadioButton) hasViews.internalFindViewById(R.id.checkbox_problem));
        questionCheckbox = ((RadioButton) hasViews.internalFindViewById(R.id.checkbox_question));
        praiseCheckbox = ((RadioButton) hasViews.internalFindViewById(R.id.checkbox_praise));
        screenshot1 = ((RelativeLayout) hasViews.internalFindViewById(R.id.screen_shot_1));
        screenshot2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.screen_shot_2));
        screenshot3 = ((RelativeLayout) hasViews.internalFindViewById(R.id.screen_shot_3));
        screenshot4 = ((RelativeLayout) hasViews.internalFindViewById(R.id.screen_shot_4));
        screenshotImage1 = ((ImageView) hasViews.internalFindViewById(R.id.screenshot_image_1));
        screenshotImage2 = ((ImageView) hasViews.internalFindViewById(R.id.screenshot_image_2));
        screenshotImage3 = ((ImageView) hasViews.internalFindViewById(R.id.screenshot_image_3));
        screenshotImage4 = ((ImageView) hasViews.internalFindViewById(R.id.screenshot_image_4));
        addScreenshot = ((RelativeLayout) hasViews.internalFindViewById(R.id.add_screenshot));
        submitTextView = ((TextView) hasViews.internalFindViewById(R.id.submit_textview));
        if (submitTextView!= null) {
            submitTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppFeedbackFragment_.this.submitFeedback();
                }
            });
        }
        if (addScreenshot!= null) {
            addScreenshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppFeedbackFragment_.this.addScreenshot();
                }
            });
        }
        if (screenshot1 != null) {
            screenshot1 .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppFeedbackFragment_.this.screenshot1Clicked();
                }
            });
        }
        if (screenshot2 != null) {
            screenshot2 .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppFeedbackFragment_.this.screenshot2Clicked();
                }
            });
        }
        if (screenshot3 != null) {
            screenshot3 .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppFeedbackFragment_.this.screenshot3Clicked();
                }
            });
        }
        if (screenshot4 != null) {
            screenshot4 .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppFeedbackFragment_.this.screenshot4Clicked();
                }
            });
        }
        // Called after every view field is assigned and every listener attached, so initialize
        // sees the full set of views.
        initialize();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // These keys must match the ones read in restoreSavedInstanceState_. A field saved under a
        // different key would come back as null.
        bundle_.putStringArrayList("imageURLs", imageURLs);
        bundle_.putSerializable("images", images);
        bundle_.putBundle("mSavedInstanceState", mSavedInstanceState);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // Bundle getters return null for absent keys, so a bundle without these entries leaves the
        // fields null.
        imageURLs = ((ArrayList<String> ) savedInstanceState.getStringArrayList("imageURLs"));
        images = ((ArrayList) savedInstanceState.getSerializable("images"));
        mSavedInstanceState = savedInstanceState.getBundle("mSavedInstanceState");
    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        // Posts the base implementation to the main thread with no delay, so background work may
        // call this. The super call avoids re-entering this override.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppFeedbackFragment_.super.setLoadingIndicator(active);
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppFeedbackFragment_.super.showErrorMessage(message);
            }
        }, 0);
    }

    @Override
    public void showSuccessfullyMessage(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppFeedbackFragment_.super.showSuccessfullyMessage(message);
            }
        }, 0);
    }

    @Override
    protected void setBitmap(final Bitmap bitmap, final String url) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppFeedbackFragment_.super.setBitmap(bitmap, url);
            }
        }, 0);
    }

    @Override
    protected void uploadBitmap(final Bitmap bitmap) {
        // The base upload runs on a background executor task with no delay. Any Throwable it
        // throws goes to the default uncaught exception handler instead of being lost on the
        // worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AppFeedbackFragment_.super.uploadBitmap(bitmap);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * A fluent builder for {@link AppFeedbackFragment} fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AppFeedbackFragment>
    {


        @Override
        public AppFeedbackFragment build() {
            // Creates the subclass so injection, view lookup and listener wiring take place, and
            // hands it the arguments gathered by the builder.
            AppFeedbackFragment_ fragment_ = new AppFeedbackFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
