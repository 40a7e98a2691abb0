// Stand-in for com.onegravity.contactpicker.contact.Contact (Android-ContactPicker, the fork with phone and
// email maps; not served here): a device contact as the picker returns it. mapPhone and mapEmail hold its
// numbers and addresses by their data row id.
package com.onegravity.contactpicker.contact

import java.io.Serializable

class Contact(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val mapPhone: Map<Long, String>,
    val mapEmail: Map<Long, String>,
) : Serializable
