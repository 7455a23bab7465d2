/*
 * Holds either a Success with data or an Error with a message.
 */
package com.mivovex.android.repository.network

/** A repository call's result. */
sealed class Result<out T> {
    class Success<T>(val data: T) : Result<T>()

    class Error(val error: ErrorInfo) : Result<Nothing>()
}

class ErrorInfo(val errorMessage: String)
