// Stand-in for com.onegravity.contactpicker.picture.ContactPictureType (Android-ContactPicker, not served
// here): the shape of the contact badges. The picker stand-in shows no badges.
package com.onegravity.contactpicker.picture

enum class ContactPictureType {
    ROUND
}
