/*
 * uniffiRustCallWithError creates one status per call, passes it to the native function, then
 * branches on code.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Structure

/**
 * Filled in by every native call: code 0 is success, 1 an error serialized in error_buf, 2 an
 * internal failure whose error_buf holds a plain UTF-8 message.
 */
@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()
}
