/*
 * Extends CallHistoryFragment with the wiring its base class relies on. onCreate injects the
 * collaborators and restores saved fields, onCreateView supplies the call history layout, and
 * onViewCreated binds the view fields and then calls initialize(). Presenter and message callbacks
 * are reposted to the main thread through UiThreadExecutor, and markAllRead and
 * fetchAccountTimeFrame run on BackgroundExecutor, so those methods can be called from any thread.
 * All state lives in inherited fields, which these methods bind, clear and save in step with the
 * fragment lifecycle. The nested builder creates instances with arguments.
 */
package de.miverix.android.calls.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import de.miverix.android.R;
import de.miverix.android.calls.CallDataFormatter_;
import de.miverix.android.calls.CallHistoryListPresenter_;
import de.miverix.android.calls.CallNoteManager_;
import de.miverix.android.calls.db.ConflictMessageEntryDAO_;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.android.login.db.UserAccountDAO_;
import de.miverix.android.services.push.Notifier_;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallHistoryFragment_
    extends CallHistoryFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Gathers the listeners registered while this notifier is current in onCreate; onViewCreated
     * then tells each of them that the view exists, and this fragment's onViewChanged is one of
     * them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-fragment bean cache, keyed by class, behind getBean and putBean; each getInstance_ call
     * in init_ that receives this fragment gets access to it.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, and
     * internalFindViewById returns null in both cases.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The local notifier is current only while init_ and super.onCreate run, so
        // registerOnViewChangedListener in init_ adds this fragment to onViewChangedNotifier_; the
        // previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection and state restore run before super.onCreate, so the base class already sees
        // its collaborators and restored fields there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence; R.layout.callhistory is inflated
        // only when it returns null, and with attach false because the framework adds the returned
        // view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.callhistory, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the base teardown, every bound view reference is cleared so the fragment, which
        // can outlive its view, does not hold the old hierarchy; onViewChanged binds them again
        // for the next view.
        super.onDestroyView();
        contentView_ = null;
        rlEmpty = null;
        lvCalls = null;
        mSwipeLayout = null;
        filterHeaderView = null;
        appBarLayout = null;
        inactiveInfoTextView = null;
    }

    /**
     * Registration comes first, collaborators next, and restored state last; the bundle is null on
     * first creation, which leaves the field defaults.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        toaster = Toaster_.getInstance_(getActivity(), this);
        conflictMessageEntryDAO = ConflictMessageEntryDAO_.getInstance_(getActivity(), this);
        callDataUtils = CallDataFormatter_.getInstance_(getActivity(), this);
        callNoteManager = CallNoteManager_.getInstance_(getActivity());
        filterDialog = FilterDialog_.getInstance_(getActivity(), this);
        mPresenter = CallHistoryListPresenter_.getInstance_(getActivity(), this);
        userAccountDAO = UserAccountDAO_.getInstance_(getActivity(), this);
        notifier = Notifier_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so onViewChanged binds the fields and calls
        // initialize() only once the hierarchy exists and the base setup has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put; the unchecked cast holds because putBean
        // stores each bean under its own class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the first bean.
        beans_ .put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is not in the inflated layout; initialize() runs only
        // after all six fields are assigned, so it can use any of them.
        rlEmpty = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_empty));
        lvCalls = ((ListView) hasViews.internalFindViewById(R.id.lv_callhistory));
        mSwipeLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        filterHeaderView = ((FilterHeaderView) hasViews.internalFindViewById(R.id.filter_header));
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.app_bar_layout));
        inactiveInfoTextView = ((TextView) hasViews.internalFindViewById(R.id.inactive_info_textview));
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known menu id calls its handler and returns true to mark the item as consumed; any
        // other id goes to the base class.
        int _id = item.getItemId();
        if (_id == android.R.id.home) {
            home();
            return true;
        }
        if (_id == R.id.menu_item_empty_trash) {
            onClickemptyTrash();
            return true;
        }
        if (_id == R.id.menu_item_search) {
            onClickSearch();
            return true;
        }
        if (_id == R.id.menu_item_mark_all_read) {
            onClickMarkAllRead();
            return true;
        }
        if (_id == R.id.menu_item_filter) {
            onClickFilter();
            return true;
        }
        if (_id == R.id.menu_item_trash) {
            onTrashMenuClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // Keys must match those read in restoreSavedInstanceState_; adapterData and selectedEntry
        // go in as Parcelable data.
        bundle_ .putInt("currentMode", currentMode);
        bundle_ .putBoolean("isSearchActive", isSearchActive);
        bundle_ .putParcelableArrayList("adapterData", adapterData);
        bundle_ .putParcelable("selectedEntry", selectedEntry);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // A missing key gives 0 and false for the primitive fields and null for the two Parcelable
        // fields.
        currentMode = savedInstanceState.getInt("currentMode");
        isSearchActive = savedInstanceState.getBoolean("isSearchActive");
        adapterData = savedInstanceState.getParcelableArrayList("adapterData");
        selectedEntry = savedInstanceState.getParcelable("selectedEntry");
    }

    @Override
    protected void showToast(final String message) {
        // Posts the base showToast to the main thread with delay 0 and does not wait for it, so
        // worker threads can call it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.showToast(message);
            }

        }
        , 0);
    }

    @Override
    protected void showLongToast(final int message) {
        // Same main-thread posting as the other toast methods, here for a string resource id shown
        // long.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.showLongToast(message);
            }

        }
        , 0);
    }

    @Override
    protected void showLongToast(final String message) {
        // Same main-thread posting, for a literal string shown long.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.showLongToast(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToast(final int messageId) {
        // Same main-thread posting, for a string resource id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.showToast(messageId);
            }

        }
        , 0);
    }

    @Override
    protected void showPermissionDeniedMessage(final int messageId) {
        // The permission-denied message is shown through the same main-thread posting.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.showPermissionDeniedMessage(messageId);
            }

        }
        , 0);
    }

    @Override
    public void onMarkAllReadError(final List<MessageEntry> entries) {
        // The view callbacks from here through updateMessageEntry are posted the same way, so the
        // presenter can report results from a background thread while the list and widgets are
        // touched only on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.onMarkAllReadError(entries);
            }

        }
        , 0);
    }

    @Override
    public void onMarkAllReadComplete() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.onMarkAllReadComplete();
            }

        }
        , 0);
    }

    @Override
    public void showLoadingIndicator(final boolean show) {
        // Posted like the others, so several calls made in a row take effect in the order they
        // were posted.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.showLoadingIndicator(show);
            }

        }
        , 0);
    }

    @Override
    public void showInitialList(final List<MessageEntry> messageEntries) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Replaces the list contents with the first page of entries on the main thread.
                CallHistoryFragment_.super.showInitialList(messageEntries);
            }

        }
        , 0);
    }

    @Override
    public void showMoreEntries(final List<MessageEntry> messageEntries) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Adds a further page on the main thread, after any showInitialList posted
                // earlier.
                CallHistoryFragment_.super.showMoreEntries(messageEntries);
            }

        }
        , 0);
    }

    @Override
    public void setEnableRefresh(final boolean enable) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.setEnableRefresh(enable);
            }

        }
        , 0);
    }

    @Override
    public void showToast(final DisplayableException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.showToast(e);
            }

        }
        , 0);
    }

    @Override
    public void showMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.showMessage(messageId);
            }

        }
        , 0);
    }

    @Override
    public void notifyAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The adapter refresh is posted as well, so it sees every data change made before
                // the call.
                CallHistoryFragment_.super.notifyAdapter();
            }

        }
        , 0);
    }

    @Override
    public void updateMessageEntry(final MessageEntry entry) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CallHistoryFragment_.super.updateMessageEntry(entry);
            }

        }
        , 0);
    }

    @Override
    protected void markAllRead() {
        // Runs the base markAllRead on a BackgroundExecutor thread, away from the main thread; any
        // Throwable is passed to the default uncaught exception handler so it is reported and not
        // lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CallHistoryFragment_.super.markAllRead();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void fetchAccountTimeFrame(final boolean isRemote) {
        // Same background dispatch for fetchAccountTimeFrame; isRemote is final so the task can
        // capture it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CallHistoryFragment_.super.fetchAccountTimeFrame(isRemote);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * A fragment builder for {@link CallHistoryFragment}, which can be used to instantiate {@link CallHistoryFragment} and inject its arguments.
     * <pre><code>
     * CallHistoryFragment_.builder()
     *                     .build();
     * </code></pre>
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CallHistoryFragment>
    {


        @Override
        public CallHistoryFragment build() {
            // Builds this subclass, not the plain base fragment, so the injection, view binding
            // and thread dispatch above take effect; the arguments collected by the builder become
            // the fragment arguments.
            CallHistoryFragment_ fragment_ = new CallHistoryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
