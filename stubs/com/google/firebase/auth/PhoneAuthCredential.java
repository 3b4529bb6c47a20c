/*
 * Stand-in for Firebase's PhoneAuthCredential (see FirebaseAuth): the verified phone number.
 */
package com.google.firebase.auth;

public class PhoneAuthCredential {
    final String phoneNumber;

    PhoneAuthCredential(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
