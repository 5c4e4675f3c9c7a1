// Stand-in for Firebase Realtime Database's reference (see FirebaseDatabase): writes go to the
// in-process tree; objects are stored as their fields, as Gson names them.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> child = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) child.add(key);
        }
        return new DatabaseReference(db, child);
    }

    public DatabaseReference push() {
        return child(db.pushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        try {
            db.write(path, DataSnapshot.toTree(value));
        } catch (RuntimeException e) {
            return Tasks.forException(new DatabaseException("Failed to write " + path + ": " + e.getMessage()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /**
     * The in-process database's connection never drops while the process lives, so the write
     * registered here never has to run.
     */
    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }
}
