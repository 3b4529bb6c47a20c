/*
 * Stand-in for AdMob's AdError (see AdView).
 */
package com.google.android.gms.ads;

public class AdError {
}
