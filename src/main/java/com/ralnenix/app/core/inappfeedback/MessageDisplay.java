/*
 * Callback with one method that receives a message string to display.
 */
package com.ralnenix.app.core.inappfeedback;

public interface MessageDisplay {

  void show(String message);

}
