/*
 * Defines the AccountPlanDetail table schema: a primary-key column followed by TEXT columns for
 * level, start date, end date and user id. The inherited createTable helper builds the table from
 * these.
 */
package de.miverix.android.services.accountplan.db

import android.database.sqlite.SQLiteDatabase

import de.miverix.android.common.db.Column
import de.miverix.android.common.db.Table

class AccountPlanDetailTable : Table() {

    companion object {
        val TABLE_NAME = "AccountPlanDetail"
        val LEVEL = "level"
        val START_DATE = "startDate"
        val END_DATE = "endDate"
        val USER_ID = "userId"

        val COLUMNS = arrayOf(
                Column.createPrimaryKeyColumn(),
                Column(LEVEL, "TEXT"),
                Column(START_DATE, "TEXT"),
                Column(END_DATE, "TEXT"),
                Column(USER_ID, "TEXT")
        )
    }


    override fun createTable(db: SQLiteDatabase) {
        super.createTable(db, TABLE_NAME, COLUMNS)
    }

    /**
     * Version upgrades make no schema change to this table.
     */
    override fun updateTable(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
