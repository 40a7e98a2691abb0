/*
 * Builds a WizardStateDAO ready for use. Each getInstance_ call creates a new object whose init_
 * takes connectionManager from DatabaseConnectionManager_ for the given context and then calls
 * initialize().
 */
package de.miverix.android.wizard.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class WizardStateDAO_ extends WizardStateDAO {

	private Context context_;
	private Object rootFragment_;

	private WizardStateDAO_(Context context) {
		context_ = context;
		init_();
	}

	private WizardStateDAO_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
		init_();
	}

	public static WizardStateDAO_ getInstance_(Context context) {
		return new WizardStateDAO_(context);
	}

	public static WizardStateDAO_ getInstance_(Context context,
			Object rootFragment) {
		return new WizardStateDAO_(context, rootFragment);
	}

	private void init_() {
		connectionManager = DatabaseConnectionManager_.getInstance_(context_);
		initialize();
	}
	
	/**
	 * Swaps the context and reruns init_, so connectionManager is fetched again for the new
	 * context and initialize() runs a second time.
	 */
	public void rebind(Context context) {
		context_ = context;
		init_();
	}
}
