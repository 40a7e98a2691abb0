/*
 * Process-wide mutable settings for the API endpoint, client credentials, access token, Android
 * context and device login data, all empty or null until assigned.
 */
package th.co.velravo.rest.core

import android.content.Context
import th.co.velravo.rest.model.login.LoginFormData

object APISettings {
   var baseURL : String = ""
   var clientId : String = ""
   var clientSecret : String = ""
   var accessToken : String = ""
   var context : Context? = null
   var deviceInfo : LoginFormData? = null
}
