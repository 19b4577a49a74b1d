// Stand-in for the Adjust SDK (com.adjust.sdk), written from its caller AdjustTracker.kt.
// Result handed to the listener set on AdjustConfig; the app reads adid.
package com.adjust.sdk;

public class AdjustEventSuccess {
    public String adid;
    public String message;

    AdjustEventSuccess(String adid, String message) {
        this.adid = adid;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdjustEventSuccess{adid=" + adid + ", message=" + message + "}";
    }
}
