/*
 * Drives the setup stepper. The constructor registers itself on the view and builds four step
 * models; only the first starts "active". Step status strings change when the user moves forward
 * or jumps to a step, and every change pushes the same list object to the view. A saved-setting
 * flag and a set of chosen numbers are kept in one SharedPreferences file under keys that include
 * userAccountId, so each account keeps its own values. Loading makes two nested requests,
 * secretary numbers first and then call-forwarding numbers, and gives the view both results.
 */
package de.miverix.android.callidentification.setup.stepper

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import de.miverix.android.R
import de.miverix.android.callidentification.CallIdentificationRemoteDataSource
import de.miverix.android.callidentification.setup.stepper.StepperAdapter.CallIdentificationStepperModel

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

@Suppress("DEPRECATION")
class CallIdentificationStepperPresenter(
    private val account: UserAccount,
    private val accountManager: AccountManager,
    private val view: CallIdentificationStepperContract.View,
    private val mContext: Context
) : CallIdentificationStepperContract.Presenter {
    /**
     * Holds the last successful call-forwarding result. It is written only by the inner success
     * callback of getSecretaryNumber.
     */
    private var callForwardingNumbers: List<CallForwardingNumber>? = null
    private val callIdentificationRepositoryImpl: CallIdentificationRemoteDataSource by lazy { (CallIdentificationRemoteDataSource(mContext)) }
    /**
     * One mutable list shared with the view. onListChanged always gets this same instance, so the
     * view sees every status change in place.
     */
    val list = ArrayList<CallIdentificationStepperModel>()
    private val callForwardingRepo: CallForwardingNumberRepository by lazy {
        Injection.provideCallForwardingRepository(
            mContext
        )
    }

    val CALL_IDENTIFICATION_DATA = "call_identification_data"
    /**
     * For example, userAccountId 42 gives the key "contact_list_saved_42".
     */
    val CONTACT_LIST_SAVED = "contact_list_saved_${account.userAccountId}"
    val CALL_IDENTIFICATION_SETTING_IS_SAVE = "call_identification_setting_${account.userAccountId}"

    /**
     * Lazy, so the preferences file is opened on the first read or write, not in the constructor.
     */
    private val prefCallidentificationUtils: SharedPreferences by lazy {
        mContext.getSharedPreferences(
            CALL_IDENTIFICATION_DATA,
            Context.MODE_PRIVATE
        )
    }

    init {
        // Runs before the steps are built, so the view holds this presenter as soon as
        // construction starts.
        view.presenter = this

        // The first constructor argument matches the list index, so positions given to
        // setListNextStep and setListActive address the same step.
        list.add(
            CallIdentificationStepperModel(
                0,
                title = mContext.getString(R.string.incoming_call_preview_step_1_title),
                description = mContext.getString(R.string.incoming_call_preview_step_1_subtitle),
                "active"
            )
        )
        list.add(
            CallIdentificationStepperModel(
                1,
                title = mContext.getString(R.string.incoming_call_preview_step_2_title),
                description = mContext.getString(R.string.incoming_call_preview_step_2_subtitle),
                "inactive"
            )
        )
        list.add(
            CallIdentificationStepperModel(
                2,
                title = mContext.getString(R.string.lbars_call_identification_permissions_title),
                description = mContext.getString(R.string.lbars_call_identification_permissions_text),
                "inactive"
            )
        )
        list.add(
            CallIdentificationStepperModel(
                3,
                title = mContext.getString(R.string.lbars_call_identification_test_title),
                description = mContext.getString(R.string.lbars_call_identification_test_subtitle),
                "inactive"
            )
        )
    }

    /**
     * Completes one step and activates the next one; the other steps keep their status.
     * newPosition + 1 must be a valid index, so with four steps only 0 to 2 work and 3 throws.
     * Example: with 1, step 1 becomes completed and step 2 becomes active.
     */
    override fun setListNextStep(newPosition: Int) {
        list[newPosition].status = "completed"
        list[newPosition].isCompleted = true
        list[newPosition + 1].status = "active"
        view.onListChanged(list)
    }

    /**
     * Resets every step from its isCompleted flag, then marks one step active. Example: if steps 0
     * and 1 are completed, calling with 0 gives active, completed, inactive, inactive. Step 0
     * keeps isCompleted, so a later reset shows it as completed again.
     */
    override fun setListActive(newPosition: Int) {
        for (item in list) {
            if (item.isCompleted) {
                item.status = "completed"
            } else {
                item.status = "inactive"
            }
        }

        list[newPosition].status = "active"
        view.onListChanged(list)
    }

    override fun settingSave() {
        // apply() writes in the background. A read right after this call in the same process still
        // sees the new value.
        prefCallidentificationUtils.edit().putBoolean(CALL_IDENTIFICATION_SETTING_IS_SAVE, true).apply()
    }

    override fun saveListCallForwardingSelected(set: Set<String>) {
        // Replaces any set stored earlier for this account. Duplicates cannot exist because the
        // value is a Set.
        prefCallidentificationUtils.edit().putStringSet(CONTACT_LIST_SAVED, set).apply()
    }

    override fun getContactListSaveList(): List<String>? {
        // Returns null if nothing was saved. Otherwise it returns a mutable copy in the set's
        // iteration order.
        return prefCallidentificationUtils.getStringSet(CONTACT_LIST_SAVED, null)?.toMutableList()
    }

    override fun isSettingSaved(): Boolean {
        // Defaults to false until settingSave has run for this account.
        return prefCallidentificationUtils.getBoolean(CALL_IDENTIFICATION_SETTING_IS_SAVE, false)
    }

    override fun initListAdapter() {
        view.onListChanged(list)
    }

    override fun start() {}

    override fun addNewPhoneNumber(
        reachability: Reachability,
        callback: ((resPhoneNumber: Boolean, id: Reachability) -> Unit)
    ) {
        Log.d("Test", reachability.toString())
    }

    private fun assignToCallForwarding(
        phoneServiceId: Int,
        reachability: Reachability,
        order: Int,
        callback: ((resPhoneNumber: Boolean, id: Reachability) -> Unit)
    ) {
    }

    /**
     * The list parameter hides the field of the same name, so the caller's list is what reaches
     * onLoadedSecretaryNumber. The loading indicator is switched on before the first request
     * starts.
     */
    override fun getSecretaryNumber(list: ArrayList<CallIdentificationStepperModel>) {
        // getting secretary numbers
        view.setLoadingIndicator(true)
        accountManager.getSecretaryNumbers(account, false, object : AccountsDataSource.LoadDataListCallback<SecretaryNumber> {
            override fun onError(error: String?) {
                Log.d("error", error ?: "")
                // If the secretary numbers cannot be loaded, the call-forwarding request is never
                // made.
                view.onNotHaveSecretaryNumbers()
            }

            // Then the call forwarding numbers, and the view gets both with the saved selection.
            override fun onDataListLoaded(secretaryNumberList: List<SecretaryNumber>) {
                callForwardingRepo.getCallForwardingNumbers(account.userAccountId, account.phoneServiceId, false, object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                    override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                        callForwardingNumbers = result
                        // The saved selection is read when this callback runs, so it reflects
                        // writes made while the requests were in flight.
                        view.onLoadedSecretaryNumber(list, secretaryNumberList, result, getContactListSaveList())
                    }

                    override fun onError(error: String?) {
                        Log.d("error", error ?: "")
                        // A call-forwarding error still delivers the secretary numbers, with an
                        // empty forwarding list, so the view can go on.
                        view.onLoadedSecretaryNumber(list, secretaryNumberList, emptyList(), getContactListSaveList())
                    }
                })
            }
        })
    }
}
