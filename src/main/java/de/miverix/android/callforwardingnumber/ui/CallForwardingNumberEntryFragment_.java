/*
 * Extends CallForwardingNumberEntryFragment with the wiring its fields and callbacks rely on,
 * using the AndroidAnnotations API. onCreate looks up the input method service and the toaster,
 * number-manager and user-account instances before the base onCreate runs. onCreateView keeps the
 * root view so internalFindViewById can search it, and onViewCreated fires the notifier, which
 * makes onViewChanged bind the view fields and listeners and then call initialize. Callbacks that
 * touch the UI are overridden to post the base implementation to the main thread, onDestroyView
 * drops the view references, and instances come from builder(), which passes an arguments bundle
 * through.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager_;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.callforwardingnumber.model.ReachabilityData;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.login.db.UserAccountDAO_;
import de.miverix.android.services.callforwarding.model.Contact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import th.co.velravo.rest.client.component.InternationalNumberEditText;

public final class CallForwardingNumberEntryFragment_ extends CallForwardingNumberEntryFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, which
     * makes internalFindViewById return null during those times.
     */
    private View contentView_;

    /**
     * Collects the listener registered during init_ and calls it from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean store keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers, so the listener lands in
        // onViewChangedNotifier_. The previous notifier is restored afterwards so that components
        // registering later are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the services and managers are already assigned by the time
        // the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view with that id, or a
        // ClassCastException surfaces at the caller's assignment.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; the default entry layout is inflated only if it
        // returns null, and with attachToRoot false the container is used just for layout
        // parameters.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.callforwarding_number_entry, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The fields are cleared after the base teardown so that the fragment, which can outlive
        // its view, holds no destroyed views. They are bound again on the next onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        selectionPrivate = null;
        selectionPublic = null;
        privateTextView = null;
        publicTextView = null;
        title = null;
        number_suffix = null;
        etInternationalNumber = null;
        suggestion_view = null;
        suggestion_list = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() must be non-null here, which holds in onCreate once the fragment is
        // attached.
        imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        toaster = Toaster_.getInstance_(getActivity(), this);
        callForwardingNumberManager = CallForwardingNumberManager_.getInstance_(getActivity(), this);
        userDAO = UserAccountDAO_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After the base has run, triggers onViewChanged with this fragment as the view source,
        // which reads from contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CallForwardingNumberEntryFragment_.FragmentBuilder_ builder() {
        return new CallForwardingNumberEntryFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; returns null when nothing was stored for the key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        // A later put for the same class replaces the earlier value.
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the layout lacks that id, hence the null checks before each
        // listener below.
        selectionPrivate = ((ImageView) hasViews.internalFindViewById(R.id.selection_private));
        selectionPublic = ((ImageView) hasViews.internalFindViewById(R.id.selection_public));
        privateTextView = ((TextView) hasViews.internalFindViewById(R.id.selection_private_textview));
        publicTextView = ((TextView) hasViews.internalFindViewById(R.id.selection_public_textview));
        title = ((EditText) hasViews.internalFindViewById(R.id.title));
        number_suffix = ((EditText) hasViews.internalFindViewById(R.id.number_suffix));
        etInternationalNumber = ((InternationalNumberEditText) hasViews.internalFindViewById(R.id.etInternationalNumber));
        suggestion_view = ((LinearLayout) hasViews.internalFindViewById(R.id.suggestion_view));
        suggestion_list = ((DragSortListView) hasViews.internalFindViewById(R.id.suggestion_list));
        // These two layouts are looked up only to attach click listeners and are not kept in
        // fields.
        View view_public_layout = hasViews.internalFindViewById(R.id.public_layout);
        View view_private_layout = hasViews.internalFindViewById(R.id.private_layout);
        // Three views per choice (the label, the selection icon and the whole row layout) all
        // route to the same selectPublic or selectPrivate, so a tap anywhere on a row selects it.
        if (publicTextView != null) {
            publicTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallForwardingNumberEntryFragment_.this.selectPublic();
                }
            });
        }
        if (selectionPublic != null) {
            selectionPublic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallForwardingNumberEntryFragment_.this.selectPublic();
                }
            });
        }
        if (view_public_layout != null) {
            view_public_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallForwardingNumberEntryFragment_.this.selectPublic();
                }
            });
        }
        if (privateTextView != null) {
            privateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallForwardingNumberEntryFragment_.this.selectPrivate();
                }
            });
        }
        if (selectionPrivate != null) {
            selectionPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallForwardingNumberEntryFragment_.this.selectPrivate();
                }
            });
        }
        if (view_private_layout != null) {
            view_private_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallForwardingNumberEntryFragment_.this.selectPrivate();
                }
            });
        }
        // The title field is looked up a second time as a plain TextView only to attach a watcher.
        TextView view_title = ((TextView) hasViews.internalFindViewById(R.id.title));
        if (view_title != null) {
            view_title.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    CallForwardingNumberEntryFragment_.this.afterPhoneNumberChange();
                }
            });
        }
        // The destination field feeds the same afterPhoneNumberChange as the title, so edits to
        // either field trigger the same handling.
        TextView view_destination = ((TextView) hasViews.internalFindViewById(R.id.et_destination_number));
        if (view_destination != null) {
            view_destination.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    CallForwardingNumberEntryFragment_.this.afterPhoneNumberChange();
                }
            });
        }
        // Runs last so that every field and listener above is bound before the base class starts
        // using them.
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save, delete and the action bar home button are consumed here and return true; any other
        // item goes to the base class.
        switch (item.getItemId()) {
            case R.id.menu_save:
                saveMenu();
                return true;
            case R.id.menu_delete:
                deleteMenu();
                return true;
            case android.R.id.home:
                home();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void showToast(final String message) {
        // Each override of this kind posts the base method to the main thread with no delay and an
        // empty id. The base method therefore runs later on that thread even when called from it,
        // and callers on background threads can report results without touching views directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.showToast(message);
            }
        }, 0L);
    }

    @Override
    protected void showLongToast(final int localResourceId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.showLongToast(localResourceId);
            }
        }, 0L);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.showLongToast(message);
            }
        }, 0L);
    }

    @Override
    protected void showToast(final int localResourceId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.showToast(localResourceId);
            }
        }, 0L);
    }

    @Override
    protected void showPermissionDeniedMessage(final int warnin_message_id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.showPermissionDeniedMessage(warnin_message_id);
            }
        }, 0L);
    }

    @Override
    protected void onSaved(final CallForwardingNumber saved_number) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.onSaved(saved_number);
            }
        }, 0L);
    }

    @Override
    protected void onSaveError(final Object error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.onSaveError(error);
            }
        }, 0L);
    }

    @Override
    protected void onForwardingNumbersLoaded(final List<CallForwardingNumber> numbers) {
        // The list reference is captured as is, so the base method sees the list as it stands when
        // the task runs, not as it was when this method was called.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.onForwardingNumbersLoaded(numbers);
            }
        }, 0L);
    }

    @Override
    protected void onReachabilitiesLoaded(final List<ReachabilityData> reachabilities) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.onReachabilitiesLoaded(reachabilities);
            }
        }, 0L);
    }

    @Override
    protected void onAssigned(final CallForwardingNumber assignResult) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.onAssigned(assignResult);
            }
        }, 0L);
    }

    @Override
    protected void onSuggestionLoaded(final List<Contact> co) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.onSuggestionLoaded(co);
            }
        }, 0L);
    }

    @Override
    protected void onDeleted() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.onDeleted();
            }
        }, 0L);
    }

    @Override
    protected void onFinished(final CallForwardingNumber number) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.onFinished(number);
            }
        }, 0L);
    }

    @Override
    protected void onContactEdited(final CallForwardingNumber number) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.onContactEdited(number);
            }
        }, 0L);
    }

    @Override
    protected void startProgress() {
        // Start and stop are posted in call order to the same main-thread queue, so a start posted
        // before a stop also runs first.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.startProgress();
            }
        }, 0L);
    }

    @Override
    protected void stopProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CallForwardingNumberEntryFragment_.super.stopProgress();
            }
        }, 0L);
    }

    /**
     * Builds the fragment from the FragmentBuilder arguments bundle, so values set on the builder
     * reach the fragment as its arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<CallForwardingNumberEntryFragment_.FragmentBuilder_, CallForwardingNumberEntryFragment> {

        @Override
        public CallForwardingNumberEntryFragment build() {
            // Always creates this subclass rather than the base, so the wiring above is in place;
            // the declared return type is the base class.
            CallForwardingNumberEntryFragment_ fragment_ = new CallForwardingNumberEntryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
