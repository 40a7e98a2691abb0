// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, not served here). Cloud
// Firestore can't be reached from here: this database holds its documents in memory, for the process' life.
// The app reads and updates documents that others (the chat service) write; set is how they get there.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {
    internal val documents = HashMap<String, MutableMap<String, Any?>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}
