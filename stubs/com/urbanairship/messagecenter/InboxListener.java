// Stand-in for Urban Airship's InboxListener (com.urbanairship.messagecenter.InboxListener), written
// from its caller PushLibraryDataSource.kt.
package com.urbanairship.messagecenter;

public interface InboxListener {
    void onInboxUpdated();
}
