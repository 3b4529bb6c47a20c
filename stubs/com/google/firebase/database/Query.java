/*
 * Stand-in for Firebase's Query (see FirebaseDatabase): a location, optionally narrowed to the
 * children whose orderByChild field equals a value.
 */
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final String orderBy;
    private final boolean filtered;
    private final String equalTo;

    Query(FirebaseDatabase db, List<String> path, String orderBy, boolean filtered, String equalTo) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.filtered = filtered;
        this.equalTo = equalTo;
    }

    /**
     * Sorts nothing: children keep their key order, unlike Firebase, which orders them by this
     * child's value.
     */
    public Query orderByChild(String path) {
        return new Query(db, this.path, path, false, null);
    }

    public Query equalTo(String value) {
        return new Query(db, path, orderBy, true, value);
    }

    public String getKey() {
        return FirebaseDatabase.key(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(this, listener);
    }

    Object read() {
        Object value = FirebaseDatabase.get(db.root, path);
        if (!filtered) {
            return value;
        }
        TreeMap<String, Object> matches = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                Object field = FirebaseDatabase.get(child.getValue(), FirebaseDatabase.split(orderBy));
                if (Objects.equals(field, equalTo)) {
                    matches.put((String) child.getKey(), child.getValue());
                }
            }
        }
        return matches.isEmpty() ? null : matches;
    }
}
