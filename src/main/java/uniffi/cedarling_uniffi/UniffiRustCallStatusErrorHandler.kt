/*
 * uniffiRustCallWithError throws the lifted value when the status code is 1.
 */
package uniffi.cedarling_uniffi

/**
 * Turns the error buffer of a call that reported status 1 into the exception it describes.
 */
interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}
