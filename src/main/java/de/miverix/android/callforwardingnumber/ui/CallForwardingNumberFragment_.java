/*
 * Extends CallForwardingNumberFragment with AndroidAnnotations plumbing for the forwarding-number
 * screen. onCreate looks up resources and shared beans in init_ while this fragment's own notifier
 * is the current one. onCreateView keeps the inflated view, and onViewCreated then fires
 * onViewChanged, which binds the view fields, wires the add-instruction click and calls
 * initialize(). Menu selections are sent to home, add or refresh. The result callbacks (onLoaded,
 * onSaved, onError and the rest) and the progress and toast helpers post the superclass call to
 * the UI thread, so background work can call them directly.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.accounts.db.PhoneDAO_;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager_;
import de.miverix.android.callforwardingnumber.db.CallCenterNumberDAO_;
import de.miverix.android.callforwardingnumber.db.CallForwardingNumberDAO_;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.android.login.db.UserAccountDAO_;
import de.miverix.android.services.callforwarding.db.ContactDAO_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallForwardingNumberFragment_ extends CallForwardingNumberFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the view listeners registered during init_; notified once per view creation from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView; null before the view exists and after onDestroyView,
     * which makes internalFindViewById return null then.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds to whichever notifier is current, so this
        // fragment's notifier is swapped in first and the previous one restored afterwards;
        // without the swap onViewChanged would never be called for this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so beans and resources are already set when the base class's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so asking for the wrong view type
        // fails with a ClassCastException where the result is used.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates callforwarding_number itself when the base class supplies no view;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.callforwarding_number, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root and every bound view lets the destroyed hierarchy be collected while
        // the fragment instance survives, for example on the back stack; onViewChanged binds them
        // again when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        this.list = null;
        this.swipeRefreshLayout = null;
        this.frameLayout = null;
        this.forwardingNumbersInstruction = null;
        this.noForwardingNumberInstruction = null;
        this.fabsMenu = null;
        this.fabAddMenu = null;
        this.emptyNumberLayout = null;
    }

    /**
     * Needs an attached activity, since getActivity() is dereferenced directly; onCreate is the
     * only caller.
     */
    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        newContactText = resources_.getString(R.string.callforwardingselection_2);
        addContactDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_fn_add_contact_icon);
        addressBookDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_fn_address_book_icon);
        addDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.fab_add);
        toaster = Toaster_.getInstance_(getActivity(), this);
        // Each bean is fetched with this fragment as the root context, so the fragment owns these
        // instances.
        callForwardingNumberManager = CallForwardingNumberManager_.getInstance_(getActivity(), this);
        userDAO = UserAccountDAO_.getInstance_(getActivity(), this);
        callCenterNumberDAO = CallCenterNumberDAO_.getInstance_(getActivity(), this);
        callForwardingNumberDAO = CallForwardingNumberDAO_.getInstance_(getActivity(), this);
        contactDAO = ContactDAO_.getInstance_(getActivity(), this);
        phoneDAO = PhoneDAO_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated, so onViewChanged can find views in the view just
        // created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fragments are created through this builder, which puts the collected arguments on the new
     * instance.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Beans keyed by their class; one instance per class, and a second putBean for the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @SuppressWarnings("unchecked")
    public<T extends Object > T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored.
        return ((T) beans_.get(beanClass));
    }

    public<T extends Object > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Binds every view field from the current layout. A view missing from the layout leaves its
     * field null rather than failing.
     */
    public void onViewChanged(HasViews hasViews) {
        this.list = ((DragSortListView) hasViews.internalFindViewById(R.id.list));
        this.swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        this.frameLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.frameLayout));
        this.forwardingNumbersInstruction = ((LinearLayout) hasViews.internalFindViewById(R.id.forwardingNumbersInstruction));
        this.noForwardingNumberInstruction = ((LinearLayout) hasViews.internalFindViewById(R.id.noForwardingNumberInstruction));

        this.fabsMenu = ((FloatingActionMenu) hasViews.internalFindViewById(R.id.fab_buttons));
        this.fabAddMenu = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab_add));
        this.emptyNumberLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.empty_layout));
        View view = hasViews.internalFindViewById(R.id.instruction_add);
        // The click handler is only attached when the layout contains instruction_add.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CallForwardingNumberFragment_.this.onInstructionAdded();
                }

            }
            );
        }
        // Called last so initialize() sees every view field already bound.
        initialize();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Both android.R.id.home and the app's own R.id.home lead to home(); returning true marks
        // the item as handled, and unknown ids fall through to the base class.
        if (itemId_ == android.R.id.home) {
            this.home();
            return true;
        }
        if (itemId_ == R.id.menu_item_add) {
            this.add();
            return true;
        }
        if (itemId_ == R.id.menu_item_refresh) {
            this.refresh();
            return true;
        }
        if (itemId_ == R.id.home) {
            this.home();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showToast(final String text) {
        // Posts to the main thread with no delay; the empty id means the task is not grouped under
        // any cancellable id.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.showToast(text);
            }
        }
        , 0);
    }

    protected void showLongToast(final int resId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.showLongToast(resId);
            }
        }
        , 0);
    }

    protected void showLongToast(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.showLongToast(text);
            }
        }
        , 0);
    }

    protected void showToast(final int resId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.showToast(resId);
            }
        }
        , 0);
    }

    protected void showPermissionDeniedMessage(final int stringId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.showPermissionDeniedMessage(stringId);
            }
        }
        , 0);
    }

    protected void startProgress() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.startProgress();
            }
        }
        , 0);
    }

    protected void stopProgress() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.stopProgress();
            }
        }
        , 0);
    }

    /**
     * The list is passed through unchanged to the base onLoaded once the post runs on the main
     * thread.
     */
    protected void onLoaded(final List<CallForwardingNumber> result) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.onLoaded(result);
            }
        }
        , 0);
    }

    protected void onAssigned(final CallForwardingNumber number) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.onAssigned(number);
            }
        }
        , 0);
    }

    protected void onUnassigned(final CallForwardingNumber number) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.onUnassigned(number);
            }
        }
        , 0);
    }

    protected void onMultiUnassigned(final CallForwardingNumber number) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.onMultiUnassigned(number);
            }
        }
        , 0);
    }

    protected void onDeleted(final CallForwardingNumber number) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.onDeleted(number);
            }
        }
        , 0);
    }

    protected void onContactDeleted() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.onContactDeleted();
            }
        }
        , 0);
    }

    protected void onSwapped() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.onSwapped();
            }
        }
        , 0);
    }

    protected void onError() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.onError();
            }
        }
        , 0);
    }

    protected void onContactCreated(final CallForwardingNumber number) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.onContactCreated(number);
            }
        }
        , 0);
    }

    protected void onSaved(final CallForwardingNumber number) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CallForwardingNumberFragment_ .super.onSaved(number);
            }
        }
        , 0);
    }

    /**
     * Typed on the base class so callers receive a CallForwardingNumberFragment while the instance
     * is this subclass.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<CallForwardingNumberFragment_.FragmentBuilder_, CallForwardingNumberFragment>
    {


        @Override
        public CallForwardingNumberFragment build() {
            CallForwardingNumberFragment_ fragment_ = new CallForwardingNumberFragment_();
            // args holds whatever was set on the builder before build(); the same Bundle becomes
            // the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
