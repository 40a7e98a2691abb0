/*
 * Expands the following step, marks every adapter model of the finished view type as done, then
 * refreshes that type's status.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

class ShowCompleteBgCallback(
    private val fragment: AboutYourCompanyFragment,
    private val position: Int,
    private val viewType: Int
) : Function0<Unit> {
    override fun invoke() {
        // Finishing position 2 expands step 3.
        fragment.expandStep(position + 1)

        //Mark the models of this view type as done
        fragment.adapter?.models?.forEach {
            if (it.viewType == viewType) {
                it.isDone = true
            }
        }

        fragment.updateStatusModule(viewType)
    }
}
