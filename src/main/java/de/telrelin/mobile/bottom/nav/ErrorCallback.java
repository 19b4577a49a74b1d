/*
 * Callback contract for reporting a message together with a related throwable.
 */
package de.telrelin.mobile.bottom.nav;

public interface ErrorCallback {

    void reportError(String message, Throwable e);
}
