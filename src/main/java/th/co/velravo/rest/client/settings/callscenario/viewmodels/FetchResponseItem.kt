/*
 * Holds three fetched parts together: selectable remote form fields, a standard configuration and
 * a form field list. Each part defaults to an empty value, so an instance can be built with no
 * arguments.
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels

import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.callscenario.data.model.StandardConfiguration
import th.co.velravo.rest.client.settings.callscenario.data.source.RemoteSelectableFormFields

data class FetchResponseItem(
        var selectTableFormField: List<RemoteSelectableFormFields> = listOf(),
        var standardConfiguration: StandardConfiguration = StandardConfiguration(),
        var formFields: List<FormFieldList> = listOf())
