package th.co.velravo.rest.client.account

import th.co.velravo.rest.model.phoneservice.PhoneService

/**
 * Lambda for requests to retrieve necessary account information.
 */
internal object NecessaryAccountInfoLambda : (PhoneService) -> Unit {
    /**
     * The phone service is not used, so no further handling follows the request.
     */
    override fun invoke(p1: PhoneService) {
        // No further handling needed
    }
}
