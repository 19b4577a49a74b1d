package com.ralnenix.app.util

/**
 * A [WebCookie] built with named arguments; the cookie name is called key here.
 */
class Cookie(key: String, value: String, domain: String) : WebCookie(key, value, domain)
