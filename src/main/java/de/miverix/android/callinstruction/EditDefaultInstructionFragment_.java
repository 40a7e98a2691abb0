/*
 * Wires an EditDefaultInstructionFragment at runtime. onCreate injects the toaster, loader, app
 * state, resolver and persistor and then calls init, and onCreateView supplies or inflates the
 * edit layout. onViewCreated leads to onViewChanged, which binds the views, attaches click and
 * text listeners and finally calls initViews. Button clicks and the save-success callback are
 * posted to the main thread before they reach the base code. builder() creates this subclass so
 * that the wiring takes place.
 */
package de.miverix.android.callinstruction;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.utils.AgendaEntryLoader_;
import de.miverix.android.callinstruction.utils.DefaultInstructionPersistor_;
import de.miverix.android.callinstruction.utils.InstructionResolver_;
import de.miverix.android.common.ui.Toaster_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditDefaultInstructionFragment_ extends EditDefaultInstructionFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own so that the registration in init_
        // targets onViewChangedNotifier_; the previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ ends by calling init, which needs the loader and app state it has just assigned,
        // all before the base onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root view, before creation or after destruction, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a null result from the base class leads to inflating
        // fragment_edit_default_call_handling, unattached, for the fragment manager to add.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_edit_default_call_handling, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // All bound views are cleared with the root so none outlive the destroyed hierarchy;
        // onViewChanged binds them again for a new view.
        mTvHandlingDescription = null;
        mMiddleInstructionButton = null;
        mRightInstructionButton = null;
        mLeftInstructionButton = null;
        mEtReason = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        toaster = Toaster_.getInstance_(getActivity(), this);
        // Must be set before init() below, which reads the standard profile through it.
        mAgendaEntryLoader = AgendaEntryLoader_.getInstance_(getActivity(), this);
        mAppState = ApplicationState_.getInstance_(getActivity());
        mInstructionResolver = InstructionResolver_.getInstance_(getActivity());
        mDefaultInstructionPersistor = DefaultInstructionPersistor_.getInstance_(getActivity(), this);
        // init casts getActivity() to AppCompatActivity for the action mode, so the fragment must
        // be attached to one.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the registered listeners, so binding and initViews run only once
        // the layout exists.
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
        // A lookup returns null when the id is missing from the layout; the null checks below then
        // skip the listener for that view.
        mTvHandlingDescription = (TextView) hasViews.internalFindViewById(R.id.tv_handling_description);
        mMiddleInstructionButton = (ImageView) hasViews.internalFindViewById(R.id.img_middle);
        mRightInstructionButton = (ImageView) hasViews.internalFindViewById(R.id.img_right);
        mLeftInstructionButton = (ImageView) hasViews.internalFindViewById(R.id.img_left);
        mEtReason = (EditText) hasViews.internalFindViewById(R.id.tv_reason);
        if (mRightInstructionButton != null) {
            // All three buttons share one handler, which tells them apart by the clicked view
            // passed in.
            mRightInstructionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditDefaultInstructionFragment_.this.clickInstructionOption(view);
                }
            });
        }
        if (mLeftInstructionButton != null) {
            mLeftInstructionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditDefaultInstructionFragment_.this.clickInstructionOption(view);
                }
            });
        }
        if (mMiddleInstructionButton != null) {
            mMiddleInstructionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditDefaultInstructionFragment_.this.clickInstructionOption(view);
                }
            });
        }
        // The same tv_reason view as mEtReason is looked up again to attach the watcher. Every
        // change to it, including setText from cancel or from displayInstructionText, calls
        // editMessage.
        TextView tvReason = (TextView) hasViews.internalFindViewById(R.id.tv_reason);
        if (tvReason != null) {
            tvReason.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    EditDefaultInstructionFragment_.this.editMessage(s);
                }
            });
        }
        // initViews runs only after all views are bound and the listeners attached. The reason
        // text it sets already passes through editMessage, which starts no action mode when the
        // text matches the original.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; other items fall back to the base class.
        if (item.getItemId() == android.R.id.home) {
            home();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void showToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditDefaultInstructionFragment_.super.showToast(message);
            }
        }, 0L);
    }

    @Override
    protected void showLongToast(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditDefaultInstructionFragment_.super.showLongToast(message);
            }
        }, 0L);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditDefaultInstructionFragment_.super.showLongToast(message);
            }
        }, 0L);
    }

    @Override
    protected void showToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditDefaultInstructionFragment_.super.showToast(messageId);
            }
        }, 0L);
    }

    @Override
    protected void showPermissionDeniedMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditDefaultInstructionFragment_.super.showPermissionDeniedMessage(messageId);
            }
        }, 0L);
    }

    @Override
    protected void clickInstructionOption(final View clickedView) {
        // The click is posted and runs after the current event. In the cancel path, the message
        // reset therefore happens first, and the pending flag is consumed when this click reaches
        // startActionMode.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditDefaultInstructionFragment_.super.clickInstructionOption(clickedView);
            }
        }, 0L);
    }

    @Override
    protected void onSaveComplete() {
        // Posting moves setResult and finish onto the main thread, whichever thread the
        // persistor's success listener calls from.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditDefaultInstructionFragment_.super.onSaveComplete();
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, EditDefaultInstructionFragment> {

        @Override
        public EditDefaultInstructionFragment build() {
            // Building the subclass is what makes injection, init and view binding happen; args
            // holds the builder's arguments.
            EditDefaultInstructionFragment fragment_ = new EditDefaultInstructionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
