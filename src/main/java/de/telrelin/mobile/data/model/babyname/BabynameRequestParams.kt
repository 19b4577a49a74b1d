/*
 * Carries a name search query with optional filters and paging, starting at page one by default.
 */
package de.telrelin.mobile.data.model.babyname

data class BabynameRequestParams(
    val baseUrl: String,
    val gender: String?,
    val lastName: String?,
    val startsWith: String?,
    val languageArea: String?,
    val pageSize: Int,
    val page: Int = 1
)
