/*
 * A ConnectionChecker that reports no connection whatever the device state.
 */
package com.ralnenix.app.core;

public class OfflineConnectionChecker implements ConnectionChecker {
    @Override
    public boolean isConnected() {
        return false;
    }
}
