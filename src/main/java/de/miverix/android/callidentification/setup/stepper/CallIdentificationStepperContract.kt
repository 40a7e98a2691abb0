/*
 * Defines the view and presenter roles for a four-step setup list. The presenter changes the
 * status of each step, saves settings and a selected set of numbers, and loads secretary numbers
 * and call-forwarding numbers. The view draws the step list and adapter positions, shows loading
 * state, and receives the loaded numbers together with any saved selection. Asynchronous results
 * reach the view through its callbacks, not through return values.
 */
package de.miverix.android.callidentification.setup.stepper

import de.miverix.android.callidentification.setup.stepper.StepperAdapter.CallIdentificationStepperModel
import de.miverix.android.callidentification.setup.stepper.StepperAdapter.ListModel

import java.util.ArrayList

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.phoneservice.SecretaryNumber

interface CallIdentificationStepperContract {
    interface View : BaseView<Presenter> {
        fun onListChanged(list: ArrayList<CallIdentificationStepperModel>)
        fun updateRecycleView()
        fun updateAdapter(newPosition: Int)
        fun setAdapterPosition(newPosition: Int)
        fun listPhoneNumber(array: ArrayList<ListModel>)

        /**
         * The callback gets a success flag and the Reachability that the request was made for.
         */
        fun addNewPhoneNumber(reachability: Reachability, callback: ((resPhoneNumber: Boolean, id: Reachability) -> Unit))
        fun onNotHaveSecretaryNumbers()

        fun setLoadingIndicator(active:Boolean)
        /**
         * contactListSavedList is null when no selection has been stored yet.
         * callForwardingNumberList can be empty when that second load failed.
         */
        fun onLoadedSecretaryNumber(phoneNumberList: ArrayList<CallIdentificationStepperModel>, secretaryNumberList: List<SecretaryNumber>, callForwardingNumberList: List<CallForwardingNumber>, contactListSavedList: List<String>?)
    }

    interface Presenter : BasePresenter {
        fun setListNextStep(newPosition: Int)
        fun setListActive(newPosition: Int)
        fun settingSave()
        fun saveListCallForwardingSelected(set: Set<String>)
        fun getContactListSaveList(): List<String>?
        fun initListAdapter()
        fun isSettingSaved(): Boolean

        /**
         * Same callback shape as the view's addNewPhoneNumber, so the view can pass its callback
         * straight through.
         */
        fun addNewPhoneNumber(reachability: Reachability, callback: ((resPhoneNumber: Boolean, id: Reachability) -> Unit))
        fun getSecretaryNumber(list: ArrayList<CallIdentificationStepperModel>)
    }
}
