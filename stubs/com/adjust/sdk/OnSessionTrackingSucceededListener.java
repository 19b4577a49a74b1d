// Stand-in for the Adjust SDK (com.adjust.sdk), written from its caller AdjustTracker.kt.
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData);
}
