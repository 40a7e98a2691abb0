// Stand-in for com.onegravity.contactpicker.core.ContactPickerActivity (Android-ContactPicker, not served
// here): lists the device's contacts (read through ContactsContract, sorted by name, optionally only those
// with a phone number), each with the description the caller asks for, lets the user tick them (up to a
// limit, with a "select all" box when asked) and returns the ticked ones as RESULT_CONTACT_DATA, an
// ArrayList of Contact. It shows no contact pictures and no groups tab.
package com.onegravity.contactpicker.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import com.onegravity.contactpicker.contact.Contact
import com.onegravity.contactpicker.contact.ContactDescription

class ContactPickerActivity : Activity() {

    private class Row(val contact: Contact, val name: String, val description: String) {
        override fun toString() = if (description.isEmpty()) name else "$name\n$description"
    }

    private lateinit var rows: List<Row>
    private lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onlyWithPhone = intent.getBooleanExtra(EXTRA_ONLY_CONTACTS_WITH_PHONE, false)
        val limit = intent.getIntExtra(EXTRA_SELECT_CONTACTS_LIMIT, 0)
        val description = intent.getStringExtra(EXTRA_CONTACT_DESCRIPTION)
            ?.let { name -> ContactDescription.values().firstOrNull { it.name == name } }
        rows = readContacts(description).filter { !onlyWithPhone || it.contact.mapPhone.isNotEmpty() }
            .sortedBy { it.name.lowercase() }

        list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, rows)
        list.setOnItemClickListener { _, _, position, _ ->
            if (limit > 0 && list.checkedItemCount > limit) list.setItemChecked(position, false)
        }
        val done = Button(this)
        done.setText(android.R.string.ok)
        done.setOnClickListener { returnPicked() }

        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        if (intent.getBooleanExtra(EXTRA_SHOW_CHECK_ALL, true)) {
            val checkAll = CheckBox(this)
            checkAll.setText(android.R.string.selectAll)
            checkAll.setOnCheckedChangeListener { _, checked ->
                for (i in rows.indices) list.setItemChecked(i, checked && (limit <= 0 || i < limit))
            }
            layout.addView(checkAll, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
        layout.addView(list, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        layout.addView(done, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setContentView(layout)
    }

    private fun returnPicked() {
        val picked = ArrayList<Contact>()
        val checked = list.checkedItemPositions
        for (i in rows.indices) if (checked[i]) picked.add(rows[i].contact)
        setResult(RESULT_OK, Intent().putExtra(RESULT_CONTACT_DATA, picked))
        finish()
    }

    /** One row per contact, from its ContactsContract data rows. */
    private fun readContacts(description: ContactDescription?): List<Row> {
        class Builder(val id: Long, var name: String) {
            var firstName = ""
            var lastName = ""
            val phones = LinkedHashMap<Long, String>()
            val emails = LinkedHashMap<Long, String>()
            var address = ""
        }
        val builders = LinkedHashMap<Long, Builder>()
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                ContactsContract.Data._ID, ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
                ContactsContract.Data.DATA3
            ),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val dataId = cursor.getLong(0)
                val contactId = cursor.getLong(1)
                val builder = builders.getOrPut(contactId) { Builder(contactId, cursor.getString(2) ?: "") }
                val data1 = cursor.getString(4) ?: ""
                when (cursor.getString(3)) {
                    StructuredName.CONTENT_ITEM_TYPE -> {
                        builder.firstName = cursor.getString(5) ?: ""
                        builder.lastName = cursor.getString(6) ?: ""
                    }
                    Phone.CONTENT_ITEM_TYPE -> if (data1.isNotEmpty()) builder.phones[dataId] = data1
                    Email.CONTENT_ITEM_TYPE -> if (data1.isNotEmpty()) builder.emails[dataId] = data1
                    StructuredPostal.CONTENT_ITEM_TYPE -> if (builder.address.isEmpty()) builder.address = data1
                }
            }
        }
        return builders.values.map { b ->
            val name = b.name.ifEmpty { "${b.firstName} ${b.lastName}".trim() }
            val text = when (description) {
                ContactDescription.ADDRESS -> b.address
                null -> ""
            }
            Row(Contact(b.id, b.firstName, b.lastName, b.phones, b.emails), name, text)
        }
    }

    companion object {
        const val EXTRA_ONLY_CONTACTS_WITH_PHONE = "EXTRA_ONLY_CONTACTS_WITH_PHONE"
        const val EXTRA_SELECT_CONTACTS_LIMIT = "EXTRA_SELECT_CONTACTS_LIMIT"
        const val EXTRA_SHOW_CHECK_ALL = "EXTRA_SHOW_CHECK_ALL"
        const val EXTRA_CONTACT_DESCRIPTION = "EXTRA_CONTACT_DESCRIPTION"
        const val RESULT_CONTACT_DATA = "RESULT_CONTACT_DATA"
    }
}
