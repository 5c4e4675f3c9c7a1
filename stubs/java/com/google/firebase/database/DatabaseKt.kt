// Stand-in for Firebase Realtime Database's Kotlin extensions (see FirebaseDatabase).
package com.google.firebase.database

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.gson.reflect.TypeToken

fun Firebase.database(app: FirebaseApp): FirebaseDatabase = FirebaseDatabase.getInstance(app)

inline fun <reified T> DataSnapshot.getValue(): T? = getValue<T>(object : TypeToken<T>() {}.type)
