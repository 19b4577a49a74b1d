/*
 * Queried by NetworkChangeReceiver; AndroidNetworkChecker answers it from the system connectivity
 * service.
 */
package com.ralnenix.app.core;

public interface NetworkStateChecker {
    boolean isConnected();
}
