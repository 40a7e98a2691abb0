/*
 * Declares the remote contract for reading and changing call scenarios, their standard
 * configuration, user accounts and selectable form fields. Most operations are suspend functions
 * that return nullable results, while sendRequestCallScenario reports its outcome through a
 * FeedbackDataSource callback instead.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source

import okhttp3.ResponseBody
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.CheckCallScenarioNameResponse
import th.co.velravo.rest.client.settings.callscenario.data.model.StandardConfiguration
import th.co.velravo.rest.model.useraccount.UserAccount

interface CallScenariosDataSource {

    /**
     * None of these methods take a phone service id, although every call-scenario endpoint in
     * CallScenariosService needs one in its path.
     */
    interface RemoteDataSource {

        suspend fun getStandardConfigurations(): StandardConfiguration?

        suspend fun updateStandardConfigurations(
             standardConfiguration: StandardConfiguration
        )

        /**
         * @return Array of Call Scenarios Entries
         */
        suspend fun getCallScenarios(): List<CallScenario>?

        /**
         * @param callScenarioId
         * @return Call Scenario
         */
        suspend fun getCallScenariosById(callScenarioId: Int): CallScenario?

        suspend fun updateCallScenario(
            callScenario: CallScenario, forcedUpdate: Boolean?
        ): Any?

        suspend fun createCallScenario(callScenario: CallScenario): Any?

        suspend fun deleteCallScenarioById(
            callScenarioId: Int,
        ): ResponseBody?

        suspend fun getAccounts(): List<UserAccount>?

        suspend fun sorting(position: Int, callScenarioId: Int)

        suspend fun checkCallScenarioName(callScenarioName: String): CheckCallScenarioNameResponse?

        suspend fun getSelectableFormField(): List<RemoteSelectableFormFields>

        /**
         * This method suspends like the others but delivers its Boolean result through the
         * callback rather than as a return value.
         */
        suspend fun sendRequestCallScenario(
            feedback: String,
            callback: FeedbackDataSource.GetDataCallback<Boolean>
        )
    }

}
