/*
 * Declares how the client obtains OAuth tokens, by password, client credentials or refresh token,
 * and checks an existing token; each reports through GetTokenCallBack with a payload or an error
 * message string.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.model.AccessToken
import th.co.velravo.rest.model.TokenResult

interface IOAuthManager {
    fun getPasswordToken(username: String, password: String, callback: GetTokenCallBack<AccessToken>?)

    fun getCredentialsToken(callback: GetTokenCallBack<AccessToken>?)

    fun getTokenRefresh(username: String, password: String, refreshToken: String, callback: GetTokenCallBack<AccessToken>?)

    fun checkToken(token: String, callback: GetTokenCallBack<TokenResult>?)

    interface GetTokenCallBack<T> {
        fun onSuccess(accessToken: T)

        fun onError(errorMessage: String)
    }

}
