/*
 * Bundles an article SKU with auth, client, session and user strings, and @Keep stops code
 * shrinking from removing the class.
 */
package de.telrelin.mobile.data.model.user

import androidx.annotation.Keep

@Keep
data class WishlistRequestBody(
    val articleSku: String,
    val auth: String,
    val client: String,
    val session: String,
    val user: String,
)
