/*
 * Immutable pair of start and end Joda DateTime values.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model

import org.joda.time.DateTime

data class MergeTimeOfficeHourModel(val startDate: DateTime, val endDate: DateTime)
