/*
 * Extends RecoveryUsernameFragment to connect its views, collaborators and thread handling.
 * onCreate installs this instance's notifier while init_ registers the fragment and fills toaster,
 * mPresenter and mToaster. onCreateView keeps the content view, and onViewCreated fires the
 * notifier. That calls onViewChanged, which looks up the view fields, attaches the click and text
 * listeners, and then calls initialize(). onDestroyView drops every view reference, and the show*
 * overrides run the parent implementation on the UI thread.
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

public final class RecoveryUsernameFragment_
    extends RecoveryUsernameFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this fragment; listeners registered during init_ attach to it and are fired once,
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration in init_ land here, and restoring the
        // previous one afterwards leaves other components' registrations untouched. init_ runs
        // before super.onCreate, so the injected fields are already set when the superclass
        // onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView this returns null, so onViewChanged would
        // leave its fields null and skip wiring the listeners.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; recovery_username_fragment is inflated only when it
        // returns null, with attachToRoot false so the container is not modified here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.recovery_username_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onViewChanged fills these again, so no field keeps pointing into a destroyed
        // view tree.
        contentView_ = null;
        recoveryUsernameLayout = null;
        loadingLayout = null;
        recoveryTextInput = null;
        recoveryUsernameTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that is current at this moment, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // toaster and mToaster are both filled from the same Toaster_.getInstance_ call for the
        // hosting activity.
        toaster = Toaster_.getInstance_(getActivity());
        mPresenter = AccountRecoveryPresenter_.getInstance_(getActivity());
        mToaster = Toaster_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so contentView_ already holds the tree that internalFindViewById
        // searches.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * build() on the returned builder creates this subclass, not the bare parent, so the wiring
     * here applies.
     */
    public static RecoveryUsernameFragment_.FragmentBuilder_ builder() {
        return new RecoveryUsernameFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves the matching field null, because
        // internalFindViewById returns null for it.
        recoveryUsernameLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.recovery_username_layout));
        loadingLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_layout));
        recoveryTextInput = ((TextInputEditText) hasViews.internalFindViewById(R.id.recovery_text_input));
        recoveryUsernameTextView = ((TextView) hasViews.internalFindViewById(R.id.recovery_username_textview));
        {
            // A click on the username text view calls forgotUsernameClicked.
            View view = hasViews.internalFindViewById(R.id.recovery_username_textview);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RecoveryUsernameFragment_.this.forgotUsernameClicked();
                    }

                }
                );
            }
        }
        {
            // Only afterTextChanged forwards, so onRecoveryInputTextChanged runs once per edit,
            // after the text has changed; the other two callbacks are empty.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.recovery_text_input));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        RecoveryUsernameFragment_.this.onRecoveryInputTextChanged();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                }
                );
            }
        }
        // Called last, when every view field and listener above is already in place.
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item goes to home() and counts as handled; any other item goes to the
        // parent.
        if (item.getItemId() == android.R.id.home) {
            home();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void showToast(final String message) {
        // Like every show* override below, this hands the parent implementation to
        // UiThreadExecutor with an empty id and zero delay, so callers on any thread get the toast
        // or view change on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryUsernameFragment_.super.showToast(message);
            }

        }
        , 0);
    }

    @Override
    protected void showLongToast(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryUsernameFragment_.super.showLongToast(message);
            }

        }
        , 0);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryUsernameFragment_.super.showLongToast(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryUsernameFragment_.super.showToast(messageId);
            }

        }
        , 0);
    }

    @Override
    protected void showPermissionDeniedMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryUsernameFragment_.super.showPermissionDeniedMessage(messageId);
            }

        }
        , 0);
    }

    @Override
    public void showLoadingIndicator(final boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryUsernameFragment_.super.showLoadingIndicator(show);
            }

        }
        , 0);
    }

    @Override
    public void showSuccessfullyRecoveryMessage(final String method) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryUsernameFragment_.super.showSuccessfullyRecoveryMessage(method);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecoveryUsernameFragment_.super.showErrorMessage(message);
            }

        }
        , 0);
    }

    /**
     * args comes from FragmentBuilder; build attaches it to a new instance of this subclass.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<RecoveryUsernameFragment_.FragmentBuilder_, RecoveryUsernameFragment>
    {


        @Override
        public RecoveryUsernameFragment build() {
            RecoveryUsernameFragment_ fragment_ = new RecoveryUsernameFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
