/*
 * Holds one story entry; subtitle, imageUrl and link may be null.
 */
package de.telrelin.mobile.domain.model.teaser

/**
 * showTitle and read default to false when callers omit them.
 */
data class Story(val id: String,
                          val title: String,
                          val subtitle: String?,
                          val headline: String,
                          val headlineColor: String,
                          val imageUrl: String?,
                          val link: String?,
                          val showTitle: Boolean = false,
                          val read: Boolean = false)
