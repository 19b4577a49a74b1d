/*
 * Extension functions that forward to static helpers, so call sites can write
 * url.isRootUrl(baseUrl). Each one passes its receiver, null included, and its arguments
 * unchanged, and returns the helper's result.
 */
package de.telrelin.mobile.presentation.model

import android.content.Intent
import de.telrelin.mobile.domain.interactor.SessionDataInteractor

/**
 * Kotlin forms of the URL checks in UrlUtils, DeepLinkUtils and ProductUtils.
 */
fun String?.containsAnyIgnoreCase(values: List<String>?): Boolean = UrlUtils.containsAnyIgnoreCase(this, values)

fun String?.extractProductId(baseUrl: String?): String? = UrlUtils.extractProductId(this, baseUrl)

fun String?.hasProductId(baseUrl: String?): Boolean = UrlUtils.hasProductId(this, baseUrl)

fun String?.isNavigableLink(baseUrl: String?): Boolean = UrlUtils.isNavigableLink(this, baseUrl)

fun String?.isRootUrl(baseUrl: String?): Boolean = UrlUtils.isRootUrl(this, baseUrl)

fun String?.isSearchUrl(): Boolean = UrlUtils.isSearchUrl(this)

fun String?.resolveUrl(baseUrl: String?): String? = UrlUtils.resolveUrl(this, baseUrl)

/**
 * Only this function and isNewUser have a non-null receiver, so a null Intent or interactor never
 * reaches the helper.
 */
fun Intent.getDeepLinkPath(): String? = DeepLinkUtils.getDeepLinkPath(this)

fun SessionDataInteractor.isNewUser(): Boolean = ProductUtils.isNewUser(this)
