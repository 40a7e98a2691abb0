/*
 * A function object whose invoke calls onClickPriceDetailList on the held adapter's
 * actionListener.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

class StandardTariffPlanPriceDetailClick(private val adapter: TariffPlanAdapter): () -> Unit {
    override fun invoke() {
        adapter.actionListener.onClickPriceDetailList()
    }
}
