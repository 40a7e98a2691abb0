package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.MobileApp

interface IAddressBookMobileAppDao {

    fun getMobileApps(deviceId: Int): List<MobileApp>

    fun insert(mobileApp: MobileApp)

    fun update(mobileApp: MobileApp)

    fun delete(mobileApp: MobileApp)

    /**
     * Keyed by device id alone, so it covers every app listed for that device.
     */
    fun deleteMobileApp(deviceId: Int)

    fun deleteAllMobileApp()
}
