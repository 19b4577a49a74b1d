/*
 * Tracks network connectivity for a list of listeners. The first addListener registers one
 * broadcast receiver on the stored context, and removing the last listener unregisters it. The
 * registered flag keeps those two calls paired. Every broadcast reads the state again through the
 * static isConnected and sends it to all listeners.
 */
package de.telrelin.mobile.presentation.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners whether the device is online. The connectivity broadcast is received only
 * while at least one listener is added; registering it delivers the current state at once.
 */
public class ConnectionController {

    public interface ConnectivityListener {
        void onNetworkChange(boolean isConnected);
    }

    private final Context context;
    private final List<ConnectivityListener> listeners = new ArrayList<>();
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = isConnected(context);
            // The loop iterates over a copy, so a listener may add or remove listeners inside its
            // callback without a ConcurrentModificationException.
            for (ConnectivityListener listener : new ArrayList<>(listeners)) {
                listener.onNetworkChange(connected);
            }
        }
    };

    public ConnectionController(Context context) {
        // The application context is kept when there is one, so the registration is not bound to
        // an activity's context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void addListener(ConnectivityListener listener) {
        // Adding the same listener twice keeps one entry, so that listener is called once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void removeListener(ConnectivityListener listener) {
        listeners.remove(listener);
        // Removing an unknown listener still unregisters when the list is empty. The flag prevents
        // a second unregisterReceiver call, which would throw.
        if (listeners.isEmpty() && registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager != null ? manager.getActiveNetworkInfo() : null;
        // A missing connectivity service or no active network counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
