/*
 * Has the same two-case shape as Either; the sealed parent makes a when over Success and Failure
 * exhaustive.
 */
package de.telrelin.mobile.domain

/**
 * Loaded data or the error that prevented loading it.
 */
sealed class Resource<out D, out E> {
    data class Success<out D, out E>(val data: D) : Resource<D, E>()
    data class Failure<out D, out E>(val error: E) : Resource<D, E>()
}
