// Stand-in for Firebase Crashlytics (firebase-crashlytics is not served here): the custom keys,
// user id and non-fatal exceptions are kept in this process instead of being sent. Like the real
// one it belongs to the default FirebaseApp. Only the members the Twice SDK calls.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    final Map<String, String> keys = new LinkedHashMap<>();
    final List<Throwable> exceptions = new ArrayList<>();
    String userId = "";

    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp.getInstance(); // throws IllegalStateException without the default app
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
