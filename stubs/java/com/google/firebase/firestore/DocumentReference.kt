// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served here): a
// document of the in-memory database, read, updated and set through completed Tasks.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = synchronized(firestore) {
        Tasks.forResult(DocumentSnapshot(path, firestore.documents[path]?.toMap()))
    }

    /** Sets one top-level field; a document that doesn't exist fails with NOT_FOUND, as Firestore does. */
    fun update(field: String, value: Any?): Task<Void> = synchronized(firestore) {
        val document = firestore.documents[path]
            ?: return Tasks.forException(
                FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
            )
        document[field] = value
        Tasks.forResult(null)
    }

    /** Writes the whole document (replacing it). */
    fun set(data: Map<String, Any?>): Task<Void> = synchronized(firestore) {
        firestore.documents[path] = HashMap(data)
        Tasks.forResult(null)
    }

    override fun toString(): String = "DocumentReference($path)"
}
