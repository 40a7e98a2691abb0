/*
 * Shows a schedule of call instructions and routes taps on it to an instruction editor, either
 * beside the schedule or in a separate sub-screen. onCreate builds one ScheduleView child, hands
 * it the host activity's title and date listeners, and registers this fragment for item and header
 * taps. When the twoPaneMode resource is true, taps reuse or create an editor held in
 * instructionFragment, and the editor reports back through mInstructionActionListener. Otherwise
 * SubScreenActivity_ is started with request code 1 and the returned entry is handled in
 * onActivityResult. multiPaneMode and isTablet stay false until initViews reads the resources, so
 * until then every tap takes the sub-screen path.
 */
package de.miverix.android.callinstruction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.callforwardingnumber.ui.MultipleCallCenterNumbersFragment_;
import de.miverix.android.callforwardingnumber.ui.SingleCallCenterNumberFragment_;
import de.miverix.android.callinstruction.instruction.InstructionFragment;
import de.miverix.android.callinstruction.instruction.InstructionFragment_;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.InstructionAction;
import de.miverix.android.callinstruction.model.helper.CalendarItem;
import de.miverix.android.callinstruction.schedule.ScheduleAdapter;
import de.miverix.android.callinstruction.schedule.ScheduleView;
import de.miverix.android.callinstruction.schedule.ScheduleView_;
import de.miverix.android.common.DTFormatter;
import de.miverix.android.common.DateTimeUtils;
import de.miverix.android.common.interfaces.OnDateChangedListener;
import de.miverix.android.common.interfaces.OnTitleChangedListener;
import de.miverix.android.common.interfaces.RefreshableFragment;
import de.miverix.android.common.interfaces.UpdatableFragment;
import de.miverix.android.common.permission.PermissionUtil;
import de.miverix.android.common.ui.SubScreenActivity_;
import de.miverix.android.common.ui.TabMenuFragment;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.main.MainActivity;
import de.miverix.android.services.callforwarding.db.ContactDAO;
import de.miverix.android.transfercall.ui.TransferCallFragment_;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import th.co.velravo.rest.client.callforwarding.CallForwardingActivity;
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity;
import th.co.velravo.rest.model.useraccount.UserAccount;

/**
 * The Class CallInstructionFragment.
 */
