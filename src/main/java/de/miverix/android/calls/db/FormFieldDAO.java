/*
 * Maps AdditionalField beans to rows of the FormField table and back, using the column names
 * defined in FormFieldTable. Rows belong to a message entry through the numeric callNoteId, so
 * both the lookup and the delete here select on that column rather than on the row id.
 */
package de.miverix.android.calls.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.calls.model.AdditionalField;
import de.miverix.android.common.db.DAO;

import java.util.List;

public class FormFieldDAO extends DAO<AdditionalField> {
    public FormFieldDAO() {
    }

    /**
     * The id is concatenated into the condition with no args, and rows come back ordered by sort,
     * so fields stored with sort 2, 0, 1 are returned as 0, 1, 2.
     */
    public List<AdditionalField> getAllForCallNoteId(int callNoteId) {
        return findBeans(FormFieldTable.CALLNOTE_ID + " = " + callNoteId, null, FormFieldTable.SORT + " ASC", null);
    }

    /**
     * Removes every form field of one entry at once; MessageEntryDAO calls this with the entry's
     * numeric id before saving a replacement list.
     */
    public void delete(int callId) {
        db.delete(tableName, FormFieldTable.CALLNOTE_ID + " = " + callId, null);
    }

    @Override
    protected String getTableName() {
        return FormFieldTable.TABLE_NAME;
    }

    /**
     * Columns are looked up by name, so the bean does not depend on the column order of the table.
     */
    @Override
    protected AdditionalField createBean(Cursor cursor) {
        AdditionalField additionalField = new AdditionalField();

        additionalField.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        additionalField.setCallNoteId(cursor.getInt(cursor.getColumnIndex(FormFieldTable.CALLNOTE_ID)));
        additionalField.setName(cursor.getString(cursor.getColumnIndex(FormFieldTable.NAME)));
        additionalField.setValue(cursor.getString(cursor.getColumnIndex(FormFieldTable.VALUE)));
        additionalField.setSort(cursor.getInt(cursor.getColumnIndex(FormFieldTable.SORT)));
        additionalField.setType(cursor.getString(cursor.getColumnIndex(FormFieldTable.TYPE)));

        return additionalField;
    }

    @Override
    protected ContentValues getContentValuesFor(AdditionalField field) {
        ContentValues values = new ContentValues();

        values.put(FormFieldTable.CALLNOTE_ID, field.getCallNoteId());
        values.put(FormFieldTable.NAME, field.getName());
        values.put(FormFieldTable.VALUE, field.getValue());
        values.put(FormFieldTable.SORT, field.getSort());
        values.put(FormFieldTable.TYPE, field.getType());

        return values;
    }
}
