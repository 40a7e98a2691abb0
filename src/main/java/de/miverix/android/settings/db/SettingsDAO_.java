/*
 * Subclass of SettingsDAO that wires its dependencies by hand. Each getInstance_ call returns a
 * new object whose connection manager and UserAccountDAO are built from the given context. The
 * optional root fragment is passed on to the user DAO.
 */
package de.miverix.android.settings.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;
import de.miverix.android.login.db.UserAccountDAO_;

public final class SettingsDAO_ extends de.miverix.android.settings.db.SettingsDAO {
	private Context context_;

	private SettingsDAO_(Context context) {
		context_ = context;
		init_();
	}

	private Object rootFragment_;

	private SettingsDAO_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
		init_();
	}

	public static SettingsDAO_ getInstance_(Context context) {
		return new SettingsDAO_(context);
	}

	public static SettingsDAO_ getInstance_(Context context, Object rootFragment) {
		return new SettingsDAO_(context, rootFragment);
	}

	/**
	 * initialize runs last, after both fields are set. rebind repeats this with a new context and
	 * keeps the old root fragment.
	 */
	private void init_() {
		connectionManager = DatabaseConnectionManager_.getInstance_(context_);
		userDao = UserAccountDAO_.getInstance_(context_, rootFragment_);
		initialize();
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
