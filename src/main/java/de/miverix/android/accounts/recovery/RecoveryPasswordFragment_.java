/*
 * Wires RecoveryPasswordFragment to its layout and collaborators. onCreate injects the toasters
 * and a fresh AccountRecoveryPresenter_ before the parent's onCreate runs setup, and onCreateView
 * inflates recovery_password_fragment. onViewCreated then triggers onViewChanged, which binds the
 * views, attaches the click and text listeners and finally calls initialize(). Every view callback
 * the presenter can invoke is re-posted to the UI thread through UiThreadExecutor, because the
 * presenter's work starts on BackgroundExecutor threads. onDestroyView drops the view references,
 * and FragmentBuilder_ creates the fragment with its arguments.
 */
package de.miverix.android.accounts.recovery;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;
import de.miverix.android.common.ui.Toaster_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecoveryPasswordFragment_
    extends RecoveryPasswordFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public RecoveryPasswordFragment_() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is current only while init_ registers this fragment as its
        // listener; then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must run before super.onCreate, which calls mPresenter.setup(this) and would otherwise
        // find mPresenter null.
        toaster = Toaster_.getInstance_(getActivity());
        mPresenter = AccountRecoveryPresenter_.getInstance_(getActivity());
        mToaster = Toaster_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null both before onCreateView and after onDestroyView, so lookups made then bind
        // nothing.
        return (T) ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps a view supplied by the parent if there is one, otherwise inflates the password
        // layout without attaching it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.recovery_password_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so every binding happens after inflation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recoveryPasswordLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.recovery_password_layout));
        loadingLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_layout));
        usernameTextInput = ((TextInputEditText) hasViews.internalFindViewById(R.id.username_text_input));
        recoveryPasswordTextView = ((TextView) hasViews.internalFindViewById(R.id.recovery_password_textview));
        // Listeners are attached only to views the layout actually contains.
        View view_forgotUsernameTextView = hasViews.internalFindViewById(R.id.forgot_username_textview);
        if (view_forgotUsernameTextView!= null) {
            view_forgotUsernameTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RecoveryPasswordFragment_.this.forgotUsernameClicked();
                }

            }
            );
        }
        if (recoveryPasswordTextView!= null) {
            recoveryPasswordTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RecoveryPasswordFragment_.this.forgotPasswordClicked();
                }

            }
            );
        }
        // Same view as usernameTextInput. Its watcher reacts after each change, so every edit,
        // including the clear in showErrorMessage, re-checks the button state.
        TextView view_usernameTextInput = ((TextView) hasViews.internalFindViewById(R.id.username_text_input));
        if (view_usernameTextInput!= null) {
            view_usernameTextInput.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable arg0) {
                    RecoveryPasswordFragment_.this.onUsernameTextChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence,
                        int start,
                        int count,
                        int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

            }
            );
        }
        // Runs last, after binding, so initialize() sees bound views.
        initialize();
    }

    public static RecoveryPasswordFragment_.FragmentBuilder_ builder() {
        return new RecoveryPasswordFragment_.FragmentBuilder_();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation is handled and consumed here; other items go to the parent.
            case android.R.id.home:
                home();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void showToast(final String message) {
        // Toasts and the permission message are posted to the UI thread with no delay, so these
        // calls also work from background threads.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryPasswordFragment_.super.showToast(message);
            }
        }
        , 0);
    }

    @Override
    protected void showLongToast(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryPasswordFragment_.super.showLongToast(message);
            }
        }
        , 0);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryPasswordFragment_.super.showLongToast(message);
            }
        }
        , 0);
    }

    @Override
    protected void showToast(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryPasswordFragment_.super.showToast(message);
            }
        }
        , 0);
    }

    @Override
    protected void showPermissionDeniedMessage(final int permissionType) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryPasswordFragment_.super.showPermissionDeniedMessage(permissionType);
            }
        }
        , 0);
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Presenter callbacks can arrive off the UI thread, since its requests start on
        // BackgroundExecutor. Posting keeps dialog and widget changes on the UI thread, but they
        // run after the caller has moved on.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryPasswordFragment_.super.showLoadingIndicator(active);
            }
        }
        , 0);
    }

    @Override
    public void showSuccessfullyRecoveryMessage(final String destination) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryPasswordFragment_.super.showSuccessfullyRecoveryMessage(destination);
            }
        }
        , 0);
    }

    @Override
    public void setEnableRecoveryPassword(final boolean isEnable) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryPasswordFragment_.super.setEnableRecoveryPassword(isEnable);
            }
        }
        , 0);
    }

    @Override
    public void setEnableRecoveryUsername(final boolean isEnable) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryPasswordFragment_.super.setEnableRecoveryUsername(isEnable);
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final int stringID) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryPasswordFragment_.super.showErrorMessage(stringID);
            }
        }
        , 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The references are released with the view; onViewChanged binds them again when a new
        // view is created.
        recoveryPasswordLayout = null;
        loadingLayout = null;
        usernameTextInput = null;
        recoveryPasswordTextView = null;
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RecoveryPasswordFragment_.FragmentBuilder_, RecoveryPasswordFragment>
    {


        @Override
        public RecoveryPasswordFragment build() {
            // Always yields the wired subclass, so the fragment gets its injected presenter and
            // view bindings.
            RecoveryPasswordFragment_ fragment_ = new RecoveryPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
