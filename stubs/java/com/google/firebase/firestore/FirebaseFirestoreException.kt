// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore, not served here).
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {
    enum class Code { NOT_FOUND }
}
