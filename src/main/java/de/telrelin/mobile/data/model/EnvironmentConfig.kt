/*
 * Pairs a backend stage key with the base URL used for it.
 */
package de.telrelin.mobile.data.model

import de.telrelin.mobile.domain.model.BackendEnv

data class EnvironmentConfig(val stage: BackendEnv.Key, val baseUrl: String)
