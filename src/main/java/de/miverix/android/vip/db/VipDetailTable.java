package de.miverix.android.vip.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

/**
 * The table where the VIP type and value for each VipContact are stored.
 *
 */
public class VipDetailTable extends Table {

    public static final String TABLE_NAME = "VipDetail";
    
    /**
     * Holds the row id of the owning VipContact row. No type is declared for this column.
     */
    public static final String ORIGIN_ID = "identifier";
    public static final String TYPE = "type";
    public static final String VALUE = "value";
        
    /**
     * The order must match the cursor indexes in VipDetailDAO.createBean.
     */
    public static final Column[] COLUMNS = { Column.createPrimaryKeyColumn(),
                                      new Column(ORIGIN_ID), new Column(TYPE, "TEXT"), new Column(VALUE, "TEXT"), };

    /**
     * @see de.miverix.android.common.db.Table#updateTable(SQLiteDatabase, int, int)
     */
    @Override
    public void updateTable(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Nothing to do here
    }

    /**
     * @see de.miverix.android.common.db.Table#createTable(SQLiteDatabase)
     */
    @Override
    public void createTable(final SQLiteDatabase db) {
        // The table name and columns here are the ones VipDetailDAO reads and writes.
        super.createTable(db, TABLE_NAME, COLUMNS);
    }
}
