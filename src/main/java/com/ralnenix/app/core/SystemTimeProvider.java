/*
 * Supplies the feedback policy's clock from wall-clock time, in milliseconds since the Unix epoch.
 */
package com.ralnenix.app.core;

import com.ralnenix.app.core.inappfeedback.FeedbackPolicy;

public class SystemTimeProvider implements FeedbackPolicy.Clock {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
