// Stand-in for Urban Airship's AttributeEditor (com.urbanairship.channel.AttributeEditor), written from
// its caller PushLibraryDataSource.kt: collects attributes and hands them to the channel on apply().
package com.urbanairship.channel;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeEditor {
    private final AirshipChannel channel;
    private final Map<String, String> changes = new LinkedHashMap<>();

    AttributeEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public AttributeEditor setAttribute(String key, String value) {
        changes.put(key, value);
        return this;
    }

    public void apply() {
        channel.applyAttributes(changes);
        changes.clear();
    }
}
