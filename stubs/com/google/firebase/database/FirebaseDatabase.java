/*
 * Stand-in for the Firebase Realtime Database client, which the registries here do not serve:
 * a small working in-memory database with the calls this app makes. Values are kept as a tree of
 * sorted maps, strings, booleans, longs and doubles; objects go in and come out through Gson.
 * Like the real client, listener callbacks run on the main looper after the call returns, and a
 * write that changes nothing raises no event.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static final Gson GSON = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPush;
    Object root;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /**
     * Gives a dash and the millisecond time padded to 15 digits, plus one on a clash; Firebase
     * push keys are 20 characters ending in random ones.
     */
    String pushKey() {
        lastPush = Math.max(System.currentTimeMillis(), lastPush + 1);
        return String.format(Locale.ROOT, "-%015d", lastPush);
    }

    void write(List<String> path, Object value) {
        Object newRoot = put(root, path, 0, normalize(value));
        if (Objects.equals(newRoot, root)) {
            return;
        }
        root = newRoot;
        for (Registration registration : new ArrayList<>(registrations)) {
            Object now = registration.query.read();
            if (!Objects.equals(now, registration.last)) {
                registration.last = now;
                deliver(registration.query, registration.listener, now);
            }
        }
    }

    void listen(Query query, ValueEventListener listener, boolean once) {
        Object now = query.read();
        if (!once) {
            registrations.add(new Registration(query, listener, now));
        }
        deliver(query, listener, now);
    }

    /**
     * Calls doTransaction once and always reports committed with no error; the Firebase client may
     * call it several times and retry on conflict.
     */
    void transact(List<String> path, final Transaction.Handler handler) {
        MutableData data = new MutableData(new Object[]{get(root, path)}, new ArrayList<String>());
        write(path, handler.doTransaction(data).data.getValue());
        final DataSnapshot snapshot = new DataSnapshot(key(path), get(root, path));
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(null, true, snapshot);
            }
        });
    }

    /**
     * Matches on listener and path only and ignores any filter; Firebase matches the listener to
     * the exact query.
     */
    void unlisten(Query query, ValueEventListener listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener && registration.query.path.equals(query.path)) {
                registrations.remove(registration);
            }
        }
    }

    private void deliver(Query query, final ValueEventListener listener, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(key(query.path), value);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    static String key(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>(Arrays.asList(path.split("/")));
        parts.removeAll(Arrays.asList(""));
        return parts;
    }

    /** The path of pathString (which may hold "/") under path. */
    static List<String> child(List<String> path, String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(split(pathString));
        return childPath;
    }

    static Object get(Object node, List<String> path) {
        for (String part : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    /** Returns a new tree with value at path; the old tree is left as it was. */
    @SuppressWarnings("unchecked")
    static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof Map
                ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<String, Object>();
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    static Object normalize(Object value) {
        return value == null ? null : fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement element) {
        if (element.isJsonObject()) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // Arrays and JSON nulls become null here, so a list is dropped; Firebase stores a list as
        // children keyed 0, 1 and so on.
        if (!element.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : Double.valueOf(number);
        }
        return primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString();
    }

    static <T> T convert(Object value, Class<T> valueType) {
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), valueType);
    }

    private static class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Registration(Query query, ValueEventListener listener, Object last) {
            this.query = query;
            this.listener = listener;
            this.last = last;
        }
    }
}
