// Stand-in for Urban Airship's MessageCenter (com.urbanairship.messagecenter.MessageCenter), written
// from its callers PushLibraryDataSource.kt (getInbox) and the DI code (MessageCenterFactory.java);
// shared() is for the DI module that creates it. UAirship.takeOff sets it up.
package com.urbanairship.messagecenter;

import android.content.Context;

public class MessageCenter {

    private static MessageCenter instance;

    private final Inbox inbox;

    private MessageCenter(Context context) {
        inbox = new Inbox(context);
    }

    /** Called by UAirship.takeOff, once per application (process). */
    public static synchronized void takeOff(Context context) {
        instance = new MessageCenter(context);
    }

    public static synchronized MessageCenter shared() {
        if (instance == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return instance;
    }

    public Inbox getInbox() {
        return inbox;
    }
}
