/*
 * Carries a paged query for names similar to a given name, starting at page one by default.
 */
package de.telrelin.mobile.data.model.babyname

data class SimilarNameRequestParams(
    val baseUrl: String,
    val gender: String?,
    val name: String,
    val pageSize: Int,
    val page: Int = 1
)
