package de.miverix.android.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.AndroidEntryPoint;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callforwardingnumber.db.CallCenterNumberDAO_;
import de.miverix.android.common.DTFormatter_;
import de.miverix.android.common.DateTimeUtils_;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.VersionHelper_;
import de.miverix.android.common.ui.events.EventDispatcher_;
import de.miverix.android.login.db.UserAccountDAO_;
import de.miverix.android.services.accountplan.db.AccountPlanDao_;
import de.miverix.android.services.accountplan.db.AccountPlanDetailDao_;
import de.miverix.android.services.push.Notifier_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@AndroidEntryPoint(MainActivity.class)
public final class MainActivity_
    extends Hilt_MainActivity_
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The beans and system services are set before MainActivity.onCreate runs, the layout after
     * it. Setting the layout binds the views, wires the date picker button and calls initialize().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.mAppPreferences = new ApplicationPreferences_(this);
        this.notificationManager = ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE));
        this.mInputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        this.telephonyManager = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE));
        this.mVersionHelper = VersionHelper_.getInstance_(this);
        this.mAccountDAO = UserAccountDAO_.getInstance_(this);
        this.mAppState = ApplicationState_.getInstance_(this);
        this.mEventDispatcher = EventDispatcher_.getInstance_(this);
        this.mToaster = Toaster_.getInstance_(this);
        this.mDTFormatter = DTFormatter_.getInstance_(this);
        this.mNotifier = Notifier_.getInstance_(this);
        this.dateTimeUtil = DateTimeUtils_.getInstance_(this);
        this.mAccountPlanDao = AccountPlanDao_.getInstance_(this);
        this.mAccountPlanDetailDao = AccountPlanDetailDao_.getInstance_(this);
        this.mCallCenterNumberDAO = CallCenterNumberDAO_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Binds the views of activity_main (null where the layout has no such id), wires the date
     * picker button, then runs initialize().
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mCollapsingToolbarLayout = hasViews.internalFindViewById(R.id.collapsingToolbarLayout);
        this.mAppBarLayout = hasViews.internalFindViewById(R.id.app_bar_layout);
        this.mToolbar = hasViews.internalFindViewById(R.id.toolbar);
        this.mDrawerLayout = hasViews.internalFindViewById(R.id.drawer_layout);
        this.mNavigationView = hasViews.internalFindViewById(R.id.nav_view);
        this.mCompactCalendarView = hasViews.internalFindViewById(R.id.compactcalendar_view);
        this.mDatePickerButton = hasViews.internalFindViewById(R.id.date_picker_button);
        this.datePickerButton = hasViews.internalFindViewById(R.id.date_picker_button);
        this.mViewPager = hasViews.internalFindViewById(R.id.container);
        this.blockCalendarView = hasViews.internalFindViewById(R.id.block_calendar_view);
        if (this.datePickerButton != null) {
            this.datePickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_.this.toggleDatePicker();
                }
            });
        }
        initialize();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {
        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
