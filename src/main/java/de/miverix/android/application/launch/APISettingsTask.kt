/*
 * When run, fills the shared static fields of APISettings: the base URL from a string resource,
 * the client credentials, the context itself and login device data built with empty strings for
 * its three text arguments.
 */
package de.miverix.android.application.launch

import android.content.Context

import de.miverix.android.R

import th.co.velravo.rest.client.account.utils.LoginDeviceUtils
import th.co.velravo.rest.core.APISettings

class APISettingsTask(val context: Context) : Runnable {
    override fun run() {
        APISettings.baseURL = context.getString(R.string.api_production_base_url)
        APISettings.clientId = "YOUR_CLIENT_ID"
        APISettings.clientSecret = "YOUR_CLIENT_SECRET"
        APISettings.context = context
        APISettings.deviceInfo = LoginDeviceUtils.loginFormData(context, "", "", "")
    }
}
