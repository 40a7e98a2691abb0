package th.co.velravo.rest.client.contact.data.source.local

import th.co.velravo.rest.model.contacts.Device

interface IAddressBookDeviceDao {
    /**
     * Returns at most one device for an entry source, or null.
     */
    fun getDevice(addressBookEntrySourceId: Int): Device?

    fun insert(device: Device): Long

    fun update(device: Device)

    fun delete(device: Device)

    fun deleteDevice(addressBookEntrySourceId: Int)

    fun deleteDevices()
}
