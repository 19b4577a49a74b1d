/*
 * Delivers either a result or an error, each with a string naming the call.
 */
package com.ralnenix.app;

public interface ResultCallback<T> {
  void onSuccess(T result, String caller);
  void onError(Throwable error, String callContext);
}
