/*
 * Pairs each consent banner interaction with the action string that the banner events send.
 */
package de.telrelin.mobile.domain.model.tracking

enum class OptinBannerEventType(val action: String) {
    DATA_PROTECTION("cb.datenschutz"),
    PRIVACY_CONSENT_CENTER("cb.configure"),
    ACCEPTED(""),
    DECLINED(""),
    CHANGE(""),
    SHOWN("cb.shown")
}
