/*
 * Extends InstructionFragment and supplies its wiring. onCreate makes this fragment's notifier
 * current while init_ registers the listener, reads arguments, sets the input method manager,
 * toaster and presenter, and restores saved state. onCreateView keeps the root so
 * internalFindViewById can search it. onViewCreated then fires onViewChanged, which binds every
 * view field, attaches click handlers and calls initViews. Toast, dialog, view-callback and sizing
 * methods are re-posted to the UI thread. The nested builder packs theme, standard and create
 * flags into arguments, and injectFragmentArguments_ reads them back.
 */
package de.miverix.android.callinstruction.instruction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import de.miverix.android.R;
import de.miverix.android.callinstruction.ExpandCardView;
import th.co.velravo.rest.client.component.ScrollChildSwipeRefreshLayout;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.Instruction;
import de.miverix.android.common.ui.Toaster_;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstructionFragment_
    extends InstructionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The builder writes these keys and injectFragmentArguments_ reads them. If one side is
     * renamed alone, the matching field silently keeps its initial value.
     */
    public static final String IS_CREATE_ARG = "isCreate";
    public static final String IS_STANDARD_ARG = "isStandard";
    public static final String THEME_ARG = "THEME";

    /**
     * Root view; null before onCreateView and after onDestroyView, so internalFindViewById returns
     * null in those windows.
     */
    private View contentView_;

    /**
     * Collects the listener registered in init_ and is fired once the view exists, from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Per-instance store behind getBean and putBean, keyed by class; an absent key gives null, and
     * a second put for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration made in init_ attaches to it
        // rather than to whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the presenter, toaster, arguments and restored
        // state are already in place when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations elsewhere are not routed to this
        // fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // The cast is unchecked, so a view of an unexpected type only fails where the caller casts
        // the result, as in onViewChanged.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence; fragment_instruction is inflated only when the
        // parent returns null. attachToRoot is false because the fragment manager adds the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_instruction, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the parent tears down, every bound view reference is dropped so no destroyed view
        // is kept. onViewChanged binds them again the next time a view is created.
        super.onDestroyView();
        contentView_ = null;
        swipeRefreshLayout = null;
        scrollView = null;
        mInstructionView = null;
        secretaryImageView = null;
        instructionHeaderText = null;
        instructionCardViewLayout = null;
        instructionCardView = null;
        excusePhaseCardView = null;
        timePeriodCardView = null;
        instructionLayout = null;
        forwardingOption1Layout = null;
        forwardingOption2Layout = null;
        forwardingOption3Layout = null;
        forwardingAllTextView = null;
        forwardingVIPTextView = null;
        forwardingNoneTextView = null;
        excusePhaseCardViewLayout = null;
        excusePhraseLayout = null;
        excusePhraseMessageEditText = null;
        excusePhraseClearButton = null;
        timePeriodLayout = null;
        eventTitleLayout = null;
        calendarSpinner = null;
        timePeriodCardViewLayout = null;
        imgArrow = null;
        startTimeTextView = null;
        endTimeTextView = null;
        callHandlingErrorTextView = null;
        excusePhraseErrorTextView = null;
        timePeriodErrorTextView = null;
        spinner = null;
        eventTitleEditText = null;
        eventTitleClearButton = null;
        footerView = null;
        deleteCalendar = null;
    }

    /**
     * Must run while this fragment's notifier is current (see onCreate), or the onViewChanged
     * registration attaches elsewhere and no views get bound.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getActivity is used here, so the fragment must already be attached, which holds during
        // onCreate.
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        toaster = Toaster_.getInstance_(getActivity(), this);
        mPresenter = InstructionPresenter_.getInstance_(getActivity(), this);
        // Runs last. On first creation the bundle is null and the three saved fields keep their
        // initial values.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ was set in onCreateView just before this, so the lookups in onViewChanged
        // search the real layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments; see FragmentBuilder_.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast: asking with a class whose stored value has another type fails where the
        // result is used.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * Binds each field by id from the root. An id absent from the layout leaves its field null,
     * and the null checks below then skip that view's click handler.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        swipeRefreshLayout = ((ScrollChildSwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_LL));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        mInstructionView = ((LinearLayout) hasViews.internalFindViewById(R.id.currentLL));
        secretaryImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.secretary_image));
        instructionHeaderText = ((TextView) hasViews.internalFindViewById(R.id.instruction_header));
        instructionCardViewLayout = ((CardView) hasViews.internalFindViewById(R.id.layout_card_view_instruction));
        instructionCardView = ((ExpandCardView) hasViews.internalFindViewById(R.id.card_view_instruction));
        excusePhaseCardView = ((ExpandCardView) hasViews.internalFindViewById(R.id.card_view_excuse_phase));
        timePeriodCardView = ((ExpandCardView) hasViews.internalFindViewById(R.id.card_view_time_period));
        instructionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_forwarding_option));
        forwardingOption1Layout = ((CardView) hasViews.internalFindViewById(R.id.forwarding_option_1));
        forwardingOption2Layout = ((CardView) hasViews.internalFindViewById(R.id.forwarding_option_2));
        forwardingOption3Layout = ((CardView) hasViews.internalFindViewById(R.id.forwarding_option_3));
        forwardingAllTextView = ((TextView) hasViews.internalFindViewById(R.id.forward_all_textview));
        forwardingVIPTextView = ((TextView) hasViews.internalFindViewById(R.id.forward_vip_textview));
        forwardingNoneTextView = ((TextView) hasViews.internalFindViewById(R.id.forward_none_textview));
        excusePhaseCardViewLayout = ((CardView) hasViews.internalFindViewById(R.id.layout_card_view_excuse_phrase));
        excusePhraseLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_excuse_phrase));
        excusePhraseMessageEditText = ((AppCompatAutoCompleteTextView) hasViews.internalFindViewById(R.id.excuse_phrase_message_edittext));
        excusePhraseClearButton = ((AppCompatImageButton) hasViews.internalFindViewById(R.id.excuse_phrase_clear_button));
        timePeriodLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_time));
        eventTitleLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_event_title));
        calendarSpinner = ((RelativeLayout) hasViews.internalFindViewById(R.id.calendar_spinner));
        timePeriodCardViewLayout = ((CardView) hasViews.internalFindViewById(R.id.layout_card_view_time_period));
        imgArrow = ((ImageView) hasViews.internalFindViewById(R.id.img_arrow));
        startTimeTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_start_time_gray_bg));
        endTimeTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_end_time_gray_bg));
        callHandlingErrorTextView = ((TextView) hasViews.internalFindViewById(R.id.call_handling_error_text));
        excusePhraseErrorTextView = ((TextView) hasViews.internalFindViewById(R.id.excuse_phrase_error_text));
        timePeriodErrorTextView = ((TextView) hasViews.internalFindViewById(R.id.time_period_error_text));
        spinner = ((AppCompatSpinner) hasViews.internalFindViewById(R.id.spinner));
        eventTitleEditText = ((EditText) hasViews.internalFindViewById(R.id.event_title_edittext));
        eventTitleClearButton = ((AppCompatImageButton) hasViews.internalFindViewById(R.id.event_title_clear_button));
        footerView = hasViews.internalFindViewById(R.id.footer_view);
        deleteCalendar = ((TextView) hasViews.internalFindViewById(R.id.delete_calendar));
        // Each handler delegates to the parent's method, so click behaviour is defined there; the
        // listener is attached only when the view was found.
        if (excusePhraseClearButton!= null) {
            excusePhraseClearButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InstructionFragment_.this.clearExcusePhraseText();
                }

            });
        }
        if (forwardingAllTextView!= null) {
            forwardingAllTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InstructionFragment_.this.forwardingAllClicked();
                }

            });
        }
        if (forwardingVIPTextView!= null) {
            forwardingVIPTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InstructionFragment_.this.forwardingVIPClicked();
                }

            });
        }
        if (forwardingNoneTextView!= null) {
            forwardingNoneTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InstructionFragment_.this.forwardingNoneClicked();
                }

            });
        }
        if (excusePhraseMessageEditText!= null) {
            excusePhraseMessageEditText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InstructionFragment_.this.excusePhraseEditTextClicked();
                }

            });
        }
        if (startTimeTextView!= null) {
            startTimeTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InstructionFragment_.this.startTimeClicked();
                }

            });
        }
        if (endTimeTextView!= null) {
            endTimeTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InstructionFragment_.this.endTimeClicked();
                }

            });
        }
        // Called after all bindings and listeners are in place, so initViews sees every view that
        // exists.
        initViews();
    }

    /**
     * Without arguments, or with a key absent, the field keeps its initial value. For example, a
     * fragment built with only themeArg leaves isStandardArg and isCreateArg untouched.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(THEME_ARG)) {
                themeArg = args.getInt(THEME_ARG);
            }
            if (args.containsKey(IS_STANDARD_ARG)) {
                isStandardArg = args.getBoolean(IS_STANDARD_ARG);
            }
            if (args.containsKey(IS_CREATE_ARG)) {
                isCreateArg = args.getBoolean(IS_CREATE_ARG);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maps action bar items to the parent's handlers and returns true once one is handled; any
        // other id falls through to the parent.
        int itemId_ = item.getItemId();
        if (itemId_ == android.R.id.home) {
            home();
            return true;
        }
        if (itemId_ == android.R.id.home) {
            home();
            return true;
        }
        if (itemId_ == R.id.menu_item_save) {
            saveClicked();
            return true;
        }
        if (itemId_ == R.id.menu_item_delete) {
            deleteClicked();
            return true;
        }
        if (itemId_ == R.id.menu_item_finish) {
            menuFinishClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        // Saves the entry and its backup as Parcelables and the current instruction as
        // Serializable. The key strings must match those read in restoreSavedInstanceState_.
        super.onSaveInstanceState(bundle_);
        bundle_.putParcelable("mAgendaEntry", mAgendaEntry);
        bundle_.putParcelable("backupAgendaEntry", backupAgendaEntry);
        bundle_.putSerializable("mCurrentInstruction", mCurrentInstruction);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on first creation, when there is nothing to restore.
        if (savedInstanceState == null) {
            return ;
        }
        mAgendaEntry = savedInstanceState.getParcelable("mAgendaEntry");
        backupAgendaEntry = savedInstanceState.getParcelable("backupAgendaEntry");
        // Read back as Serializable, so the cast to Instruction relies on the same field having
        // been written in onSaveInstanceState.
        mCurrentInstruction = ((Instruction) savedInstanceState.getSerializable("mCurrentInstruction"));
    }

    @Override
    protected void showToast(final String message) {
        // Re-posts the parent's toast onto the UI thread with zero delay, so it can be called from
        // a background thread. The same pattern repeats for the other overrides below.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call reaches the parent's version; calling showToast here
                // would post this override again and loop forever.
                InstructionFragment_.super.showToast(message);
            }

        }, 0L);
    }

    @Override
    protected void showLongToast(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionFragment_.super.showLongToast(message);
            }

        }, 0L);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionFragment_.super.showLongToast(message);
            }

        }, 0L);
    }

    @Override
    protected void showToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionFragment_.super.showToast(messageId);
            }

        }, 0L);
    }

    @Override
    protected void showPermissionDeniedMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionFragment_.super.showPermissionDeniedMessage(messageId);
            }

        }, 0L);
    }

    @Override
    public void onStandardLoaded(final AgendaEntry profile) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionFragment_.super.onStandardLoaded(profile);
            }

        }, 0L);
    }

    @Override
    protected void displayConfirmationExitEditingModeDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionFragment_.super.displayConfirmationExitEditingModeDialog();
            }

        }, 0L);
    }

    @Override
    protected void setSameSize(final TextView textView1, final TextView textView2, final Boolean isWrapContent) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionFragment_.super.setSameSize(textView1, textView2, isWrapContent);
            }

        }, 0L);
    }

    /**
     * Each setter adds one key to the inherited args bundle and returns the builder for chaining.
     * For example, builder().themeArg(t).isCreateArg(true).build() yields a fragment whose
     * isCreateArg becomes true during onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<InstructionFragment_.FragmentBuilder_, InstructionFragment>
    {


        @Override
        public InstructionFragment build() {
            // Always creates the subclass, even though the declared type is the parent, so the
            // wiring above takes effect.
            InstructionFragment_ fragment_ = new InstructionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under THEME_ARG and read back as themeArg in injectFragmentArguments_.
         */
        public InstructionFragment_.FragmentBuilder_ themeArg(int themeArg) {
            args.putInt(THEME_ARG, themeArg);
            return this;
        }

        /**
         * Stored under IS_STANDARD_ARG; read back as isStandardArg during onCreate.
         */
        public InstructionFragment_.FragmentBuilder_ isStandardArg(boolean isStandardArg) {
            args.putBoolean(IS_STANDARD_ARG, isStandardArg);
            return this;
        }

        /**
         * Stored under IS_CREATE_ARG; read back as isCreateArg during onCreate.
         */
        public InstructionFragment_.FragmentBuilder_ isCreateArg(boolean isCreateArg) {
            args.putBoolean(IS_CREATE_ARG, isCreateArg);
            return this;
        }

    }

}
