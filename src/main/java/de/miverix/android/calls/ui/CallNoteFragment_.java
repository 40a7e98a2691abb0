/*
 * Extends CallNoteFragment with wiring from the AndroidAnnotations library. It injects the helper
 * beans in onCreate, inflates or accepts the call-note layout, binds its views and click listeners
 * once the view exists, and routes menu items to the base class handlers. Dependencies are set in
 * init_ before super.onCreate runs. View fields are set by onViewChanged, which fires from
 * onViewCreated through this instance's notifier. Overridden UI-update methods are posted to the
 * main thread, while the storage and network actions run on a background executor, so callers on
 * any thread return at once.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.calls.AddressbookWriter_;
import de.miverix.android.calls.CallDataFormatter_;
import de.miverix.android.calls.CallNoteManager_;
import de.miverix.android.calls.ContactDetailTypeConverter_;
import de.miverix.android.calls.db.ConflictMessageEntryDAO_;
import de.miverix.android.calls.db.MessageEntryDAO_;
import de.miverix.android.calls.model.Feedback;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.common.rest.RestClientFactory_;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.listview.NewUnScrollableListView;
import de.miverix.android.common.ui.listview.UnscrollableListView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallNoteFragment_ extends CallNoteFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Root view returned from onCreateView. It is null before that call and again after
   * onDestroyView, so internalFindViewById returns null in those windows.
   */
  private View contentView_;

  /**
   * Per-instance notifier. onCreate makes it the current one while init_ registers this fragment,
   * so onViewCreated can later notify exactly this listener.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Holder map for getBean and putBean, keyed by class. A second putBean for the same class
   * replaces the first, and getBean returns null for a class never put. This fragment is passed as
   * the holder to most getInstance_ calls in init_.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current. Restoring it afterwards keeps this
    // swap from leaking into components registered later.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Injection runs before super.onCreate, so the base class's onCreate already sees
    // telephonyManager, the DAOs and the other beans.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked: a caller asking for the wrong view type gets a ClassCastException at
    // its own assignment, not here.
    return (contentView_==null?null:(T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base class may supply its own view. Only when it returns null is the call-note layout
    // inflated here.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      contentView_ = inflater.inflate(R.layout.callhistory_call_note, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping every view reference lets the destroyed hierarchy be collected while the fragment
    // instance lives on, for example on the back stack. onViewChanged rebinds all of them when a
    // new view is created.
    contentView_ = null;
    callerLayout = null;
    callerName = null;
    callerCompany = null;
    callerImageView = null;
    callerAction = null;
    callerVip = null;
    dateTextView = null;
    noticeTextView = null;
    noticeImage = null;
    callReasonTextView = null;
    callReasonTitleTextView = null;
    noteTitleTextView = null;
    noteTextView = null;
    flagColorView = null;
    tvDate = null;
    tvUrgent = null;
    tvNote = null;
    tvCallee = null;
    tvCallReason = null;
    tvCallReasonTitle = null;
    ulvPersonRelatedFields = null;
    ulvCallRelatedFields = null;
    ulvCalleeRelatedFields = null;
    ulvAppointments = null;
    ulvChatNoteRelatedFields = null;
    llCallee = null;
    llCallRelatedFields = null;
    frFax = null;
    vvVoice = null;
    callNoteRatingView = null;
    chatNoteRatingView = null;
    noFilePermissionLayout = null;
    attachmentView = null;
    continueChatButton = null;
    continueChatLayout = null;
  }

  private void init_(Bundle savedInstanceState) {
    // Registers on whichever notifier is current, which onCreate has just set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // getActivity is used throughout init_, so it relies on being called from onCreate, when the
    // fragment is attached.
    telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
    toaster = Toaster_.getInstance_(getActivity(), this);
    conflictMessageEntryDAO = ConflictMessageEntryDAO_.getInstance_(getActivity(), this);
    messageEntryDAO = MessageEntryDAO_.getInstance_(getActivity(), this);
    callDataUtils = CallDataFormatter_.getInstance_(getActivity(), this);
    callNoteManager = CallNoteManager_.getInstance_(getActivity());
    applicationState = ApplicationState_.getInstance_(getActivity());
    addressbookWriter = AddressbookWriter_.getInstance_(getActivity(), this);
    clientFactory = RestClientFactory_.getInstance_(getActivity(), this);
    contactDetailTypeConverter = ContactDetailTypeConverter_.getInstance_(getActivity(), this);
    // afterInject runs only after every field above is set, so it can use any of these beans.
    // Views are not bound yet at this point.
    afterInject();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged on this fragment, after the base class's onViewCreated has run.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Entry point for creating the fragment with arguments; FragmentBuilder_.build returns the
   * configured instance.
   */
  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  @Override
  public <T> T getBean(Class<T> beanClass) {
    return (T) beans_.get(beanClass);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup returns null if the id is absent from the current layout. The casts assume the
    // layout's widget types match these fields.
    callerLayout = (LinearLayout) hasViews.internalFindViewById(R.id.caller_layout);
    callerName = (TextView) hasViews.internalFindViewById(R.id.caller_name);
    callerCompany = (TextView) hasViews.internalFindViewById(R.id.caller_company);
    callerImageView = (ImageView) hasViews.internalFindViewById(R.id.caller_imageView);
    callerAction = (ImageButton) hasViews.internalFindViewById(R.id.caller_action);
    callerVip = (ImageView) hasViews.internalFindViewById(R.id.caller_vip);
    dateTextView = (TextView) hasViews.internalFindViewById(R.id.date_textview);
    noticeTextView = (TextView) hasViews.internalFindViewById(R.id.notice_textview);
    noticeImage = (ImageView) hasViews.internalFindViewById(R.id.notice_image);
    callReasonTextView = (TextView) hasViews.internalFindViewById(R.id.tv_call_reason);
    callReasonTitleTextView = (TextView) hasViews.internalFindViewById(R.id.tv_call_reason_title);
    noteTitleTextView = (TextView) hasViews.internalFindViewById(R.id.tv_note_title);
    noteTextView = (TextView) hasViews.internalFindViewById(R.id.tv_note);
    flagColorView = (FlagColorView) hasViews.internalFindViewById(R.id.flag_color_view);
    tvDate = (TextView) hasViews.internalFindViewById(R.id.tvDate);
    tvUrgent = (TextView) hasViews.internalFindViewById(R.id.tv_urgent);
    tvCallee = (TextView) hasViews.internalFindViewById(R.id.tv_callee);
    ulvPersonRelatedFields = (UnscrollableListView) hasViews.internalFindViewById(R.id.ulv_person_related_fields);
    ulvCallRelatedFields = (UnscrollableListView) hasViews.internalFindViewById(R.id.ulv_call_related_fields);
    ulvCalleeRelatedFields = (UnscrollableListView) hasViews.internalFindViewById(R.id.ulv_callee_related_fields);
    ulvAppointments = (UnscrollableListView) hasViews.internalFindViewById(R.id.ulv_appointments);
    ulvChatNoteRelatedFields = (NewUnScrollableListView) hasViews.internalFindViewById(R.id.ulv_chat_note_relate_field);
    llCallee = (LinearLayout) hasViews.internalFindViewById(R.id.ll_callee);
    llCallRelatedFields = (LinearLayout) hasViews.internalFindViewById(R.id.ll_call_related_fields);
    frFax = (FaxReader) hasViews.internalFindViewById(R.id.fr_fax);
    vvVoice = (VoiceView) hasViews.internalFindViewById(R.id.vv_voice);
    callNoteRatingView = (CallNoteRatingView) hasViews.internalFindViewById(R.id.call_note_rating_view);
    chatNoteRatingView = (ChatNoteRatingView) hasViews.internalFindViewById(R.id.chat_note_rating_view);
    noFilePermissionLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_no_permission);
    attachmentView = (AttachmentView) hasViews.internalFindViewById(R.id.chat_note_view);
    continueChatButton = (Button) hasViews.internalFindViewById(R.id.continue_chat_button);
    continueChatLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.continue_chat_layout);
    // The settings button has no field; it is looked up only to attach its click handler. Missing
    // views here and below are skipped by the null checks.
    View view_goto_setting = hasViews.internalFindViewById(R.id.btn_goto_setting);
    if (view_goto_setting!=null) {
      view_goto_setting.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CallNoteFragment_.this.openAppSettingClicked();
        }
      });
    }
    if (callerAction!=null) {
      callerAction.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CallNoteFragment_.this.onCallerActionClicked();
        }
      });
    }
    if (callerLayout!=null) {
      callerLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CallNoteFragment_.this.onAddToAddressbookClicked();
        }
      });
    }
    // These three fields alias views already bound above, so both names refer to the same
    // TextView. If either lookup changes, the alias must follow.
    tvNote = noteTextView;
    tvCallReason = callReasonTextView;
    tvCallReasonTitle = callReasonTitleTextView;
    // initViews is called last, once every view field and click listener is set.
    initViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each known id is consumed by returning true after its handler runs. Any other id goes to the
    // superclass.
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      this.home();
      return true;
    }
    if (itemId == R.id.menu_item_share) {
      this.onShareClicked();
      return true;
    }
    if (itemId == R.id.menu_item_print) {
      this.onPrintClicked();
      return true;
    }
    if (itemId == R.id.menu_item_no_flag) {
      this.onNoFlagSelected();
      return true;
    }
    if (itemId == R.id.menu_item_yellow_flag) {
      this.onYellowFlagSelected();
      return true;
    }
    if (itemId == R.id.menu_item_red_flag) {
      this.onRedFlagSelected();
      return true;
    }
    if (itemId == R.id.menu_item_blue_flag) {
      this.onBlueFlagSelected();
      return true;
    }
    if (itemId == R.id.menu_item_green_flag) {
      this.onGreenFlagSelected();
      return true;
    }
    if (itemId == R.id.menu_item_mark_unread) {
      this.onMarkUnreadClicked();
      return true;
    }
    if (itemId == R.id.menu_item_delete) {
      this.onDeleteClicked();
      return true;
    }
    if (itemId == R.id.menu_item_restore) {
      this.onRestoreClicked();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void showToast(final String text) {
    // Posts the base call to the main thread through UiThreadExecutor with no delay, so toasts can
    // be requested from background tasks. The same pattern wraps each UI method down to
    // enableRating.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.showToast(text);
      }
    }, 0);
  }

  @Override
  protected void showLongToast(final int resId) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.showLongToast(resId);
      }
    }, 0);
  }

  @Override
  protected void showLongToast(final String text) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.showLongToast(text);
      }
    }, 0);
  }

  @Override
  protected void showToast(final int resId) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.showToast(resId);
      }
    }, 0);
  }

  @Override
  protected void showPermissionDeniedMessage(final int messageResourceId) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.showPermissionDeniedMessage(messageResourceId);
      }
    }, 0);
  }

  @Override
  protected void hideProgress() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.hideProgress();
      }
    }, 0);
  }

  @Override
  protected void showProgress() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.showProgress();
      }
    }, 0);
  }

  @Override
  protected void onError() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.onError();
      }
    }, 0);
  }

  @Override
  protected void updateFlagImage() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.updateFlagImage();
      }
    }, 0);
  }

  /**
   * This two-boolean overload only updates the UI on the main thread, whereas the overload taking
   * a MessageEntry runs in the background. updateFlag and updateHideState split the same way.
   */
  @Override
  protected void updateReadState(final boolean isRead, final boolean isFinish) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.updateReadState(isRead, isFinish);
      }
    }, 0);
  }

  @Override
  protected void updateFlag(final MessageState callNoteState) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.updateFlag(callNoteState);
      }
    }, 0);
  }

  @Override
  protected void updateHideState(final boolean isHide, final boolean isFinish) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.updateHideState(isHide, isFinish);
      }
    }, 0);
  }

  @Override
  protected void enableRating(final boolean enable) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CallNoteFragment_.super.enableRating(enable);
      }
    }, 0);
  }

  @Override
  protected void onMarkUnreadClicked() {
    // Runs the base handler on the AndroidAnnotations background executor. Any throwable is handed
    // to the default uncaught exception handler rather than ending silently in the worker. Every
    // background method below follows this pattern.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          CallNoteFragment_.super.onMarkUnreadClicked();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  protected void onDeleteClicked() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          CallNoteFragment_.super.onDeleteClicked();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  protected void onRestoreClicked() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          CallNoteFragment_.super.onRestoreClicked();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  protected void loadExistingUser() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          CallNoteFragment_.super.loadExistingUser();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Background counterpart to the UI overload above: the base implementation, which takes the
   * MessageEntry, runs off the main thread.
   */
  @Override
  protected void updateReadState(final boolean isFinish, final MessageEntry callNote) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          CallNoteFragment_.super.updateReadState(isFinish, callNote);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  protected void updateFlag(final MessageEntry callNote) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          CallNoteFragment_.super.updateFlag(callNote);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  protected void updateHideState(final boolean isFinish, final MessageEntry chatNote) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          CallNoteFragment_.super.updateHideState(isFinish, chatNote);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * The base sendFeedback runs on the background executor. Any UI work it needs must go through
   * the main-thread wrappers above, such as showToast.
   */
  @Override
  protected void sendFeedback(final Feedback feedback) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          CallNoteFragment_.super.sendFeedback(feedback);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * The builder always produces a CallNoteFragment_, so the injection and view binding above apply
   * to fragments created through it.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CallNoteFragment> {

    @Override
    public CallNoteFragment build() {
      CallNoteFragment_ fragment_ = new CallNoteFragment_();
      // args is the bundle that the inherited builder methods have filled. Attaching it before
      // returning lets the fragment read its arguments once created.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
