/*
 * Defines an asynchronous way to read and change greeting data for a user account. Each operation
 * takes numeric ids and reports through a callback instead of returning a value. Template loading
 * delivers the raw response body, while both update operations share UpdateGreetingsCallback and
 * deliver the resulting PhoneService.
 */
package de.miverix.android.answerings.repo

import okhttp3.ResponseBody

import th.co.velravo.rest.model.phoneservice.PhoneService

interface GreetingsDataSource {

    interface GreetingsLoadedCallback {
        fun onLoaded(greetings: ResponseBody)
        fun onError(error: String?)
    }

    interface UpdateGreetingsCallback {
        fun onUpdated(phoneService: PhoneService)
        fun onError(error: String?)
    }

    fun getGreetingTemplates(
        userAccountId: Int,
        languageId: Int,
        brandId: Int,
        callback: GreetingsLoadedCallback
    )

    fun updateGreetingsText(
        userAccountId: Int,
        phoneServiceId: Int,
        greetingsText: String,
        callback: UpdateGreetingsCallback,
    )

    fun updateOutsourceStatus(
        userAccountId: Int,
        phoneServiceId: Int,
        outSourceStatus:Boolean,
        callback: UpdateGreetingsCallback,
    )

}
