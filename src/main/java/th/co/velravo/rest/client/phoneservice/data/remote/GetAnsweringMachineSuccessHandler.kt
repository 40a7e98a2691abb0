/*
 * Forwards a loaded answering machine unchanged to the callback's onDataLoaded. As an
 * (AnsweringMachine) -> Unit, it serves as a success lambda.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.model.phoneservice.AnsweringMachine

internal class GetAnsweringMachineSuccessHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<AnsweringMachine>
) : (AnsweringMachine) -> Unit {

    override fun invoke(it: AnsweringMachine) {
        callback.onDataLoaded(it)
    }
}
