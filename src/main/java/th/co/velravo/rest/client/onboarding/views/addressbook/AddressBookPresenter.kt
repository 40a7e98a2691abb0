/*
 * Presenter for the address book contract; it keeps its view, but start does nothing.
 */
package th.co.velravo.rest.client.onboarding.views.addressbook

/**
 * Address Book Presenter
 */
class AddressBookPresenter internal constructor(private val view: AddressBookContract.View) :
    AddressBookContract.Presenter {

    override fun start() {}
}
