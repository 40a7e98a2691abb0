/*
 * Two singleton data sources for call scenario templates and form fields (questions) make remote
 * calls through a service built anew on each call from the account's id, and every request carries
 * the account's phone service id. Each method holds its own instance's mutex for the whole
 * request, so calls on one instance run one at a time, while the two classes lock separately and
 * may overlap. Form field writes turn a FormFieldList into a request type by a Gson JSON round
 * trip, then log an analytics event with the username and question id once the request returns
 * without throwing.
 */
package th.co.velravo.rest.client.settings.callscenario.data.source.remote

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import de.miverix.android.common.tracking.AnalyticsHelper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.callscenario.data.model.NewlyCreatedTemplate
import th.co.velravo.rest.client.settings.callscenario.fields.model.FormFieldUpdateRequest
import th.co.velravo.rest.client.settings.callscenario.fields.model.FormFieldsRequest
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.useraccount.UserAccount

@Singleton
class CallScenarioTemplateRemoteDatasource @Inject constructor(
    @ApplicationContext val context: Context,
    private val account: UserAccount,
) {
    val errorMessageHandler = APIErrorMessageHandler.getInstance(context)

    /**
     * A kotlinx Mutex is not reentrant, so a method holding it must not call another locked method
     * of the same instance or it will suspend forever.
     */
    private val accessMutex = Mutex()

    suspend fun getCallScenarioTemplate(): List<CallScenarioTemplate> {
        accessMutex.withLock {
            val service = ServiceGenerator.createService(context, CallScenarioTemplateService::class.java, account.userAccountId.toString())
            // The second argument is fixed at true, and orEmpty turns a null body into an empty
            // list, so callers never get null.
            return service.getCallScenarioTemplates(account.phoneServiceId, true).orEmpty()
        }
    }

    suspend fun getActiveCallScenarioTemplate(): List<CallScenarioTemplate> {
        accessMutex.withLock {
            val service = ServiceGenerator.createService(context, CallScenarioTemplateService::class.java, account.userAccountId.toString())
            // Unlike the method above, this call takes no flag, and it handles a null body the
            // same way.
            return service.getActiveCallScenarioTemplates(account.phoneServiceId).orEmpty()
        }
    }

    suspend fun createTemplateTemp(templateId: Int): NewlyCreatedTemplate {
        accessMutex.withLock {
            val service = ServiceGenerator.createService(context, CallScenarioTemplateService::class.java, account.userAccountId.toString())
            // The !! throws a NullPointerException on a null body; withLock still releases the
            // lock as the exception leaves the block.
            return service.createTemplateTemp(account.phoneServiceId, templateId)!!
        }
    }

    suspend fun updateTemplateToCallScenario(templateId: Int): CallScenarioTemplate {
        accessMutex.withLock {
            val service = ServiceGenerator.createService(context, CallScenarioTemplateService::class.java, account.userAccountId.toString())
            // As above, a null body throws here instead of returning a default.
            return service.updateTemplateToCallScenario(account.phoneServiceId, templateId)!!
        }
    }

    /**
     * This class is nested, not inner, so it holds no reference to the template data source and
     * uses its own mutex and account.
     */
    @Singleton
    class FormFieldsRemoteDatasource @Inject constructor(
        @ApplicationContext val context: Context,
        internal val account: UserAccount
    ) {
        val errorMessageHandler = APIErrorMessageHandler.getInstance(context)

        private val accessMutex = Mutex()

        suspend fun getFormField(): List<FormFieldList> {
            accessMutex.withLock {
                val service = ServiceGenerator.createService(context, FormFieldsService::class.java, account.userAccountId.toString())
                // The result is returned as is, with no orEmpty as in the template methods.
                return service.getFormFields(account.phoneServiceId)
            }
        }

        suspend fun updateFormFields(
            formFieldList: FormFieldList,
            callScenarioId: Int?,
            isApplyAll: Boolean
        ) {
            accessMutex.withLock {
                val service = ServiceGenerator.createService(context, FormFieldsService::class.java, account.userAccountId.toString())
                val gson = Gson()
                val json = gson.toJson(formFieldList)
                // The JSON round trip carries over only fields whose JSON names match in
                // FormFieldUpdateRequest; request fields absent from the JSON keep their defaults.
                val questionData = gson.fromJson(json, FormFieldUpdateRequest::class.java)
                // With isApplyAll true the scenario id is sent as null whatever was passed; with
                // false and callScenarioId 7, 7 is sent.
                service.updateFormFields(
                    account.phoneServiceId,
                    formFieldList.id,
                    questionData,
                    if (isApplyAll) null else callScenarioId)

                // Runs only if the update call did not throw, so failed updates are never tracked.
                val bundle = Bundle()
                bundle.putString("username", account.username)
                bundle.putString("question_id", formFieldList.id.toString())
                AnalyticsHelper.trackEvent("question_updated", bundle)
            }
        }

        suspend fun deleteFormFields(formFieldId: Int) {
            accessMutex.withLock {
                val service = ServiceGenerator.createService(context, FormFieldsService::class.java, account.userAccountId.toString())
                service.deleteFormFields(account.phoneServiceId, formFieldId)

                // The event uses the id that was passed in, since the delete call returns nothing
                // that is used here.
                val bundle = Bundle()
                bundle.putString("username", account.username)
                bundle.putString("question_id", formFieldId.toString())
                AnalyticsHelper.trackEvent("question_deleted", bundle)
            }
        }

        suspend fun createFormFields(
            formFieldList: FormFieldList,
            callScenarioId: Int,
            isApplyAll: Boolean
        ): FormFieldList {
            accessMutex.withLock {
                val service = ServiceGenerator.createService(context, FormFieldsService::class.java, account.userAccountId.toString())
                // The work runs within the calling coroutine, so the lock stays held until the
                // request finishes or throws.
                return withContext(Dispatchers.IO) {
                    val gson = Gson()
                    val json = gson.toJson(formFieldList)
                    val questionData = gson.fromJson(json, FormFieldsRequest::class.java)
                    // The account id is set after conversion, replacing whatever the round trip
                    // left in that field.
                    questionData.userAccountId = account.userAccountId

                    // callScenarioId is non-null in this method, yet null is still sent when
                    // isApplyAll is true.
                    val created = service.createFormFields(
                        account.phoneServiceId,
                        questionData,
                        if (isApplyAll) null else callScenarioId
                    )

                    // The event is recorded only after the request returns, with the new id.
                    val bundle = Bundle()
                    bundle.putString("username", account.username)
                    bundle.putString("question_id", created.id.toString())
                    AnalyticsHelper.trackEvent("question_created", bundle)
                    // The created field becomes the result of withContext and so of the whole
                    // method.
                    created
                }
            }
        }
    }
}
