/*
 * Subclass returned by builder() that fills the base fragment's resource strings, beans and views
 * through the AndroidAnnotations runtime. onCreate runs init_ to load strings and fetch the
 * toaster, manager and account DAO. onCreateView supplies the layout, and onViewCreated fires the
 * view-changed notifier. That triggers onViewChanged, which binds the views, sets the row click
 * handler and calls initialize. Overrides of the load callbacks, the progress methods and the
 * toast methods pass each call to the base class on the UI thread through UiThreadExecutor.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager_;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.common.ui.Toaster_;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.android.login.db.UserAccountDAO_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultipleCallCenterNumbersFragment_ extends MultipleCallCenterNumbersFragment implements BeanHolder, HasViews, OnViewChangedListener {

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private final Map<Class<?> , Object> beans_ = new HashMap();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment's own notifier is installed while init_ registers this fragment as its
		// listener, then the previous notifier is restored. init_ runs before super.onCreate so
		// the injected fields are set before the base onCreate runs.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@SuppressWarnings({
		"unchecked",
		"TypeParameterUnusedInFormals"
	})
	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, and onViewChanged then leaves
		// the view fields null.
		return (contentView_ == null)
			? null
			: (T) contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses the base class's view when there is one; otherwise it inflates
		// R.layout.callforwarding_number without attaching it to the container.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.callforwarding_number, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the content view and every bound view so the destroyed view tree is not held; they
		// are bound again on the next onViewCreated.
		contentView_ = null;
		callCentersInstruction = null;
		callCentersInstructionTextView = null;
		list = null;
		swipeRefreshLayout = null;
	}

	private void init_(Bundle savedInstanceState) {
		// Needs an attached activity, because getActivity() supplies both the resources and the
		// context for each bean lookup.
		Resources resources_ = getActivity().getResources();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		appNamePlaceholder = resources_.getString(R.string.callforwarding_appname_placeholder);
		callCentersInstructionText = resources_.getString(R.string.callforwarding_call_centers_instruction_1);
		toaster = Toaster_.getInstance_(getActivity(), this);
		callForwardingNumberManager = CallForwardingNumberManager_.getInstance_(getActivity(), this);
		userDAO = UserAccountDAO_.getInstance_(getActivity(), this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Triggers onViewChanged for this fragment, so initialize runs each time a view is
		// created.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static MultipleCallCenterNumbersFragment_.FragmentBuilder_ builder() {
		return new MultipleCallCenterNumbersFragment_.FragmentBuilder_();
	}

	@Override
	@SuppressWarnings("TypeParameterUnusedInFormals")
	public <T> T getBean(Class<T> beanClass) {
		// Beans are stored one per class key, and a class that was never put returns null.
		return (T) beans_.get(beanClass);
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A missing id leaves its field null; the click handler is set only when the list is
		// found, but initialize runs either way.
		list = (DragSortListView) hasViews.internalFindViewById(R.id.list);
		swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh);
		callCentersInstruction = (LinearLayout) hasViews.internalFindViewById(R.id.call_centers_instruction);
		callCentersInstructionTextView = (TextView) hasViews.internalFindViewById(R.id.call_centers_instruction_text_view);
		if (list != null) {
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// Looks up the tapped item by position in the list's adapter and passes it to
					// list().
					MultipleCallCenterNumbersFragment_.this.list(((CallCenterNumber) adapterView.getAdapter().getItem(position)));
				}

			}
			);
		}
		initialize();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home and refresh are handled here and return true; any other item goes to the base
		// class.
		switch (item.getItemId()) {
			case android.R.id.home:
				this.home();
				break;
			case R.id.menu_item_refresh:
				this.refresh();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public static class FragmentBuilder_
		extends FragmentBuilder<MultipleCallCenterNumbersFragment_.FragmentBuilder_, MultipleCallCenterNumbersFragment>
	{


		@Override
		public MultipleCallCenterNumbersFragment build() {
			// Creates this subclass and attaches the arguments collected by the builder.
			MultipleCallCenterNumbersFragment_ fragment_ = new MultipleCallCenterNumbersFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

	}

	@Override
	protected void showToast(final String message) {
		// Passes the base toast call to the UI thread with an empty task id and no delay; the
		// wrappers below use the same pattern.
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MultipleCallCenterNumbersFragment_.super.showToast(message);
			}

		}
		, 0);
	}

	@Override
	protected void showLongToast(final int stringId) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MultipleCallCenterNumbersFragment_.super.showLongToast(stringId);
			}

		}
		, 0);
	}

	@Override
	protected void showLongToast(final String message) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MultipleCallCenterNumbersFragment_.super.showLongToast(message);
			}

		}
		, 0);
	}

	@Override
	protected void showToast(final int stringId) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MultipleCallCenterNumbersFragment_.super.showToast(stringId);
			}

		}
		, 0);
	}

	@Override
	protected void showPermissionDeniedMessage(final int stringId) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MultipleCallCenterNumbersFragment_.super.showPermissionDeniedMessage(stringId);
			}

		}
		, 0);
	}

	@Override
	protected void onLoaded(final List<CallCenterNumber> callCenters) {
		// Manager callbacks are moved to the UI thread before the base handler changes the
		// adapter, the list height and the dialog.
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MultipleCallCenterNumbersFragment_.super.onLoaded(callCenters);
			}

		}
		, 0);
	}

	@Override
	protected void onLocalLoaded(final List<CallCenterNumber> callCenters) {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MultipleCallCenterNumbersFragment_.super.onLocalLoaded(callCenters);
			}

		}
		, 0);
	}

	@Override
	protected void onError() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MultipleCallCenterNumbersFragment_.super.onError();
			}

		}
		, 0);
	}

	@Override
	protected void startProgress() {
		// Creating and closing the dialog also run on the UI thread, whichever thread calls
		// startProgress or stopProgress.
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MultipleCallCenterNumbersFragment_.super.startProgress();
			}

		}
		, 0);
	}

	@Override
	protected void stopProgress() {
		UiThreadExecutor.runTask("", new Runnable() {


			@Override
			public void run() {
				MultipleCallCenterNumbersFragment_.super.stopProgress();
			}

		}
		, 0);
	}

}
