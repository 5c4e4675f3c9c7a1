// Stand-in for Firebase Realtime Database (firebase-database is not served here): one JSON-like
// tree per database URL, held in this process, with live listeners that are called on the main
// thread after every write under or above their path. Only the members the Twice SDK calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    final Map<String, Object> root = new LinkedHashMap<>();
    final List<Object[]> listeners = new ArrayList<>(); // {Query, ValueEventListener}
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastPush;

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        return getInstance(String.valueOf(app.getOptions().getDatabaseUrl()));
    }

    /** The database at this URL, as a server that writes into it (the United stand-in) reaches it. */
    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase db = instances.get(url);
        if (db == null) {
            db = new FirebaseDatabase();
            instances.put(url, db);
        }
        return db;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized String pushKey() {
        // Keys here are "-T" and 19 zero-padded digits, at least one above the last key (1000 ms
        // gives 1000000, and a repeat in that millisecond gives 1000001), unlike the real
        // 20-character push ids.
        lastPush = Math.max(lastPush + 1, System.currentTimeMillis() * 1000);
        return String.format("-T%019d", lastPush);
    }

    @SuppressWarnings("unchecked")
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                if (value instanceof Map) root.putAll((Map<String, Object>) value);
            } else {
                Map<String, Object> node = root;
                for (String key : path.subList(0, path.size() - 1)) {
                    Object next = node.get(key);
                    if (!(next instanceof Map)) {
                        if (value == null) return;
                        next = new LinkedHashMap<String, Object>();
                        node.put(key, next);
                    }
                    node = (Map<String, Object>) next;
                }
                String last = path.get(path.size() - 1);
                if (value == null) node.remove(last);
                else node.put(last, value);
                prune(root, path, 0);
            }
        }
        List<Object[]> hit = new ArrayList<>();
        synchronized (this) {
            for (Object[] l : listeners) {
                List<String> p = ((Query) l[0]).path;
                int n = Math.min(p.size(), path.size());
                // Listeners above or below the path hear every write here, even one that changes
                // nothing; the real database raises events only on change.
                if (p.subList(0, n).equals(path.subList(0, n))) hit.add(l);
            }
        }
        for (Object[] l : hit) deliver((Query) l[0], (ValueEventListener) l[1], false);
    }

    /** Empty maps left by a removal disappear, as in the real database. */
    @SuppressWarnings("unchecked")
    private static boolean prune(Map<String, Object> node, List<String> path, int i) {
        if (i < path.size()) {
            Object child = node.get(path.get(i));
            if (child instanceof Map && prune((Map<String, Object>) child, path, i + 1)) node.remove(path.get(i));
        }
        return node.isEmpty();
    }

    void deliver(Query query, ValueEventListener listener, boolean once) {
        main.post(() -> {
            if (!once) {
                synchronized (this) {
                    boolean registered = false;
                    for (Object[] l : listeners) registered |= l[0] == query && l[1] == listener;
                    if (!registered) return;
                }
            }
            listener.onDataChange(query.snapshot());
        });
    }
}
