// Stand-in for Cloud Storage for Firebase (firebase-storage is not served here): the bucket of the
// default FirebaseApp is a local folder, -Dfirebase.storage.dir or files/firebase-storage.
// Only the members the Twice SDK calls.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        String dir = System.getProperty("firebase.storage.dir");
        return new FirebaseStorage(dir != null ? new File(dir)
                : new File(app.getApplicationContext().getFilesDir(), "firebase-storage"));
    }

    public StorageReference getReference() {
        return new StorageReference(root);
    }
}
