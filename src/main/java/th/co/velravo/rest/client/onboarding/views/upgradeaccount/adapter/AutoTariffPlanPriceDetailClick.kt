/*
 * A no-argument function object whose invoke calls onClickPriceDetailList on the adapter's
 * actionListener.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

class AutoTariffPlanPriceDetailClick(private val adapter: TariffPlanAdapter): () -> Unit {
    override fun invoke() {
        adapter.actionListener.onClickPriceDetailList()
    }
}
