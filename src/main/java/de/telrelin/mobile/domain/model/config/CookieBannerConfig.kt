/*
 * Holds the cookie banner's two read-only page links with fixed default URLs.
 */
package de.telrelin.mobile.domain.model.config

data class CookieBannerConfig(
    val dataProtectionUrl: String = "https://www.shop.example/c/datenschutz.html",
    val cookiePartnerUrl: String = "https://www.shop.example/c/cookie-partner.html"
)
