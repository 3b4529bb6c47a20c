/*
 * Stand-in for Firebase's DataSnapshot (see FirebaseDatabase): an unchanging copy of the data at
 * one location.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        List<String> parts = FirebaseDatabase.split(path);
        return new DataSnapshot(parts.isEmpty() ? key : FirebaseDatabase.key(parts), FirebaseDatabase.get(value, parts));
    }

    /**
     * Converts through Gson, field by field, unlike Firebase's own mapper, which uses public
     * getters, setters and fields.
     */
    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.convert(value, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }
}
