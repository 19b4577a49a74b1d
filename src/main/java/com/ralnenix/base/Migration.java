/*
 * A one-time migration: getKey names the flag that records its completion, and run does the work.
 */
package com.ralnenix.base;

public interface Migration {
    String getKey();

    void run();
}
