/*
 * Runs the app's main screen: a toolbar with a foldable month calendar, a side navigation drawer
 * and a ViewPager2 whose pages change only in code. Drawer choices, back presses, deep-link extras
 * and account-change broadcasts mostly go through onNavigationMenuSelected. That method stores one
 * page task in mPendingRunnable, and postRunnable hands the task to the main thread either at once
 * or when the drawer finishes closing. The activity also shows the account, referral and feedback
 * dialogs, asks for notification and call permissions, and passes contact-sync progress from
 * WorkManager to the shared FlutterHelper. initialize must run after the toolbar, drawer, pager
 * and navigation view are set, because its steps use all of them.
 */
package de.miverix.android.main;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity;

import dagger.hilt.android.AndroidEntryPoint;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callforwardingnumber.db.CallCenterNumberDAO;
import de.miverix.android.callinstruction.OnMonthViewListener;
import de.miverix.android.callinstruction.instruction.InstructionFragment;
import de.miverix.android.calls.ui.CallNoteFragment;
import de.miverix.android.common.DTFormatter;
import de.miverix.android.common.DateTimeUtils;
import de.miverix.android.common.Foreground;
import de.miverix.android.common.interfaces.OnDateChangedListener;
import de.miverix.android.common.interfaces.OnLoadEntryByMonthListener;
import de.miverix.android.common.interfaces.OnTitleChangedListener;
import de.miverix.android.common.interfaces.RefreshableFragment;
import de.miverix.android.common.interfaces.UpdatableFragment;
import de.miverix.android.common.permission.PermissionUtil;
import de.miverix.android.common.rest.ForceLogoutHelper;
import de.miverix.android.common.tracking.AnalyticsHelper;
import de.miverix.android.common.ui.Toaster;
import de.miverix.android.common.ui.VersionHelper;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.landing.LandingPageActivity_;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.navigation.SideNavigation;
import de.miverix.android.navigation.SubSideNavigation;
import de.miverix.android.services.accountplan.db.AccountPlanDao;
import de.miverix.android.services.accountplan.db.AccountPlanDetailDao;
import de.miverix.android.services.connection.ConnectionReceiver;
import de.miverix.android.services.push.Notifier;
import de.miverix.android.settings.utils.LocaleHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import org.joda.time.DateTime;

import th.co.velravo.rest.client.Injection;
import th.co.velravo.rest.client.account.AccountManager;
import th.co.velravo.rest.client.account.addaccount.AddAccountActivity;
import th.co.velravo.rest.client.account.data.source.AccountsDataSource;
import th.co.velravo.rest.client.account.dialog.AccountsDialogFragment;
import th.co.velravo.rest.client.account.dialog.AccountsDialogPresenter;
import th.co.velravo.rest.client.account.list.AccountListActivity;
import th.co.velravo.rest.client.contact.StartContactSyncReceiver;
import th.co.velravo.rest.client.contact.SyncContactsWorker;
import th.co.velravo.rest.client.feedback.proactive.ProActiveFeedbackDialogFragment;
import th.co.velravo.rest.client.feedback.proactive.ProActiveFeedbackDialogPresenter;
import th.co.velravo.rest.client.feedback.reviews.InAppReviewManager;
import th.co.velravo.rest.client.feedback.tracking.TrackingManager;
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction;
import th.co.velravo.rest.client.flutter.ChatWithUsFlutterActivity;
import th.co.velravo.rest.client.flutter.FollowUpChatFlutterActivity;
import th.co.velravo.rest.client.livechat.NotificationLiveChatUtils;
import th.co.velravo.rest.client.migration.AppUpdateManager;
import th.co.velravo.rest.client.navigation.NavigationDrawerPresenter;
import th.co.velravo.rest.client.navigation.NavigationDrawerView;
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository;
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu;
import th.co.velravo.rest.client.notification.NotificationsRepository;
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository;
import th.co.velravo.rest.client.referrer.dialog.AppReferralDialogFragment;
import th.co.velravo.rest.client.referrer.dialog.AppReferralDialogPresenter;
import th.co.velravo.rest.client.settings.secretary.numbers.data.SecretaryPhoneNumberRepository;
import th.co.velravo.rest.client.whatsnew.WhatsNewUtils;
import th.co.velravo.rest.model.feedback.TrackingProperty;
import th.co.velravo.rest.model.useraccount.UserAccount;

/**
 * Hilt injects this activity through its base class Hilt_MainActivity, which extends
 * LocaleAwareCompatActivity as named in the annotation. Pages and helpers call back through the
 * listed interfaces. Titles arrive through updateTitle, dates chosen on a page move the toolbar
 * calendar through onDate, Foreground reports app visibility, and isCalendarEnable blocks or
 * unblocks the month calendar.
 */
