/*
 * Shared page-name constants for consent banner events, each prefixed with "app.".
 */
package de.telrelin.mobile.domain.model.tracking

object OptinBannerEvent {
    const val CONSENT_CENTER_PAGE_NAME = "app.preference center"
    const val NAVIGATION_PAGE_NAME = "app.navigation"
}
