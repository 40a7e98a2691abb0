package de.miverix.android.common.db;

/**
 * Every bean which has to be stored inside a database during run-time and
 * thus should have an internal _id field should implement this interface.
 *
 */
public interface DatabaseBean {

	/**
	 * An id of 0 means not saved yet. DAO.save relies on this.
	 */
	int getId();

	void setId(final int id);

}
