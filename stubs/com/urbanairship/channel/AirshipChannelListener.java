// Stand-in for Urban Airship's AirshipChannelListener (com.urbanairship.channel.AirshipChannelListener),
// written from its caller PushLibraryDataSource.kt.
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelCreated(String channelId);

    void onChannelUpdated(String channelId);
}
