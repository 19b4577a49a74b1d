/*
 * Collects the checkout web page URLs, each defaulting to a path on one checkout host.
 */
package de.telrelin.mobile.domain.model.config

/**
 * All fields are var, and data class hashCode uses them, so an instance kept in a set or as a map
 * key must not be mutated; copy() is the way to change one URL while keeping the original.
 */
data class CheckoutConfig(
    var profileUrl: String = "https://checkout.shop.example/checkout/serviceOverview",
    var wishlistUrl: String = "https://checkout.shop.example/checkout/notepad",
    var basketUrl: String = "https://checkout.shop.example/checkout/basketOverview",
    var loginUrl: String = "https://checkout.shop.example/checkout/login",
    var registerUrl: String = "https://checkout.shop.example/checkout/registration",
    var checkoutDoneUrl: String = "https://checkout.shop.example/checkout/lastPlacedOrder",
    var startOrderUrl: String = "https://checkout.shop.example/checkout/enterCheckout",
    var logoutUrl: String = "https://checkout.shop.example/checkout/logout",
    var setCookies: String = "https://checkout.shop.example/checkout/setCookies",
    var makeRecog: String = "https://checkout.shop.example/checkout/makeRecog"
)
