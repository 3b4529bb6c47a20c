package com.cymeto.menasat;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The application object that every screen casts to.
 */
public class Globalv extends Application {

    /**
     * 1 when a network is connected, else 0.
     */
    public int getInternet() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return 1;
        }
        return 0;
    }
}
