/*
 * Declares the asynchronous account recovery operations; each one reports completion through
 * AccountRecoveryCallback, with onError carrying a message string.
 */
package th.co.velravo.rest.client.settings.account.recovery

interface AccountRecoveryDataSource {

    fun resetPassword(method: String, username:String, targetURL: String, callback: AccountRecoveryCallback)

    fun requestUsername(method: String, target:String, callback: AccountRecoveryCallback)

    interface AccountRecoveryCallback {
        fun onSuccess()
        fun onError(error: String)
    }
}
