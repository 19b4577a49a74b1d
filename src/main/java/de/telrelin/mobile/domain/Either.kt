/*
 * Carries a call's outcome as exactly one of two cases, so callers branch with an exhaustive when.
 */
package de.telrelin.mobile.domain

/**
 * The value of a call or its error.
 */
sealed class Either<out O, out E> {
    data class Success<out O, out E>(val value: O) : Either<O, E>()
    data class Failure<out O, out E>(val error: E) : Either<O, E>()
}
