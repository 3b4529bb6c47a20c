/*
 * Stand-in for Firebase's PhoneAuthProvider (see FirebaseAuth). No SMS is sent: the number counts
 * as verified at once, as the real service does on some devices, and onVerificationCompleted runs
 * on the main looper.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    public static PhoneAuthProvider getInstance() {
        return new PhoneAuthProvider();
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        final PhoneAuthCredential credential = new PhoneAuthCredential(phoneNumber);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.onVerificationCompleted(credential);
            }
        });
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
