/*
 * Shows the user's call notes in one ListView that switches between a calls list and a trash list.
 * Each list has its own adapter and its own paging flags, chosen by currentMode. Loading goes
 * through mPresenter, which reports back through the CallHistoryListContract.View methods such as
 * showInitialList, showMoreEntries and showEmptyList. Filters and search terms live in
 * callNoteManager, and a filter header above the list reflects them. Row actions from both
 * adapters arrive through mMessageStateListener, and a delayed account timeframe check shows or
 * hides an inactive-account banner.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.miverix.android.R;
import de.miverix.android.calls.CallDataFormatter;
import de.miverix.android.calls.CallHistoryListContract;
import de.miverix.android.calls.CallHistoryListPresenter;
import de.miverix.android.calls.CallNoteManager;
import de.miverix.android.calls.MessageEntryAction;
import de.miverix.android.calls.db.ConflictMessageEntryDAO;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.common.interfaces.RefreshableFragment;
import de.miverix.android.common.interfaces.UpdatableFragment;
import de.miverix.android.common.ui.TabMenuFragment;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.main.MainActivity;
import de.miverix.android.services.push.Notifier;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import th.co.velravo.rest.client.Injection;
import th.co.velravo.rest.client.account.AccountManager;
import th.co.velravo.rest.client.account.data.source.AccountsDataSource;
import th.co.velravo.rest.client.account.security.SecurePasswordManager;
import th.co.velravo.rest.client.account.utils.TimeFrameUtils;
import th.co.velravo.rest.client.feedback.tracking.TrackingManager;
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction;
import th.co.velravo.rest.client.notification.NotificationUtils;
import th.co.velravo.rest.model.customer.Timeframe;
import th.co.velravo.rest.model.feedback.TrackingProperty;
import th.co.velravo.rest.model.useraccount.UserAccount;

/**
 * Acts as the presenter's view and as the scroll, refresh and row-action listener for its own
 * ListView and adapters. mPresenter, callNoteManager, the DAOs and the view fields are never
 * assigned in this class, so they must be set before onCreate and initialize run.
 */
