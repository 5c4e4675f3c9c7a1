// Stand-in for Firebase Realtime Database's on-disconnect writes (see DatabaseReference.onDisconnect).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class OnDisconnect {
    public Task<Void> removeValue() {
        return Tasks.forResult(null);
    }
}
