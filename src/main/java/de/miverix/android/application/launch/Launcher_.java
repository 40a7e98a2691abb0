/*
 * Builds Launcher objects by hand: each getInstance_ makes a new instance, fetches both task beans
 * for the same context and optional root fragment, copies the context into the base field and then
 * calls initialize to build the task list.
 */
package de.miverix.android.application.launch;

import android.content.Context;

public final class Launcher_
	extends Launcher
{

	private Context context_;

	private Object rootFragment_;

	private Launcher_(Context context) {
		context_ = context;
		init_();
	}

	private Launcher_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
		init_();
	}

	public static Launcher_ getInstance_(Context context) {
		return new Launcher_(context);
	}

	public static Launcher_ getInstance_(Context context, Object rootFragment) {
		return new Launcher_(context, rootFragment);
	}

	private void init_() {
		loadApplicationStateLaunchTask = LoadApplicationStateLaunchTask_.getInstance_(context_, rootFragment_);
		loadDateTimeFormatTask = LoadDateTimeFormatTask_.getInstance_(context_, rootFragment_);
		// Must come before initialize(), which hands context to the APISettingsTask it creates.
		context = context_;
		initialize();
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
