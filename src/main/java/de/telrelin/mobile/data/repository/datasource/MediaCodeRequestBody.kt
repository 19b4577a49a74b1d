/*
 * Immutable value that holds a media code, an optional partner id, and required auth, client,
 * session and user strings.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.annotation.Keep

/**
 * Keeps the class and its member names through code shrinking.
 */
@Keep
data class MediaCodeRequestBody(val mediaCode: String,
                                val partnerId: String?,
                                val auth: String,
                                val client: String,
                                val session: String,
                                val user: String)
