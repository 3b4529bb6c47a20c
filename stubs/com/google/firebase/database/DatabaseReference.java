/*
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase). setValue returns a real
 * play-services Task, complete once the in-memory write is done.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null, false, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, FirebaseDatabase.child(path, pathString));
    }

    public DatabaseReference push() {
        return child(db.pushKey());
    }

    public Task<Void> setValue(Object value) {
        db.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void runTransaction(Transaction.Handler handler) {
        db.transact(path, handler);
    }
}
