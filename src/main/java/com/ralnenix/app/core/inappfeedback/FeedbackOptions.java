/*
 * Read-only source of a title string and an integer text color.
 */
package com.ralnenix.app.core.inappfeedback;

public interface FeedbackOptions {

  String getTitle();

  int getTextColor();

}
