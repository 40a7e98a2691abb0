/*
 * Defines the AccountPlan table schema with snake_case column names: a primary-key column, an
 * INTEGER user id, a TEXT plan id and two TEXT flags recording whether the remaining dialog and
 * expired notification were shown.
 */
package de.miverix.android.services.accountplan.db

import android.database.sqlite.SQLiteDatabase

import de.miverix.android.common.db.Column
import de.miverix.android.common.db.Table

class AccountPlanTable : Table() {

    companion object {
        val TABLE_NAME = "AccountPlan"
        val USER_ID = "user_id"
        val PLAN_ID = "plan_id"
        val HAS_SHOW_REMAINING_DIALOG = "has_show_remaining_dialog"
        val HAS_SHOW_EXPIRED_NOTIFICATION = "has_show_expired_notification"

        /**
         * This is a var, so whatever array it holds when createTable runs decides the created
         * columns.
         */
        var COLUMNS = arrayOf(
                Column.createPrimaryKeyColumn(),
                Column(USER_ID, "INTEGER"),
                Column(PLAN_ID, "TEXT"),
                Column(HAS_SHOW_REMAINING_DIALOG, "TEXT"),
                Column(HAS_SHOW_EXPIRED_NOTIFICATION, "TEXT")
        )
    }


    override fun createTable(db: SQLiteDatabase) {
        createTable(db, TABLE_NAME, COLUMNS)
    }

    override fun updateTable(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

}
