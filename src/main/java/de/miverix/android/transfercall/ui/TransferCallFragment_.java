/*
 * Subclass of TransferCallFragment that fills in the parent's fields and callbacks at runtime,
 * using the AndroidAnnotations API. onCreate injects preferences and services; onCreateView
 * inflates the layout when the parent returns none; once the view exists, onViewChanged looks up
 * child views, attaches click listeners and calls initialize(). Toast, error, refresh and console
 * methods are posted to the main thread through UiThreadExecutor, and enableCallForwarding and
 * disableCallForwarding run through BackgroundExecutor. View references are cleared in
 * onDestroyView so that a recreated view gets fresh lookups. Instances come from builder(), which
 * attaches the arguments bundle.
 */
package de.miverix.android.transfercall.ui;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.hbb20.CountryCodePicker;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.VersionHelper_;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.android.transfercall.CallForwardingManager_;
import de.miverix.android.wizard.db.WizardStateDAO_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import th.co.velravo.rest.model.useraccount.UserAccount;

public final class TransferCallFragment_
    extends TransferCallFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while init_ runs, and notifies them from onViewCreated
     * once the layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view. It is null before onCreateView and after onDestroyView, and while it is null
     * every internalFindViewById lookup returns null.
     */
    private View contentView_;
    /**
     * Backing store for BeanHolder, with one value per class key; a second putBean with the same
     * key replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier means any registerOnViewChangedListener call made
        // during init_ attaches to this fragment. init_ runs before super.onCreate so the parent
        // sees its fields set, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null rather than throwing when there is no root view, so onViewChanged must
        // tolerate missing views.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence; the layout is inflated with attachToRoot false
        // because the fragment manager adds the returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.transfer_call_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references after the view is destroyed keeps the fragment from holding
        // detached views; onViewChanged looks them up again for the next view.
        contentView_ = null;
        transferCurrentSettingCard = null;
        countryCodePicker = null;
        destination_number = null;
        swipeRefreshLayout = null;
    }

    /**
     * Needs getActivity() to be non-null, which holds because it is called only from onCreate.
     * Toaster, CallForwardingManager and WizardStateDAO also receive this fragment as a second
     * argument, while the preference and state objects get only the activity.
     */
    private void init_(Bundle savedInstanceState) {
        mAppPreferences = new ApplicationPreferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        toaster = Toaster_.getInstance_(getActivity(), this);
        mVersionHelper = VersionHelper_.getInstance_(getActivity());
        callForwardingManager = CallForwardingManager_.getInstance_(getActivity(), this);
        wizardStateDao = WizardStateDAO_.getInstance_(getActivity(), this);
        applicationState = ApplicationState_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the parent's onViewCreated runs before the view
        // fields below are bound and must not rely on them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        // The unchecked cast holds because putBean ties each value's type to its key; an unknown
        // key yields null.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups is null if the layout lacks the id, so the bound fields may be
        // null.
        transferCurrentSettingCard = ((CardView) hasViews.internalFindViewById(R.id.transfer_current_setting_card));
        countryCodePicker = ((CountryCodePicker) hasViews.internalFindViewById(R.id.ccp));
        destination_number = ((EditText) hasViews.internalFindViewById(R.id.destination_number));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        View view_transfer_current_setting_layout = hasViews.internalFindViewById(R.id.transfer_current_setting_layout);
        View view_transfer_manual_layout = hasViews.internalFindViewById(R.id.transfer_manual_layout);
        View view_transfer_automatic_layout = hasViews.internalFindViewById(R.id.transfer_automatic_layout);
        // Each listener is attached only when its view was found; each click calls the matching
        // parent action.
        if (view_transfer_current_setting_layout!= null) {
            view_transfer_current_setting_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    keepSetting();
                }

            }
            );
        }
        if (view_transfer_manual_layout!= null) {
            view_transfer_manual_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    manual();
                }

            }
            );
        }
        if (view_transfer_automatic_layout!= null) {
            view_transfer_automatic_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    activate();
                }

            }
            );
        }
        // Runs last, after every view field and listener is in place, so initialize() can use
        // them.
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids are tested in order, and a match returns true to mark the item consumed. Any other
        // item falls through to the parent's handling and its result.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            home();
            return true;
        }
        if (itemId == R.id.menu_done) {
            menuDone();
            return true;
        }
        if (itemId == R.id.menu_item_refresh) {
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void showToast(final String message) {
        // Posted to the main thread with no delay, so callers on background threads can use it,
        // but the toast may appear after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call reaches the parent's implementation; calling showToast
                // here would repost endlessly.
                TransferCallFragment_.super.showToast(message);
            }

        }, 0);
    }

    @Override
    protected void showLongToast(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransferCallFragment_.super.showLongToast(message);
            }

        }, 0);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransferCallFragment_.super.showLongToast(message);
            }

        }, 0);
    }

    @Override
    protected void showToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransferCallFragment_.super.showToast(messageId);
            }

        }, 0);
    }

    @Override
    protected void showPermissionDeniedMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransferCallFragment_.super.showPermissionDeniedMessage(messageId);
            }

        }, 0);
    }

    @Override
    protected void onError(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransferCallFragment_.super.onError(messageId);
            }

        }, 0);
    }

    @Override
    protected void onError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransferCallFragment_.super.onError();
            }

        }, 0);
    }

    /**
     * Also marshalled to the main thread because it touches the swipe-refresh view.
     */
    @Override
    protected void stopRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransferCallFragment_.super.stopRefresh();
            }

        }, 0);
    }

    /**
     * Both arguments are final copies captured by the posted task, so they keep the values passed
     * at call time.
     */
    @Override
    protected void resetConsole(final int messageId, final boolean enable) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransferCallFragment_.super.resetConsole(messageId, enable);
            }

        }, 0);
    }

    /**
     * Public entry point; the parent's update of the number view runs later on the main thread.
     */
    @Override
    public void setPhoneNumber(final String callForwarding, final UserAccount userAccount) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TransferCallFragment_.super.setPhoneNumber(callForwarding, userAccount);
            }

        }, 0);
    }

    @Override
    protected void disableCallForwarding(final boolean isDisableOccupied, final boolean isDisableUnanswered, final boolean isDisableNotReachable) {
        // Runs the parent's disable logic off the main thread with no delay; this method returns
        // before forwarding is changed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TransferCallFragment_.super.disableCallForwarding(isDisableOccupied, isDisableUnanswered, isDisableNotReachable);
                } catch (Throwable e) {
                    // Exceptions thrown in the background task are handed to the default
                    // uncaught-exception handler instead of disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    protected void enableCallForwarding(final String number, final boolean isEnableOccupied, final boolean isEnableUnanswered, final boolean isEnableNotReachable) {
        // Same pattern as disabling: the number and the three condition flags are captured and
        // applied on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TransferCallFragment_.super.enableCallForwarding(number, isEnableOccupied, isEnableUnanswered, isEnableNotReachable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builder returned by builder(); argument setters inherited from FragmentBuilder fill the args
     * bundle used in build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TransferCallFragment_.FragmentBuilder_, TransferCallFragment>
    {


        @Override
        public TransferCallFragment build() {
            // Each call creates a new instance, so the same builder can produce several fragments
            // sharing one args bundle.
            TransferCallFragment_ fragment_ = new TransferCallFragment_();
            // Arguments are set right after creation, before the fragment can be attached, which
            // Fragment requires.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
