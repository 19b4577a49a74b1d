/*
 * Reports whether the device has an active network that Android marks as fully connected, for code
 * that depends on NetworkStateChecker.
 */
package com.ralnenix.app.core;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AndroidNetworkChecker implements NetworkStateChecker {
    public final Application application;

    public AndroidNetworkChecker(Application application) {
        this.application = application;
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network means no network at all; states such as CONNECTING or
        // DISCONNECTING also count as offline, because only CONNECTED passes.
        return activeNetwork != null && NetworkInfo.DetailedState.CONNECTED.equals(activeNetwork.getDetailedState());
    }
}
