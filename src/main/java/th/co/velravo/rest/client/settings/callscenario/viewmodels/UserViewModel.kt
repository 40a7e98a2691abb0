/*
 * Keeps one user account in a Hilt-injected view model and exposes it read-only as LiveData, so
 * observers receive each account passed to setUserAccount.
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import th.co.velravo.rest.model.useraccount.UserAccount

@HiltViewModel
class UserViewModel @Inject constructor() : ViewModel() {
    private val _userAccount: MutableLiveData<UserAccount> = MutableLiveData<UserAccount>()

    val userAccount: LiveData<UserAccount>
        get() = _userAccount

    fun setUserAccount(account: UserAccount) {
        // Assigning value directly means this must be called on the main thread, as LiveData
        // requires.
        _userAccount.value = account
    }
}
