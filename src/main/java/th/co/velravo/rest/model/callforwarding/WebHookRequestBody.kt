/*
 * Carries one call note as a webhook payload, nesting the callnote Caller and Formfield types.
 * Every field is nullable and defaults to null, so a body can be built from any subset of values.
 */
package th.co.velravo.rest.model.callforwarding

import th.co.velravo.rest.model.document.callnote.Caller
import th.co.velravo.rest.model.document.callnote.Formfield

/**
 * Equality and copy compare every field, including the nested caller and the lists, whose null and
 * empty values stay distinct.
 */
data class WebHookRequestBody(
    val shortContent: String? = null,
    val userAccountId: Int? = null,
    val phoneServiceId: Int? = null,
    val type: String? = null,
    val created: String? = null,
    val urgent: String? = null,
    val customerCompany: String? = null,
    val labels: List<String>? = null,
    val content: String? = null,
    val caller: Caller? = null,
    val calledNumber: String? = null,
    val clip: String? = null,
    val contactPerson: String? = null,
    val callReason: String? = null,
    val attachments: List<String>? = null,
    val documentId: String? = null,
    val userAccountName: String? = null,
    val formfields: List<Formfield>? = null,
)
