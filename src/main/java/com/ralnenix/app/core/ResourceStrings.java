/*
 * Supplies strings by resource id; the bouncer dialog uses it for its default message.
 */
package com.ralnenix.app.core;

public interface ResourceStrings {
    String getString(int resourceId);
}
