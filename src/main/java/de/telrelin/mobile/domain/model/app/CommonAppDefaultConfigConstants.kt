/*
 * Collects fixed defaults for app configuration: a wishlist share path, feature on/off flags,
 * string identifiers for OneTrust SDK entries, and the list of OneTrust categories.
 */
package de.telrelin.mobile.domain.model.app

import de.telrelin.mobile.domain.model.config.OneTrustCategory

object CommonAppDefaultConfigConstants {
    /**
     * Relative path, with no leading slash.
     */
    const val WISHLISTS_SHARED_PATH = "wishlist/share"
    /**
     * Defaults: the downtime message is off, while the Airship message center and OneTrust are on.
     */
    const val DOWNTIME_MESSAGE_ENABLED = false
    const val AIRSHIP_MESSAGE_CENTER_ENABLED = true
    const val ONE_TRUST_ENABLED_VALUE = true
    /**
     * Each SDK constant's value is its own name followed by an _ID suffix.
     */
    const val ONE_TRUST_FIREBASE_SDK = "ONE_TRUST_FIREBASE_SDK_ID"
    const val ONE_TRUST_CRASHLYTICS_SDK = "ONE_TRUST_CRASHLYTICS_SDK_ID"
    const val ONE_TRUST_CRITEO_SDK = "ONE_TRUST_CRITEO_SDK_ID"
    const val ONE_TRUST_ADITION_SDK = "ONE_TRUST_ADITION_SDK_ID"
    const val ONE_TRUST_PUSH_NOTIFICATIONS_SDK = "ONE_TRUST_PUSH_NOTIFICATIONS_SDK_ID"
    const val ONE_TRUST_MY_FEED_SDK = "ONE_TRUST_MY_FEED_SDK_ID"
    const val ONE_TRUST_USER_ACTIVITY_SDK = "ONE_TRUST_USER_ACTIVITY_SDK_ID"
    const val ONE_TRUST_ADJUST_SDK = "ONE_TRUST_ADJUST_SDK_ID"
    const val ONE_TRUST_WEBTREKK_SDK = "ONE_TRUST_WEBTREKK_SDK_ID"

    /**
     * Five categories, C0001 through C0005, each with a short code and a camelCase name; this is a
     * plain val because a List cannot be const.
     */
    val ONE_TRUST_CATEGORIES = listOf(
        OneTrustCategory("C0001", "N", "necessary"),
        OneTrustCategory("C0002", "S+A", "statisticsAndAnalytics"),
        OneTrustCategory("C0003", "F+P", "functionalAndPersonalisation"),
        OneTrustCategory("C0004", "M", "marketing"),
        OneTrustCategory("C0005", "S-M", "socialMedia")
    )
}
