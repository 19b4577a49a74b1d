/*
 * Listens for the system connectivity broadcast while registered and tells each subscribed
 * listener whether the network is now up, as reported by the NetworkStateChecker. onCreate
 * registers the receiver with the context and onDestroy unregisters it, so the two must be paired.
 */
package com.ralnenix.app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver implements LifecycleComponent {

    /**
     * The same action string is checked again in onReceive.
     */
    public static final IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

    public final List<NetworkChangeListener> listeners = new ArrayList<>();
    public final Context context;
    public final NetworkStateChecker connectivityChecker;

    public NetworkChangeReceiver(Context context, NetworkStateChecker connectivityChecker, ConfigManager configManager) {
        this.context = context;
        this.connectivityChecker = connectivityChecker;
    }

    /**
     * A listener already present is ignored, so each is notified once per broadcast.
     */
    public void addListener(NetworkChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    public interface NetworkChangeListener {
        void onNetworkChange(boolean isConnected);
    }

    @Override
    public void onCreate(ServiceContainer container) {
        context.registerReceiver(this, connectivityFilter);
    }

    @Override
    public void onDestroy(ServiceContainer container) {
        // Context.unregisterReceiver throws IllegalArgumentException if the receiver is not
        // registered, so this must follow onCreate.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is rechecked because onReceive gets every intent the receiver is registered
        // for; the state comes from the checker, not from intent extras.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            boolean isConnected = connectivityChecker.isConnected();
            // Listeners must not add or remove listeners from inside onNetworkChange, since the
            // list is iterated directly.
            for (NetworkChangeListener listener : listeners) {
                listener.onNetworkChange(isConnected);
            }
        }
    }
}
