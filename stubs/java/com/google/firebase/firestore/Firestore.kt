// Stand-in for the Firestore entry point of com.google.firebase:firebase-firestore (no version is served here):
// Firebase.firestore, the process' database.
package com.google.firebase.firestore

import com.google.firebase.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
