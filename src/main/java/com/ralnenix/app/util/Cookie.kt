package com.ralnenix.app.util

/**
 * A [Cookie2] built with named arguments; the cookie name is called key here.
 */
class Cookie(key: String, value: String, domain: String) : Cookie2(key, value, domain)
