/*
 * Every native call goes through here: the callback fills the status, and its result is returned
 * only on code 0.
 */
package uniffi.cedarling_uniffi

/**
 * Runs one native call with a fresh status and throws what the status reports. Without an
 * errorHandler, an error status is unexpected and raised as InternalException.
 */
internal inline fun <U, E : Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>?,
    callback: (UniffiRustCallStatus) -> U,
): U {
    val status = UniffiRustCallStatus()
    val result = callback(status)
    when (status.code.toInt()) {
        0 -> return result
        // Without a handler, the elvis operator turns a call error into InternalException.
        1 -> throw errorHandler?.lift(status.error_buf) ?: InternalException("Unexpected CALL_ERROR")
        // A code 2 buffer is lifted as a string and never passed to errorHandler.
        2 -> throw InternalException(FfiConverterString.lift(status.error_buf))
        else -> throw InternalException("Unknown rust call status: ${status.code}")
    }
}
