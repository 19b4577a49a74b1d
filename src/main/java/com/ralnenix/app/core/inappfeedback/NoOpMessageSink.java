/*
 * Default message display for the feedback policy; it discards every message.
 */
package com.ralnenix.app.core.inappfeedback;

public class NoOpMessageSink implements MessageDisplay {

    @Override
    public void show(String msg) {
        // do nothing
    }

}
