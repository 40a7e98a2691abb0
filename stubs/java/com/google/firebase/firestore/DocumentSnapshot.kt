// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore, not served here): a
// document's fields as read, or none when it doesn't exist.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(val path: String, private val data: Map<String, Any?>?) {
    fun exists(): Boolean = data != null

    /** The field as a string; null when absent. A field of another type fails, as in Firestore. */
    fun getString(field: String): String? = data?.get(field)?.let {
        it as? String ?: throw RuntimeException("Field '$field' is not a java.lang.String")
    }
}
