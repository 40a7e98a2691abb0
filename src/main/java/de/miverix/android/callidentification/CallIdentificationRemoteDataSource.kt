package de.miverix.android.callidentification

import android.content.Context

/**
 * The remote source of the older call identification screens. They create it and call nothing on
 * it; the ongoing call is fetched through IncomingCallRepository.
 */
class CallIdentificationRemoteDataSource(private val context: Context)
