/*
 * Concrete subclass that wires up the fragment. onCreate injects the manager, address-book writer
 * and toaster, and onCreateView inflates the layout. onViewCreated then triggers onViewChanged,
 * which finds the views, attaches click handlers and finally calls initialize. Menu items are
 * mapped to the base actions. Toast, progress, error and contacts-loaded methods are overridden to
 * post the base implementation to the UI thread through UiThreadExecutor, so manager callbacks
 * from any thread touch views only there. builder creates instances carrying fragment arguments.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager_;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.calls.AddressbookWriter_;
import de.miverix.android.common.ui.Toaster_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReachabilitySelectionFragment_ extends ReachabilitySelectionFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view used for lookups; it is null before onCreateView and after onDestroyView, and then
     * every lookup returns null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Storage behind getBean and putBean, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * This fragment's notifier is installed while init_ runs, so the listener registered there is
     * attached to it; the previous notifier is restored afterwards.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    /**
     * A view from the base class is kept; only if there is none is the selection layout inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.callforwarding_number_reachability_selection, container, false);
        }
        return contentView_;
    }

    /**
     * View fields are cleared once the view is gone; onViewChanged sets them again when a new view
     * is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        list = null;
        emptyNumberLayout = null;
        rlNoPermission = null;
    }

    /**
     * Each helper is fetched with the activity as context and this fragment as bean holder.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        toaster = Toaster_.getInstance_(getActivity(), this);
        callForwardingNumberManager = CallForwardingNumberManager_.getInstance_(getActivity(), this);
        addressbookWriter = AddressbookWriter_.getInstance_(getActivity(), this);
    }

    /**
     * The base class finishes first, then the notifier calls onViewChanged, so initialize runs
     * every time a view is created.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Null checks on the button and the list mean a layout lacking those ids simply gets no
     * handler.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        list = hasViews.internalFindViewById(R.id.list);
        emptyNumberLayout = hasViews.internalFindViewById(R.id.empty);
        rlNoPermission = hasViews.internalFindViewById(R.id.rl_no_permission);
        View view_goto_setting = hasViews.internalFindViewById(R.id.btn_goto_setting);
        if (view_goto_setting != null) {
            view_goto_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAppSettingClicked();
                }
            });
        }
        if (list != null) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter item at the tapped position is cast and passed to list, which
                    // opens the entry screen.
                    ReachabilitySelectionFragment_.this.list((de.miverix.android.callforwardingnumber.model.CallForwardingNumber) parent.getAdapter().getItem(position));
                }
            });
        }
        // Runs last, after every view field that initialize uses has been assigned.
        initialize();
    }

    /**
     * Both the platform home id and the app's own home id lead to home; unknown items go to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        if (itemId_ == android.R.id.home) {
            this.home();
            return true;
        } else if (itemId_ == de.miverix.android.R.id.menu_item_search) {
            this.onSearchClicked();
            return true;
        } else if (itemId_ == de.miverix.android.R.id.menu_item_refresh) {
            this.onRefreshCliked();
            return true;
        } else if (itemId_ == de.miverix.android.R.id.home) {
            this.home();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * build always returns the concrete subclass, carrying the arguments collected by the builder.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ReachabilitySelectionFragment> {

        @Override
        public ReachabilitySelectionFragment build() {
            ReachabilitySelectionFragment_ fragment_ = new ReachabilitySelectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Each wrapper below posts the base call with an empty id and zero delay, so callers on any
     * thread may use it.
     */
    @Override
    protected void showToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReachabilitySelectionFragment_.super.showToast(message);
            }
        }, 0L);
    }

    @Override
    protected void showLongToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReachabilitySelectionFragment_.super.showLongToast(messageId);
            }
        }, 0L);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReachabilitySelectionFragment_.super.showLongToast(message);
            }
        }, 0L);
    }

    @Override
    protected void showToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReachabilitySelectionFragment_.super.showToast(messageId);
            }
        }, 0L);
    }

    @Override
    protected void showPermissionDeniedMessage(final int messageIdWrite) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReachabilitySelectionFragment_.super.showPermissionDeniedMessage(messageIdWrite);
            }
        }, 0L);
    }

    /**
     * Creating the dialog this way keeps it on the main thread even when a load is started
     * elsewhere.
     */
    @Override
    protected void startProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReachabilitySelectionFragment_.super.startProgress();
            }
        }, 0L);
    }

    @Override
    protected void stopProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReachabilitySelectionFragment_.super.stopProgress();
            }
        }, 0L);
    }

    @Override
    protected void onError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReachabilitySelectionFragment_.super.onError();
            }
        }, 0L);
    }

    /**
     * isLoading stays true until this posted task runs, so a refresh in that gap is still ignored.
     */
    @Override
    protected void onContactsLoaded(final List<CallForwardingNumber> numberList) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReachabilitySelectionFragment_.super.onContactsLoaded(numberList);
            }
        }, 0L);
    }
}
