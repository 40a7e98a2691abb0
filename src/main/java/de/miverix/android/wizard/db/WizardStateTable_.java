/*
 * Factory subclass of WizardStateTable that holds the Context it was built with; init_ is empty,
 * so construction and rebind only store the context.
 */
package de.miverix.android.wizard.db;

import android.content.Context;

public final class WizardStateTable_ extends WizardStateTable {

	private Context context_;
	private Object rootFragment_;

	private WizardStateTable_(Context context) {
		context_ = context;
		init_();
	}

	private WizardStateTable_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
		init_();
	}

	/**
	 * Each call returns a new instance; nothing is cached.
	 */
	public static WizardStateTable_ getInstance_(Context context) {
		return new WizardStateTable_(context);
	}

	public static WizardStateTable_ getInstance_(Context context,
			Object rootFragment) {
		return new WizardStateTable_(context, rootFragment);
	}

	private void init_() {
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}
}
