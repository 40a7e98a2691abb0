// Stand-in for com.onegravity.contactpicker.contact.ContactDescription (Android-ContactPicker, not served
// here): what the picker shows under a contact's name.
package com.onegravity.contactpicker.contact

enum class ContactDescription {
    /** the contact's postal address */
    ADDRESS
}
