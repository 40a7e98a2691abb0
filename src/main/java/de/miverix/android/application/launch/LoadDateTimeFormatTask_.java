package de.miverix.android.application.launch;

import android.content.Context;

public final class LoadDateTimeFormatTask_
	extends LoadDateTimeFormatTask
{

	private Context context_;

	private Object rootFragment_;

	private LoadDateTimeFormatTask_(Context context) {
		context_ = context;
		init_();
	}

	private LoadDateTimeFormatTask_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
		init_();
	}

	public static LoadDateTimeFormatTask_ getInstance_(Context context) {
		return new LoadDateTimeFormatTask_(context);
	}

	public static LoadDateTimeFormatTask_ getInstance_(Context context, Object rootFragment) {
		return new LoadDateTimeFormatTask_(context, rootFragment);
	}

	/**
	 * The root context is the context the bean was built with; run() reads the formats through it.
	 */
	private void init_() {
		context = context_;
	}

	/**
	 * rootFragment_ is kept from construction.
	 */
	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
