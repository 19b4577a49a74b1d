/*
 * Answers whether a connection is available; InAppFeedbackController looks an implementation up in
 * the service container.
 */
package com.ralnenix.app.core;

public interface ConnectionChecker {
    boolean isConnected();
}
