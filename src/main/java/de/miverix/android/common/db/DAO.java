/*
 * Generic data access for one bean type. Subclasses map a bean to ContentValues and a cursor row
 * back to a bean. The shared methods query tableName and turn each result cursor into a list
 * through createBeans. Rows are matched on the _id column, and save picks insert or update from
 * the bean's id.
 */
package de.miverix.android.common.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DAO<T extends DatabaseBean> extends BaseDAO {

	protected abstract ContentValues getContentValuesFor(T bean);
	
	protected abstract T createBean(final Cursor cursor);
	
	public List<T> rawQuery(final String query, final String[] args) {
		return createBeans(db.rawQuery(query, args));
	}

	/**
	 * The id goes in as a bound argument, and the method returns null when no row has it.
	 */
	public T getById(final int id) {
		return findSingleBean("_id = ? ", new String[]{Integer.toString(id)}, null);
	}

	public List<T> getAll() {
		return findBeans(null, null, null, null);
	}

	public List<T> getAllOrdered(final String orderBy) {
		return findBeans(null, null, orderBy, null);
	}

	public void delete(final String where, final String[] whereArgs) {
		db.delete(tableName, where, whereArgs);
	}

	public void delete(final T dbBean) {
		db.delete(tableName, "_id = ? ", new String[]{Integer.toString(dbBean.getId())});
	}
	
	/**
	 * Every delete runs in one transaction, so if one throws, endTransaction rolls back the
	 * earlier deletes because the transaction was never marked successful.
	 */
	public void deleteAll(final Collection<T> beans) {
		db.beginTransaction();
		try {
			for (T bean : beans) {
				delete(bean);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Works like deleteAll: the saves either all commit together or, on an exception, are all
	 * rolled back.
	 */
	public void saveAll(final Collection<T> beans) {
		db.beginTransaction();
		try {
			for (T bean : beans) {
				save(bean);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void save(final T databaseBean) {
		final ContentValues contentValues = getContentValuesFor(databaseBean);
		// An id of 0 means the bean is not yet stored, so the row is inserted and its new row id
		// is written back to the bean. Any other id updates the row with that _id, and if no such
		// row exists nothing is written.
		if (databaseBean.getId() == 0) {
			long id = db.insert(tableName, null, contentValues);
			databaseBean.setId((int) id);
		} else {
			db.update(tableName, contentValues, "_id = ? ", new String[]{Integer.toString(databaseBean.getId())});
		}
	}
	
	protected T findSingleBean(final String where, final String[] selectionArgs, final String orderBy) {
		// The limit "1" asks the database for at most one row.
		final List<T> resultList = createBeans(db.query(tableName, null, where, selectionArgs, null, null, orderBy, "1"));
		if (resultList.size() > 0) {
			return resultList.get(0);
		}
		return null;
	}

	protected List<T> findBeans(final String where, final String[] selectionArgs, final String orderBy) {
		return createBeans(db.query(tableName, null, where, selectionArgs, null, null, orderBy));
	}
	
	protected List<T> findBeans(final String where, final String[] selectionArgs, final String orderBy, final String limit) {
		return createBeans(db.query(tableName, null, where, selectionArgs, null, null, orderBy, limit));
	}
	
	/**
	 * A null cursor gives an empty list. Otherwise createBean runs once per row from the first row
	 * onward, and the cursor is closed even if createBean throws.
	 */
	protected List<T> createBeans(final Cursor cursor) {
		List<T> beans = new ArrayList<T>();
		if (cursor == null) {
			return beans;
		}
		try {
			if (!cursor.moveToFirst()) {
				return beans;
			}

			do {
				beans.add(createBean(cursor));
			} while (cursor.moveToNext());
		} finally {
			cursor.close();
		}
		
		return beans;
	}
	
	public int count() {
		return count(tableName, null, null);
	}
	
	public int count(final String where, final String[] selectionArgs) {
		return count(tableName, where, selectionArgs);
	}
}
