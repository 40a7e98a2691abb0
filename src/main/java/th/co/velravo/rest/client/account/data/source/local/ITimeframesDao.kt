package th.co.velravo.rest.client.account.data.source.local

import th.co.velravo.rest.model.customer.Timeframe

interface ITimeframesDao {

    fun getTimeframes(phoneServiceId: Int): List<Timeframe>?

    fun insert(timeframes: List<Timeframe>)

    fun insert(timeframe: Timeframe)

    fun delete(timeframe: Timeframe)

    fun deleteTimeframes(phoneServiceId: Int): Int

    /**
     * Differs from deleteTimeframes only in letter case and takes no id.
     */
    fun deleteTimeFrames()
}
