/*
 * Extends VipFragment with its Android wiring: onCreate loads strings and drawables and gets the
 * toaster, application state and both presenters, onCreateView supplies the vip_fragment layout,
 * and onViewCreated makes the private notifier call onViewChanged, which binds the view fields,
 * hooks the settings button and then calls initialize(). Several display methods are overridden to
 * run their VipFragment body on the UI thread, and seperateCache is moved onto a background
 * executor. onDestroyView drops every bound view reference.
 */
package de.miverix.android.vip.list;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.android.services.contactsync.rest.Contact;
import de.miverix.android.sharecontact.ShareContactPresenter_;
import de.miverix.android.vip.CustomTabStrip;
import de.miverix.android.vip.CustomViewPager;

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

/**
 * A fragment displaying a contact list.
 *
 */
public final class VipFragment_ extends VipFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier hear about
     * this fragment's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so registerOnViewChangedListener(this)
        // attaches to this fragment's notifier; the previous global notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so resources, presenters and the other collaborators
        // are already set when VipFragment's own onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks the settings button for null before using it.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating vip_fragment when the superclass returns no view; attachToRoot
        // is false because the fragment manager adds the returned view to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.vip_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
        // The fragment can live on without its view, so these fields are cleared to stop it
        // holding the destroyed view hierarchy; onViewChanged binds them again for the next view.
        contentView_ = null;
        fabsMenu = null;
        fabAddMenu = null;
        pager = null;
        tab = null;
        rlNoPermission = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity() must be attached here, as every resource and collaborator below is taken
        // from it.
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        newContactText = resources_.getString(R.string.callforwardingselection_2);
        addContactDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_fn_add_contact_icon);
        addDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.fab_add);
        addressBookText = resources_.getString(R.string.callforwardingselection_1);
        addressBookDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_fn_address_book_icon);
        
        this.toaster = Toaster_.getInstance_(getActivity(), this);
        mToaster = Toaster_.getInstance_(getActivity(), this);
        this.applicationState = ApplicationState_.getInstance_(getActivity());
        // Both presenters receive this fragment as their root fragment argument.
        this.mPresenter = VipPresenter_.getInstance_(getActivity(), this);
        this.shareContactPresenter = ShareContactPresenter_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated, when contentView_ set by
        // onCreateView is ready for the id lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Holds beans keyed by class for getBean and putBean; getBean casts without a check, so a bean
     * stored under the wrong class fails only where it is used.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> beanClass_) {
        return (T) beans_.get(beanClass_);
    }

    @Override
    public <T> void putBean(Class<T> beanClass_, T bean_) {
        beans_.put(beanClass_, bean_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field stays null when its id is absent from the current layout.
        fabsMenu = (FloatingActionMenu) hasViews.internalFindViewById(R.id.fab_buttons);
        fabAddMenu = (FloatingActionButton) hasViews.internalFindViewById(R.id.fab_add);
        pager = (CustomViewPager) hasViews.internalFindViewById(R.id.pager);
        tab = (CustomTabStrip) hasViews.internalFindViewById(R.id.tab);
        rlNoPermission = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_no_permission);
        {
            View view = hasViews.internalFindViewById(R.id.btn_goto_setting);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        VipFragment_.this.openAppSettingClicked();
                    }
                });
            }
        }
        // initialize() comes last, after all view fields and the click listener are in place.
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home, search and refresh are consumed by returning true; any other item goes to the
        // superclass.
        if (itemId == android.R.id.home) {
            home();
            return true;
        } else if (itemId == R.id.menu_item_search) {
            onSearchClicled();
            return true;
        }  else if (itemId == R.id.menu_item_refresh) {
            onRefreshClicked();
            return true;
        }  else {
            return super.onOptionsItemSelected(item);
        } 
        
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, VipFragment> {

        @Override
        public VipFragment build() {
            // Builds the VipFragment_ subclass rather than VipFragment so the wiring above
            // applies, and attaches the argument bundle collected by the builder.
            VipFragment_ fragment_ = new VipFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    protected void showToast(final String text) {
        // Runs the VipFragment implementation on the UI thread with no delay, so a worker thread
        // may call it; the same pattern is used by each UI override below.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VipFragment_.super.showToast(text);
            }
        }
        , 0L);
    }

    @Override
    protected void showLongToast(final int textId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VipFragment_.super.showLongToast(textId);
            }
        }
        , 0L);
    }

    @Override
    protected void showLongToast(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VipFragment_.super.showLongToast(text);
            }
        }
        , 0L);
    }

    @Override
    protected void showToast(final int textId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VipFragment_.super.showToast(textId);
            }
        }
        , 0L);
    }

    @Override
    protected void showPermissionDeniedMessage(final int reason) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VipFragment_.super.showPermissionDeniedMessage(reason);
            }
        }
        , 0L);
    }

    @Override
    protected void stopRefreshing(final SwipeRefreshLayout refreshLayout) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // Queued with a 2000 ms delay, so the refresh indicator stops about two seconds
                // after the call.
                VipFragment_.super.stopRefreshing(refreshLayout);
            }
        }
        , 2000L);
    }
    
    @Override
    public void setLoadingIndicator(final boolean active) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VipFragment_.super.setLoadingIndicator(active);
            }
        }
        , 0L);
    }

    @Override
    public void showMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VipFragment_.super.showMessage(messageId);
            }
        }
        , 0L);
    }

    @Override
    public void updateAllContacts(final List<Contact> allContacts) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // The same list object is handed on, so changes made to it before the UI-thread
                // task runs are seen by updateAllContacts.
                VipFragment_.super.updateAllContacts(allContacts);
            }
        }
        , 0L);
    }

    @Override
    public void updateVipContacts(final List<Contact> vipContacts) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VipFragment_.super.updateVipContacts(vipContacts);
            }
        }
        , 0L);
    }

    @Override
    protected void seperateCache() {
        // Runs seperateCache off the UI thread, with an empty task id, no delay and an empty
        // serial key.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    VipFragment_.super.seperateCache();
                } catch (Throwable e) {
                    // Any Throwable is passed with the current thread to the default uncaught
                    // exception handler, so a failure is reported like an uncaught crash instead
                    // of ending inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
