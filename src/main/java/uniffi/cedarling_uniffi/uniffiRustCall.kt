package uniffi.cedarling_uniffi

/**
 * A native call that declares no error type.
 */
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U =
    uniffiRustCallWithError<U, InternalException>(null, callback)
