/*
 * Groups an enabled flag (default true) with the SDK ids and a category list. The category list
 * defaults to CommonAppDefaultConfigConstants.ONE_TRUST_CATEGORIES.
 */
package de.telrelin.mobile.domain.model.config

import de.telrelin.mobile.domain.model.app.CommonAppDefaultConfigConstants

data class OneTrustConfig(val enabled: Boolean = true,
                          val sdkIds : OneTrustSdks = OneTrustSdks(),
                          val categories: List<OneTrustCategory> = CommonAppDefaultConfigConstants.ONE_TRUST_CATEGORIES
)
