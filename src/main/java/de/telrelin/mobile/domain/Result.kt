/*
 * Holds either a success value or a failure error.
 */
package de.telrelin.mobile.domain

sealed class Result<out O, out E> {
    data class Success<out O, out E>(val value: O) : Result<O, E>()
    data class Failure<out O, out E>(val error: E) : Result<O, E>()
}
