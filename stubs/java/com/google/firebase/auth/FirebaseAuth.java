// Stand-in for Firebase Authentication (firebase-auth is not served here): one signed-in user per
// FirebaseApp, kept in this process. A custom token is a JWT whose "uid" claim names the user; an
// anonymous sign-in makes a new anonymous user. Only the members the Twice SDK calls.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private final FirebaseApp app;
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth(app);
            instances.put(app.getName(), auth);
        }
        return auth;
    }

    public FirebaseApp getApp() {
        return app;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> signInWithCustomToken(String token) {
        String uid;
        try {
            String[] parts = token.split("\\.");
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            uid = new JSONObject(new String(payload, "UTF-8")).getString("uid");
        } catch (Exception e) {
            return Tasks.forException(new IllegalArgumentException("The custom token format is incorrect.", e));
        }
        currentUser = new FirebaseUser(uid, false);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), true);
        return Tasks.forResult(new AuthResult(currentUser));
    }
}
