/*
 * Converts loaded account timeframes into the whole days left until the first timeframe's end date
 * and passes that count to the callback; any load error passes 0.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.customer.Timeframe

class DayLeftCallback(
    private val callback: (day: Int) -> Unit
) : AccountsDataSource.LoadDataListCallback<Timeframe> {

    override fun onDataListLoaded(result: List<Timeframe>) {
        val currentDate = DateTime()
        val endDate = DateTime((result[0] as Timeframe).endDate)
        // Counts whole days only. An end date 30 hours ahead gives 1, one under 24 hours ahead
        // gives 0, and a past end date gives a negative count.
        val trialDays = Period(currentDate, endDate, PeriodType.days())
        val daysDifference = trialDays.days
        callback(daysDifference)
    }

    override fun onError(error: String?) {
        callback(0)
    }
}
