package de.miverix.android.services.accountplan.model

import de.miverix.android.common.db.DatabaseBean

/**
 * One plan level of a user with its validity, a row of AccountPlanDetailTable. Values are strings,
 * like the TEXT columns; the dates are epoch milliseconds.
 */
class AccountPlanDetail : DatabaseBean {
    var level: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var userId: String? = null

    private var rowId: Int = 0

    override fun getId(): Int = rowId

    override fun setId(id: Int) {
        rowId = id
    }
}
