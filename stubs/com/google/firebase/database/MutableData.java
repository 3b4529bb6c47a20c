/*
 * Stand-in for Firebase's MutableData (see FirebaseDatabase): the data a transaction reads and
 * changes, shared by every child() of it.
 */
package com.google.firebase.database;

import java.util.List;

public class MutableData {
    private final Object[] root;
    private final List<String> path;

    MutableData(Object[] root, List<String> path) {
        this.root = root;
        this.path = path;
    }

    public MutableData child(String path) {
        return new MutableData(root, FirebaseDatabase.child(this.path, path));
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.convert(getValue(), valueType);
    }

    Object getValue() {
        return FirebaseDatabase.get(root[0], path);
    }

    public void setValue(Object value) {
        root[0] = FirebaseDatabase.put(root[0], path, 0, FirebaseDatabase.normalize(value));
    }
}
