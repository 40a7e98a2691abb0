/*
 * Contract for one wizard page: id, title resource id, view, availability, load and finish steps
 * that may fail, and show/hide callbacks.
 */
package de.miverix.android.wizard.model;

import android.content.Context;
import android.view.View;

import de.miverix.annotationprocessing.api.DisplayableException;

public interface IWizardPage {
	
	String getId();
	int getTitle();
	View getContentView(Context context);
	boolean isAvailable();
	
	void load() throws DisplayableException;
	void finish() throws DisplayableException;
	void pageShown();
	void pageHidden();
}
