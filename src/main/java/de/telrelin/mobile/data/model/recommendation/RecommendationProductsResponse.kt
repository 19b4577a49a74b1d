/*
 * Holds recommended sponsor products together with a nullable position and title.
 */
package de.telrelin.mobile.data.model.recommendation

import de.telrelin.mobile.domain.model.product.SponsorProduct

data class RecommendationProductsResponse(
    val recommendations: List<SponsorProduct>,
    val position: Int?,
    val title: String?
)
