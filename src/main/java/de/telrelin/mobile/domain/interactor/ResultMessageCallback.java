/*
 * Adds a plain text message hook to CancellableLoader.
 */
package de.telrelin.mobile.domain.interactor;

public interface ResultMessageCallback<T> extends CancellableLoader<T> {
  void onMessage(String message);
}
