/*
 * Adds the runtime wiring around CurrentFragment: per-fragment collaborators, view binding, click
 * and menu handling, saving state across recreation, and moving UI calls onto the main thread. In
 * onCreate it installs its own notifier, registers itself, creates the toaster and presenter, and
 * restores saved fields, all before the superclass onCreate runs. After the view exists,
 * onViewCreated fires the notifier, which calls onViewChanged to look up every view field, attach
 * click listeners and then call initViews. onDestroyView clears those fields again. The toast,
 * message, loading and error methods each hand the superclass call to UiThreadExecutor so it runs
 * on the UI thread.
 */
package de.miverix.android.callinstruction.current;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import de.miverix.android.R;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.Instruction;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.annotationprocessing.api.DisplayableException;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CurrentFragment_
    extends CurrentFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment; onCreate makes it the current one so that the registration
     * in init_ lands here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view of the fragment; it is null before onCreateView and after onDestroyView, so view
     * lookups return null outside that span.
     */
    private View contentView_;
    /**
     * Beans keyed by their class; putBean overwrites an earlier bean of the same class and getBean
     * returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped for this fragment's own while init_ runs and then
        // restored, so the registration made in init_ attaches only to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the toaster, presenter and restored fields already
        // exist when the superclass onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view exists yet or the view was destroyed.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the superclass takes precedence; the layout is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_current_instruction, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view reference is cleared, so the destroyed hierarchy is not held while the
        // fragment instance lives on; onViewChanged binds them again for the next view.
        contentView_ = null;
        swipeRefreshLayout = null;
        secretaryImageView = null;
        radioChoice2NextArrowImage = null;
        radioChoice2RightArrowImage = null;
        radio_choice1 = null;
        radio_choice2 = null;
        radioChoice2LeftTextView = null;
        radioChoice2RightTextView = null;
        excuseMessageTextView = null;
        forwardingAllTextView = null;
        forwardingVIPTextView = null;
        forwardingNoneTextView = null;
        forwardingOption1Layout = null;
        forwardingOption2Layout = null;
        forwardingOption3Layout = null;
        radioChoice1Layout = null;
        radioChoice2Layout = null;
        excusePhraseLayout = null;
        excusePhraseTitleTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both collaborators receive this fragment as their root, so each fragment instance gets
        // its own presenter.
        toaster = Toaster_.getInstance_(getActivity(), this);
        mPresenter = CurrentPresenter_.getInstance_(getActivity(), this);
        // Runs last; on a first creation the bundle is null and the fields keep their defaults.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, because init_ registered it with this notifier,
        // so fields are bound only once the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CurrentFragment_.FragmentBuilder_ builder() {
        return new CurrentFragment_.FragmentBuilder_();
    }

    public<T extends Object > T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public<T extends Object > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the current view, and the cast
        // throws ClassCastException if the view with that id has another type.
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresh_layout));
        secretaryImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.secretary_image));
        radioChoice2NextArrowImage = ((ImageView) hasViews.internalFindViewById(R.id.radio_choice2_next_arrow_image));
        radioChoice2RightArrowImage = ((ImageView) hasViews.internalFindViewById(R.id.radio_choice2_right_arrow_image));
        radio_choice1 = ((AppCompatRadioButton) hasViews.internalFindViewById(R.id.radio_choice1));
        radio_choice2 = ((AppCompatRadioButton) hasViews.internalFindViewById(R.id.radio_choice2));
        radioChoice2LeftTextView = ((TextView) hasViews.internalFindViewById(R.id.radio_choice2_left_textview));
        radioChoice2RightTextView = ((TextView) hasViews.internalFindViewById(R.id.radio_choice2_right_textview));
        excuseMessageTextView = ((TextView) hasViews.internalFindViewById(R.id.excuse_message_textview));
        forwardingAllTextView = ((TextView) hasViews.internalFindViewById(R.id.forward_all_textview));
        forwardingVIPTextView = ((TextView) hasViews.internalFindViewById(R.id.forward_vip_textview));
        forwardingNoneTextView = ((TextView) hasViews.internalFindViewById(R.id.forward_none_textview));
        forwardingOption1Layout = ((CardView) hasViews.internalFindViewById(R.id.forwarding_option_1));
        forwardingOption2Layout = ((CardView) hasViews.internalFindViewById(R.id.forwarding_option_2));
        forwardingOption3Layout = ((CardView) hasViews.internalFindViewById(R.id.forwarding_option_3));
        radioChoice1Layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.radio_choice1_layout));
        radioChoice2Layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.radio_choice2_layout));
        excusePhraseLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.excuse_phrase_text_layout));
        excusePhraseTitleTextView = ((TextView) hasViews.internalFindViewById(R.id.excuse_phrase_title_textview));
        // A listener is attached only when its view was found, so layouts without that view do not
        // cause a NullPointerException.
        if (forwardingAllTextView!= null) {
            forwardingAllTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    CurrentFragment_.this.forwardingAllClicked();
                }

            }
            );
        }
        if (forwardingVIPTextView!= null) {
            forwardingVIPTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    CurrentFragment_.this.forwardingVIPClicked();
                }

            }
            );
        }
        if (forwardingNoneTextView!= null) {
            forwardingNoneTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    CurrentFragment_.this.forwardingNoneClicked();
                }

            }
            );
        }
        if (radioChoice1Layout!= null) {
            radioChoice1Layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    CurrentFragment_.this.radioOption1Clicked();
                }

            }
            );
        }
        if (radioChoice2Layout!= null) {
            radioChoice2Layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    CurrentFragment_.this.radioOption2Clicked();
                }

            }
            );
        }
        if (excusePhraseLayout!= null) {
            excusePhraseLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    CurrentFragment_.this.excusePhraseTextClicked();
                }

            }
            );
        }
        // initViews runs only after every field is bound and every click listener attached, so it
        // can rely on both.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home and refresh items are consumed by returning true; any other item goes to the
        // superclass.
        int itemId_ = item.getItemId();
        if (itemId_ == android.R.id.home) {
            this.home();
            return true;
        }
        if (itemId_ == R.id.menu_refresh) {
            this.refreshClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        // The keys written here must match those read in restoreSavedInstanceState_; the agenda
        // entry is stored as a Parcelable and the instruction as a Serializable.
        super.onSaveInstanceState(bundle_);
        bundle_.putBoolean("isFirstLoaded", isFirstLoaded);
        bundle_.putParcelable("mAgendaEntry", mAgendaEntry);
        bundle_.putBoolean("isEditing", isEditing);
        bundle_.putSerializable("mCurrentInstruction", mCurrentInstruction);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // getBoolean yields false for a missing key, and the two object reads yield null.
        isFirstLoaded = savedInstanceState.getBoolean("isFirstLoaded");
        mAgendaEntry = ((AgendaEntry) savedInstanceState.getParcelable("mAgendaEntry"));
        isEditing = savedInstanceState.getBoolean("isEditing");
        mCurrentInstruction = ((Instruction) savedInstanceState.getSerializable("mCurrentInstruction"));
    }

    @Override
    protected void showToast(final String message) {
        // Invokes the superclass method rather than this override inside the runnable, so the call
        // is not posted again in a loop; the other UI wrappers below follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CurrentFragment_.super.showToast(message);
            }

        }, 0);
    }

    @Override
    protected void showLongToast(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CurrentFragment_.super.showLongToast(message);
            }

        }, 0);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CurrentFragment_.super.showLongToast(message);
            }

        }, 0);
    }

    @Override
    protected void showToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CurrentFragment_.super.showToast(messageId);
            }

        }, 0);
    }

    @Override
    protected void showPermissionDeniedMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CurrentFragment_.super.showPermissionDeniedMessage(messageId);
            }

        }, 0);
    }

    /**
     * Callers may invoke this from any thread; the change to the loading indicator runs through
     * UiThreadExecutor.
     */
    public void setLoadingIndicator(final boolean active) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CurrentFragment_.super.setLoadingIndicator(active);
            }

        }, 0);
    }

    public void showMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CurrentFragment_.super.showMessage(messageId);
            }

        }, 0);
    }

    /**
     * The exception is captured in the runnable, so the superclass sees the same object when the
     * task runs.
     */
    public void showAgendaError(final DisplayableException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CurrentFragment_.super.showAgendaError(e);
            }

        }, 0);
    }

    public void showSavedSuccessfullyMessage(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CurrentFragment_.super.showSavedSuccessfullyMessage(message);
            }

        }, 0);
    }

    /**
     * build() creates this subclass rather than a bare CurrentFragment, so a fragment built here
     * gets the wiring above; args is the bundle the builder collected.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CurrentFragment>
    {


        @Override
        public CurrentFragment build() {
            CurrentFragment_ fragment_ = new CurrentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
