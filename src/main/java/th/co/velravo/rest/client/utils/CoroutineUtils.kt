package th.co.velravo.rest.client.utils

import kotlinx.coroutines.flow.SharingStarted

/**
 * Stop data observation five seconds after the last active UI subscriber has unsubscribed
 */
private const val StopTimeoutMillis = 5000L

/**
 * Sharing strategy that keeps the upstream flow active while the UI is subscribed.
 *
 * See [SharingStarted.WhileSubscribed]
 */
val WhileUiSubscribed = SharingStarted.WhileSubscribed(StopTimeoutMillis)
