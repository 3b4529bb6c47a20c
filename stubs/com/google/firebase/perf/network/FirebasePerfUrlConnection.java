/*
 * Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (not served here):
 * it measures nothing and hands the connection back.
 */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
