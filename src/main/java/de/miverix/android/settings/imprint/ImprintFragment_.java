/*
 * Subclass of ImprintFragment that binds its view and runs the parent's setup at the right point
 * in the fragment lifecycle. onCreate registers the fragment with its own view-changed notifier,
 * and onCreateView keeps the root view. onViewCreated then fires that notifier, which looks up the
 * web view and calls initialize. Toast and permission messages are posted to the UI thread, and a
 * nested builder creates instances with their arguments.
 */
package de.miverix.android.settings.imprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.miverix.android.R;
import de.miverix.android.common.ui.Toaster_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImprintFragment_ extends
		de.miverix.android.settings.imprint.ImprintFragment implements HasViews,
		OnViewChangedListener, BeanHolder {

	/**
	 * The notifier holding this fragment as its listener, fired from onViewCreated each time a
	 * view is created.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bean storage for BeanHolder, keyed by class, where a later put for the same class replaces
	 * the earlier bean.
	 */
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
	private View contentView_;

	public ImprintFragment_() {
	}

	/**
	 * Creates a builder for the
	 * {@link de.miverix.android.settings.imprint.ImprintFragment ImprintFragment}
	 * fragment.
	 */
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps this fragment's notifier into the shared slot so that init_ registers the listener
		// with it. Afterwards the previous notifier is restored so that other components are
		// unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, when no root view is held.
		return (contentView_ == null ? null : (T) contentView_
				.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container,
				savedInstanceState);
		// If the parent supplies no view, inflates imprint_fragment without attaching it, and the
		// framework attaches the returned view.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.imprint_fragment,
					container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the view references so the destroyed view is not kept alive. They are set again on
		// the next onViewCreated.
		contentView_ = null;
		webView = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The toaster is built with the hosting activity, so init_ depends on running from
		// onCreate while the fragment is attached.
		this.toaster = Toaster_.getInstance_(getActivity(), this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@SuppressWarnings("unchecked")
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
		// Looks up the web view in the root view before calling initialize. initialize calls
		// loadDataWithBaseURL on that view, so the lookup must come first.
		webView = (WebView) hasViews.internalFindViewById(R.id.webView);
		initialize();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar home item goes to home(), and any other item falls through to the parent.
		case android.R.id.home:
			home();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void showToast(final String message) {
		class showToast_ext_runnable implements Runnable {
			@Override
			public void run() {
				ImprintFragment_.super.showToast(message);
			}
		}
		// Posts the parent's toast to the UI thread with no delay and an empty id, so this can be
		// called from any thread. The overloads below follow the same pattern.
		UiThreadExecutor.runTask("", new showToast_ext_runnable(), 0L);
	}

	@Override
	protected void showLongToast(final int message) {
		class showLongToast_ext_runnable implements Runnable {
			@Override
			public void run() {
				ImprintFragment_.super.showLongToast(message);
			}
		}
		UiThreadExecutor.runTask("", new showLongToast_ext_runnable(), 0L);
	}

	@Override
	protected void showLongToast(final String message) {
		class showLongToast_ext_runnable implements Runnable {
			@Override
			public void run() {
				ImprintFragment_.super.showLongToast(message);
			}
		}
		UiThreadExecutor.runTask("", new showLongToast_ext_runnable(), 0L);
	}

	@Override
	protected void showToast(final int messageId) {
		class showToast_ext_runnable implements Runnable {
			@Override
			public void run() {
				ImprintFragment_.super.showToast(messageId);
			}
		}
		UiThreadExecutor.runTask("", new showToast_ext_runnable(), 0L);
	}

	@Override
	protected void showPermissionDeniedMessage(final int messageId) {
		class showPermissionDeniedMessage_ext_runnable implements Runnable {
			@Override
			public void run() {
				ImprintFragment_.super.showPermissionDeniedMessage(messageId);
			}
		}
		// The permission-denied message is posted to the UI thread in the same way.
		UiThreadExecutor.runTask("", new showPermissionDeniedMessage_ext_runnable(), 0L);
	}

	/**
	 * A fragment builder for
	 * {@link de.miverix.android.settings.imprint.ImprintFragment ImprintFragment}
	 * , which is a Android Fragment with the @EFragment annotation.
	 */
	public static class FragmentBuilder_
			extends
			FragmentBuilder<FragmentBuilder_, de.miverix.android.settings.imprint.ImprintFragment> {

		@Override
		public de.miverix.android.settings.imprint.ImprintFragment build() {
			// Each build returns a new fragment carrying the builder's arguments.
			de.miverix.android.settings.imprint.ImprintFragment_ fragment_ = new de.miverix.android.settings.imprint.ImprintFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
