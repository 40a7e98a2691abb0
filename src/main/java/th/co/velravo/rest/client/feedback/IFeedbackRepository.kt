/*
 * Contract for feedback operations: loading concerns by type from the backend or the device,
 * sending feedback with optional attachments, reading two fixed concern groups, and fetching
 * service information by brand. Results arrive through callbacks or plain lambdas.
 */
package th.co.velravo.rest.client.feedback

import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.model.feedback.Concern
import th.co.velravo.rest.model.feedback.FeedbackRequest
import th.co.velravo.rest.model.feedback.ServiceInformation

interface IFeedbackRepository {
    fun getConcerns(userAccountId: Int, concernType: String, isRemote: Boolean, callback: FeedbackDataSource.LoadDataListCallback<Concern?>)

    fun sendFeedback(userAccountId: Int, feedback: FeedbackRequest, attachments: List<Any?>?, callback: FeedbackDataSource.GetDataCallback<Boolean?>)

    /**
     * The lambda forms deliver only a list and have no error path.
     */
    fun getSecretaryConcerns(callback: (List<Concern?>)-> Unit)

    fun getAppConcerns(callback: (List<Concern?>)-> Unit)

    fun getServiceInformation(userAccountId: Int, brandId: Int, callback: FeedbackDataSource.GetDataCallback<ServiceInformation?>)
}
