/*
 * Request body carrying SKUs and four plain identifier strings, each defaulting to empty.
 */
package de.telrelin.mobile.data.model.user

import androidx.annotation.Keep

@Keep
data class UserRequestBody(
    val skus: List<String> = emptyList(),
    val auth: String = "",
    val client: String = "",
    val session: String = "",
    val user: String = ""
)
