/*
 * Wires a CallInstructionFragment at runtime. onCreate fills its telephony service, helper beans
 * and saved state before the base onCreate runs, and onCreateView supplies or inflates the layout.
 * onViewCreated then triggers onViewChanged, which binds the instruction container and calls
 * initViews. Menu clicks are dispatched to base-class actions by item id, and several base
 * callbacks are re-posted to the main thread. Instances come from builder(), whose build() returns
 * this subclass so that the wiring is present.
 */
package de.miverix.android.callinstruction;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager_;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.common.DTFormatter_;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.login.db.UserAccountDAO_;
import de.miverix.android.services.callforwarding.db.ContactDAO_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallInstructionFragment_ extends CallInstructionFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects this fragment as a listener during init_ and notifies it once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bean store for this fragment, read and written through getBean and putBean and keyed by the
     * requested class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own, so the registration
        // inside init_ lands on onViewChangedNotifier_; the previous notifier is put back
        // afterwards for later registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields and restored state are set before super.onCreate, so base code running in
        // onCreate already sees them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so every lookup
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence. Only a null result falls back to
        // inflating fragment_call_handling, unattached, because the fragment manager adds the
        // returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_call_handling, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound container stops the fragment from holding the destroyed
        // view hierarchy while the fragment itself lives on.
        contentView_ = null;
        containter = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        toaster = Toaster_.getInstance_(getActivity(), this);
        mDTFormatter = DTFormatter_.getInstance_(getActivity());
        applicationState = ApplicationState_.getInstance_(getActivity());
        userAccountDAO = UserAccountDAO_.getInstance_(getActivity(), this);
        contactDAO = ContactDAO_.getInstance_(getActivity(), this);
        callForwardingNumberManager = CallForwardingNumberManager_.getInstance_(getActivity(), this);
        // On first creation the bundle is null and the three saved fields keep their declared
        // values.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the registered listeners, which binds the container and calls
        // initViews, so view setup waits until the layout exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> name) {
        return (T) beans_.get(name);
    }

    @Override
    public <T> void putBean(Class<T> name, T bean) {
        beans_.put(name, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast assumes instructionContainer is a FrameLayout; if the id is absent, containter
        // is null when initViews runs.
        containter = (FrameLayout) hasViews.internalFindViewById(R.id.instructionContainer);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised id is handled and consumed by returning true, and any other id goes to
        // the base class. The two refresh ids take different paths: refresh calls clickRefresh,
        // call_handling_item_refresh calls refresh.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            home();
            return true;
        } else if (itemId == R.id.menu_item_today) {
            scrollToToday();
            return true;
        } else if (itemId == R.id.refresh) {
            clickRefresh();
            return true;
        } else if (itemId == R.id.menu_greetings) {
            openGreetings();
            return true;
        } else if (itemId == R.id.menu_number_to_be_forward) {
            openNumberToBeForwarded();
            return true;
        } else if (itemId == R.id.menu_transfercalls) {
            openTransferCalls();
            return true;
        } else if (itemId == R.id.menu_vips) {
            openContactsAndVIP();
            return true;
        } else if (itemId == R.id.call_handling_item_refresh) {
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in restoreSavedInstanceState_; a mismatched key
        // restores null or false.
        outState.putParcelableArrayList("callcenters", callcenters);
        outState.putParcelable("selectedEntry", selectedEntry);
        outState.putBoolean("isEditing", isEditing);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        callcenters = savedInstanceState.getParcelableArrayList("callcenters");
        selectedEntry = savedInstanceState.getParcelable("selectedEntry");
        isEditing = savedInstanceState.getBoolean("isEditing");
    }

    @Override
    protected void showToast(final String message) {
        // The base toast is posted to the main thread with no delay, so worker threads may call
        // this; the caller returns before the toast is shown.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallInstructionFragment_.super.showToast(message);
            }
        }, 0L);
    }

    @Override
    protected void showLongToast(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallInstructionFragment_.super.showLongToast(message);
            }
        }, 0L);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallInstructionFragment_.super.showLongToast(message);
            }
        }, 0L);
    }

    @Override
    protected void showToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallInstructionFragment_.super.showToast(messageId);
            }
        }, 0L);
    }

    @Override
    protected void showPermissionDeniedMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallInstructionFragment_.super.showPermissionDeniedMessage(messageId);
            }
        }, 0L);
    }

    /**
     * The event is captured unchanged and handed to the base handler on the main thread, where it
     * may touch views.
     */
    @Override
    protected void onForwardingNumberLoaded(final Event cfEvent) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallInstructionFragment_.super.onForwardingNumberLoaded(cfEvent);
            }
        }, 0L);
    }

    /**
     * Position and entry are captured as finals and reach the base handler on the main thread
     * after this call returns.
     */
    @Override
    public void onScheduleItemSelected(final int position, final AgendaEntry agendaEntry) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallInstructionFragment_.super.onScheduleItemSelected(position, agendaEntry);
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CallInstructionFragment> {

        @Override
        public CallInstructionFragment build() {
            // Creating the subclass rather than the base is what makes init_, inflation and view
            // binding run; args holds the arguments collected by the builder.
            CallInstructionFragment fragment_ = new CallInstructionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
