/*
 * Checked exception that carries title and message resource ids plus optional data for display,
 * with or without a cause.
 */
package de.miverix.annotationprocessing.api;

public class DisplayableException extends Exception {

	private static final long serialVersionUID = -6138487935992697954L;

	private final int titleId;
	private final int messageId;

	private Object[] data;

	public DisplayableException(int titleId, int messageId, Throwable cause) {
		super(cause);
		this.titleId = titleId;
		this.messageId = messageId;
	}

	public DisplayableException(int titleId, int messageId) {
		this.titleId = titleId;
		this.messageId = messageId;
	}

	/**
	 * A call with only two ints picks the two-argument constructor, and one with two ints and a
	 * Throwable picks the cause constructor, so data stays null in both.
	 */
	public DisplayableException(int titleId, int messageId, Object... data) {
		this.titleId = titleId;
		this.messageId = messageId;
		this.data = data;
	}

	public int getTitleResourceId() {
		return titleId;
	}

	public int getMessageResourceId() {
		return messageId;
	}

	public void setData(Object... data) {
		this.data = data;
	}

	public Object[] getData() {
		return data;
	}
}
