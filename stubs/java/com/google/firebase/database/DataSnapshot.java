// Stand-in for Firebase Realtime Database's snapshot (see FirebaseDatabase): a copy of the tree
// at a path. Values are read into classes by Gson (DatabaseKt.getValue).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    static final Gson GSON = new Gson();

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    /** Reads the value as the given type; a value that does not fit throws DatabaseException. */
    public <T> T getValue(Type type) {
        if (value == null) return null;
        try {
            // Gson fills fields by name, private ones included, and ignores getters, setters and
            // @PropertyName, whereas the real database's mapper reads public fields and bean
            // properties.
            return GSON.fromJson(toJson(value), type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getSimpleName() + " to " + type);
        }
    }

    public <T> T getValue(Class<T> type) {
        return getValue((Type) type);
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) copy.put(e.getKey(), copy(e.getValue()));
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static JsonElement toJson(Object node) {
        if (node instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) o.add(e.getKey(), toJson(e.getValue()));
            return o;
        }
        if (node instanceof Boolean) return new JsonPrimitive((Boolean) node);
        if (node instanceof Number) return new JsonPrimitive((Number) node);
        return new JsonPrimitive(String.valueOf(node));
    }

    /** What a value is stored as: maps of strings, numbers and booleans; null removes. */
    static Object toTree(Object value) {
        if (value == null) return null;
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                Object v = fromJson(c.getValue());
                if (v != null) map.put(c.getKey(), v);
            }
            return map.isEmpty() ? null : map;
        }
        // A list is stored as a map keyed "0", "1" and so on, so getValue() gives it back as a
        // Map, where the real database returns a List when most integer keys are present.
        if (e.isJsonArray()) {
            Map<String, Object> map = new LinkedHashMap<>();
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                Object v = fromJson(a.get(i));
                if (v != null) map.put(String.valueOf(i), v);
            }
            return map.isEmpty() ? null : map;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 9e18 ? (Object) p.getAsLong() : (Object) d;
        }
        return p.getAsString();
    }
}
