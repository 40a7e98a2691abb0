/*
 * Forwards the updated AnsweringMachine unchanged to onDataLoaded. As an (AnsweringMachine) ->
 * Unit, it can be used wherever a success lambda fits.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.model.phoneservice.AnsweringMachine

internal class UpdateAnsweringMachineSuccessHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<AnsweringMachine>
) : (AnsweringMachine) -> Unit {

    override fun invoke(it: AnsweringMachine) {
        callback.onDataLoaded(it)
    }
}
