// Stand-in for Firebase Realtime Database's query (see FirebaseDatabase): a path, optionally
// ordered by a child and limited to the last entries.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final String orderBy;
    private final int limitLast;

    Query(FirebaseDatabase db, List<String> path, String orderBy, int limitLast) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String child) {
        return new Query(db, path, child, limitLast);
    }

    public Query limitToLast(int limit) {
        return new Query(db, path, orderBy, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (db) {
            db.listeners.add(new Object[]{this, listener});
        }
        db.deliver(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.deliver(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (db) {
            db.listeners.removeIf(l -> l[1] == listener && ((Query) l[0]).path.equals(path));
        }
    }

    @SuppressWarnings("unchecked")
    DataSnapshot snapshot() {
        Object value = DataSnapshot.copy(db.read(path));
        if (value instanceof Map) {
            List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) value).entrySet());
            Comparator<Map.Entry<String, Object>> byKey = Map.Entry.comparingByKey();
            if (orderBy != null) {
                entries.sort(Comparator.comparing((Map.Entry<String, Object> e) -> sortValue(e.getValue())).thenComparing(byKey));
            } else {
                // Keys compare as strings here ("10" sorts before "2"); the real database puts
                // 32-bit integer keys first, in numeric order.
                entries.sort(byKey);
            }
            if (limitLast > 0 && entries.size() > limitLast) {
                entries = entries.subList(entries.size() - limitLast, entries.size());
            }
            Map<String, Object> ordered = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : entries) ordered.put(e.getKey(), e.getValue());
            value = ordered;
        }
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
    }

    @SuppressWarnings("unchecked")
    private Double sortValue(Object child) {
        Object v = child instanceof Map ? ((Map<String, Object>) child).get(orderBy) : null;
        // Only numbers order here: missing, boolean, string or map children all sort first, by
        // key; the real database orders null, false, true, numbers, strings, then objects.
        return v instanceof Number ? ((Number) v).doubleValue() : Double.NEGATIVE_INFINITY;
    }
}
