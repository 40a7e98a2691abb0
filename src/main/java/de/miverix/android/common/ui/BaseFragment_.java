/*
 * Final subclass of BaseFragment that adds the toaster, view lookup, up-arrow handling and
 * UI-thread dispatch of toast and snackbar calls. onCreate installs its own OnViewChangedNotifier
 * while init_ assigns the toaster, and the notifier is swapped back before onCreate returns. The
 * view created in onCreateView is cached for internalFindViewById and dropped in onDestroyView,
 * and onViewCreated notifies the listeners registered with the notifier. Instances can be built
 * with arguments through FragmentBuilder_.
 */
package de.miverix.android.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class BaseFragment_
    extends BaseFragment
        implements HasViews, BeanHolder {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, and the final line restores it so the
        // swap does not outlive this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the toaster is set before any BaseFragment code
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @Nullable
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller.
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (contentView_ = super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops lookups from reaching a destroyed view hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Needs the activity to be attached when onCreate runs.
        toaster = Toaster_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners registered on this fragment's notifier can bind views only after this point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // One bean per class; a missing class yields null and putBean replaces an earlier entry.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow goes to home(), which by default finishes the host activity;
        // returning true marks the selection as handled.
        if (item.getItemId() == android.R.id.home) {
            home();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void showToast(final String text) {
        // Hands the work to the UI-thread executor with no delay, so callers on any thread can
        // toast.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches BaseFragment's version; calling showToast
                // directly would re-enter this posting override.
                BaseFragment_.super.showToast(text);
            }
        }, 0L);
    }

    @Override
    protected void showLongToast(final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseFragment_.super.showLongToast(id);
            }
        }, 0L);
    }

    @Override
    protected void showLongToast(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseFragment_.super.showLongToast(text);
            }
        }, 0L);
    }

    @Override
    protected void showToast(final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseFragment_.super.showToast(id);
            }
        }, 0L);
    }

    @Override
    protected void showPermissionDeniedMessage(final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseFragment_.super.showPermissionDeniedMessage(id);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BaseFragment> {

        @Override
        public BaseFragment build() {
            BaseFragment_ fragment_ = new BaseFragment_();
            // args are the arguments gathered by the builder before build().
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
