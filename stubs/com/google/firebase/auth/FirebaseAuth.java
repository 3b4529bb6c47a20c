/*
 * Stand-in for Firebase Authentication, a sign-in service that the registries here do not serve.
 * It starts signed out; signInWithCredential signs in the phone number that PhoneAuthProvider
 * verified, with a uid made of the number's digits.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        currentUser = new FirebaseUser(credential.phoneNumber.replaceAll("[^0-9]", ""), credential.phoneNumber);
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
    }
}
