/*
 * A JNA callback type whose signature must match the native continuation function pointer.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Callback

/**
 * The callback of the rust_future poll functions. No method here is async, so it is never called.
 */
internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(data: Long, pollResult: Byte)
}