public class CallInstructionFragment extends TabMenuFragment implements
		UpdatableFragment, RefreshableFragment, OnMonthViewListener, ScheduleAdapter.OnScheduleIemSelectedListener, ScheduleView.OnStandardCalHandlingHeaderClickedListener {

	/**
	 * The listener interface for receiving onListItemSelected events.
	 */
	public interface OnListItemSelectedListener {

		/**
		 * On list item selected.
		 *
		 * @param id
		 *            the id
		 */
		public void onListItemSelected(int id);
	}

	/** The Constant TAG. */
	private static final String TAG = "CallInstructionFragment";

	/** The user account. */
	private UserAccount userAccount;

	/** The user account dao. */
	UserAccountDAO userAccountDAO;

	/** The application state. */
	ApplicationState applicationState;

	/** The call forwarding number manager. */
	protected CallForwardingNumberManager callForwardingNumberManager;

	/** The last fetch call center number. */
	private DateTime lastFetchCallCenterNumber;

	/** The mOn title changed listener. */
	private OnTitleChangedListener mOnTitleChangedListener;

	/** The mOn date changed listener. */
	private OnDateChangedListener mOnDateChangedListener;

	/** The callcenters. */
	ArrayList<CallCenterNumber> callcenters;

	/** The m d t formatter. */
	DTFormatter mDTFormatter;

	/** The telephony manager. */
	protected TelephonyManager telephonyManager;

	/** The contact dao. */
	protected ContactDAO contactDAO;

	/** The is editing. */
	boolean isEditing = false;

	/** The list item selected callback. */
	OnListItemSelectedListener listItemSelectedCallback;

	/** The m schedule view. */
	ScheduleView mScheduleView;

	/** The instruction fragment. */
	private InstructionFragment instructionFragment;

	/** The detail layout. */
	protected FrameLayout detailLayout;

	/** The selected entry. */
	AgendaEntry selectedEntry;

	/** The multi pane mode. */
	private Boolean multiPaneMode = false;

	/** The is tablet. */
	private Boolean isTablet = false;

	/** The detail empty layout. */
	protected RelativeLayout detailEmplyLayout;

	/** The empty layout. */
	protected TextView emplyTextView;

	/** The mOn schedule iem selected listener. */
	private ScheduleAdapter.OnScheduleIemSelectedListener mOnScheduleIemSelectedListener;

	/** The mInstruction action listener. */
	private InstructionAction.UpdateListener mInstructionActionListener = new InstructionAction.UpdateListener() {

			// Refreshes the schedule and scrolls it to the saved entry. A null origin id marks a
			// newly created entry, so rotation is released and the create message is shown; any
			// other entry gets the update message. In two-pane mode the editor is then removed
			// from the detail area.
			public void onCreateInstruction(AgendaEntry entry) {
				mScheduleView.refreshAndFocusOn(entry);
				if (entry.getOriginId() == null) {
					unlockScreenRotation();
					showSavedSuccessfullyMessage(R.string.call_instruction_create_success);
				} else {
					showSavedSuccessfullyMessage(R.string.call_instruction_update_success);
				}
				if (multiPaneMode) {
					clearDetailLayout();
				}
			}

			// Same refresh-and-focus as a create, but always shows the update message and never
			// touches the rotation lock.
			public void onUpdateInstruction(AgendaEntry entry) {
				mScheduleView.refreshAndFocusOn(entry);
				showSavedSuccessfullyMessage(R.string.call_instruction_update_success);
				if (multiPaneMode) {
					clearDetailLayout();
				}
			}

			// A deleted entry can no longer be focused, so the whole schedule is refreshed
			// instead.
			public void onDeleteInstruction() {
				mScheduleView.refresh();
				showSavedSuccessfullyMessage(R.string.call_instruction_delete_success);
				if (multiPaneMode) {
					clearDetailLayout();
				}
			}

			// The standard instruction has no dated position, so a plain refresh is used rather
			// than refreshAndFocusOn.
			public void onUpdateStandardInstruction() {
				mScheduleView.refresh();
				showSavedSuccessfullyMessage(R.string.default_instruction_update_success);
				if (multiPaneMode) {
					clearDetailLayout();
				}
			}

			// In two-pane mode, covers the schedule with an overlay, locks the drawer and pins the
			// activity to landscape in either direction while the editor is active. In single-pane
			// mode nothing changes.
			@Override
			public void onEnterEditingMode() {
				// Note: Editing mode will used in multiPane mode only
				if (multiPaneMode) {
					mScheduleView.setOverlayVisibility(true);
					getMainActivity().lockDrawer(true);
					getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				}
			}

			// Reverses onEnterEditingMode. An unsaved new instruction leaves an empty editor
			// behind, so the detail area is cleared. The orientation is returned to the user's own
			// setting.
			@Override
			public void onExitEditingMode(boolean isNewInstruction) {
				// Note: Release editing mode will used in multiPane mode only
				if (multiPaneMode) {
					mScheduleView.setOverlayVisibility(false);
					getMainActivity().lockDrawer(false);
					if (isNewInstruction) {
						clearDetailLayout();
					}
					getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				}
			}
		};

	/**
	 * Instantiates a new call instruction fragment.
	 */
	public CallInstructionFragment() {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see Fragment#onAttach(android.content.Context)
	 */
	@Override
	public void onAttach(Context activity) {
		// The host activity must implement both listener interfaces; otherwise attaching fails at
		// once with a RuntimeException. The casts keep references that onCreate passes to the
		// ScheduleView.
		super.onAttach(activity);
		if (activity instanceof OnTitleChangedListener && activity instanceof OnDateChangedListener) {
			mOnTitleChangedListener = (OnTitleChangedListener) activity;
			mOnDateChangedListener = (OnDateChangedListener) activity;
		} else {
			throw new RuntimeException(activity.toString() + " must implement OnContentChangedListener and OnDateChangedListener");
		}
	}

	/**
	 * on create method.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getMainActivity().lockDrawer(false);
		// Requires fragment arguments. The account read here is later passed to the forwarding,
		// transfer-call and contact-permission screens.
		userAccount = getArguments().getParcelable("intent_extra_account");
		// The null check keeps a second ScheduleView from being built and committed if onCreate
		// runs again on the same instance.
		if (mScheduleView == null) {
			// created ScheduleView
			mScheduleView = ScheduleView_.builder().build();
			mScheduleView.setOnTitleChangeListener(mOnTitleChangedListener);
			// Add Other listener
			mScheduleView.setOnDateChangedListener(mOnDateChangedListener);
			mScheduleView.setOnScheduleItemSelected(this);
			mScheduleView.setOnStandardCalHandlingClickedListener(this);
			// The schedule is placed in instructionContainer under the tag "ScheduleView", through
			// the child fragment manager, so it belongs to this fragment.
			getChildFragmentManager().beginTransaction().replace(R.id.instructionContainer, mScheduleView, "ScheduleView").commit();
		}
	}

	/**
	 * on saveInstanceState method.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Initializes the UI components of this fragment view.
	 */
	protected void initViews() {
		// Both flags come from bool resources, so they can differ by device configuration.
		// Two-pane mode starts with no entry selected and no editor shown.
		isTablet = getResources().getBoolean(R.bool.isTablet);
		multiPaneMode = getResources().getBoolean(R.bool.twoPaneMode);
		if (multiPaneMode) {
			// open one not selected item
			clearDetailLayout();
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * Fragment#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * Fragment#onCreateOptionsMenu(android.view.Menu,
	 * android.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
		// On tablets the secondary toolbar's menu is cleared before this fragment's menu is
		// inflated. The host is cast to MainActivity, so it must be one.
		if (isTablet) {
			MainActivity activity = (MainActivity) getActivity();
			Toolbar mSecondaryToolbar = activity.getSecondaryToolbar();
			if (mSecondaryToolbar != null) {
				mSecondaryToolbar.getMenu().clear();
			}
		}
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_call_instruction, menu);
		MenuItem menuTransfercalls = menu.findItem(R.id.menu_transfercalls);
		// The transfer-calls item is hidden when the device has no phone radio or the SIM is not
		// ready. telephonyManager must already be set when the menu is built.
		if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
			menuTransfercalls.setVisible(false);
		}
		menu.findItem(R.id.menu_number_to_be_forward);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/** The today item clicked count. */
	private int todayItemClickedCount;

	/**
	 * this method will be called when you click "Today MenuItem". change the
	 * time header to today and refresh all schedule list.
	 */
	protected void scrollToToday() {
		// Each tap scrolls to today and updates the title. The counter makes every eleventh tap
		// also refresh: taps one to ten raise it from 0 to 10, then tap eleven sees 10, refreshes
		// and resets it to 0.
		Bundle params = null;
		trackEvent("schedule_today", params);

		DateTime dateTime = DateTime.now();
		mScheduleView.scrollToDate(dateTime);
		mScheduleView.updateTitle(dateTime);
		if (todayItemClickedCount == 10) {
			mScheduleView.refresh();
			todayItemClickedCount = 0;
		} else { // magic on ten times click, need clear
			todayItemClickedCount++;
		}
	}

	/**
	 * Click refresh.
	 */
	protected void clickRefresh() {
		// The event is logged before the refresh, so it is recorded even if refreshing fails.
		Bundle params = new Bundle();
		params.putString("menu", "refresh");
		trackEvent("schedule_menu_item", params);
		mScheduleView.refresh();
	}

	/**
	 * Open number to be forwarded.
	 */
	protected void openNumberToBeForwarded() {
		Bundle params = new Bundle();
		params.putString("menu", "menu_number_to_be_forward");
		trackEvent("schedule_menu_item", params);

		// The forwarding screen is built from its companion factory together with the current
		// account.
		Intent intent = CallForwardingActivity.Companion.newIntent(getActivity(), userAccount);
		startActivity(intent);
	}

    /**
	 * Open greetings.
	 */
	protected void openGreetings() {
	}

	/**
	 * callback when clicked menu Transfer calls.
	 */
	protected void openTransferCalls() {
		Bundle params = new Bundle();
		params.putString("menu", "transfer_call");
		trackEvent("schedule_menu_item", params);

		// Opens the transfer-call screen inside the generic sub-screen activity, which receives
		// the fragment class as the "FRAGMENT" extra. Request code 0 is not handled by
		// onActivityResult, so its result is ignored.
		Intent intent = new Intent(getActivity(), SubScreenActivity_.class);
		intent.putExtra("FRAGMENT", TransferCallFragment_.class);
		intent.putExtra("intent_extra_account", userAccount);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, 0);
	}

	/**
	 * On forwarding number loaded.
	 *
	 * @param event the event
	 */
	protected void onForwardingNumberLoaded(Event event) {
		// Stops the pull-to-refresh spinner first. A list with more than one number opens the
		// multiple-number screen with the whole list; otherwise the single-number screen receives
		// the first element.
		mScheduleView.swipeRefreshLayout.setRefreshing(false);
		@SuppressWarnings("unchecked")
		List<CallCenterNumber> list = (List<CallCenterNumber>) event.getData();
		if (list.size() > 1) {
			startSubScreenForResult(MultipleCallCenterNumbersFragment_.class, list);
		} else {
			// only one number set
			startSubScreenForResult(SingleCallCenterNumberFragment_.class, list.get(0));
		}
	}

	/**
	 * callback when clicked menu Contacts & VIPs.
	 */
	protected void openContactsAndVIP() {
		Bundle params = new Bundle();
		params.putString("menu", "menu_vips");
		trackEvent("schedule_menu_item", params);

		// Logs the menu tap, then continues through the permission check, which decides which
		// screen opens.
		requestReadContactPermission();
	}

	/**
	 * Refresh.
	 */
	protected void refresh() {
		mScheduleView.refresh();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * Fragment#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK is handled. The "AgendaEntry" extra decides the case:
		// null means the entry was deleted, a standard-type entry means the default instruction
		// changed, and anything else was created or updated.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				AgendaEntry instruction = data.getParcelableExtra("AgendaEntry");
				if (instruction != null) {
					if (!instruction.isStandardType()) {
						// This early return only guards the created-or-updated branch; the
						// standard and delete branches use mScheduleView without a check.
						if (mScheduleView == null) {
							return;
						}
						// Created or Updated
						mScheduleView.refreshAndFocusOn(instruction);
						// As in the two-pane callback, a null origin id marks a brand-new entry,
						// and only that case releases the rotation lock.
						if (instruction.getOriginId() == null) {
							unlockScreenRotation();
							showSavedSuccessfullyMessage(R.string.call_instruction_create_success);
						} else {
							showSavedSuccessfullyMessage(R.string.call_instruction_update_success);
						}
					} else {
						// Updated standard
						mScheduleView.reload();
						showSavedSuccessfullyMessage(R.string.default_instruction_update_success);
					}

				} else {
					// Deleted
					mScheduleView.refresh();
					showSavedSuccessfullyMessage(R.string.call_instruction_delete_success);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * de.miverix.android.common.interfaces.UpdatableFragment#updateFragment(java
	 * .lang.Object)
	 */
	public void updateFragment(Object updateValue) {
		// updateValue must be an Integer, or the cast throws. Invalidating the options menu makes
		// onCreateOptionsMenu run again, so transfer-calls visibility is checked anew.
		int value = (Integer) updateValue;
		getActivity().invalidateOptionsMenu();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * de.miverix.android.common.interfaces.UpdatableFragment#restartFragment()
	 */
	public void restartFragment() {
		// Clears the schedule's first-loaded flag so it can treat its next load as the first one.
		mScheduleView.setFirstLoaded(false);
	}

	/**
	 * set visible to user on Schedule and multiPaneMode.
	 *
	 * @param isVisible
	 *            the new visible to user
	 */
	private void setVisibleToUser(boolean isVisible) {
		// inform Schedule to help detect visible by state through swipe ViewPage
		if (mScheduleView != null) {
			// The schedule receives the visibility state from here, because it is a child fragment
			// inside a swipe pager.
			mScheduleView.setVisibleToUser(isVisible);
		}
	}

	/**
	 * Gets the current entry.
	 *
	 * @return the current entry
	 */
	private AgendaEntry getCurrentEntry() {
		// The adapter's current-time position is used as an index into its data. Only an
		// AgendaEntry at that index is returned; any other CalendarItem gives null.
		int scrollToPos = mScheduleView.getAdapter().getNowPos();
		CalendarItem item = (CalendarItem) mScheduleView.getAdapter().getData().get(scrollToPos);
		if (item instanceof AgendaEntry) {
			return (AgendaEntry) item;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * de.miverix.android.common.interfaces.RefreshableFragment#refreshContent()
	 */
	@Override
	public void refreshContent() {
		// Marks the schedule visible before refreshing, so it treats itself as on screen.
		// clickRefresh also logs a menu event.
		mScheduleView.setUserVisibleHint(true);
		clickRefresh();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see de.miverix.android.callinstruction.OnMonthViewListener#
	 * onExpandOrCollapseEnable
	 * (de.miverix.android.callinstruction.OnMonthViewListener.
	 * OnMonthViewListenerCallBack)
	 */
	public void onExpandOrCollapseEnable(OnMonthViewListener.OnMonthViewListenerCallBack onMonthViewListenerCallBack) {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see de.miverix.android.callinstruction.OnMonthViewListener#
	 * onMonthScroll(org.joda.time.DateTime)
	 */
	public void onMonthScroll(DateTime date) {
		// Month-view scrolling is passed straight to the schedule.
		mScheduleView.scrollToMonth(date);

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * de.miverix.android.callinstruction.OnMonthViewListener#onDayClicked(org.joda.
	 * time.DateTime)
	 */
	public void onDayClicked(DateTime date) {
		// A day tapped in the month view scrolls the schedule to that date.
		mScheduleView.scrollToDate(date);

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * de.miverix.android.callinstruction.OnMonthViewListener#onCalendarPickerDidAppear
	 * (java.util.Date)
	 */
	public void onCalendarPickerDidAppear(Date date) {
		// The picker flag is set before anything else so the schedule knows the picker is showing.
		// The app bar is collapsed without animation only while this fragment is visible.
		mScheduleView.isCalendarPickerActive = true;
		if (isVisible()) {
			mScheduleView.appBarLayout.setExpanded(false, false);
		}
		mScheduleView.onCalendarPickerDidAppear(date);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * de.miverix.android.callinstruction.OnMonthViewListener#onCalendarPickerDidDisappear
	 * ()
	 */
	public void onCalendarPickerDidDisappear() {
		// Clearing the flag comes first. The default-instruction header is shown again, with a
		// delay, only when the fragment is visible.
		mScheduleView.isCalendarPickerActive = false;
		if (isVisible()) {
			mScheduleView.showDefaultInstructionHeaderWithDelay();
		}
	}

	/* (non-Javadoc)
	 * @see de.miverix.android.callinstruction.schedule.ScheduleAdapter.OnScheduleIemSelectedListener#onCreateInstructionClicked()
	 */
	@Override
	public void onCreateInstructionClicked() {
		// The tap is logged even when it is ignored because a pull-to-refresh is running.
		Bundle params = null;
		trackEvent("schedule_add", params);
		if (mScheduleView.swipeRefreshLayout.isRefreshing()) {
			return;
		}
		// this is creating new instruction
		selectedEntry = null;
		// A null selectedEntry marks this as a new instruction. In two-pane mode a fresh editor is
		// always made for it and wired to the same callback object as the other paths.
		if (multiPaneMode) {
			instructionFragment = (InstructionFragment) getMainActivity().getSupportFragmentManager().findFragmentByTag(InstructionFragment.TAG);
			instructionFragment = new InstructionFragment_();
			instructionFragment.setInstructionActionListener(mInstructionActionListener);
			showDetailFragment(instructionFragment);
			// Posting to a Handler created on this thread runs startEditingModeOnNewInstruction on
			// a later pass of the message loop, not during this call.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					instructionFragment.startEditingModeOnNewInstruction();
				}
			});
		} else {
			// open sub activity Fragment
			Intent intent = new Intent(getContext(), SubScreenActivity_.class);
			intent.putExtra("FRAGMENT", InstructionFragment_.class);
			intent.putExtra("THEME", R.style.ScheduleViewTheme);
			startActivityForResult(intent, 1);
		}
	}

	/* (non-Javadoc)
	 * @see de.miverix.android.callinstruction.schedule.ScheduleAdapter.OnScheduleIemSelectedListener#onNewInstructionCreated(android.content.Intent)
	 */
	@Override
	public void onNewInstructionCreated(Intent data) {
		// Sends an entry created elsewhere through the same path as a finished sub-screen, as if
		// request 1 had returned RESULT_OK.
		onActivityResult(1, Activity.RESULT_OK, data);
	}

	/* (non-Javadoc)
	 * @see de.miverix.android.callinstruction.schedule.ScheduleAdapter.OnScheduleIemSelectedListener#onScheduleItemSelected(int, agendaEntry)
	 */
	@Override
	public void onScheduleItemSelected(int position, AgendaEntry agendaEntry) {
		// Taps are tracked before the refresh and null checks, so ignored taps are still counted.
		Bundle params = null;
		trackEvent("schedule_detail", params);
		if (mScheduleView.swipeRefreshLayout.isRefreshing()) {
			return;
		}
		if(agendaEntry == null) {
			return;
		}
		selectedEntry = agendaEntry;
		if (multiPaneMode) {
			// An editor already in the activity's fragment manager under InstructionFragment.TAG
			// is reused. If it is attached, its data is swapped and reloaded in place. If it is
			// only known to the manager, it is passed to showDetailFragment before reloading. If
			// none exists, a new editor is made.
			instructionFragment = (InstructionFragment) getMainActivity().getSupportFragmentManager().findFragmentByTag(InstructionFragment.TAG);
			if (instructionFragment != null) {
				// This is already exists on UI, need update and reload
				instructionFragment.setInstructionActionListener(mInstructionActionListener);
				if (instructionFragment.isAdded()) {
					instructionFragment.setData(selectedEntry);
					instructionFragment.reloadFragment();
				} else {
					// show replace
					instructionFragment.setData(selectedEntry);
					showDetailFragment(instructionFragment);
					instructionFragment.reloadFragment();
				}
			} else {
				// add new detail fragment
				instructionFragment = new InstructionFragment_();
				instructionFragment.setData(selectedEntry);
				instructionFragment.setInstructionActionListener(mInstructionActionListener);
				showDetailFragment(instructionFragment);
			}
		} else {
			// The sub-screen gets the tapped entry as "AGENDA_ENTRY" under the schedule theme. Its
			// result comes back through request code 1.
			Intent intent = new Intent(getContext(), SubScreenActivity_.class);
			intent.putExtra("FRAGMENT", InstructionFragment_.class);
			intent.putExtra("THEME", R.style.ScheduleViewTheme);
			intent.putExtra("AGENDA_ENTRY", agendaEntry);
			startActivityForResult(intent, 1);
		}
	}

	/* (non-Javadoc)
	 * @see de.miverix.android.callinstruction.schedule.ScheduleAdapter.OnScheduleIemSelectedListener#onSelectedDayItemSelected(org.joda.time.DateTime)
	 */
	@Override
	public void onSelectedDayItemSelected(DateTime datetime) {
		// Ignored while refreshing. A day before today opens nothing, so new instructions can only
		// be started for today or later.
		if (mScheduleView.swipeRefreshLayout.isRefreshing()) {
			return;
		}
		if(!DateTimeUtils.instance.isBeforeToday(datetime)) {
			openInstructionFragment(datetime);
		}
	}

	/**
	 * Open instruction fragment.
	 *
	 * @param datetime the datetime
	 */
	private void openInstructionFragment(DateTime datetime) {
		// Works like onScheduleItemSelected, but with no entry and a suggested date. A new editor
		// gets only setData(datetime), while a reused one gets the null entry with the date.
		if (mScheduleView.swipeRefreshLayout.isRefreshing()) {
			return;
		}
		// this is creating new instruction
		selectedEntry = null;
		if (multiPaneMode) {
			instructionFragment = (InstructionFragment) getMainActivity().getSupportFragmentManager().findFragmentByTag(InstructionFragment.TAG);
			if (instructionFragment != null) {
				// This is already exists on UI, need update and reload
				instructionFragment.setInstructionActionListener(mInstructionActionListener);
				if (instructionFragment.isAdded()) {
					instructionFragment.setData(selectedEntry, datetime);
					instructionFragment.reloadFragment();
				} else {
					// show replace
					instructionFragment.setData(selectedEntry, datetime);
					showDetailFragment(instructionFragment);
					instructionFragment.reloadFragment();
				}
			} else {
				// add new detail fragment
				instructionFragment = new InstructionFragment_();
				instructionFragment.setData(datetime);
				instructionFragment.setInstructionActionListener(mInstructionActionListener);
				showDetailFragment(instructionFragment);
			}
		} else {
			// open sub activity Fragment
			Intent intent = new Intent(getContext(), SubScreenActivity_.class);
			intent.putExtra("FRAGMENT", InstructionFragment_.class);
			intent.putExtra("THEME", R.style.ScheduleViewTheme);
			// The single-pane sub-screen receives the date as "SUGGEST_DATE" instead of an entry.
			intent.putExtra("SUGGEST_DATE", datetime);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Show detail fragment.
	 *
	 * @param instructionFragment the instruction fragment
	 */
	private void showDetailFragment(InstructionFragment instructionFragment) {
	}

	/* (non-Javadoc)
	 * @see de.miverix.android.callinstruction.schedule.ScheduleView.OnStandardCalHandlingHeaderClickedListener#onStandardCallHandlingHeaderClicked()
	 */
	@Override
	public void onStandardCallHandlingHeaderClicked(AgendaEntry agendaEntry) {
		// Ignored while refreshing or when there is no entry. The standard flag is set on the
		// passed entry itself before it goes to the editor.
		if (mScheduleView.swipeRefreshLayout.isRefreshing()) {
			return;
		}
		// this is updating standard instruction
		if(agendaEntry == null) {
			return;
		}
		// set standard type for the Detail view
		agendaEntry.setStandardType(true);
		// From here the flow matches onScheduleItemSelected, so a change to one path usually needs
		// the same change in the other two.
		selectedEntry = agendaEntry;
		if (multiPaneMode) {
			instructionFragment = (InstructionFragment) getMainActivity().getSupportFragmentManager().findFragmentByTag(InstructionFragment.TAG);
			if (instructionFragment != null) {
				// This is already exists on UI, need update and reload
				instructionFragment.setInstructionActionListener(mInstructionActionListener);
				if (instructionFragment.isAdded()) {
					instructionFragment.setData(selectedEntry);
					instructionFragment.reloadFragment();
				} else {
					// show replace
					instructionFragment.setData(selectedEntry);
					showDetailFragment(instructionFragment);
					instructionFragment.reloadFragment();
				}
			} else {
				// add new detail fragment
				instructionFragment = new InstructionFragment_();
				instructionFragment.setData(selectedEntry);
				instructionFragment.setInstructionActionListener(mInstructionActionListener);
				showDetailFragment(instructionFragment);
			}
		} else {
			Intent intent = new Intent(getContext(), SubScreenActivity_.class);
			intent.putExtra("FRAGMENT", InstructionFragment_.class);
			intent.putExtra("THEME", R.style.ScheduleViewTheme);
			intent.putExtra("AGENDA_ENTRY", agendaEntry);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Clear detail layout.
	 */
	private void clearDetailLayout() {
		// Resets the selection and removes the editor with a fade, but only when it is attached.
		// The instructionFragment reference itself is kept.
		selectedEntry = null;
		if(instructionFragment != null && instructionFragment.isAdded()) {
			getMainActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).remove(instructionFragment).commit();
		}
	}


	/* (non-Javadoc)
	 * @see Fragment#onDestroyView()
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/* (non-Javadoc)
	 * @see Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// On tablets the secondary toolbar's menu is cleared again, since it is shared with the
		// host activity.
		if (isTablet) {
			MainActivity activity = (MainActivity) getActivity();
			Toolbar mSecondaryToolbar = activity.getSecondaryToolbar();
			if (mSecondaryToolbar != null) {
				mSecondaryToolbar.getMenu().clear();
			}
		}
	}

	/* (non-Javadoc)
	 * @see Fragment#setUserVisibleHint(boolean)
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The visibility hint goes to the schedule every time, but the detail pane is only
		// adjusted on tablets.
		super.setUserVisibleHint(isVisibleToUser);
		setVisibleToUser(isVisibleToUser);
		if (isTablet) {
			determineMultiPaneVisibility(isVisibleToUser);
		}
	}

	/*
	 * ===============================================================
	 * Permissions
	 * ===============================================================
	 */

	private void requestReadContactPermission() {
		// There are four outcomes. A granted or disabled permission goes to showVipContact; a
		// permission not yet asked for or denied before goes to showRequestPermission.
		PermissionUtil.checkPermission(getActivity(), "android.permission.READ_CONTACTS", new PermissionUtil.PermissionAskListener() {

			@Override
			public void onPermissionDisabled() {
				showVipContact();
			}

			@Override
			public void onPermissionGranted() {
				showVipContact();
			}

			@Override
			public void onNeedPermission() {
				showRequestPermission();
			}

			@Override
			public void onPermissionPreviouslyDenied() {
				showRequestPermission();
			}
		});
	}

	/**
	 * method to show contact and vip.
	 */
	private void showVipContact() {
	}

	/* (non-Javadoc)
	 * @see de.miverix.android.callinstruction.schedule.ScheduleView.OnStandardCalHandlingHeaderClickedListener#onDefaultCallHandlingUpdated()
	 */
	@Override
	public void onDefaultCallHandlingUpdated() {
	}

	/**
	 * Show request permission.
	 */
	private void showRequestPermission() {
		// Opens the contact-permission screen with PAGE_FLAG set to 3 and the current account.
		Intent i = new Intent(getActivity(), ContactPermissionActivity.class);
		Bundle b = new Bundle();
		b.putInt("PAGE_FLAG", 3);
		b.putParcelable("intent_extra_account", userAccount);
		i.putExtras(b);
		startActivity(i);
	}

	/**
	 * show SnackBar for message
	 *
	 * @param message the message
	 */
	public void showSavedSuccessfullyMessage(int message) {
		// Anchors the message to containter, which must be set before any save callback or
		// activity result arrives.
		Snackbar.make(containter, message, Snackbar.LENGTH_LONG).show();
	}

	/**
	 * unlockScreenRotation by instructionFragment.
	 */
	private void unlockScreenRotation() {
		// Only tablets change orientation here, which undoes the landscape lock set in
		// onEnterEditingMode.
		if (isTablet) {
			getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		}
	}

	/**
	 *  containter of root layout
	 */
	FrameLayout containter;


	/**
	 * Shows or hides the multi pane detail depending on the visibility to the user.
	 *
	 * @param isVisibleToUser whether the fragment is visible to the user
	 */
	private void determineMultiPaneVisibility(boolean isVisibleToUser) {
		// Acts only in two-pane mode. When shown, the empty-detail text becomes visible. When
		// hidden, the text is made invisible and any attached editor is removed; unlike
		// clearDetailLayout, selectedEntry is left unchanged.
		if (multiPaneMode) {
			if (isVisibleToUser) {
				emplyTextView.setVisibility(View.VISIBLE);
			} else {
				emplyTextView.setVisibility(View.INVISIBLE);
				if (instructionFragment == null) {
					return;
				}
				if (instructionFragment.isAdded()) {
					getMainActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).remove(instructionFragment).commit();
				}
			}
		}
	}

}
