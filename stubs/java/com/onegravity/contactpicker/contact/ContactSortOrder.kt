// Stand-in for com.onegravity.contactpicker.contact.ContactSortOrder (Android-ContactPicker, not served
// here): the order of the picker's list.
package com.onegravity.contactpicker.contact

enum class ContactSortOrder {
    /** by the name the device shows for the contact */
    AUTOMATIC
}
