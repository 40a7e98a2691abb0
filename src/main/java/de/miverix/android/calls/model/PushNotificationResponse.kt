/*
 * Mutable holder for a push notification's id, account, type and preview.
 */
package de.miverix.android.calls.model

class PushNotificationResponse (
    var id: String,
    var userAccountId: Int,
    var type: String? = null,
    var preview: String? = null
)
