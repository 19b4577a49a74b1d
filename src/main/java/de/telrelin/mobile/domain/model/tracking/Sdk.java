/*
 * Lists the SDKs that TrackingRepository.isSdkEnabled can be asked about.
 */
package de.telrelin.mobile.domain.model.tracking;

public enum Sdk {
    ADJUST,
    WEBTREKK,
    FIREBASE,
    CRASHLYTICS,
    ADITION,
    CRITEO,
    PUSH,
    USER_ACTIVITY,
    MYFEED
}
