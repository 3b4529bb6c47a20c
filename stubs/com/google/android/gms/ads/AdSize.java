/*
 * Stand-in for AdMob's AdSize (see AdView).
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
