// Stand-in for Cloud Storage for Firebase's Kotlin extension (see FirebaseStorage).
package com.google.firebase.storage

import com.google.firebase.Firebase

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