@AndroidEntryPoint(LocaleAwareCompatActivity.class)
public class MainActivity extends Hilt_MainActivity
        implements NavigationView.OnNavigationItemSelectedListener, OnTitleChangedListener,
        OnDateChangedListener, Foreground.Listener,
        ConnectionReceiver.ConnectionReceiverListener,
        OnLoadEntryByMonthListener {
    public static final String EVENT_CHANGE_ACCOUNT = "EVENT_CHANGE_ACCOUNT";
    public static final int TAB_CALL_HISTORY = 0;
    public static final int TAB_INSTRUCTION = 1;
    public static final int TAB_FEEDBACK = 2;
    private static final String TAG = "MainActivity";

    static {
        // Lets AppCompat load vector drawables referenced from resources. It runs once, when the
        // class loads, before any instance inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Constant false, used as the starting value of the Boolean flags trashMode, multiPaneMode,
     * isOnAccountChanged and isAddedAccount.
     */
    private final Boolean isFromAppFeedBack = false;
    private final boolean isFromRestoreState = false;
    /**
     * Set by hideMenuAndDisplayBackButton. The back-arrow handler clears it only when the call
     * history page implements UpdatableFragment.
     */
    Boolean trashMode = isFromAppFeedBack;
    UserAccount account;
    int selectedNavItem = 0;
    /**
     * The last menu passed to onNavigationMenuSelected, or its top ancestor for nested entries.
     * onRestoreInstanceState and getSelectedNavigationMenu read it.
     */
    NavigationMenu selectedNavigationMenu;
    /**
     * Both rotations are built once, while the object is constructed, and are reused for every
     * toggle of the date picker arrow.
     */
    private RotateAnimation mOpenArrowAnimation = initOpenAnimation(), mCloseArrowAnimation = initCloseAnimation();
    /**
     * True while the month calendar in the app bar is unfolded. toggleDatePicker and
     * collapseToolbarIfExpanded keep it in step with their setExpanded calls.
     */
    private boolean mIsAppBarExpanded = false;
    protected CollapsingToolbarLayout mCollapsingToolbarLayout;
    protected AppBarLayout mAppBarLayout;
    protected Toolbar mToolbar;
    protected DrawerLayout mDrawerLayout;
    protected NavigationDrawerView mNavigationView;
    protected CompactCalendarView mCompactCalendarView;
    protected RelativeLayout mDatePickerButton;
    protected ApplicationPreferences_ mAppPreferences;
    protected VersionHelper mVersionHelper;
    protected UserAccountDAO mAccountDAO;
    protected ApplicationState mAppState;
    protected EventDispatcher mEventDispatcher;
    protected RelativeLayout datePickerButton;
    protected ViewPager2 mViewPager;
    protected Toaster mToaster;
    protected NotificationManager notificationManager;
    protected DTFormatter mDTFormatter;
    protected InputMethodManager mInputMethodManager;
    protected Notifier mNotifier;
    protected Drawable icEvent, icAdd;
    DateTimeUtils dateTimeUtil;
    protected AccountPlanDao mAccountPlanDao;
    protected AccountPlanDetailDao mAccountPlanDetailDao;
    protected CallCenterNumberDAO mCallCenterNumberDAO;
    protected View blockCalendarView;
    /**
     * Captured once, when the activity object is built. onMonthScroll compares its year with the
     * scrolled month to decide whether the title needs a year.
     */
    private DateTime mNow = DateTime.now();
    private Boolean multiPaneMode = isFromAppFeedBack;
    private MainTabPagerAdapter mTabAdapter;
    /**
     * Single slot for the next navigation task. A new assignment replaces a task that has not been
     * posted yet. postRunnable clears the slot after posting, so each task runs at most once.
     */
    private Runnable mPendingRunnable;
    /**
     * Filled by the feedback broadcast. Only postProActiveFeedbackRunnable runs it, from onResume.
     */
    private Runnable mProactiveFeedbackRunnable;
    /**
     * Kept so the call-permission callback can start the same call once CALL_PHONE is granted.
     */
    private Intent callPhoneIntent;
    private Boolean isOnAccountChanged = isFromAppFeedBack;
    private Boolean isAddedAccount = isFromAppFeedBack;
    private Bundle mSavedInstanceState;
    /**
     * Flipped by onWentToBackground and onBackFromBackground; isForeground reports it.
     */
    private boolean foreground = true;
    private int lastPageSelected;
    private int newPageSelected;
    int mCurrentHistoryTabItem = R.id.nav_inbox;
    int mCurrentInstructionTabItem = R.id.nav_schedule_view;
    private String currentTitle;
    private boolean isDisplayAppBarShadow = true;
    /**
     * Stays null until onSaveInstanceState replaces it with -1, so the saved bundle always holds
     * an int under childPosition.
     */
    private Integer childPosition = null;
    private int lastSubPageSelected = -1, newSubPageSelected = 0;
    private ActionMode mActionMode;
    protected TelephonyManager telephonyManager;
    private AppReferralDialogFragment mAppReferralDialogFragment;
    private AccountManager accountManager = null;
    private AccountsDialogFragment mAccountsDialogFragment;
    private NotificationsRepository mNotificationRespository;
    /**
     * When false, onDrawerSlide closes the drawer on every slide, so swipe gestures cannot open
     * it. lockDrawer sets it.
     */
    private boolean drawerSwipeEnable = true;
    private ProActiveFeedbackDialogFragment mProActiveDialogFragment;
    private ProActiveFeedbackDialogPresenter mProActiveFeedbackDialogPresenter;
    private NavigationMenuRepository mNavigationMenuRepository;
    private OnboardingAssistantRepository mOnBoardingAssistantRepository;
    private SecretaryPhoneNumberRepository mSecretaryPhoneNumberRepository;
    private ActionBarDrawerToggle mToggle;
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Registered while the field initializer runs, because ActivityResult requires registration
     * before the activity starts. On a grant it creates the notification repository, starts the
     * periodic token check and rebuilds the accounts dialog. On a denial nothing happens.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
        if(result) {
            mNotificationRespository = Injection.INSTANCE.provideNotificationsRepository(getApplicationContext());
            mNotificationRespository.createPeriodCheckToken();
            initAccountsDialog();
        }
    });
    private MenuProvider menuProvider;
    private FirebaseAnalytics mFirebaseAnalytic;
    private ImageView mDatePickerDropDownIcon;
    /**
     * True only after chat (menu id 3) is selected. On page 3 the flag picks the chat menu over
     * menu_vip.
     */
    private boolean canShowMenuFlutterFragment = false;
    private FlutterHelper flutterHelper;
    private SharedPreferences sharedPreferences;

    public RelativeLayout getDatePickerButton() {
        return datePickerButton;
    }

    /**
     * Unregistering first keeps the receiver from being added twice, since onResume calls this on
     * every resume. The registration then lasts until onDestroy, so broadcasts also arrive while
     * the activity is paused.
     */
    private void configureBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_action_account_change");
        filter.addAction("force_logout_request");
        filter.addAction("intent_action_display_pro_active_feedback_dialog");
        filter.addAction("intent_action_request_in_app_review");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    private void doForceLogout(Intent intent) {
        ForceLogoutHelper forceLogoutHelper = ForceLogoutHelper.Companion.getInstance(getApplicationContext());
        forceLogoutHelper.doForceLogout(intent, MainActivity.this);
    }

    private void requestInAppReview() {
        InAppReviewManager inAppReviewManager = InAppReviewManager.INSTANCE;
        inAppReviewManager.showInAppRating(MainActivity.this);
    }

    /**
     * Handles the four local actions registered in configureBroadcastReceiver, choosing one branch
     * by the action string.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("intent_action_account_change")) {
                // An account change carries either a UserAccount under intent_extra_account or a
                // de.miverix login UserAccount under intent_action_legacy_account_change. Both
                // extras are checked, so an intent that carries both runs both paths.
                if (intent.hasExtra("intent_extra_account")) {
                    UserAccount account = intent.getParcelableExtra("intent_extra_account");
                    if (account != null) {
                        // Stops the contact fetch queued under FETCH_CONTACT_WORK before the
                        // active account is replaced.
                        WorkManager.getInstance(context).cancelUniqueWork("FETCH_CONTACT_WORK");
                        // onAccountChanged only stores its reset task and closes the drawer, so
                        // the task is posted here, before the callback below stores its own.
                        MainActivity.this.account = account;
                        onAccountChanged();
                        postRunnable();
                        // Stored back on the intent so that a later initialize takes this account
                        // from the extra instead of the account manager.
                        getIntent().putExtra("intent_extra_account", account);
                        mTabAdapter.onAccountChanged(account);
                        String userAccountID = String.valueOf(account.getUserAccountId());
                        FirebaseCrashlytics.getInstance().setUserId(userAccountID);
                        mNavigationView.setUserAccount(account);
                        // Menu id 1, the dashboard entry that onBackPressed also uses, is the
                        // default. showCallNotesForUser puts 2 on the intent before broadcasting,
                        // so a switch started from a notification lands on call history. The extra
                        // is removed once the selection callback runs.
                        int menuId = getIntent().getIntExtra("intent_extra_navigation_menu_id", 1);
                        // The callback stores the chosen menu, clears the extra and posts that
                        // menu's task. The task queues on the main thread behind the reset task
                        // posted above, so the reset runs first.
                        mNavigationMenuRepository.updateNavigationMenuSelection(menuId, navigationMenu -> {
                            selectedNavigationMenu = navigationMenu;
                            getIntent().removeExtra("intent_extra_navigation_menu_id");
                            onNavigationMenuSelected(selectedNavigationMenu);
                            postRunnable();
                            return null;
                        });
                        AnalyticsHelper.setUserProperty(account);
                    }
                }
                if (intent.hasExtra("intent_action_legacy_account_change")) {
                    de.miverix.android.login.model.UserAccount account = intent.getParcelableExtra("intent_action_legacy_account_change");
                    onLegacyAccountChanged(account);
                }
            } else if (intent.getAction().equals("force_logout_request")) {
                doForceLogout(intent);
            } else if (intent.getAction().equals("intent_action_display_pro_active_feedback_dialog")) {
                // The dialog is not shown yet. The task waits in mProactiveFeedbackRunnable until
                // the next onResume posts it, and a second broadcast before then replaces the
                // first.
                mProactiveFeedbackRunnable = () -> {
                    // Account id 0 is used when the extra is missing.
                    int dataId = intent.getIntExtra("intent_extra_account_id", 0);
                    accountManager.getAccount(dataId, new AccountsDataSource.GetDataCallback<UserAccount>() {
                        @Override
                        public void onDataLoaded(UserAccount account) {
                            // Skips when a previous feedback dialog is still attached, so a dialog
                            // already showing is not covered by a second one.
                            if (mProActiveDialogFragment != null && mProActiveDialogFragment.isAdded()) {
                                return;
                            }
                            mProActiveDialogFragment = new ProActiveFeedbackDialogFragment();
                            mProActiveFeedbackDialogPresenter = new ProActiveFeedbackDialogPresenter(
                                    getApplicationContext(),
                                    account,
                                    Injection.INSTANCE.provideFeedbackRepository(getApplicationContext()),
                                    mProActiveDialogFragment);
                            mProActiveDialogFragment.setOpenIntent(intent);
                            mProActiveDialogFragment.show(getSupportFragmentManager(), "ProActiveFeedbackDialogFragment");
                        }

                        @Override
                        public void onError(String errorMessage) {
                        }
                    });
                };
            } else if (intent.getAction().equals("intent_action_request_in_app_review")) {
                requestInAppReview();
            }
        }
    };

    public boolean isForeground() {
        return foreground;
    }

    /**
     * After a 5000 ms delay, sends the StartContactSyncReceiver broadcast, but only when
     * PermissionUtil.shouldAskPermission returns false for READ_CONTACTS.
     */
    private void setupWorksManager() {
        new Handler().postDelayed(() -> {
            Context context = getApplicationContext();
            boolean firstTimeRequestPermission = PermissionUtil.shouldAskPermission(context, Manifest.permission.READ_CONTACTS);
            if (!firstTimeRequestPermission) {
                Intent i = new Intent(context, StartContactSyncReceiver.class);
                context.sendBroadcast(i);
            }
        }, 5000);
    }

    /**
     * Called from initialize on API 33 and up, where POST_NOTIFICATIONS is a runtime permission.
     * If the permission is already held, it does the launcher callback's setup at once; otherwise
     * the setup waits for the user's answer. With a grant, the repository and accounts dialog are
     * set up both here and in initViews, and the last dialog created is the one kept.
     */
    private void requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            mNotificationRespository = Injection.INSTANCE.provideNotificationsRepository(getApplicationContext());
            mNotificationRespository.createPeriodCheckToken();
            initAccountsDialog();
        }
    }

    /**
     * Sets up the helpers that need no views: the account manager, the FlutterHelper bound to this
     * activity and Firebase Analytics. On tablets the orientation is left free, and multiPaneMode
     * turns on only when the activity starts in landscape.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = Injection.INSTANCE.provideAccountManager(getApplicationContext());
        flutterHelper = FlutterHelper.getInstance(this, getApplicationContext(), accountManager, this);
        sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        mSavedInstanceState = savedInstanceState;
        // Increments the app open count kept by the review helper for each creation.
        th.co.velravo.rest.client.utils.InAppReviewManager.getInstance(getApplicationContext()).incrementAppOpenCount();

        mFirebaseAnalytic = FirebaseAnalytics.getInstance(getApplicationContext());

        isAddedAccount = getIntent().getBooleanExtra("isAddedAccount", false);
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                multiPaneMode = true;
            }
        }

        // Chat deep links need the Flutter engine, so the chat and follow-up handlers run once the
        // helper reports it is initialized. onNewIntent runs them again for later intents.
        flutterHelper.setIsFlutterInitializedListener(isFlutterInitialized -> {
            if(isFlutterInitialized) {
                Log.d("gotoChat","flutter Initialized");
                handleGoToChat();
                handleFollowUpChat();
            }
        });
    }

    /**
     * Saves the toolbar title, the app bar shadow flag and childPosition. onRestoreInstanceState
     * reads back only the title.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("currentTitle", this.getCurrentTitle());
        savedInstanceState.putBoolean("isDisplayAppBarShadow", isDisplayAppBarShadow);
        if (childPosition == null) {
            childPosition = -1;
        }
        savedInstanceState.putInt("childPosition", childPosition);
    }

    /**
     * Drops the call note fragment, the instruction fragment and the accounts dialog left from
     * saved state. It then reruns the last menu selection, closes the drawer and restores the
     * saved title, all before calling super.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        Fragment callNoteFragment = getSupportFragmentManager().findFragmentByTag(CallNoteFragment.TAG);
        if (callNoteFragment != null && callNoteFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(callNoteFragment).commit();
        }
        Fragment monthViewfragment = getSupportFragmentManager().findFragmentByTag(InstructionFragment.TAG);
        if (monthViewfragment != null && monthViewfragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(monthViewfragment).commit();
        }
        // The tag matches the one onAccountButtonClicked uses to show the dialog. A new dialog
        // instance comes from initAccountsDialog instead.
        Fragment accountsDialogFragment = getSupportFragmentManager().
                findFragmentByTag("AccountsDialogFragment");
        if (accountsDialogFragment != null && accountsDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(accountsDialogFragment).commit();
        }
        // selectedNavigationMenu is set only once a menu has been chosen on this instance. When it
        // is null no page task is queued, and postRunnable below posts only a task that was
        // already waiting.
        if (selectedNavigationMenu != null) {
            onNavigationMenuSelected(selectedNavigationMenu);
        }
        postRunnable();
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
        // setTitle(CharSequence) calls toString on its argument, so this relies on
        // onSaveInstanceState, which always writes the key.
        currentTitle = savedInstanceState.getString("currentTitle");
        setTitle(currentTitle);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Handles request code 1 from the older permission API. A grant dials the call center number
     * from resources; a denial or an empty result shows the no-permission toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                phoneCall(getString(R.string.call_center_number));
            } else {
                Toast.makeText(this, R.string.no_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Order matters. The toolbar becomes the action bar before the drawer toggle uses it, and
     * initNavRecycleView creates mNavigationMenuRepository before handleLaunchIntent, back presses
     * or broadcasts select menus through it. The dashboard is the first page and title.
     */
    protected void initialize() {
        initToolbar();
        initNavigationDrawer();
        initNavRecycleView();
        initAppReferralDialog();
        setTitle(R.string.navigation_dash_board);
        newPageSelected = SideNavigation.DASHBOARD.intValue();
        // When the portrait_only resource is true the screen is locked to portrait. A failure to
        // lock is only printed, so setup continues.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            setSupportMultiPaneLayout(false);
        }

        // If the intent carries the account, we get it from the intent extra.
        // Otherwise, we must get it from account manager.
        if (getIntent().hasExtra("intent_extra_account")) {
            account = getIntent().getParcelableExtra("intent_extra_account");
            initViews(account);
        } else if (account != null) {
            initViews(account);
        } else {
            // Neither source has an account, so the active one is loaded, the views are built with
            // it and it is stored on the intent for later runs. With no active account the landing
            // page opens and this activity finishes.
            accountManager.getActiveAccount(new AccountsDataSource.GetDataCallback<UserAccount>() {
                @Override
                public void onDataLoaded(UserAccount account) {
                    MainActivity.this.account = account;
                    initViews(MainActivity.this.account);
                    getIntent().putExtra("intent_extra_account", MainActivity.this.account);
                }

                @Override
                public void onError(String message) {
                    startActivity(new Intent(getApplicationContext(), LandingPageActivity_.class));
                    finish();
                }
            });
        }
        // Handles the username deep link without waiting for the getActiveAccount callback above.
        handleLaunchIntent();
        setupWorksManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission();
        }
        // Registered here and removed in onDestroy, so the foreground callbacks reach this
        // activity only while it exists.
        Foreground.get().addListener(this);
        AppUpdateManager.getInstance(getApplicationContext(), this).checkForUpdates();
    }

    /**
     * Runs once an account is known. It tags crash reports and analytics with the account id,
     * builds the pager for the account and records an APP_OPENED event. The open type is
     * push_notification when the launch intent has an identifier extra, and fresh_open otherwise.
     */
    private void initViews(UserAccount account) {
        String userAccountID = String.valueOf(account.getUserAccountId());
        FirebaseCrashlytics.getInstance().setUserId(userAccountID);
        AnalyticsHelper.setUserProperty(account);

        initViewPager(getSupportFragmentManager(), getApplicationContext(), account);
        mNavigationView.setUserAccount(account);

        TrackingManager.getInstance(getApplicationContext()).setTrackingEnable(true);
        String type = getIntent().hasExtra("identifier") ? "push_notification" : "fresh_open";
        List<TrackingProperty> trackingProperty = new ArrayList<>();
        trackingProperty.add(new TrackingProperty("type", type));
        TrackingManager.getInstance(getApplicationContext())
                .tracking(account, TrackableFunction.APP_OPENED, trackingProperty, null);

        // The repository must exist before initAccountsDialog, which passes it to the dialog
        // presenter.
        mNotificationRespository = Injection.INSTANCE.provideNotificationsRepository(getApplicationContext());
        mNotificationRespository.createPeriodCheckToken();

        initAccountsDialog();

        observeForSyncContactsWorker();
    }


    /**
     * Every caller assigns mNotificationRespository first, because the presenter is built with it.
     * Each call replaces mAccountsDialogFragment with a new dialog and a new presenter.
     */
    private void initAccountsDialog() {
        AccountManager accountManager = Injection.INSTANCE.provideAccountManager(getApplicationContext());
        mAccountsDialogFragment = new AccountsDialogFragment();
        AccountsDialogPresenter accountsDialogPresenter =
                new AccountsDialogPresenter(getApplicationContext(),
                        accountManager, mNotificationRespository, mAccountsDialogFragment);
        mAccountsDialogFragment.setPresenter(accountsDialogPresenter);
    }

    /**
     * Builds the referral dialog and its presenter once. Menu id 9 later gives the dialog the
     * current account and shows it.
     */
    private void initAppReferralDialog() {
        mAppReferralDialogFragment = AppReferralDialogFragment.Companion.newInstance();
        AppReferralDialogPresenter appReferralDialogPresenter = new AppReferralDialogPresenter(mAppReferralDialogFragment, Injection.INSTANCE.provideReferralRepository(getApplicationContext()));
        mAppReferralDialogFragment.setPresenter(appReferralDialogPresenter);
    }

    /**
     * The toggle links the toolbar's drawer icon to the drawer. Opening refreshes the navigation
     * view and hides the keyboard. Closing posts any task a drawer choice left in
     * mPendingRunnable, which is how most menu choices take effect after the close animation.
     */
    private void initNavigationDrawer() {
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mNavigationView.onDrawerOpened();
                hideKeyboard();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                postRunnable();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                if (!drawerSwipeEnable) {
                    mDrawerLayout.closeDrawers();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        };

        mDrawerLayout.addDrawerListener(mToggle);
        // syncState matches the indicator to the drawer's current state.
        // hideMenuAndDisplayBackButton calls it again after swapping the indicator.
        mToggle.syncState();
    }

    /**
     * Builds the page adapter for the given account and shows the dashboard page without
     * animation.
     */
    private void initViewPager(FragmentManager fm, final Context context, final UserAccount account) {
        mTabAdapter = new MainTabPagerAdapter(fm, getLifecycle(), this, context, account, this);

        // Swipes are disabled, so pages change only through setCurrentItem calls from navigation
        // tasks.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setAdapter(mTabAdapter);
        // Keeps up to 10 pages on each side alive once created, so their fragments stay findable
        // by tag for refreshAllFragment and the calendar lookups.
        mViewPager.setOffscreenPageLimit(10);
        mViewPager.setCurrentItem(SideNavigation.DASHBOARD.intValue(), false);
        mDatePickerDropDownIcon.setVisibility(View.INVISIBLE);

        menuProvider = new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                // The menu depends on the current page index: 1 gives the call history list, 2 the
                // calendar day view, 3 (the Flutter page) chat or VIP, 4 the settings search, and 7
                // VIP. Other pages get no items. invalidateOptionsMenu calls this again.
                int selectedTabItem = mViewPager.getCurrentItem();
                switch (selectedTabItem) {
                    case 1:
                        getMenuInflater().inflate(R.menu.menu_call_history_list, menu);
                        break;
                    case 2:
                        getMenuInflater().inflate(R.menu.menu_calendar_day_view, menu);
                        break;
                    case 4:
                        getMenuInflater().inflate(R.menu.menu_employee_list, menu);
                        break;
                    case 3:
                        // On this page, the flag chooses between the chat menu and menu_vip.
                        if (canShowMenuFlutterFragment) {
                            getMenuInflater().inflate(R.menu.new_chat_menu, menu);
                            // MenuBuilder is AppCompat's own menu class, and
                            // setOptionalIconsVisible shows icons next to overflow items. The type
                            // is checked before the cast because other menu types lack the method.
                            if (menu instanceof MenuBuilder) {
                                MenuBuilder m = (MenuBuilder) menu;
                                m.setOptionalIconsVisible(true);
                            }

                            // The start and end chat items stay hidden. They are hidden again
                            // after the mute lookup has been started.
                            MenuItem startNewChat = menu.findItem(R.id.start_new_chat);
                            MenuItem endChat = menu.findItem(R.id.end_chat);
                            startNewChat.setVisible(false);
                            endChat.setVisible(false);

                            // The mute state arrives in a callback. The item reads Mute with the
                            // off icon while notifications are enabled, and Unmute with the on
                            // icon otherwise. account must already be set here.
                            flutterHelper.isChatNotificationEnabled(MainActivity.this.account.getUserAccountId(), isEnabled -> {
                                MenuItem chatNotification = menu.findItem(R.id.chat_notification);
                                if (isEnabled) {
                                    chatNotification.setTitle(R.string.mute_notification);
                                    chatNotification.setIcon(R.drawable.notifications_off);
                                } else {
                                    chatNotification.setTitle(R.string.unmute_notification);
                                    chatNotification.setIcon(R.drawable.notifications_on);
                                }
                                return null;
                            });


                            startNewChat.setVisible(false);
                            endChat.setVisible(false);
                        } else {
                            getMenuInflater().inflate(R.menu.menu_vip, menu);
                        }

                        break;
                    case 7:
                        getMenuInflater().inflate(R.menu.menu_vip, menu);
                        break;
                }
            }

            // Each plan radio item stores its plan name through setMockDataPlan for the current
            // account. When that completes, the pager and the navigation view reload the plan. The
            // chat items go to the Flutter helper. Returning false for every item lets the
            // selection continue to other menu handlers.
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                Context application = getApplicationContext();
                if (menuItem.getItemId() == R.id.radio_plan_bronze) {
                    menuItem.setChecked(true);
                    Injection.INSTANCE.provideNavigationMenuRepository(application).setMockDataPlan(MainActivity.this.account.getUserAccountId(), "Bronze", isSetSuccessful -> {
                        mTabAdapter.onUpdatePlan();
                        mNavigationView.onMockPlanUpdate();
                        return Unit.INSTANCE;
                    });
                }
                if (menuItem.getItemId() == R.id.radio_plan_silver) {
                    menuItem.setChecked(true);
                    Injection.INSTANCE.provideNavigationMenuRepository(application).setMockDataPlan(MainActivity.this.account.getUserAccountId(), "Silver", isSetSuccessful -> {
                        mTabAdapter.onUpdatePlan();
                        mNavigationView.onMockPlanUpdate();
                        return Unit.INSTANCE;
                    });
                }
                if (menuItem.getItemId() == R.id.radio_plan_gold) {
                    menuItem.setChecked(true);
                    Injection.INSTANCE.provideNavigationMenuRepository(application).setMockDataPlan(MainActivity.this.account.getUserAccountId(), "Gold", isSetSuccessful -> {
                        mTabAdapter.onUpdatePlan();
                        mNavigationView.onMockPlanUpdate();
                        return Unit.INSTANCE;
                    });
                }
                if (menuItem.getItemId() == R.id.radio_plan_regular) {
                    menuItem.setChecked(true);
                    Injection.INSTANCE.provideNavigationMenuRepository(application).setMockDataPlan(MainActivity.this.account.getUserAccountId(), "Regular", isSetSuccessful -> {
                        mTabAdapter.onUpdatePlan();
                        mNavigationView.onMockPlanUpdate();
                        return Unit.INSTANCE;
                    });
                }

                if (menuItem.getItemId() == R.id.end_chat) {
                    flutterHelper.onCloseChatByClient();
                }

                if (menuItem.getItemId() == R.id.chat_notification) {
                    // The callback's flag sets the label: true shows Mute with the off icon, false
                    // shows Unmute with the on icon.
                    flutterHelper.muteChatNotification(isSetSuccessful -> {
                        if(isSetSuccessful) {
                            menuItem.setTitle(R.string.mute_notification);
                            menuItem.setIcon(R.drawable.notifications_off);
                        } else {
                            menuItem.setTitle(R.string.unmute_notification);
                            menuItem.setIcon(R.drawable.notifications_on);
                        }
                        return null;
                    });
                }

                if(menuItem.getItemId() == R.id.start_new_chat) {
                    flutterHelper.onStartChatByClient();
                }
                return false;
            }
        };
        addMenuProvider(menuProvider);
    }

    /**
     * Wires drawer item clicks to navigationDrawerItemClickedListener and builds the drawer
     * presenter from the onboarding, menu and secretary number repositories. The
     * mNavigationMenuRepository created here serves the later reselections in the receiver, back
     * handling and deep links.
     */
    private void initNavRecycleView() {
        mNavigationView.setItemClickedListener(navigationDrawerItemClickedListener);

        mNavigationMenuRepository = Injection.INSTANCE.provideNavigationMenuRepository(getApplicationContext());
        mOnBoardingAssistantRepository = Injection.INSTANCE.provideOnboardingAssistantRepository(getApplicationContext());
        mSecretaryPhoneNumberRepository = Injection.INSTANCE.provideSecretaryPhoneRepository(this);

        NavigationDrawerPresenter navigationPresenter =
                new NavigationDrawerPresenter(mOnBoardingAssistantRepository, mNavigationMenuRepository, mNavigationView, mSecretaryPhoneNumberRepository);

        mNavigationView.setPresenter(navigationPresenter);

        getIntent().hasExtra("username");
    }

    /**
     * Stores the flag for onSaveInstanceState and converts 4 dp or 0 dp to pixels for the
     * elevation. At a density of 2.0, 4 dp becomes 8 px.
     */
    private void setAppBarShadow(boolean enable) {
        isDisplayAppBarShadow = enable;
        if (enable) {
            mAppBarLayout.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f,
                    getResources().getDisplayMetrics()));
        } else {
            mAppBarLayout.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f,
                    getResources().getDisplayMetrics()));
        }
    }

    /**
     * On a grant, the stored call intent goes through requestCallPhonePermissions again, which now
     * passes the check and starts the call. On a denial the call is dropped.
     */
    private final ActivityResultLauncher<String> requestCallPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    requestCallPhonePermissions(callPhoneIntent);
                }
            });

    /**
     * Starts the call at once when CALL_PHONE is held, and otherwise asks for it through the
     * launcher above.
     */
    private void requestCallPhonePermissions(Intent callIntent) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(callIntent);
        } else {
            requestCallPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
        }
    }

    private final NavigationDrawerView.NavigationDrawerItemClickedListener navigationDrawerItemClickedListener = new NavigationDrawerView.NavigationDrawerItemClickedListener() {
        @Override
        public void onCallButtonClicked(View view, Intent intent) {
            callPhoneIntent = intent;
            requestCallPhonePermissions(callPhoneIntent);
        }

        // The dialog opens only after the drawer closes and the account list loads. The list is
        // not passed on; it only decides whether the dialog is shown, and a load error leaves it
        // closed.
        @Override
        public void onAccountButtonClicked(View view, UserAccount userAccount) {
            mPendingRunnable = () -> {
                accountManager.getAccounts(new AccountsDataSource.LoadDataListCallback<UserAccount>() {
                    @Override
                    public void onDataListLoaded(List<? extends UserAccount> userAccounts) {
                        if (mAccountsDialogFragment != null) {
                            mAccountsDialogFragment.show(getSupportFragmentManager(), "AccountsDialogFragment");
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
            };
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }

        @Override
        public void onNavigationMenuClicked(NavigationMenu item, int position) {
            onNavigationMenuSelected(item);

        }
    };


    /**
     * Maps a menu id to a page task in mPendingRunnable, then closes the drawer. Where a branch
     * posts only when the navigation view is not shown, the drawer is already closed and no close
     * event will come, so the task is posted now. Ids 1 and 11 and nested entries wait for
     * onDrawerClosed or a caller's postRunnable, and id 82 always posts at once.
     */
    public void onNavigationMenuSelected(NavigationMenu item) {
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        selectedNavigationMenu = item;
        int id = item.getId();
        // Ids 61 and 5 both open the address book page through the flutter route.
        // invalidateOptionsMenu rebuilds the toolbar menu with canShowMenuFlutterFragment cleared,
        // so the page-3 case in onCreateMenu inflates menu_vip.
        if (id == 61) {
            canShowMenuFlutterFragment = false;
            this.invalidateOptionsMenu();
            mPendingRunnable = () -> {
                // item.getName() is a string resource id, so setTitle(int) is the overload chosen.
                setTitle(item.getName());
                setSupportMultiPaneLayout(false);
                setTitle(getString(R.string.navigation_addressbook));
                final FlutterHelper flutterHelper = FlutterHelper.getInstance(this, getApplicationContext(), accountManager, this);
                flutterHelper.setRoute("/address_book");
                mViewPager.setCurrentItem(SideNavigation.ADDRESS_BOOK.intValue(), false);
            };
            if (!mNavigationView.isShown()) {
                postRunnable();
            }
        } else if (id == 1) {
            mPendingRunnable = () -> {
                setTitle(item.getName());
                setSupportMultiPaneLayout(false);
                mViewPager.setCurrentItem(SideNavigation.DASHBOARD.intValue(), false);
                closeToolbarCalendarPicker();
            };
        } else if (id == 2) {
            mPendingRunnable = () -> {
                setTitle(item.getName());
                setSupportMultiPaneLayout(true);
                mViewPager.setCurrentItem(SideNavigation.CALL_HISTORY.intValue(), false);
                closeToolbarCalendarPicker();
            };
            if (!mNavigationView.isShown()) {
                postRunnable();
            }
        } else if (id == 4) {
            // In this method only the calendar branch frees the orientation and shows the date
            // picker arrow. toggleDatePicker acts only while that arrow is visible.
            mPendingRunnable = () -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                setSupportMultiPaneLayout(false);
                mViewPager.setCurrentItem(SideNavigation.CALENDAR.intValue(), false);
                setDropDownIconVisibility(true);
            };
            if (!mNavigationView.isShown()) {
                postRunnable();
            }
        } else if (id == 3) {
            // Chat is the only entry that sets canShowMenuFlutterFragment, which switches the
            // page-3 menu to new_chat_menu. Its task also clears waiting chat notifications for
            // the active account.
            canShowMenuFlutterFragment = true;
            this.invalidateOptionsMenu();
            mPendingRunnable = () -> {
                setTitle(getString(R.string.chat_with_us));
                setSupportMultiPaneLayout(false);
                final FlutterHelper flutterHelper = FlutterHelper.getInstance(this, getApplicationContext(), accountManager, this);
                flutterHelper.setRoute("/chat");
                mViewPager.setCurrentItem(SideNavigation.LIVE_CHAT.intValue(), false);
                closeToolbarCalendarPicker();
                clearNotification();
            };
            if (!mNavigationView.isShown()) {
                postRunnable();
            }
        } else if (id == 5) {
            canShowMenuFlutterFragment = false;
            this.invalidateOptionsMenu();
            mPendingRunnable = () -> {
                setTitle(item.getName());
                setSupportMultiPaneLayout(false);
                final FlutterHelper flutterHelper = FlutterHelper.getInstance(this, getApplicationContext(), accountManager, this);
                flutterHelper.setRoute("/address_book");
                mViewPager.setCurrentItem(SideNavigation.ADDRESS_BOOK.intValue(), false);
                closeToolbarCalendarPicker();
            };
            if (!mNavigationView.isShown()) {
                postRunnable();
            }
        } else if (id == 6) {
            mPendingRunnable = () -> {
                setTitle(item.getName());
                setSupportMultiPaneLayout(false);
                mViewPager.setCurrentItem(SideNavigation.SETTINGS.intValue(), false);
                closeToolbarCalendarPicker();
            };
            if (!mNavigationView.isShown()) {
                postRunnable();
            }
        } else if (id == 7) {
            mPendingRunnable = () -> {
                Bundle bundle = new Bundle();
                // account must be set, because the analytics event reads its username.
                bundle.putString("username", account.getUsername().toString());
                AnalyticsHelper.trackEvent("opened_statistics", bundle);
                setTitle(getString(R.string.navigation_call_statistic_app));
                setSupportMultiPaneLayout(false);
                mViewPager.setCurrentItem(SideNavigation.CALL_STATISTIC.intValue(), false);
                closeToolbarCalendarPicker();
            };
            if (!mNavigationView.isShown()) {
                postRunnable();
            }
        }  else if (id == 10) {
                canShowMenuFlutterFragment = false;
                this.invalidateOptionsMenu();
                mPendingRunnable = () -> {
                    setTitle(getString(R.string.navigation_info_area));
                    setSupportMultiPaneLayout(false);
                    final FlutterHelper flutterHelper = FlutterHelper.getInstance(this, getApplicationContext(), accountManager, this);
                    flutterHelper.setRoute("/info_area");
                    mViewPager.setCurrentItem(SideNavigation.INFO_AREA.intValue(), false);
                    closeToolbarCalendarPicker();
                };
                if (!mNavigationView.isShown()) {
                    postRunnable();
                }
        }
            else if (id == 11) {
            mPendingRunnable = () -> {
                setTitle(item.getName());
                setSupportMultiPaneLayout(false);
                mViewPager.setCurrentItem(SideNavigation.FEEDBACK.intValue(), false);
                closeToolbarCalendarPicker();
            };
        } else if (id == 82) {
            // Opens the same feedback page as id 11 but posts at once, whatever state the drawer
            // is in.
            mPendingRunnable = () -> {
                setTitle(getString(R.string.navigation_feedback));
                mViewPager.setCurrentItem(SideNavigation.FEEDBACK.intValue(), false);
                closeToolbarCalendarPicker();
            };
            postRunnable();
        } else if (id == 9) {
            // The referral dialog is shown only after the account list loads. It gets the current
            // account field, not an entry from the list.
            mPendingRunnable = () -> accountManager.getAccounts(new AccountsDataSource.LoadDataListCallback<UserAccount>() {
                @Override
                public void onDataListLoaded(List<? extends UserAccount> userAccounts) {
                    if(mAppReferralDialogFragment != null) {
                        mAppReferralDialogFragment.setAccount(account);
                        mAppReferralDialogFragment.show(getSupportFragmentManager(), "AppReferralDialogFragment");
                    }
                }

                @Override
                public void onError(String errorMessage) {

                }
            });
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (item.getParent() != null) {
            NavigationMenu parentMenu = item.getParent();
            selectedNavigationMenu = parentMenu;
            int titleId = selectedNavigationMenu.getName();
            if (selectedNavigationMenu.getParent() != null) {
                NavigationMenu parent = selectedNavigationMenu.getParent();
                selectedNavigationMenu = parent;
                titleId = selectedNavigationMenu.getName();
            }
            final int finalTitleId = titleId;
            mPendingRunnable = () -> {
                setTitle(finalTitleId);
                mViewPager.setCurrentItem(SideNavigation.SETTINGS.intValue(), false);
                closeToolbarCalendarPicker();
            };
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The manage-account and add-account items each store a task that starts the matching activity
     * with the current account, and onDrawerClosed runs it. Returning true shows the item as the
     * selected one.
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == R.id.nav_manage_account) {
            mPendingRunnable = () -> {
                Intent intent = new Intent(getApplicationContext(), AccountListActivity.class);
                intent.putExtra("intent_extra_account", account);
                startActivity(intent);
            };
        } else if (itemId == R.id.nav_add_acoount) {
            mPendingRunnable = () -> {
                Intent intent = new Intent(this, AddAccountActivity.class);
                intent.putExtra("intent_extra_account", account);
                startActivity(intent);
            };
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * super runs first. Then the foreground listener, the running notifications and the shared
     * FlutterHelper are released, and the receiver registered in onResume is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Foreground.get().removeListener(this);

        // Save running notifications.
        mNotifier.saveRunningNotification();
        // The helper is bound to this activity; a new one is made for the next.
        FlutterHelper.destroyInstance();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Back first closes an open drawer. On any page other than position 0 it reselects menu 1, the
     * dashboard, and posts that task. Only at position 0 is back passed to the default handling.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (mTabAdapter.getCurrentPosition() != 0) {
            mNavigationMenuRepository.updateNavigationMenuSelection(1, navigationMenu -> {
                onNavigationMenuSelected(navigationMenu);
                postRunnable();
                return null;
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Titles go to the custom R.id.title view, not the action bar title, and the call does nothing
     * when that view is missing. The title must be non-null because it is logged with toString.
     */
    @Override
    public void setTitle(CharSequence title) {
        Log.d(TAG, "setTitle: " + title.toString());
        TextView titleTextView = findViewById(R.id.title);
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    /**
     * Same as the overload above, but for a string resource id and without logging.
     */
    @Override
    public void setTitle(int resourceId) {
        TextView titleTextView = findViewById(R.id.title);
        if (titleTextView != null) {
            titleTextView.setText(resourceId);
        }
    }

    /**
     * Reads the title text back from R.id.title for onSaveInstanceState.
     */
    public String getCurrentTitle() {
        TextView titleTextView = findViewById(R.id.title);
        return titleTextView.getText().toString();
    }

    private void setDropDownIconVisibility(boolean display) {
        ImageView dropDownIcon = findViewById(R.id.date_picker_arrow);
        if (dropDownIcon != null) {
            if (display) {
                dropDownIcon.setVisibility(View.VISIBLE);
            } else {
                dropDownIcon.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Turns the arrow half a turn around its center, from 360 to 180 degrees, over 300 ms at
     * constant speed. fillAfter holds it at 180 degrees, flipped, while the calendar is open.
     */
    private RotateAnimation initOpenAnimation() {

        RotateAnimation rotateAnimation = new RotateAnimation(360f, 180f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        return rotateAnimation;
    }

    /**
     * Reverses the open rotation, from 180 back to 360 degrees, with the same center pivot, 300 ms
     * duration and held end state.
     */
    private RotateAnimation initCloseAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        return rotateAnimation;
    }


    /**
     * Makes mToolbar the action bar, fixes the app bar so only code expands it, and wires up the
     * month calendar. A day tap folds the picker and passes the date to the calendar page. A month
     * scroll retitles the toolbar and passes the month on.
     */
    private void initToolbar() {
        mDatePickerDropDownIcon = findViewById(R.id.date_picker_arrow);
        setSupportActionBar(mToolbar);

        // Only the date picker unfolds and folds the month (toggleDatePicker keeps mIsAppBarExpanded
        // and the arrow with it): the app bar follows neither a page scrolled past its top nor a drag.
        AppBarLayout.Behavior appBarBehavior = new AppBarLayout.Behavior() {
            @Override
            public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild,
                                               View target, int nestedScrollAxes, int type) {
                return false;
            }
        };
        appBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
        ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).setBehavior(appBarBehavior);

        // One Calendar is reused across month scrolls, only to read the year of the first day
        // shown.
        final Calendar cal = Calendar.getInstance();

        mCompactCalendarView.setAnimation(null);

        mCompactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // With the picker open, toggleDatePicker folds it before the page hears about the
                // chosen day.
                AnalyticsHelper.trackEvent("schedule_select_date", null);
                toggleDatePicker();
                // The calendar page fragment is found by the tag "f" plus its page index. It is
                // null until that page has been created, and then the date is not passed on.
                OnMonthViewListener fragment = (OnMonthViewListener) getSupportFragmentManager()
                        .findFragmentByTag("f" + SideNavigation.CALENDAR.intValue());
                if (fragment != null)
                    fragment.onDayClicked(new DateTime(dateClicked));
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                AnalyticsHelper.trackEvent("schedule_scroll", null);
                cal.setTime(firstDayOfNewMonth);
                DateTime dt = new DateTime(firstDayOfNewMonth.getTime());
                // Example: a scrolled month in the same year as mNow gets a fullMonth title; a
                // month in any other year uses monthYear.
                String title = (cal.get(Calendar.YEAR) == mNow.getYear()) ?
                        mDTFormatter.fullMonth.print(dt) : mDTFormatter.monthYear.print(dt);
                setTitle(title);

                OnMonthViewListener fragment = (OnMonthViewListener) getSupportFragmentManager()
                        .findFragmentByTag("f" + SideNavigation.CALENDAR.intValue());
                if (fragment != null)
                    fragment.onMonthScroll(new DateTime(firstDayOfNewMonth.getTime()));

            }
        });
    }

    /**
     * Acts only while the arrow is visible. The calendar fragment is asked first through
     * onExpandOrCollapseEnable. Only a true answer flips the app bar, animates the arrow, updates
     * mIsAppBarExpanded and tells the fragment whether the picker appeared or disappeared. With no
     * calendar fragment, only the background changes.
     */
    protected void toggleDatePicker() {
        if (mDatePickerDropDownIcon.getVisibility() == View.VISIBLE) {
            TypedValue typedValue = new TypedValue();
            // Gives the button the theme's selectableItemBackground while the arrow is shown.
            // Without the arrow, the else branch below removes the background.
            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            datePickerButton.setBackgroundResource(typedValue.resourceId);

            OnMonthViewListener fragment = (OnMonthViewListener) getSupportFragmentManager()
                    .findFragmentByTag("f" + SideNavigation.CALENDAR.intValue());

            if (mIsAppBarExpanded) {
                if (fragment != null) {
                    fragment.onExpandOrCollapseEnable(isEnable -> {
                        if (isEnable) {
                            mDatePickerDropDownIcon.startAnimation(mCloseArrowAnimation);
                            mAppBarLayout.setExpanded(false, true);
                            mIsAppBarExpanded = false;
                            fragment.onCalendarPickerDidDisappear();
                        }
                    });
                }
            } else {
                if (fragment != null) {
                    fragment.onExpandOrCollapseEnable(isEnable -> {
                        if (isEnable) {
                            mDatePickerDropDownIcon.startAnimation(mOpenArrowAnimation);
                            mAppBarLayout.setExpanded(true, true);
                            mIsAppBarExpanded = true;
                            // On opening, the fragment receives the first day of the month the
                            // calendar currently shows.
                            fragment.onCalendarPickerDidAppear(mCompactCalendarView.getFirstDayOfCurrentMonth());
                        }
                    });
                }
            }
        } else {
            datePickerButton.setBackground(null);
        }
    }


    /**
     * Moves the month calendar to a date chosen elsewhere, converting the Joda time to a
     * java.util.Date through its millisecond value.
     */
    @Override
    public void onDate(DateTime dateTime) {
        Date date = new Date(dateTime.getMillis());
        mCompactCalendarView.setCurrentDate(date);
    }

    @Override
    public void updateTitle(String title) {
        setTitle(title);
    }

    /**
     * Keeps the started mode so finishActionMode can end it later.
     */
    @Override
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        mActionMode = super.startSupportActionMode(callback);
        return mActionMode;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Every resume re-registers the receiver, may show what's new for the account and handles
     * first-run and version-change bookkeeping. It also clears logout and chat notifications,
     * posts any waiting feedback dialog and handles the calendar deep link.
     */
    @Override
    protected void onResume() {
        super.onResume();

        configureBroadcastReceiver();

        if (account != null) {
            WhatsNewUtils.INSTANCE.showWhatsNewIfNeeded(getApplicationContext(), account);
        }

        // A stored whatNew of "0" marks a first run. The day planner reminder is turned off, its
        // state is reported, the version is saved and the current version code is stored, so later
        // resumes skip this branch.
        if (mAppPreferences.whatNew().get().equals("0")) {
            mAppPreferences.edit().dayPlannerReminder().put(false).apply();

            Bundle bundle = new Bundle();
            Boolean is_enable = mAppPreferences.dayPlannerReminder().get();
            bundle.putBoolean("is_enable", is_enable);
            AnalyticsHelper.trackEvent("day_planner_enable", bundle);
            mVersionHelper.setVersion();
            mAppPreferences.edit().whatNew().put(String.valueOf(mVersionHelper.getAppVersionCode())).apply();
        } else if (mVersionHelper.isUpdateVersion()) {

            // App version has changed, cancel the ongoing notification
            if (mAppPreferences.dayPlannerReminder().get()) {
                notificationManager.cancel(0);
                mAppPreferences.edit().dayPlannerReminder().put(false).apply();
            }

            showWhatNew();
            // add background task for data migration
            AppVersionMigrationTask task = new AppVersionMigrationTask(getApplicationContext(),
                    mVersionHelper.getAppVersion(), mVersionHelper.getPreviousVersion());
            // The migration receives the new and previous versions. setVersion is called only from
            // its completion callback, while the whatNew code below is stored at once.
            task.startMigration(result -> {
                mVersionHelper.setVersion();

                return null;
            });

            // save the current build version.
            mAppPreferences.edit().whatNew().put(String.valueOf(mVersionHelper.getAppVersionCode())).apply();

            // report the daily planner notification status.
            Bundle bundle = new Bundle();
            Boolean is_enable = mAppPreferences.dayPlannerReminder().get();
            bundle.putBoolean("is_enable", is_enable);
            AnalyticsHelper.trackEvent("day_planner_enable", bundle);
        }


        //Clear force logout notification
        ForceLogoutHelper forceLogoutHelper = ForceLogoutHelper.Companion.getInstance(getApplicationContext());
        forceLogoutHelper.clearNotification();

        // Also clears chat notifications for the active account, as opening chat does.
        clearNotification();

        Log.d("MultiPaneLayout", " enable : " + multiPaneMode);

        // A feedback dialog requested by broadcast is shown here, once the activity is in front.
        postProActiveFeedbackRunnable();

        if (getIntent().hasExtra("intent_extra_navigation_menu_id")) {
            int id = getIntent().getIntExtra("intent_extra_navigation_menu_id", 0);
            // Menu id 54 selects menu 4, the calendar. The extra stays on the intent until the
            // calendar's day view reads it (it opens call handling and removes the extra).
            if (id == 54) {
                mNavigationMenuRepository.updateNavigationMenuSelection(4, navigationMenu -> {
                    onNavigationMenuSelected(navigationMenu);
                    postRunnable();
                    return null;
                });
            }
        }
    }

    /**
     * setIntent makes later getIntent calls, in onResume and in the chat handlers, read the new
     * intent's extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleGoToChat();
        handleFollowUpChat();
    }

    /**
     * Request 1 with RESULT_OK refreshes the schedule instruction page, found by its pager tag,
     * when that page is a RefreshableFragment. Request 14 with RESULT_OK reapplies the locale
     * helper to the application context.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1
                && resultCode == RESULT_OK) {
            Fragment instructionFragment = getSupportFragmentManager()
                    .findFragmentByTag("f" + SubSideNavigation.SCHEDULE_INSTRUCTION.intValue());
            if (instructionFragment instanceof RefreshableFragment) {
                ((RefreshableFragment) instructionFragment).refreshContent();
            }
        } else if (requestCode == 14) {
            if (resultCode == RESULT_OK) {
                LocaleHelper.onAttach(getApplicationContext());
            }
        }
    }

    /*
        Display back arrow and disable toggle menu button when trash mode is on
     */
    public void hideMenuAndDisplayBackButton() {
        setTitle(R.string.trash);

        // code for display back arrow
        this.trashMode = true;
        mToggle.setDrawerIndicatorEnabled(false);
        mToggle.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);
        this.lockDrawer(true);
        // The back arrow asks the call history page to leave trash mode with updateFragment(0) and
        // retitles it. It then restores the drawer icon and unlocks the drawer. If the page
        // fragment is missing, only the drawer is restored.
        mToggle.setToolbarNavigationClickListener(v -> {

            Fragment callHistoryFragment = getSupportFragmentManager()
                    .findFragmentByTag("f" + SideNavigation.CALL_HISTORY.intValue());

            if (callHistoryFragment != null) {
                if (callHistoryFragment instanceof UpdatableFragment) {
                    ((UpdatableFragment) callHistoryFragment).updateFragment(0);
                    trashMode = false;
                }
                setTitle(R.string.call_history);
            }

            mToggle.setDrawerIndicatorEnabled(true);
            mToggle.syncState();
            lockDrawer(false);
        });
        mToggle.syncState();
    }

    /**
     * Does nothing when no action mode is active. The reference is cleared, so a second call also
     * does nothing.
     */
    public void finishActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
            Log.i(TAG, "finish ActionMode");
            mActionMode = null;
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public Toolbar getSecondaryToolbar() {
        return null;
    }

    /**
     * Switches to the statistics page at once, without the pending task, the drawer close or the
     * analytics event that menu id 7 uses.
     */
    public void navigateToCallStatistic() {
        setTitle(getString(R.string.navigation_call_statistic_app));
        setSupportMultiPaneLayout(false);
        mViewPager.setCurrentItem(SideNavigation.CALL_STATISTIC.intValue(), false);
        closeToolbarCalendarPicker();
    }

    /**
     * Uses the injected input manager and a view the caller supplies. The private overload below
     * works on the focused view instead.
     */
    public void hideKeyboard(View view) {
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Nothing happens when no view has focus or the input service is unavailable.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();

        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Locking also closes the drawer if it is open. Before mDrawerLayout is set, the call changes
     * nothing, not even the flag.
     */
    public void lockDrawer(boolean lock) {
        if (mDrawerLayout != null) {
            if (lock) {
                drawerSwipeEnable = false;
                if (mDrawerLayout.isDrawerOpen(mNavigationView))
                    mDrawerLayout.closeDrawers();
            } else {
                drawerSwipeEnable = true;
            }
        }
    }

    /**
     * Updates the store in mAccountDAO: the main account id preference is set to 0, the given
     * account is saved as main, and its id becomes the current user id.
     */
    private void onLegacyAccountChanged(de.miverix.android.login.model.UserAccount account) {
        AnalyticsHelper.trackEvent("switch_account", null);
        mAppPreferences.edit().mainAccountId().put(0).apply();
        mAccountDAO.makeMainAccountAndSave(account);
        mAppState.currentUserId = account.getId();
    }

    /**
     * The reset task returns to the dashboard, clears the stored fetch times, restarts every
     * updatable page, collapses the calendar picker and resets the drawer's checked items. The
     * broadcast receiver posts it.
     */
    private void onAccountChanged() {
        mPendingRunnable = () -> {
            setTitle(R.string.navigation_dash_board);
            mViewPager.setCurrentItem(SideNavigation.DASHBOARD.intValue(), false);
            setSupportMultiPaneLayout(false);

            clearSharedPreferences();

            refreshAllFragment();

            setMainFabVisible(false);
            closeToolbarCalendarPicker();
            mDatePickerDropDownIcon.setVisibility(View.INVISIBLE);
            mCurrentInstructionTabItem = R.id.nav_schedule_view;
            mNavigationView.setCheckedItem(R.id.nav_schedule_view);
            mNavigationView.setCheckedItem(R.id.nav_inbox);
            isOnAccountChanged = true;
        };
        mDrawerLayout.closeDrawers();
    }

    /**
     * Removes lastFetch from the getReachabilityTimeIterval preferences and sets
     * lastFetchExcusePhrase to 0, so neither stored value carries over from the previous account.
     */
    private void clearSharedPreferences() {
        SharedPreferences sharedpreferences = getSharedPreferences("getReachabilityTimeIterval", Context.MODE_PRIVATE);
        sharedpreferences.edit().remove("lastFetch").apply();

        mAppPreferences.edit().lastFetchExcusePhrase().put(0L).apply();
    }

    /**
     * Visits each position the adapter reports and restarts the fragments that implement
     * UpdatableFragment. Positions whose fragment was never created match no tag and are skipped.
     */
    public void refreshAllFragment() {
        for (int i = 0; i < mTabAdapter.getItemCount(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + i);

            if (fragment instanceof UpdatableFragment) {
                ((UpdatableFragment) fragment).restartFragment();
            }
        }
    }

    /**
     * Close toolbar and calendar picker.
     */
    public void closeToolbarCalendarPicker() {
        // clearAnimation drops the rotation that fillAfter holds, so the arrow is back at its
        // resting angle before it is hidden.
        mDatePickerDropDownIcon.clearAnimation();
        mDatePickerDropDownIcon.setVisibility(View.INVISIBLE);

        // hide Calendar drop down.
        collapseToolbarIfExpanded();
    }

    /**
     * Collapses without animation and tells the calendar page that its picker disappeared. Does
     * nothing when the picker is already folded.
     */
    private void collapseToolbarIfExpanded() {
        if (mIsAppBarExpanded) {
            mAppBarLayout.setExpanded(false, false);
            mIsAppBarExpanded = false;
            OnMonthViewListener fragment = (OnMonthViewListener) getSupportFragmentManager()
                    .findFragmentByTag("f" + SideNavigation.CALENDAR.intValue());
            fragment.onCalendarPickerDidDisappear();
        }
    }

    /**
     * Builds a click listener that shows the given text as a toast and closes the drawer.
     */
    private View.OnClickListener showToastAndCloseNav(final String text) {
        return v -> {
            mToaster.showToast(text);
            closeDrawer();
        };
    }

    private void closeDrawer() {
        mDrawerLayout.closeDrawers();
    }

    /**
     * The task goes to a Handler on the calling thread's looper, so it runs after the current
     * event finishes. Clearing the slot afterwards keeps the same task from being posted twice.
     */
    private void postRunnable() {
        if (mPendingRunnable != null) {
            new Handler().post(mPendingRunnable);
            mPendingRunnable = null;
        }
    }

    /**
     * Same post-and-clear pattern as postRunnable, for the feedback dialog task.
     */
    private void postProActiveFeedbackRunnable() {
        if (mProactiveFeedbackRunnable != null) {
            new Handler().post(mProactiveFeedbackRunnable);
            mProactiveFeedbackRunnable = null;
        }
    }

    /**
     * Loads the active account and removes its chat notifications from the notifier's shown and
     * running lists and from the live chat helper. A load error is ignored.
     */
    private void clearNotification() {
        accountManager.getActiveAccount(new AccountsDataSource.GetDataCallback<UserAccount>() {
            @Override
            public void onDataLoaded(UserAccount userAccount) {
                Context context = getApplicationContext();
                mNotifier.cancelNotification(userAccount.getUsername(), "notification_component_service_chat");
                mNotifier.clearRunningNotification(userAccount.getUsername(), "notification_component_service_chat");
                NotificationLiveChatUtils.INSTANCE.cancelNotification(context, userAccount.getUsername(), userAccount.getUserAccountId());
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Opens call history for the account named in a notification, and does nothing for an unknown
     * name. If the name belongs to an account other than the main one, mAccountDAO is switched
     * first. The account manager then switches and broadcasts an account change carrying menu id
     * 2, which the receiver turns into the call history page. For the main account, menu 2 is
     * selected directly.
     */
    private void showCallNotesForUser(final String username) {
        de.miverix.android.login.model.UserAccount matchingAccount = mAccountDAO.findByName(username);

        if (matchingAccount != null) {
            if (matchingAccount.getId() != mAccountDAO.getMainUserAccount().getId()) {

                mAppPreferences.edit().mainAccountId().put(0).apply();
                mAccountDAO.makeMainAccountAndSave(matchingAccount);
                mAppState.currentUserId = matchingAccount.getId();

                // switch account
                accountManager.getAccount(username, new AccountsDataSource.GetDataCallback<UserAccount>() {
                    @Override
                    public void onDataLoaded(UserAccount userAccount) {
                        // The account returned by the switch callback is the one broadcast, not
                        // the one loaded above.
                        accountManager.switchAccount(userAccount, (result) -> {
                            // set navigation to call history
                            getIntent().putExtra("intent_extra_navigation_menu_id", 2);
                            Intent intent = new Intent();
                            intent.setAction("intent_action_account_change");
                            intent.putExtra("intent_extra_account", result);
                            LocalBroadcastManager.getInstance(MainActivity.this.getBaseContext()).sendBroadcast(intent);
                            return null;
                        });
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
            } else {
                mNavigationMenuRepository.updateNavigationMenuSelection(2, navigationMenu -> {
                    selectedNavigationMenu = navigationMenu;
                    onNavigationMenuSelected(selectedNavigationMenu);
                    postRunnable();
                    return null;
                });

            }
        }

    }


    /**
     * Marks the app as in the foreground, refreshes the visible page if it can refresh, reruns the
     * username deep link and tracks APP_OPENED with source push_notification or background_app.
     * handleLaunchIntent reads the username extra without removing it, so the deep link runs on
     * each return while the intent still carries it.
     */
    @Override
    public void onBackFromBackground() {
        foreground = true;
        if (mTabAdapter != null && mViewPager != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + mViewPager.getCurrentItem());
            if (fragment instanceof RefreshableFragment) {
                ((RefreshableFragment) fragment).refreshContent();
            }
        }
        handleLaunchIntent();

        if (account != null) {
            List<TrackingProperty> trackingProperty = new ArrayList<>();
            if (getIntent().hasExtra("username")) {
                trackingProperty.add(new TrackingProperty("source", "push_notification"));
            } else {
                trackingProperty.add(new TrackingProperty("source", "background_app"));
            }
            TrackingManager.getInstance(this).tracking(account, TrackableFunction.APP_OPENED, trackingProperty, null);
        }

    }

    @Override
    public void onWentToBackground() {
        foreground = false;
    }

    private void handleLaunchIntent() {
        if (getIntent().hasExtra("username")) {
            showCallNotesForUser(getIntent().getStringExtra("username"));
        }
    }

    /**
     * Chat opens only when the go_to_service_chat extra is true. It selects menu 3 and posts its
     * task, removes the extra so later calls do not repeat it, and starts the chat screen.
     */
    private void handleGoToChat() {
        if(getIntent().hasExtra("go_to_service_chat") && getIntent().getBooleanExtra("go_to_service_chat", false)) {
            mNavigationMenuRepository.updateNavigationMenuSelection(
                    3,
                    navigationMenu -> {
                        onNavigationMenuSelected(navigationMenu);
                        postRunnable();
                        getIntent().removeExtra("go_to_service_chat");
                        Intent intent = new Intent(this, ChatWithUsFlutterActivity.class);
                        startActivity(intent);
                        return null;
                    }
            );
        }
    }

    /**
     * Three kinds of deep link are checked in order, and only the first match is handled: a
     * follow-up chat extra, a forward chat extra, then the accept_forwarding_chat action. Each
     * selects chat (menu 3), posts its task and opens FollowUpChatFlutterActivity. It passes the
     * chat id (0 when missing), the channel identifier and an action name.
     */
    private void handleFollowUpChat() {
        if(getIntent().hasExtra("go_to_follow_up_chat")) {
            // These extras are read before the menu selection callback runs, so the values sent
            // are the ones on the intent at this moment.
            boolean goToFollowUpChat = getIntent().getBooleanExtra("go_to_follow_up_chat", false);
            int chatId = getIntent().getIntExtra("chatId", 0);
            String endUserChannelIdentifier = getIntent().getStringExtra("endUserChannelIdentifier");
            if(goToFollowUpChat) {
                mNavigationMenuRepository.updateNavigationMenuSelection(
                        3,
                        navigationMenu -> {
                            onNavigationMenuSelected(navigationMenu);
                            postRunnable();
                            getIntent().removeExtra("go_to_follow_up_chat");
                            Intent intent = new Intent(this, FollowUpChatFlutterActivity.class);
                            intent.putExtra("intent_extra_chat_id", chatId);
                            intent.putExtra("intent_extra_end_user_channel_identifier", endUserChannelIdentifier);
                            intent.putExtra("intent_extra_followup_chat_action", "followUpChat");
                            // A follow-up chat has no forward request, so an empty id is sent.
                            intent.putExtra("intent_extra_forward_chat_request_id", "");
                            startActivity(intent);
                            return null;
                        }
                );
            }
        } else if(getIntent().hasExtra("go_to_forward_chat")) {
            // goToFollowUpChat here holds the go_to_forward_chat flag. The forward request id is
            // sent along with the chat id.
            boolean goToFollowUpChat = getIntent().getBooleanExtra("go_to_forward_chat", false);
            String endUserChannelIdentifier = getIntent().getStringExtra("endUserChannelIdentifier");
            int chatId = getIntent().getIntExtra("chatId", 0);
            String forwardChatRequestId = getIntent().getStringExtra("forwardChatRequestId");
            Log.d("forwardChat","go to forward chat \n chatId: " +  chatId + "\n forwardChatRequestId: " + forwardChatRequestId + "\n endUserId: " + getIntent().getStringExtra("endUserId") + "\n endUserChannelIdentifier: " + endUserChannelIdentifier);
            if(goToFollowUpChat) {
                mNavigationMenuRepository.updateNavigationMenuSelection(
                        3,
                        navigationMenu -> {
                            onNavigationMenuSelected(navigationMenu);
                            postRunnable();
                            getIntent().removeExtra("go_to_forward_chat");

                            Intent intent = new Intent(this, FollowUpChatFlutterActivity.class);
                            intent.putExtra("intent_extra_chat_id", chatId);
                            intent.putExtra("intent_extra_end_user_channel_identifier", endUserChannelIdentifier);
                            intent.putExtra("intent_extra_forward_chat_request_id", forwardChatRequestId);
                            intent.putExtra("intent_extra_followup_chat_action", "forwardChatRequested");
                            startActivity(intent);
                            return null;
                        }
                );
            }
        } else if (Objects.equals(getIntent().getAction(), "accept_forwarding_chat")){
            Log.d("forwardChat","ACCEPT_FORWARDING_CHAT");
            mNavigationMenuRepository.updateNavigationMenuSelection(
                    3,
                    navigationMenu -> {
                        onNavigationMenuSelected(navigationMenu);
                        postRunnable();
                        int chatId = getIntent().getIntExtra("chatId", 0);
                        String forwardChatRequestId = getIntent().getStringExtra("forwardChatRequestId");
                        String endUserId = getIntent().getStringExtra("endUserId");
                        String endUserChannelIdentifier = getIntent().getStringExtra("endUserChannelIdentifier");
                        Log.d("forwardChat","accept chat \n chatId: " +  chatId + "\n forwardChatRequestId: " + forwardChatRequestId + "\n endUserId: " + endUserId + "\n endUserChannelIdentifier: " + endUserChannelIdentifier);
                        Intent intent = new Intent(this, FollowUpChatFlutterActivity.class);
                        intent.putExtra("intent_extra_chat_id", chatId);
                        intent.putExtra("intent_extra_end_user_channel_identifier", endUserChannelIdentifier);
                        intent.putExtra("intent_extra_forward_chat_request_id", forwardChatRequestId);
                        intent.putExtra("intent_extra_followup_chat_action", "forwardChatAccepted");
                        startActivity(intent);
                        return null;
                    }
            );
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }


    public void openLastSelectedPage() {

    }

    /**
     * When the calendar is enabled, the blocking view stops taking focus and clicks; when
     * disabled, it takes both.
     */
    @Override
    public void isCalendarEnable(boolean isEnable) {
        blockCalendarView.setFocusable(!isEnable);
        blockCalendarView.setClickable(!isEnable);
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. Example: alpha 128 with factor
     * 0.5 gives 128 × 0.5 = 64, so the result has alpha 64.
     */
    private int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Dials the number directly with ACTION_CALL. Without CALL_PHONE it returns without starting
     * anything, so the permission must be granted first.
     */
    private void phoneCall(String phoneNum) {
        final Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        startActivity(intent);
    }


    // when the device switch between landscape and portrait mode
    // this event will be called
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only when the portrait_only resource is true does rotation hide the app bar in landscape
        // and show it again in portrait.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getResources().getBoolean(R.bool.portrait_only)) {
                hideToolBar();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getResources().getBoolean(R.bool.portrait_only)) {
                showToolBar();
            }
        }
    }

    /**
     * Collapses the bar first, then removes it from the layout. showToolBar only makes it visible
     * again and leaves it collapsed.
     */
    public void hideToolBar() {
        mAppBarLayout.setExpanded(false);
        mAppBarLayout.setVisibility(View.GONE);
    }

    public void showToolBar() {
        mAppBarLayout.setVisibility(View.VISIBLE);
    }

    public int getSelectedNavItem() {
        return selectedNavItem;
    }

    public NavigationMenu getSelectedNavigationMenu() {
        return selectedNavigationMenu;
    }

    /**
     * Public entry point for pages to open or fold the calendar picker.
     */
    public void toggleCalendarDatePicker() {
        toggleDatePicker();
    }

    private void showWhatNew() {

    }

    public void setMainFabVisible(final boolean visible) {

    }

    public void setSupportMultiPaneLayout(boolean enable) {

    }


    /**
     * Observes the unique work SYNC_CONTACT_WORK for as long as this activity's lifecycle allows,
     * and passes the state of the first work entry to the Flutter helper.
     */
    public void observeForSyncContactsWorker() {
        Observer<List<WorkInfo>> workInfoObserver = new Observer<List<WorkInfo>>() {
            @Override
            public void onChanged(List<WorkInfo> listOfWorkInfo) {
                if (listOfWorkInfo.isEmpty()) {
                    return;
                }

                WorkInfo workInfo = listOfWorkInfo.get(0);
                Data progress = workInfo.getProgress();
                // Both progress keys default to 0 when absent, and a zero account id skips the
                // progress and failure messages.
                int userAccountId = progress.getInt("UserAccountId", 0);
                int percentage = progress.getInt("Progress", 0);

                switch (workInfo.getState()) {
                    case CANCELLED:
                        Log.d("contactSync", "Work : " + SyncContactsWorker.class.getName() + " is canceled");
                        break;
                    case ENQUEUED:
                        Log.d("contactSync", "Work : " + SyncContactsWorker.class.getName() + " is enqueued");
                        break;
                    case RUNNING:
                        Log.d("contactSync", "Work : " + SyncContactsWorker.class.getName() + " " + userAccountId + " is running");
                        Log.d("contactSync", String.valueOf(percentage));
                        // Example: account 12 at 40 percent sends syncStatus sync_in_progress,
                        // userAccountId 12 and progress 40. At 100 percent a second sync_done
                        // message follows, with the current local time formatted as yyyy-MM-dd
                        // HH:mm:ss.
                        if (userAccountId > 0) {
                            Map<String, Object> arg = new HashMap<>();
                            arg.put("syncStatus", "sync_in_progress");
                            arg.put("userAccountId", userAccountId);
                            arg.put("progress", percentage);
                            flutterHelper.onContactSyncProgressUpdated(arg);
                            if(percentage == 100){
                                Map<String, Object> valueArg = new HashMap<>();
                                valueArg.put("syncStatus", "sync_done");
                                valueArg.put("userAccountId", userAccountId);
                                valueArg.put("lastSyncDate", DateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
                                flutterHelper.onContactSyncProgressUpdated(valueArg);
                            }
                        }
                        break;
                    case BLOCKED:
                        Log.d("contactSync", "Work : " + SyncContactsWorker.class.getName() + " is blocked");
                        break;
                    case SUCCEEDED:
                        Log.d("contactSync", "Work : " + SyncContactsWorker.class.getName() + " " + userAccountId + " is succeeded");
                        // A finished sync asks the Flutter address book to reload.
                        flutterHelper.invokeRefreshAddressBook(null);
                        break;
                    case FAILED:
                        Log.d("contactSync", "Work : " + SyncContactsWorker.class.getName() + " is failed");
                        if (userAccountId > 0) {
                            Map<String, Object> arg = new HashMap<>();
                            arg.put("syncStatus", "sync_failed");
                            arg.put("userAccountId", userAccountId);
                            flutterHelper.onContactSyncProgressUpdated(arg);
                        }

                        break;
                }
            }
        };

        WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData("SYNC_CONTACT_WORK").observe(this, workInfoObserver);
    }
}
