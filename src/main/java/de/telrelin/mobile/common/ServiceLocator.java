/*
 * Generic lookup contract that returns a service typed by the requested class.
 */
package de.telrelin.mobile.common;

public interface ServiceLocator {
    <T> T getService(Class<T> type);
}
