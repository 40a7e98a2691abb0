package th.co.velravo.rest.client.onboarding.views.addressbook.adapter

/**
 * One stepper row: its view type and whether it is active or done.
 */
class AddressBookModel {

    /**
     * The view type of the model
     */
    var viewType: Int = 0

    /**
     * The model is done?
     */
    var isDone: Boolean = false

    /**
     * The model is active?
     */
    var isActive: Boolean = false


}
