package de.miverix.android.wizard.model;

import de.miverix.android.common.db.BeanWithId;

/**
 * One row of the WizardState table: whether a user has finished a page of the first-run wizard.
 */
public class WizardState extends BeanWithId {

	private String pageId;
	private String username;
	private boolean finished;

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
