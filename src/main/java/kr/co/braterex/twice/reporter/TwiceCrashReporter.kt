/*
 * Creates a named Firebase app from Vendor options and returns its Crashlytics component;
 * initialize must run first, or the lookup in getInstance throws.
 */
package kr.co.braterex.twice.reporter

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.app
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.initialize
import kr.co.braterex.twice.vendor.Vendor

object TwiceCrashReporter {
    fun initialize(context: Context) {
        val firebaseOptions = Vendor.getFirebaseOptions(context)
        try {
            // The lookup throws when no app has this name, so repeat calls leave the existing app
            // untouched.
            Firebase.app("TwicePlayer")
        } catch (e: IllegalStateException) {
            // The named app has not been created yet
            Firebase.initialize(context, firebaseOptions, "TwicePlayer")
        }
    }

    fun getInstance(): FirebaseCrashlytics {
        return Firebase.app("TwicePlayer").get<FirebaseCrashlytics>()
    }

    /**
     * The reified T lets callers choose the component type without passing a Class argument.
     */
    inline fun <reified T> FirebaseApp.get(): T {
        return this.get(T::class.java)
    }
}
