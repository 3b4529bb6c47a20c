/*
 * Stand-in for Firebase's DatabaseError (see FirebaseDatabase). The in-memory database never fails,
 * so none is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {
}
