/*
 * Creates LoadApplicationStateLaunchTask objects and fills in their dependencies. Each
 * getInstance_ returns a new task bound to the given context. That task shares the process-wide
 * ApplicationState and gets a UserAccountDAO for the same context and root fragment.
 */
package de.miverix.android.application.launch;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.login.db.UserAccountDAO_;

public final class LoadApplicationStateLaunchTask_
	extends LoadApplicationStateLaunchTask
{

	private Context context_;

	private Object rootFragment_;

	private LoadApplicationStateLaunchTask_(Context context) {
		context_ = context;
		init_();
	}

	private LoadApplicationStateLaunchTask_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
		init_();
	}

	public static LoadApplicationStateLaunchTask_ getInstance_(Context context) {
		return new LoadApplicationStateLaunchTask_(context);
	}

	public static LoadApplicationStateLaunchTask_ getInstance_(Context context, Object rootFragment) {
		return new LoadApplicationStateLaunchTask_(context, rootFragment);
	}

	private void init_() {
		// ApplicationState_ ignores the root fragment and returns one instance per process, so
		// every task writes into the same state.
		applicationState = ApplicationState_.getInstance_(context_);
		userDao = UserAccountDAO_.getInstance_(context_, rootFragment_);
		context = context_;
	}

	/**
	 * Keeps the earlier rootFragment_ and requests both dependencies again for the new context.
	 */
	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
