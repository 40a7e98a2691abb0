package th.co.velravo.rest.client.customer.data.local

import th.co.velravo.rest.model.customer.plan.TariffPlan

interface IPlanDao {

    fun insert(tariffPlan: TariffPlan)

    /**
     * Plans are inserted one at a time but read back per customer as a list.
     */
    fun getByCustomerId(customerId: Int) : List<TariffPlan>
}
