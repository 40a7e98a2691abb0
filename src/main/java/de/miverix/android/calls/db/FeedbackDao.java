/*
 * Maps Feedback records to and from the Feedback table, using docId as the key for lookups and
 * deletes. Unlike the positional mappers in this package, createBean finds each column by name.
 * The column order in FeedbackTable therefore does not affect how rows are read.
 */
package de.miverix.android.calls.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.calls.model.Feedback;
import de.miverix.android.common.db.DAO;

public class FeedbackDao extends DAO<Feedback>{
    @Override
    protected String getTableName() {
        return FeedbackTable.TABLE_NAME;
    }

    /**
     * Deletes by docId rather than by the row id, so the bean only needs its docID set.
     */
    public void delete(Feedback bean) {
        db.delete(tableName, FeedbackTable.DOC_ID+"=?", new String[] { bean.getDocID() });
    }

    /**
     * Same delete as the bean variant, taking the docId directly.
     */
    public void delete(String callNoteId) {
        db.delete(tableName, FeedbackTable.DOC_ID+"=?", new String[] { callNoteId });
    }


    /**
     * docId is UNIQUE in FeedbackTable, so at most one row can match.
     */
    public Feedback get(String docId) {
        return findSingleBean(FeedbackTable.DOC_ID+"=?", new String[] { docId }, null);
    }

    @Override
    protected Feedback createBean(Cursor cursor) {
        Feedback feedback = new Feedback();
        feedback.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        feedback.setRating(cursor.getInt(cursor.getColumnIndex(FeedbackTable.RATING)));
        // The flag columns are written from booleans and read back as true for any stored value
        // above 0.
        feedback.setWrongNameCompany(cursor.getInt(cursor.getColumnIndex(FeedbackTable.WRONG_NAME_OR_COMPANY)) > 0);
        feedback.setWrongTelephoneNumber(cursor.getInt(cursor.getColumnIndex(FeedbackTable.WRONG_NUMBER)) > 0);
        feedback.setWrongNotice(cursor.getInt(cursor.getColumnIndex(FeedbackTable.WRONG_NOTE)) > 0);
        feedback.setUnfriendlyCall(cursor.getInt(cursor.getColumnIndex(FeedbackTable.UNFRIENDLY)) > 0);
        feedback.setOrdersIgnored(cursor.getInt(cursor.getColumnIndex(FeedbackTable.ORDERS_IGNORED)) > 0);
        // The customer annotation lives in the note column, and the callback telephone lives in
        // callbackNumber.
        feedback.setAnnotationOfCustomer(cursor.getString(cursor.getColumnIndex(FeedbackTable.NOTE)));
        feedback.setCallbackTelephone(cursor.getString(cursor.getColumnIndex(FeedbackTable.CALLBACK_NUMBER)));
        feedback.setDocID(cursor.getString(cursor.getColumnIndex(FeedbackTable.DOC_ID)));
        return feedback;
    }

    @Override
    protected ContentValues getContentValuesFor(Feedback bean) {
        // The row id is not included. Only the rating, the five flags, the note, the callback
        // number and the docId are written.
        ContentValues cv = new ContentValues();
        cv.put(FeedbackTable.RATING, bean.getRating());
        cv.put(FeedbackTable.WRONG_NAME_OR_COMPANY, bean.isWrongNameCompany());
        cv.put(FeedbackTable.WRONG_NUMBER, bean.isWrongTelephoneNumber());
        cv.put(FeedbackTable.WRONG_NOTE, bean.isWrongNotice());
        cv.put(FeedbackTable.UNFRIENDLY, bean.isUnfriendlyCall());
        cv.put(FeedbackTable.ORDERS_IGNORED, bean.isOrdersIgnored());
        cv.put(FeedbackTable.NOTE, bean.getAnnotationOfCustomer());
        cv.put(FeedbackTable.CALLBACK_NUMBER, bean.getCallbackTelephone());
        cv.put(FeedbackTable.DOC_ID, bean.getDocID());
        return cv;
    }
}
