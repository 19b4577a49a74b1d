/*
 * Holds one id string per named integration, each defaulting to an upper-case string naming that
 * field. Only webTrekk is a var, so it alone can change after construction, and that change also
 * changes equals and hashCode.
 */
package de.telrelin.mobile.domain.model.config

data class OneTrustSdks(var webTrekk :String = "WEBTREKK_SDK_ID",
                        val pushNotifications :String = "PUSH_NOTIFICATIONS_SDK_ID",
                        val adjust :String = "ADJUST_SDK_ID",
                        val firebase :String = "FIREBASE_SDK_ID",
                        val criteo :String = "CRITEO_SDK_ID",
                        val adition :String = "ADITION_SDK_ID",
                        val crashlytics :String = "CRASHLYTICS_SDK_ID",
                        val userActivity :String = "USER_ACTIVITY_SDK_ID",
                        val myFeed :String = "MY_FEED_SDK_ID"
)
