/*
 * Generated subclass that wires up the fragment. It injects the presenter, toasters and data
 * stores, inflates the layout, binds the view fields and the settings button, and then runs
 * initViews. The lifecycle fixes the order: onCreate injects the beans before the parent's
 * onCreate uses the presenter, and onViewCreated triggers onViewChanged, which binds the views
 * before initViews touches them. Toast helpers are routed onto the UI thread, and a builder
 * creates instances with arguments.
 */
package de.miverix.android.sharecontact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.miverix.android.R;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.login.db.UserAccountDAO_;
import de.miverix.android.settings.db.SettingsDAO_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareContactFragment_
    extends ShareContactFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's own notifier while init_ registers the listener, then restores
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate because ShareContactFragment.onCreate calls mPresenter.setUp,
        // which needs the injected presenter.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        toaster = Toaster_.getInstance_(getActivity(), this);
        mPresenter = ShareContactPresenter_.getInstance_(getActivity(), this);
        mToaster = Toaster_.getInstance_(getActivity(), this);
        userAccountDAO = UserAccountDAO_.getInstance_(getActivity(), this);
        settingsDAO = SettingsDAO_.getInstance_(getActivity(), this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return (contentView_ == null) ? null :(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class takes precedence; the share_contact_fragment layout is
        // inflated only if the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.share_contact_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because the instance is retained, these fields would otherwise keep the old view tree
        // referenced until the next onViewChanged.
        contentView_ = null;
        llContent = null;
        rlNoPermission = null;
        btnGoToSetting = null;
        shareContactTextView = null;
        accountTitleTextView = null;
        shareContactDes = null;
        recyclerView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listener registered in init_, so view binding and initViews
        // happen here, after the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShareContactFragment_.FragmentBuilder_ builder() {
        return new ShareContactFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; returns null for a class never stored through putBean.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llContent = hasViews.internalFindViewById(R.id.ll_content);
        rlNoPermission = hasViews.internalFindViewById(R.id.rl_no_permission);
        btnGoToSetting = hasViews.internalFindViewById(R.id.btn_goto_setting);
        shareContactTextView = hasViews.internalFindViewById(R.id.share_contact_textview);
        accountTitleTextView = hasViews.internalFindViewById(R.id.account_textview);
        shareContactDes = hasViews.internalFindViewById(R.id.share_contact_des);
        recyclerView = hasViews.internalFindViewById(R.id.account_recycleview);
        // The click listener is attached only when the lookup found the button, since
        // internalFindViewById can return null.
        if (btnGoToSetting!= null) {
            btnGoToSetting.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShareContactFragment_.this.openAppSettingClicked();
                }

            }
            );
        }
        // Called last so every view field above is set before initViews reads it.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The action bar home button is handled and consumed here; other items fall through to
            // the parent.
            case android.R.id.home:
                {
                    this.home();
                }
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void showToast(final String message) {
        // Runs the parent's toast on the UI thread with no delay, so callers on background threads
        // can use it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareContactFragment_.super.showToast(message);
            }

        }
        , 0L);
    }

    @Override
    protected void showLongToast(final int message) {
        // The long-toast variants and the permission message below take the same UI-thread hop.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareContactFragment_.super.showLongToast(message);
            }

        }
        , 0L);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareContactFragment_.super.showLongToast(message);
            }

        }
        , 0L);
    }

    @Override
    protected void showToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareContactFragment_.super.showToast(messageId);
            }

        }
        , 0L);
    }

    @Override
    protected void showPermissionDeniedMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareContactFragment_.super.showPermissionDeniedMessage(messageId);
            }

        }
        , 0L);
    }


    /**
     * Builds a ShareContactFragment_ carrying the collected arguments, so the fragment gets the
     * injection and view binding that the plain parent lacks.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ShareContactFragment_.FragmentBuilder_, ShareContactFragment>
    {


        @Override
        public ShareContactFragment build() {
            ShareContactFragment_ fragment_ = new ShareContactFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
