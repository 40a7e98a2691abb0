package de.miverix.android.callidentification.model

/**
 * One call identification entry of the list: its subject and its status.
 */
data class CallIdentification(
    var subject: String? = null,
    var status: String? = null
)
