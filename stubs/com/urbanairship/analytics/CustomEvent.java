// Stand-in for Urban Airship's CustomEvent (com.urbanairship.analytics.CustomEvent), written from its
// caller PushLibraryDataSource.kt (newBuilder, Builder.addProperty(String, int), Builder.build, track).
// track() hands the event to UAirship, which keeps it (see UAirship.java).
package com.urbanairship.analytics;

import android.util.Log;

import com.urbanairship.UAirship;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {

    private final String eventName;
    private final Map<String, Object> properties;

    private CustomEvent(Builder builder) {
        eventName = builder.eventName;
        properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    public void track() {
        // Without takeOff this stub logs and drops the event, unlike Airship's track, which goes
        // through UAirship.shared() and so fails when takeOff was never called.
        if (!UAirship.isFlying()) {
            Log.w("CustomEvent", "track before takeOff: dropped " + this);
            return;
        }
        UAirship.shared().addCustomEvent(this);
    }

    @Override
    public String toString() {
        return "CustomEvent{" + eventName + ", " + properties + "}";
    }

    public static class Builder {
        private final String eventName;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder addProperty(String name, int value) {
            properties.put(name, value);
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(this);
        }
    }
}