public class CallHistoryFragment extends TabMenuFragment implements AbsListView.OnScrollListener,
    MessageEntryAction.ItemListener, SwipeRefreshLayout.OnRefreshListener, UpdatableFragment,
    CallHistoryListContract.View, RefreshableFragment {

  public static final String TAG = "CallHistoryFragment";
  /**
   * These values are also the Integer that updateFragment hands to swapAdapter, which compares
   * against the literals 0 and 1, so they must stay 0 and 1.
   */
  public static final int MODE_CALLS = 0;
  public static final int MODE_TRASH = 1;

  /**
   * Must already be non-null when onCreate runs, because onCreate calls setUp on it.
   */
  CallHistoryListPresenter mPresenter;

  protected ListView lvCalls;

  protected RelativeLayout rlEmpty;

  protected RelativeLayout detailEmptyLayout;

  protected FrameLayout detailLayout;

  protected TextView emptyTextView;

  public TextView inactiveInfoTextView;

  public FilterHeaderView filterHeaderView;

  public AppBarLayout appBarLayout;

  protected de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout mSwipeLayout;

  protected ConflictMessageEntryDAO conflictMessageEntryDAO;

  protected CallNoteManager callNoteManager;

  protected CallDataFormatter callDataUtils;

  protected CallNoteFragment callNoteFragment;

  protected FilterDialog filterDialog;

  Notifier notifier;

  @Deprecated
  UserAccountDAO userAccountDAO;

  private CallHistoryAdapter callsAdapter;
  private TrashAdapter trashAdapter;
  /**
   * Holds the current mode's entries between onSaveInstanceState and onViewStateRestored. It is
   * kept in this field and never written to the Bundle, so it carries data only while the same
   * fragment instance is reused.
   */
  ArrayList<MessageEntry> adapterData;
  private View header;
  private View emptyHeaderView;
  private SearchAndSelectActionMode actionMode;

  Bundle mSavedInstanceState;
  /**
   * Decides which adapter, load-more flag and first-load flag the mode-dependent helpers read and
   * write.
   */
  int currentMode = MODE_CALLS;
  boolean isSearchActive = false;
  /**
   * Set by showLatestCall when the intent asks to show a call. The next showInitialList or
   * showMoreEntries uses it up and opens that call.
   */
  private boolean isOpenCall = false;
  /**
   * Load-more gates for the calls list and the trash list. isLoadMoreAllow and setLoadMoreAllowed
   * read and write only the gate of the current mode.
   */
  private boolean isLoadMoreAllowed = true;
  private boolean isLoadMoreTrashAllow = true;
  /**
   * True until the first page of the matching list arrives. While it is true, onScroll does not
   * page and onResume asks for a remote timeframe check.
   */
  private boolean isFirstLoad = true;
  private boolean isFirstTrashLoad = true;
  /**
   * Set when a search used a non-blank term, so onSearchFinished knows the list must be reloaded
   * without that term.
   */
  private boolean needReload = false;
  private Boolean isTablet = false;
  private Boolean multiPaneMode = false;

  /**
   * The entry shown in the detail pane in two-pane mode. The update listener and
   * checkIfSelectedEntryIsVisibleOnList compare it by identifier to decide when to clear the pane.
   */
  MessageEntry selectedEntry = null;
  private UserAccount account = null;
  private AccountManager accountManager;


  /**
   * Empties both lists and resets both first-load flags, then asks the presenter for a fresh first
   * page. With the flags reset, onScroll does not page until that page has been shown.
   */
  @Override
  public void restartFragment() {
    callsAdapter.clearData();
    callsAdapter.notifyDataSetChanged();
    if (multiPaneMode) clearDetailLayout();
    isFirstLoad = true;
    isFirstTrashLoad = true;
    trashAdapter.clear();
    mPresenter.fetchEntries();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept so initialize can tell a fresh start, where this is null, from a recreation, where
    // onViewStateRestored handles reloading instead.
    mSavedInstanceState = savedInstanceState;
    // Both flags come from resource booleans, so they follow the device configuration.
    // multiPaneMode gates the detail-pane handling below.
    this.isTablet = getResources().getBoolean(R.bool.isTablet);
    this.multiPaneMode = getResources().getBoolean(R.bool.twoPaneMode);
    // The presenter is wired to the note manager, the conflict store and this view before any list
    // call. The push listener registered next is removed again in onDetach.
    mPresenter.setUp(callNoteManager, conflictMessageEntryDAO, this);
    initPushNotificationListener();
  }

  protected void initialize() {
    accountManager = Injection.INSTANCE.provideAccountManager(getContext().getApplicationContext());
    Bundle args = getArguments();
    if (args != null) {
      // When the arguments carry an account, callNoteManager is pointed at it before any fetch
      // starts.
      account = args.getParcelable("intent_extra_account");
      callNoteManager.setUserAccount(account);
    }

    // Order matters here. initActionbar creates actionMode, which initSearchListeners subscribes
    // to and initListView hands to both adapters. The adapters must exist before clearDetailLayout
    // touches them.
    initActionbar();
    initSearchListeners();
    initSwipeRefresh();
    initListView();

    initFilterDialog();

    // Only a fresh start loads here. On recreation, onViewStateRestored restores the saved entries
    // and decides whether to start.
    if (mSavedInstanceState == null) {
      mPresenter.start();
    }

    if (multiPaneMode) {
      clearDetailLayout();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d("flutter", "resume call note");
    // clearNotification checks isResumed, which is already true after super.onResume, so the
    // active account's call notifications are cleared on each resume.
    clearNotification();
    showLatestCall();
    checkPassword();
    // Asks for a remote timeframe check only while the current list has not received its first
    // page. The banner update itself runs four seconds later.
    checkAccountPlanStatus(!this.isFirstLoaded());

    if (isTablet) {
      determineMultiPaneVisibility(true);
    }
    // Under MainActivity the detail pane is reset on every resume.
    if (getActivity() instanceof MainActivity) {
      clearDetailLayout();
    }
    toggleFilterHeader();
  }

  private void checkPassword() {
    // The active account is looked up asynchronously. getContext is checked again inside the
    // callbacks because the fragment may have detached by the time they run.
    accountManager.getActiveAccount(new AccountsDataSource.GetDataCallback<UserAccount>() {
      @Override
      public void onDataLoaded(UserAccount data) {
        Context ctx = getContext();
        if (ctx != null) {
          SecurePasswordManager securePasswordManager = new SecurePasswordManager(ctx);
          securePasswordManager.verifySecurePassword(data);
        }
      }

      @Override
      public void onError(String message) {
        Context ctx = getContext();
        if (ctx != null) {
          Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    // Closes any row left swiped open before the fragment pauses.
    closeAllOpenSwipedItem();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Only the current mode's list is snapshotted; the other adapter's entries are not kept.
    if (currentMode == MODE_CALLS) {
      adapterData = this.callsAdapter.getData();
    } else {
      adapterData = this.trashAdapter.getData();
    }

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);

    // A null bundle means nothing was saved, so the restore and reload steps below are skipped.
    if (savedInstanceState == null) return;

    if (currentMode == MODE_CALLS) {
      callsAdapter.setMessageEntries(adapterData);
    } else {
      trashAdapter.setMessageEntries(adapterData);
    }

    if (multiPaneMode && selectedEntry != null) {
      if (currentMode == MODE_CALLS) {
        callsAdapter.getItemPosition(selectedEntry);
      } else {
        trashAdapter.getItemPosition(selectedEntry);
      }
      showEntry(selectedEntry, 0);
    }

    // If a search was active when the state was saved, the presenter starts again and the search
    // flag is cleared.
    if (isSearchActive) {
      mPresenter.start();
      isSearchActive = false;
    }
    // An empty restored list also triggers a start. fetchEntries then runs in every case.
    if (currentMode == MODE_CALLS) {
      if (callsAdapter.getCount() == 0) {
        mPresenter.start();
      }
    } else {
      if (trashAdapter.getCount() == 0) {
        mPresenter.start();
      }
    }
    if (callNoteManager != null) {
      callNoteManager.isFilterActive();
    }
    mPresenter.fetchEntries();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Removes the push listener registered in onCreate, so push events no longer trigger
    // fetchNewerEntries after detach.
    callNoteManager.removePushListener();
  }

  private void initSwipeRefresh() {
    mSwipeLayout.setOnRefreshListener(this);
  }

  private void initActionbar() {
    this.actionMode = new SearchAndSelectActionMode(getMainActivity());
  }

  /**
   * Inflates the filter header, the footer and the banner spacer header once. The two headers are
   * attached only later, by showFilterHeader and showInActiveInfoText.
   */
  private void initListView() {
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Without an inflater nothing below runs, and both adapters stay null.
    if (inflater == null) return;
    // Header View
    header = inflater.inflate(R.layout.filter_header_layout, null);
    // main_layout is set INVISIBLE, so it keeps its layout space while drawing nothing.
    header.findViewById(R.id.main_layout).setVisibility(View.INVISIBLE);

    // Footer View
    View footerView = inflater.inflate(R.layout.list_section_footer, null);

    emptyHeaderView = inflater.inflate(R.layout.list_empty_header, null);
    //addView
    lvCalls.addFooterView(footerView);
    // The ListView shows rlEmpty whenever its adapter reports no items.
    lvCalls.setEmptyView(rlEmpty);
    lvCalls.setOnScrollListener(this);
    // Both adapters share actionMode and mMessageStateListener, so row actions from either list
    // reach the same handlers.
    callsAdapter =
        new CallHistoryAdapter(this.getActivity(), this, mMessageStateListener, actionMode);
    trashAdapter =
        new TrashAdapter(this.getActivity(), this, mMessageStateListener, actionMode);
    if (currentMode == MODE_CALLS) {
      showInboxList();
      lvCalls.setAdapter(callsAdapter);
    } else {
      showTrashList();
      lvCalls.setAdapter(trashAdapter);
    }
    // The reset link clears the filter and reloads the list. clearFilter does nothing when no
    // filter is active, but the reload still happens.
    TextView reset = filterHeaderView.findViewById(R.id.tv_reset);
    reset.setOnClickListener(view -> {
      clearFilter();
      mPresenter.fetchEntries();
    });
  }

  private void initSearchListeners() {
    // Swipe refresh is turned off while an action mode runs and turned back on when it finishes.
    this.actionMode.addOnActionModeStarted(event -> setEnableRefresh(false));

    this.actionMode.addOnActionModeFinished(event -> setEnableRefresh(true));

    this.actionMode.addOnSearchFinishedListener(event -> onSearchFinished());

    this.actionMode.addOnSearchListener(event -> {
        // The search event's data must be the query as a String.
        String searchString = (String) event.getData();
        onSearch(searchString);
    });
  }

  /**
   * Always closes swiped rows. It switches the list and restarts the presenter only when the mode
   * actually changes.
   */
  private void swapAdapter(int mode) {
    closeAllOpenSwipedItem();
    if (this.currentMode != mode) {
      this.currentMode = mode;
      if (mode == 0) {
        showInboxList();
      } else if (mode == 1) {
        showTrashList();
      }
      mPresenter.start();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (isTablet) {
      // On tablets the secondary toolbar's menu is cleared. The cast requires the host activity to
      // be a MainActivity.
      Toolbar secondaryToolbar = ((MainActivity) getActivity()).getSecondaryToolbar();
      if (secondaryToolbar != null) secondaryToolbar.getMenu().clear();
    }
  }

  @Override
  public void onItemClicked(MessageEntry entry, int position) {
    // Clicks are ignored while a refresh is running.
    if (mSwipeLayout.isRefreshing()) return;
    trackEvent("call_history_detail", null);
    trackingDocumentOpened(entry, "in_app");

    if (this.multiPaneMode) {
      showEntry(entry, position);
      // Both adapters mark the same position, because either one may be the adapter attached to
      // the list.
      callsAdapter.setSelectedPosition(position);
      trashAdapter.setSelectedPosition(position);
    } else {
      showEntry(entry, position);
    }
  }

  @Override
  public void onShareClicked(MessageEntry messageEntry) {
    // Shares the note as plain text through a chooser, with the subject and body built by
    // callDataUtils.
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT,
        callDataUtils.getCallNoteSubject(messageEntry, getContext()));
    sendIntent.putExtra(Intent.EXTRA_TEXT,
        callDataUtils.getCallNoteText(messageEntry, getContext()));
    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Menu items follow the mode: empty-trash shows only in trash mode, while the trash and
    // mark-all-read items show only in calls mode.
    MenuItem item = menu.findItem(R.id.menu_item_empty_trash);
    if (item != null) item.setVisible(currentMode == MODE_TRASH);
    item = menu.findItem(R.id.menu_item_trash);
    if (item != null) item.setVisible(currentMode == MODE_CALLS);
    item = menu.findItem(R.id.menu_item_mark_all_read);
    if (item != null) item.setVisible(currentMode == MODE_CALLS);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 1111 carries the deleted entry under messageEntryDeleted. That entry is removed
    // from the trash list without asking again.
    if (resultCode == 1111) {
      MessageEntry messageEntry = data.getExtras().getParcelable("messageEntryDeleted");
      trashAdapter.deleteItemWithoutDialog(messageEntry,
          trashAdapter.getItemPosition(messageEntry));
    }

    // A returned CALL_NOTE entry replaces its row in the current mode's list.
    if (data != null && data.hasExtra("CALL_NOTE")) {
      MessageEntry messageEntry = data.getParcelableExtra("CALL_NOTE");
      if (currentMode == MODE_CALLS && callsAdapter != null) {
        callsAdapter.updateMessageEntry(messageEntry);
      } else if (currentMode == MODE_TRASH && trashAdapter != null) {
        trashAdapter.updateMessageEntry(messageEntry);
      }
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // Paging needs a loaded first page, a non-empty list and a first visible row past row 0. It
    // fires when the visible rows reach within ten of the end. For example, with 50 items, first
    // visible 35 and 6 visible, 35 + 6 = 41 is at least 50 - 10 = 40, so more entries load.
    if (isFirstLoaded() && totalItemCount > 0 && firstVisibleItem > 0 && visibleItemCount > 0) {
      // load more list items:
      boolean loadMore =
          firstVisibleItem + visibleItemCount >= (totalItemCount - 10);
      if (!this.mSwipeLayout.isRefreshing() && isLoadMoreAllow() && loadMore) {
        trackEvent("call_history_load_more", null);
        // The gate is closed before fetching, so later scroll callbacks do not start another fetch
        // while this one runs.
        setLoadMoreAllowed(false);
        mPresenter.fetchMoreEntries();
      }
    }
    // The swipe gesture is allowed only when row 0 is first and its top is not above the list's
    // top edge. An empty or missing list counts as being at the top.
    int topRowVerticalPosition = (lvCalls == null || lvCalls.getChildCount() == 0) ? 0
        : lvCalls.getChildAt(0).getTop();
    boolean isTop = (firstVisibleItem == 0 && topRowVerticalPosition >= 0);
    // Enable or disable the gestures when on top of the list
    if (this.mSwipeLayout != null && this.mSwipeLayout.isEnabled() != isTop) {
      this.mSwipeLayout.setEnabled(isTop);
    }
  }

  /**
   * An empty list counts as at the top. Otherwise the first child's top must be exactly 0, a
   * stricter test than the >= 0 used in onScroll.
   */
  private boolean listIsAtTop() {
    if (lvCalls.getChildCount() == 0) return true;
    // check if the first item of the list is visible
    return lvCalls.getChildAt(0).getTop() == 0;
  }


  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // While a filter is active, the app bar that is shown with the filter header is expanded again
    // one second after scrolling stops.
    if (scrollState == SCROLL_STATE_IDLE && callNoteManager != null && callNoteManager.isFilterActive()) {
      new Handler().postDelayed(() -> {
        if (appBarLayout != null) {
          appBarLayout.setExpanded(true, true);
        }
      }, 1000);
    }
  }

  protected void onClickemptyTrash() {
    new MaterialAlertDialogBuilder(getContext()).setMessage(
            getResources().getString(R.string.empty_trash_warning))
        .setNegativeButton(R.string.cancel, (di, i) -> {
        })
        .setPositiveButton(R.string.yes, (di, i) -> {
          trackEvent("call_history_empty_trash", null);
          // After confirmation, the presenter empties the trash and the adapter is cleared at
          // once. In two-pane mode the open note is also closed.
          mPresenter.emptyTrash();
          trashAdapter.emptyTrash();
          if (multiPaneMode) {
            clearDetailLayout();
          }
        }).show();
  }

  protected void onClickSearch() {
    trackEvent("call_history_search", null);
    actionMode.startSearchMode();
  }

  protected void onClickMarkAllRead() {
    trackEvent("call_history_mark_all_read", null);
    new MaterialAlertDialogBuilder(getContext()).setMessage(
            getResources().getString(R.string.mark_allread_message))
        .setNegativeButton(R.string.cancel, (di, i) -> {
        })
        .setPositiveButton(R.string.done, (di, i) -> markAllRead()).show();
  }


  protected void onClickFilter() {
    // The dialog is preset with the manager's current flags, type and states, so it opens showing
    // the active filter.
    filterDialog.setActiveFlags(callNoteManager.getActiveFlags());
    filterDialog.setActiveType(callNoteManager.getActiveType());
    filterDialog.setActiveStates(callNoteManager.getActiveState());
    filterDialog.show((AppCompatActivity) getActivity());
  }

  private void initFilterDialog() {
    filterDialog.addOnOkListener(event -> {
      trackEvent("call_history_filter", null);
      // The event data tells whether the user applied a change. A filter that is still active
      // turns off paging and swipe refresh and shows the header. A filter that is now empty turns
      // them back on and clears the filter.
      boolean performed = (Boolean) event.getData();
      if (performed) {
        callNoteManager.setActiveFlags(filterDialog.getFlags());
        callNoteManager.setActiveType(filterDialog.getTypes());
        callNoteManager.setActiveState(filterDialog.getStates());
        if (callNoteManager.isFilterActive()) {
          setLoadMoreAllowed(false);
          setEnableRefresh(false);
          showFilterHeader();
          showMessage(R.string.filtering_active);
        } else {
          setLoadMoreAllowed(true);
          setEnableRefresh(true);
          showMessage(R.string.filtering_removed);
          clearFilter();
          mPresenter.fetchEntries();
        }
      }
      // The list is refetched whether or not anything changed. In two-pane mode the open note is
      // closed and the selection dropped.
      mPresenter.fetchEntries();
      if (multiPaneMode) {
        clearDetailLayout();
        selectedEntry = null;
      }
    });
    // Cancelling turns paging and swipe refresh back on, even if a filter stays active, and then
    // refetches.
    filterDialog.addCancelListener(event -> {
      setLoadMoreAllowed(true);
      setEnableRefresh(true);
      mPresenter.fetchEntries();
    });

    filterDialog.addResetListener(event -> {
      clearFilter();
      mPresenter.fetchEntries();
    });
  }

  protected void onTrashMenuClicked() {
    updateFragment(CallHistoryFragment.MODE_TRASH);
  }

  /**
   * Brings the header views in line with callNoteManager's filter state. Nothing happens while the
   * manager is null.
   */
  private void toggleFilterHeader() {
    if (callNoteManager != null) {
      if (callNoteManager.isFilterActive()) {
        if (filterHeaderView != null) showFilterHeader();
      } else {
        if (filterHeaderView != null) hideFilterHeader();
      }
    }
  }

  /**
   * Hides the inactive banner, then turns on nested scrolling so the list can scroll the app bar.
   * The list header is added only when no header is attached yet, so a spacer header still
   * attached from the banner keeps this one out.
   */
  private void showFilterHeader() {
    hideInActiveInfoText();
    setNestedScrollingEnabled(true);
    appBarLayout.setExpanded(true);
    appBarLayout.setVisibility(View.VISIBLE);
    filterHeaderView.setVisibility(View.VISIBLE);
    // Add header to list list view if its not already being added
    if (this.header != null && lvCalls.getHeaderViewsCount() == 0) {
      lvCalls.addHeaderView(header);
    }
  }

  /**
   * Undoes showFilterHeader with each view null-checked. It then schedules a plan-status check so
   * the inactive banner can return.
   */
  private void hideFilterHeader() {
    setNestedScrollingEnabled(false);
    if (appBarLayout != null) {
      appBarLayout.setVisibility(View.GONE);
    }
    if (filterHeaderView != null) {
      filterHeaderView.setVisibility(View.GONE);
    }
    if (header != null && lvCalls != null) {
      lvCalls.removeHeaderView(this.header);
    }
    checkAccountPlanStatus(false);
  }

  /**
   * Hides the header and clears the flag, type and state filters only when one of them is active.
   * The search string is left as it is.
   */
  private void clearFilter() {
    if (callNoteManager.isFilterActive()) {
      hideFilterHeader();
      callNoteManager.clearFlagFilter();
      callNoteManager.clearTypeFilter();
      callNoteManager.clearStateFilter();
      showToast(R.string.filtering_removed);
    }
  }

  private void clearDetailLayout() {
    // Deselects rows in both adapters and removes the note fragment together with its secondary
    // toolbar menu. In two-pane mode, pane visibility follows isResumed, so calling this while
    // paused also hides the empty-pane text.
    this.callsAdapter.setSelectedPosition(-1);
    this.trashAdapter.setSelectedPosition(-1);
    this.selectedEntry = null;
    determineMultiPaneVisibility(isResumed());
    if (callNoteFragment != null && callNoteFragment.isAdded()) {
      getMainActivity().getSupportFragmentManager()
          .beginTransaction()
          .remove(callNoteFragment)
          .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
          .commit();
      Toolbar secondaryToolbar = getMainActivity().getSecondaryToolbar();
      if (secondaryToolbar != null) secondaryToolbar.getMenu().clear();
    }
  }

  @Override
  public void onRefresh() {
    trackEvent("call_history_swipe_refresh", null);
    // Any active filter is cleared first. If entries are present, only newer ones are fetched; an
    // empty list gets a full first fetch. A null adapter or null data falls back to fetching newer
    // entries.
    if (callNoteManager != null && callNoteManager.isFilterActive()) {
      clearFilter();
    }
    if (currentMode == MODE_CALLS) {
      if (this.callsAdapter != null) {
        if (this.callsAdapter.getData() != null) {
          if (this.callsAdapter.getData().size() > 0) {
            mPresenter.fetchNewerEntries();
          } else {
            mPresenter.fetchEntries();
          }
        } else {
          mPresenter.fetchNewerEntries();
        }
      } else {
        mPresenter.fetchNewerEntries();
      }
    } else {
      if (this.trashAdapter != null) {
        if (this.trashAdapter.getData() != null) {
          if (this.trashAdapter.getData().size() > 0) {
            mPresenter.fetchNewerEntries();
          } else {
            mPresenter.fetchEntries();
          }
        } else {
          mPresenter.fetchNewerEntries();
        }
      } else {
        mPresenter.fetchNewerEntries();
      }
    }
    // A refresh also rechecks the account plan remotely after the four-second delay.
    checkAccountPlanStatus(true);
  }

  public void onClearCache() {
    // Either adapter may still be null if initListView has not run.
    if (this.callsAdapter != null) this.callsAdapter.clear();
    if (this.trashAdapter != null) this.trashAdapter.clear();
  }

  protected void markAllRead() {
    mPresenter.markAllRead();
  }

  @Override
  public void onMarkAllReadError(List<MessageEntry> savePartialAllRead) {
    // The partial list passed back is marked read locally and saved through
    // conflictMessageEntryDAO, and refresh is turned back on.
    setEnableRefresh(true);
    for (MessageEntry entry : savePartialAllRead) {
      entry.setRead(true);
    }
    conflictMessageEntryDAO.saveAll(savePartialAllRead);
  }

  @Override
  public void onMarkAllReadComplete() {
    // The calls adapter is marked read locally before newer entries are fetched. The toast is
    // skipped when the fragment is detached.
    callsAdapter.markAllRead();
    if (getContext() != null)
      Toast.makeText(getContext(), getString(R.string.all_as_read), Toast.LENGTH_SHORT).show();
    mPresenter.fetchNewerEntries();
  }

  private void showEntry(final MessageEntry selectedEntry, final int position) {
    // Opens the note sub-screen with the entry's identifier. selectedEntry holds the entry only
    // during that call and is null afterwards.
    this.selectedEntry = selectedEntry;

    startSubScreenForResult(CallNoteFragment_.class, selectedEntry.getIdentifier());
    this.selectedEntry = null;
  }

  private void onSearch(final String searchString) {
    isSearchActive = true;
    // A blank query such as three spaces trims to empty, so needReload stays false and ending the
    // search will not refetch. Paging and the swipe gesture are off while the search runs.
    needReload = !searchString.trim().isEmpty();
    callNoteManager.setSearchString(searchString);
    setLoadMoreAllowed(false);
    mPresenter.fetchEntries();
    mSwipeLayout.setEnabled(false);
  }

  private void onSearchFinished() {
    isSearchActive = false;
    // Only a search that changed the list reloads it without the term. The swipe gesture is turned
    // back on either way.
    if (needReload) {
      callNoteManager.setSearchString(null);
      mPresenter.fetchEntries();
    }
    mSwipeLayout.setEnabled(true);
  }

  private void initPushNotificationListener() {
    // Each push event fetches newer entries.
    callNoteManager.addPushListener(event -> mPresenter.fetchNewerEntries());
  }

  @Override
  public void updateFragment(Object data) {
    // data must be an Integer mode value; anything else fails the cast.
    swapAdapter((Integer) data);
    if (multiPaneMode) {
      clearDetailLayout();
    }
    checkAccountPlanStatus(true);
  }

  private boolean isLoadMoreAllow() {

    if (currentMode == MODE_CALLS) {
      return isLoadMoreAllowed;
    } else {
      return isLoadMoreTrashAllow;
    }
  }

  @Override
  public void setLoadMoreAllowed(final boolean allowed) {
    // Only the current mode's gate changes; the other list's gate stays as it was.
    if (currentMode == MODE_CALLS) {
      isLoadMoreAllowed = allowed;
    } else {
      isLoadMoreTrashAllow = allowed;
    }
  }

  private boolean isFirstLoaded() {
    if (currentMode == MODE_CALLS) {
      // True once the current mode's list has received its first page. showInitialList and
      // showMoreEntries set the underlying flags.
      return !isFirstLoad;
    } else {
      return !isFirstTrashLoad;
    }
  }

  private void showInboxList() {
    // Resets the calls first-load flag so paging waits for a new first page. Only the attached
    // adapter listens for action-mode events.
    isFirstLoad = true;
    getMainActivity();
    lvCalls.setAdapter(callsAdapter);
    callsAdapter.enableActionModeItemListener(true);
    trashAdapter.enableActionModeItemListener(false);
  }

  private void showTrashList() {
    isFirstTrashLoad = true;
    // The trash view also hides the main menu and shows a back button instead.
    getMainActivity().hideMenuAndDisplayBackButton();
    lvCalls.setAdapter(trashAdapter);
    trashAdapter.enableActionModeItemListener(true);
    callsAdapter.enableActionModeItemListener(false);
  }

  private void closeAllOpenSwipedItem() {
    if (this.callsAdapter != null) {
      this.callsAdapter.closeAllOpenItems();
    }
    if (this.trashAdapter != null) {
      this.trashAdapter.closeAllOpenItems();
    }
  }


  @Override
  public void showLoadingIndicator(final boolean show) {
    // Hiding the spinner is delayed by one second, and mSwipeLayout is checked again when that
    // runs. Showing it first turns the layout back on, because onScroll, search and filters can
    // turn it off, and then posts to the layout's message queue.
    if (this.mSwipeLayout != null) {
      if (!show) {
        new Handler().postDelayed(() -> {
          if (mSwipeLayout != null && mSwipeLayout.isRefreshing() != show) {
            mSwipeLayout.setRefreshing(show);
          }
        }, 1000L);
      } else {
        if (mSwipeLayout.isRefreshing() != show) {
          if (show) {
            if (!this.mSwipeLayout.isEnabled()) {
              this.mSwipeLayout.setEnabled(true);
            }
          }
          this.mSwipeLayout.post(() -> {
            if (mSwipeLayout != null) mSwipeLayout.setRefreshing(show);
          });
        }
      }
    }
  }


  private void checkIfSelectedEntryIsVisibleOnList() {
    // Runs after a reload in two-pane mode. A position of -1 means the selected entry has left the
    // list, so the pane is cleared.
    if (selectedEntry == null) return;
    int index =
        currentMode == MODE_CALLS ? callsAdapter.getItemPosition(selectedEntry)
            : trashAdapter.getItemPosition(selectedEntry);
    if (index == -1) {
      // The selected entry is no longer on the list, so remove the detail view.
      clearDetailLayout();
      selectedEntry = null;
    }
  }


  @Override
  public void showInitialList(List<MessageEntry> messageEntries) {
    if (currentMode == MODE_CALLS) {
      // Replaces the current mode's list and marks its first page as loaded, which lets onScroll
      // start paging.
      this.callsAdapter.refreshMessageEntries(messageEntries);
      isFirstLoad = false;
    } else {
      this.trashAdapter.refreshMessageEntries(messageEntries);
      isFirstTrashLoad = false;
    }
    if (multiPaneMode) {
      checkIfSelectedEntryIsVisibleOnList();
    }
    // showLatestCall may set isOpenCall from the intent. The note named by the identifier extra is
    // then opened, but only if callNoteManager can supply that entry. Removing showcall keeps the
    // next resume from opening it again.
    this.showLatestCall();
    if (isOpenCall) {
      isOpenCall = false;
      if (getActivity() != null && getActivity().getIntent() != null) {
        String identifier = getActivity().getIntent().getStringExtra("identifier");
        if (identifier != null) {
          MessageEntry messageEntry = this.callNoteManager.getMessageEntry(identifier);
          if (messageEntry != null) {
            getActivity().getIntent().removeExtra("showcall");
            trackingDocumentOpened(messageEntry, "push_notification");
            showEntryDetail(messageEntry);
          }
        }
      }
    }
  }

  @Override
  public void showMoreEntries(List<MessageEntry> messageEntries) {
    // In calls mode, hidden entries are dropped before appending; trash entries are appended as
    // they come. Both branches mark the first page as loaded, so a first response delivered here
    // also lets paging start.
    if (currentMode == MODE_CALLS) {
      List<MessageEntry> filtered = new ArrayList<>();
      for (MessageEntry messageEntry : messageEntries) {
        if (!messageEntry.isHide()) filtered.add(messageEntry);
      }
      this.callsAdapter.addMessageEntries(filtered, false);
      isFirstLoad = false;
    } else {
      this.trashAdapter.addMessageEntries(messageEntries);
      isFirstTrashLoad = false;
    }
    this.showLatestCall();
    if (isOpenCall) {
      isOpenCall = false;
      if (getActivity() != null && getActivity().getIntent() != null) {
        String identifier = getActivity().getIntent().getStringExtra("identifier");
        if (identifier != null) {
          MessageEntry messageEntry = this.callNoteManager.getMessageEntry(identifier);
          if (messageEntry != null) {
            getActivity().getIntent().removeExtra("showcall");
            trackingDocumentOpened(messageEntry, "push_notification");
            showEntryDetail(messageEntry);
          }
        }
      }
    }
  }


  @Override
  public void showEntryDetail(MessageEntry messageEntry) {
    // Null entries are ignored. The push extras are removed from the activity intent so later
    // resumes do not reopen the note, and the sub-screen opens with the entry itself.
    if (messageEntry != null) {
      this.selectedEntry = messageEntry;
      getActivity().getIntent().removeExtra("showcall");
      getActivity().getIntent().removeExtra("username");
      getActivity().getIntent().removeExtra("identifier");
      startSubScreenForResult(CallNoteFragment_.class, messageEntry);
    }
  }

  @Override
  public void setEnableRefresh(boolean enable) {
    if (mSwipeLayout != null) {
      if (enable) {
        mSwipeLayout.setEnabled(true);
      } else {
        // A running spinner is stopped before the gesture is turned off.
        if (mSwipeLayout.isRefreshing()) {
          mSwipeLayout.setRefreshing(false);
        }
        mSwipeLayout.setEnabled(false);
      }
    }
  }

  @Override
  public boolean showLatestCall() {
    // Returns false without an activity or intent, or when the activity is not in the foreground.
    // When the showcall extra is set, it sets isOpenCall and returns true. Notes are loaded for
    // the matching login account only when the intent's username equals the current account's.
    if (getActivity() == null) return false;
    if (this.getActivity().getIntent() == null) return false;
    if (!this.getMainActivity().isForeground()) return false;
    if (this.getActivity().getIntent().getBooleanExtra("showcall", false)) {
      isOpenCall = true;
      try {
        String username = this.getActivity().getIntent().getStringExtra("username");
        if (account.getUsername().equals(username)) {
          de.miverix.android.login.model.UserAccount loginUserAccount =
              this.userAccountDAO.getByUsername(account.getUsername());
          if (loginUserAccount != null) {
            this.callNoteManager.loadForUserId(loginUserAccount.getId());
          }
        }
      } catch (DisplayableException e) {
        // A DisplayableException from the lookup is only printed; isOpenCall stays set and true is
        // still returned.
        e.printStackTrace();
      }
      return true;
    }
    return false;
  }

  @Override
  public void showEmptyList() {
    // The mode is captured now, so the UI-thread task acts on the mode at the time of the call
    // even if the mode changes before the task runs.
    final boolean callsMode = currentMode == MODE_CALLS;
    if (callsMode) callsAdapter.clearData();
    // The adapter is notified on the UI thread, as ListView requires; the calls data is cleared on
    // the calling thread, the trash data on the UI thread.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (callsMode) {
          callsAdapter.notifyDataSetChanged();
        } else {
          trashAdapter.clear();
          trashAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  public void showToast(DisplayableException e) {
    // A resource id of 0 means there is no message to show.
    if (e.getMessageResourceId() != 0) {
      showToast(e.getMessageResourceId());
    }
  }

  @Override
  public void showMessage(int messageId) {
    if (messageId != 0) {
      showToast(messageId);
      // The filter-removed message also hides the filter header.
      if (messageId == R.string.filtering_removed) {
        hideFilterHeader();
      }
    }
  }

  @Override
  public void notifyAdapter() {
    if (currentMode == MODE_CALLS) {
      callsAdapter.notifyDataSetChanged();
    } else {
      trashAdapter.notifyDataSetChanged();
    }
  }


  @Override
  public void setPresenter(CallHistoryListContract.Presenter presenter) {

  }

  @Override
  public int getMode() {
    return currentMode;
  }

  @Override
  public boolean isActionModeActive() {
    // Selection mode and search mode both count as active. Returns false before initActionbar has
    // run.
    return actionMode != null && (actionMode.isSelectionModeActive()
        || actionMode.isSearchModeActive());
  }

  @Override
  public void refreshContent() {
    // Takes the same path as a swipe refresh, including the tracking event and clearing any
    // filter.
    onRefresh();
  }


  public void updateMessageEntry(MessageEntry entry) {
    // Updates the row in the current mode's adapter only.
    if (currentMode == MODE_CALLS && callsAdapter != null) {
      callsAdapter.updateMessageEntry(entry);
    } else if (currentMode == MODE_TRASH && trashAdapter != null) {
      trashAdapter.updateMessageEntry(entry);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // On tablets, pane visibility follows tab visibility. Under MainActivity the detail pane is
    // reset whenever the hint changes.
    if (isTablet) {
      determineMultiPaneVisibility(isVisibleToUser);
    }
    if (getActivity() instanceof MainActivity) {
      clearDetailLayout();
    }
  }

  private void setNestedScrollingEnabled(boolean enabled) {
    if (lvCalls != null) {
      lvCalls.setNestedScrollingEnabled(enabled);
    }
  }

  private void determineMultiPaneVisibility(boolean isVisibleToUser) {
    // Acts only in two-pane mode. When visible it shows the empty-pane text; when hidden it hides
    // that text and removes the note fragment if it is attached.
    if (multiPaneMode) {
      if (isVisibleToUser) {
        emptyTextView.setVisibility(View.VISIBLE);
      } else {
        emptyTextView.setVisibility(View.INVISIBLE);
        if (callNoteFragment == null) return;
        if (callNoteFragment.isAdded()) {
          getMainActivity().getSupportFragmentManager()
              .beginTransaction()
              .remove(callNoteFragment)
              .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
              .commit();
        }
      }
    }
  }

  /**
   * Receives row actions from both adapters. The read, hide and delete handlers clear the detail
   * pane in two-pane mode when the affected entry matches selectedEntry by identifier, and then
   * pass the change to the presenter.
   */
  private MessageEntryAction.UpdateListener mMessageStateListener =
      new MessageEntryAction.UpdateListener() {
        @Override
        public void onUpdateEntryReadState(MessageEntry entry, boolean state) {
          // Only marking the open entry unread closes the pane; marking it read keeps it open. In
          // two-pane mode with a filter active, the list is refetched after the row is updated.
          if (multiPaneMode && selectedEntry != null && !state) {
            if (entry.getIdentifier().equals(selectedEntry.getIdentifier())) {
              selectedEntry = null;
              clearDetailLayout();
            }
          }
          mPresenter.updateEntryReadState(entry, state);
          if (multiPaneMode) {
            updateMessageEntry(entry);
            if (callNoteManager.isFilterActive()) {
              mPresenter.fetchEntries();
            }
          }
        }

        @Override
        public void onUpdateEntriesReadState(List<MessageEntry> entries, boolean state) {
          trackEvent("call_history_editing_mode_unread", null);
          // The loop stops at the first match, because the pane holds a single entry.
          if (multiPaneMode && selectedEntry != null) {
            for (MessageEntry messageEntry : entries) {
              if (messageEntry.getIdentifier().equals(selectedEntry.getIdentifier())) {
                selectedEntry = null;
                clearDetailLayout();
                break;
              }
            }
          }
          mPresenter.updateEntriesReadState(entries, state);
        }


        @Override
        public void onUpdateEntryHideState(MessageEntry entry, boolean state) {
          if (multiPaneMode && selectedEntry != null) {
            if (entry.getIdentifier().equals(selectedEntry.getIdentifier())) {
              selectedEntry = null;
              clearDetailLayout();
            }
          }
          mPresenter.updateEntryHideState(entry, state);
          if (multiPaneMode) {
            updateMessageEntry(entry);
          }
        }

        @Override
        public void onUpdateEntriesHideState(List<MessageEntry> entries, boolean state) {
          trackEvent("call_history_editing_mode_delete", null);
          if (multiPaneMode && selectedEntry != null) {
            for (MessageEntry messageEntry : entries) {
              if (messageEntry.getIdentifier().equals(selectedEntry.getIdentifier())) {
                selectedEntry = null;
                clearDetailLayout();
                break;
              }
            }
          }
          mPresenter.updateEntriesHideState(entries, state);
        }

        @Override
        public void onDeleteEntries(List<MessageEntry> entries) {
          if (multiPaneMode && selectedEntry != null) {
            for (MessageEntry messageEntry : entries) {
              if (messageEntry.getIdentifier().equals(selectedEntry.getIdentifier())) {
                selectedEntry = null;
                clearDetailLayout();
              }
            }
          }
          mPresenter.deleteEntries(entries);
        }

        @Override
        public void onDeleteEntry(MessageEntry entry) {
          if (multiPaneMode && selectedEntry != null) {
            if (entry.getIdentifier().equals(selectedEntry.getIdentifier())) {
              selectedEntry = null;
              clearDetailLayout();
            }
          }
          mPresenter.deleteEntry(entry);
          if (multiPaneMode) {
            updateMessageEntry(entry);
          }
        }

        @Override
        public void onFlagUpdated(MessageEntry entry) {
          Bundle bundle = new Bundle();
          // The tracking bundle records the entry's state under flag_color.
          bundle.putString("flag_color", entry.getState().toString());
          trackEvent("call_history_change_flag", bundle);
          mPresenter.updateFlag(entry);
          if (multiPaneMode) {
            updateMessageEntry(entry);
            if (callNoteManager.isFilterActive()) {
              mPresenter.fetchEntries();
            }
            if (selectedEntry != null) {
              if (entry.getIdentifier().equals(selectedEntry.getIdentifier())) {
                if (callNoteFragment != null && callNoteFragment.isAdded()) {
                  callNoteFragment.reloadFragment();
                }
              }
            }
          }
        }

        @Override
        public void onFlagUpdated(MessageEntry entry, boolean refreshDetailView) {
          if (multiPaneMode) {
            updateMessageEntry(entry);
            if (callNoteManager.isFilterActive()) {
              mPresenter.fetchEntries();
            }
            if (refreshDetailView && selectedEntry != null) {
              if (entry.getIdentifier().equals(selectedEntry.getIdentifier())) {
                if (callNoteFragment != null && callNoteFragment.isAdded()) {
                  callNoteFragment.reloadFragment();
                }
              }
            }
          }
        }

        @Override
        public void onPermissionDenied() {
          // A denied permission closes the detail pane and drops the selection.
          selectedEntry = null;
          clearDetailLayout();
        }
      };

  private void clearNotification() {
    // Runs only while resumed. It clears the active account's call history notifications through
    // both notifier and NotificationUtils; lookup errors are ignored.
    if (this.isResumed()) {
      Log.d("flutter","resume to cleare noti call note");
      accountManager.getActiveAccount(new AccountsDataSource.GetDataCallback<UserAccount>() {
        @Override
        public void onDataLoaded(UserAccount data) {
          Context ctx = getContext();
          notifier.cancelNotification(data.getUsername(),
              "notification_component_call_history");
          notifier.clearRunningNotification(data.getUsername(),
              "notification_component_call_history");
          if (ctx != null) {
            NotificationUtils.INSTANCE.cancelNotification(ctx, data.getUsername(),
                data.getUserAccountId());
          }
        }

        @Override
        public void onError(String message) {

        }
      });
    }
  }

  public void onAccountChanged(UserAccount userAccount) {
    // Points both the fragment and callNoteManager at the new account, then refreshes the way a
    // swipe would.
    this.account = userAccount;
    callNoteManager.setUserAccount(userAccount);
    onRefresh();
  }

  private void checkAccountPlanStatus(boolean isRemote) {
    // Waits four seconds on a Handler tied to the calling thread's looper before fetching
    // timeframes. The no-argument Handler constructor needs a looper on that thread, which the
    // main thread has.
    new Handler().postDelayed(() -> {
      fetchAccountTimeFrame(isRemote);
    }, 4000);
  }

  protected void fetchAccountTimeFrame(boolean isRemote) {
    // Only the first active timeframe counts; with none, the inactive text is shown. With no end
    // date, a future start shows the future-start text, otherwise the banner hides. With an end
    // date, a past start and a past end show the inactive text, a past start with a future end
    // hides the banner, and a future start shows the future-start text.
    accountManager.getActiveAccount(new AccountsDataSource.GetDataCallback<UserAccount>() {
      @Override
      public void onDataLoaded(UserAccount data) {
        accountManager.getAccountTimeframes(data, isRemote,
            new AccountsDataSource.LoadDataListCallback<Timeframe>() {
              @Override
              public void onError(String message) {
                hideInActiveInfoText();
              }

              @Override
              public void onDataListLoaded(List<? extends Timeframe> list) {
                // The callback may arrive after detach, so a null context stops the update.
                if (getContext() == null) return;
                List<Timeframe> activeFrames = TimeFrameUtils.INSTANCE.getActiveTimeFrames(
                    (List<Timeframe>) list);
                if (activeFrames.size() > 0) {

                  Timeframe frame = activeFrames.get(0);
                  DateTime startDate = TimeFrameUtils.INSTANCE.getDateTime(frame.getStartDate());
                  if (frame.getEndDate() == null) {
                    if (startDate.isAfterNow()) {
                      String new_date = startDate.toString("dd MMMM, yyyy");
                      String inactiveInfo =
                          getContext().getString(R.string.login_account_active_in_future);
                      // The resource text is formatted with the date in dd MMMM, yyyy form, then
                      // passed through Html.fromHtml and toString so markup is removed. For
                      // example, a frame starting a week ahead with no end shows that start date.
                      showInActiveInfoText(
                          Html.fromHtml(String.format(inactiveInfo, new_date)).toString());
                    } else {
                      hideInActiveInfoText();
                    }
                  } else {
                    DateTime endDate = TimeFrameUtils.INSTANCE.getDateTime(frame.getEndDate());
                    if (startDate.isBeforeNow()) {
                      if (endDate.isBeforeNow()) {
                        String inactiveInfo =
                            getContext().getString(R.string.login_account_inactive);
                        showInActiveInfoText(inactiveInfo);
                      } else {
                        hideInActiveInfoText();
                      }
                    } else {
                      if (startDate.isAfterNow()) {
                        String new_start_date = startDate.toString("dd MMMM, yyyy");
                        String inactiveInfo =
                            getContext().getString(R.string.login_account_active_in_future);
                        showInActiveInfoText(Html.fromHtml(
                            String.format(inactiveInfo, new_start_date)).toString());
                      } else {
                        hideInActiveInfoText();
                      }
                    }
                  }
                } else {
                  if (getContext() != null) {
                    String inactiveInfo = getContext().getString(R.string.login_account_inactive);
                    showInActiveInfoText(inactiveInfo);
                  }
                }
              }
            });
      }

      @Override
      public void onError(String message) {
        Context ctx = getContext();
        if (ctx != null) {
          Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  private void showInActiveInfoText(String message) {
    // Skipped while a filter is active, so the banner does not take over the filter header. The
    // app bar is shown but disabled, and the spacer header is added unless the list already has a
    // header.
    if (callNoteManager != null && callNoteManager.isFilterActive()) return;
    appBarLayout.setVisibility(View.VISIBLE);
    appBarLayout.setEnabled(false);
    inactiveInfoTextView.setVisibility(View.VISIBLE);
    inactiveInfoTextView.setText(message);
    if (emptyHeaderView != null && lvCalls.getHeaderViewsCount() == 0) {
      lvCalls.addHeaderView(emptyHeaderView);
    }
  }

  private void hideInActiveInfoText() {
    // Also skipped while a filter is active. It returns early when appBarLayout is null, which
    // covers calls made before the views exist.
    if (callNoteManager != null && callNoteManager.isFilterActive()) return;
    if (appBarLayout == null) return;
    appBarLayout.setEnabled(true);
    appBarLayout.setVisibility(View.GONE);
    inactiveInfoTextView.setVisibility(View.GONE);
    if (emptyHeaderView != null && lvCalls != null) {
      lvCalls.removeHeaderView(emptyHeaderView);
    }
  }

  private void trackingDocumentOpened(MessageEntry entry, String source) {
    // Records an opened document for the active account with its identifier, its type and the
    // given source, which callers pass as in_app or push_notification.
    accountManager.getActiveAccount(new AccountsDataSource.GetDataCallback<UserAccount>() {
      @Override
      public void onDataLoaded(UserAccount data) {
        Context ctx = getContext();
        if (ctx != null) {
          ArrayList<TrackingProperty> trackingProperties = new ArrayList<>();
          trackingProperties.add(new TrackingProperty("document_id", entry.getIdentifier()));
          trackingProperties.add(new TrackingProperty("document_type", entry.getDocumentType()));
          trackingProperties.add(new TrackingProperty("source", source));
          TrackingManager trackingManager = TrackingManager.getInstance(ctx);
          trackingManager.tracking(data, TrackableFunction.APP_DOCUMENT_OPENED,
              trackingProperties, null);
        }
      }

      @Override
      public void onError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
      }
    });
  }
}
