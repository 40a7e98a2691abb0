// Stand-in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity (play-services-oss-licenses, not
// served here): a screen, titled as set, listing the open-source libraries the app ships, one per line of the
// raw resource third_party_licenses (the library's Gradle plugin writes its list at build time; without the
// resource the list is empty).
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

class OssLicensesMenuActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, libraries())
        setContentView(list)
    }

    private fun libraries(): List<String> {
        val id = resources.getIdentifier("third_party_licenses", "raw", packageName)
        if (id == 0) return emptyList()
        return resources.openRawResource(id).bufferedReader().use { reader ->
            reader.readLines().map { it.trim() }.filter { it.isNotEmpty() }
        }
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
