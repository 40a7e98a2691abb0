/*
 * Extends SingleCallCenterNumberFragment with the setup the parent depends on: it fills in
 * resources and helper beans, binds the layout's views, wires click and menu actions, and moves
 * the parent's callbacks onto the UI thread. In onCreate, init_ loads strings, drawables and beans
 * and registers this object as a view listener. onCreateView supplies the content view, and
 * onViewCreated then fires the notifier, so onViewChanged binds every view field and finally calls
 * initialize(). The callback overrides after the builder post each call to the main thread before
 * the parent's version runs.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.accounts.db.PhoneDAO_;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager_;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.common.ui.Toaster_;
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

public final class SingleCallCenterNumberFragment_
    extends SingleCallCenterNumberFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that init_ registers; it is fired once, from onViewCreated, after the
     * content view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans stored by class through putBean; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared current notifier is swapped for this fragment's own while init_ runs, so the
        // registration inside init_ lands here; the previous one is restored afterwards so later
        // registrations elsewhere are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the parent's onCreate can already use the resources
        // and beans.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent is preferred; the layout is inflated only when the parent returns
        // null, with attachToRoot false because the fragment machinery attaches it to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.callforwarding_number, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped when the view is torn down; onViewChanged binds them again
        // if a new view is created.
        contentView_ = null;
        swipeRefreshLayout = null;
        frameLayout = null;
        list = null;
        forwardingNumbersInstruction = null;
        noForwardingNumberInstruction = null;
        fabsMenu = null;
        fabAddMenu = null;
        emptyNumberLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Relies on getActivity() being non-null, which holds because onCreate runs after the
        // fragment is attached.
        Resources resources_ = this.getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        newContactText = resources_.getString(R.string.callforwardingselection_2);
        addContactDrawable = ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_fn_add_contact_icon);
        addressBookDrawable = ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_fn_address_book_icon);
        addDrawable = ContextCompat.getDrawable(this.getActivity(), R.drawable.fab_add);
        // Each helper is obtained from its getInstance_ factory with the activity as context and
        // this fragment as the bean holder.
        toaster = Toaster_.getInstance_(getActivity(), this);
        callForwardingNumberManager = CallForwardingNumberManager_.getInstance_(getActivity(), this);
        userDAO = UserAccountDAO_.getInstance_(getActivity(), this);
        phoneDAO = PhoneDAO_.getInstance_(getActivity(), this);
        contactDAO = ContactDAO_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so onViewChanged and with it initialize() come
        // after any work the parent does there.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SingleCallCenterNumberFragment_.FragmentBuilder_ builder() {
        return new SingleCallCenterNumberFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterExplicitlyExtendsObject"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView; the unchecked cast means a
        // wrong target type only fails at the caller as a ClassCastException.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if the current layout lacks that id, so these fields may be null.
        swipeRefreshLayout = hasViews.internalFindViewById(R.id.swipe_refresh);
        frameLayout = hasViews.internalFindViewById(R.id.frameLayout);
        list = ((DragSortListView) hasViews.internalFindViewById(R.id.list));
        forwardingNumbersInstruction = hasViews.internalFindViewById(R.id.forwardingNumbersInstruction);
        noForwardingNumberInstruction = hasViews.internalFindViewById(R.id.noForwardingNumberInstruction);
        fabsMenu = ((FloatingActionMenu) hasViews.internalFindViewById(R.id.fab_buttons));
        fabAddMenu = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab_add));
        emptyNumberLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.empty_layout));
        View view_instruction_add = hasViews.internalFindViewById(R.id.instruction_add);
        // The click handler is attached only when the layout contains the instruction view.
        if (view_instruction_add != null) {
            view_instruction_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SingleCallCenterNumberFragment_.this.onInstructionAddClick();
                }
            });
        }
        if (list!= null) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter item is cast to CallForwardingNumber, so the list's adapter must
                    // hold that type or the click throws.
                    SingleCallCenterNumberFragment_.this.list(((CallForwardingNumber) parent.getAdapter().getItem(position)));
                }
            });
        }
        // Called last, once every view field is bound and both listeners are set, so initialize()
        // can rely on them.
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true so the event stops here; any other id falls through to the
        // parent. Both android.R.id.home and the app's own R.id.home lead to home().
        switch (item.getItemId()) {
            case (android.R.id.home):
                home();
                return true;
            case (R.id.menu_item_add):
                add();
                return true;
            case (R.id.menu_item_refresh):
                refresh();
                return true;
            case R.id.home:
                home();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SingleCallCenterNumberFragment_.FragmentBuilder_, SingleCallCenterNumberFragment> {


        @Override
        public SingleCallCenterNumberFragment build() {
            // Builds this subclass rather than the parent, so the wiring above applies, and passes
            // the builder's argument bundle as the fragment's arguments.
            SingleCallCenterNumberFragment_ fragment_ = new SingleCallCenterNumberFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    protected void showToast(final String text) {
        // The call is posted to the main thread with no delay, so the parent's method runs there
        // even when this is called from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.showToast(text);
            }
        }
        , 0);
    }

    /**
     * Same marshalling as showToast, here for a string resource id shown as a long toast.
     */
    protected void showLongToast(final int textId) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.showLongToast(textId);
            }
        }
        , 0);
    }

    protected void showLongToast(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.showLongToast(text);
            }
        }
        , 0);
    }

    protected void showToast(final int textId) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.showToast(textId);
            }
        }
        , 0);
    }

    /**
     * The permission name arrives as an int and is passed on unchanged to the parent on the UI
     * thread.
     */
    protected void showPermissionDeniedMessage(final int permissionName) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.showPermissionDeniedMessage(permissionName);
            }
        }
        , 0);
    }

    /**
     * Progress start and stop are both posted, so calls made in order from one thread reach the
     * parent in that same order.
     */
    protected void startProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.startProgress();
            }
        }
        , 0);
    }

    protected void stopProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.stopProgress();
            }
        }
        , 0);
    }

    /**
     * The result list is captured by the posted task and handed to the parent when the main thread
     * runs it.
     */
    protected void onCallCenterLoaded(final List<CallCenterNumber> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onCallCenterLoaded(result);
            }
        }
        , 0);
    }

    protected void onLocalLoaded(final List<CallCenterNumber> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onLocalLoaded(result);
            }
        }
        , 0);
    }

    /**
     * Forwarding results reach the parent only on the UI thread, so the parent can update its list
     * views from them.
     */
    protected void onForwardingsLoaded(final List<CallForwardingNumber> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onForwardingsLoaded(result);
            }
        }
        , 0);
    }

    /**
     * Like the other result callbacks, assignment, unassignment and deletion notices are posted
     * before the parent handles them.
     */
    protected void onAssigned(final CallForwardingNumber result) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onAssigned(result);
            }
        }
        , 0);
    }

    protected void onUnassigned(final CallForwardingNumber result) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onUnassigned(result);
            }
        }
        , 0);
    }

    protected void onDeleted(final CallForwardingNumber result) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onDeleted(result);
            }
        }
        , 0);
    }

    /**
     * Takes no result; the parent's handler is simply scheduled on the main thread.
     */
    protected void onContactDeleted() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onContactDeleted();
            }
        }
        , 0);
    }

    /**
     * Posted like the other callbacks, so the parent's swap handling runs on the UI thread.
     */
    protected void onSwapped() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onSwapped();
            }
        }
        , 0);
    }

    /**
     * The int error value is forwarded untouched; the parent decides how to present it.
     */
    protected void onError(final int result) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onError(result);
            }
        }
        , 0);
    }

    protected void onContactCreated(final CallForwardingNumber result) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onContactCreated(result);
            }
        }
        , 0);
    }

    /**
     * Last of the marshalled callbacks: the saved number is passed to the parent on the main
     * thread.
     */
    protected void onSaved(final CallForwardingNumber result) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SingleCallCenterNumberFragment_.super.onSaved(result);
            }
        }
        , 0);
    }

}
