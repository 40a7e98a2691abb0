/*
 * Hands out the single ApplicationState instance. It is built lazily on the first getInstance_
 * call from the application context, and later calls return it whatever context they pass.
 */
package de.miverix.android.application.model;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplicationState_
	extends ApplicationState
{

	private Context context_;

	private static ApplicationState_ instance_;

	private Object rootFragment_;

	private ApplicationState_(Context context) {
		context_ = context;
	}

	private ApplicationState_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
	}

	public static ApplicationState_ getInstance_(Context context) {
		if (instance_ == null) {
			// Suspends the active view-change notifier while the singleton is built, then puts the
			// caller's notifier back unchanged.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new ApplicationState_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
	}

}
