/*
 * Passes a Cedarling as a Long handle: lower takes it from uniffiCloneHandle, lift wraps it in a
 * new Cedarling, and read/write move it through the buffer.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeCedarling: FfiConverter<Cedarling, Long> {
    override fun lower(value: Cedarling): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): Cedarling {
        return Cedarling(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): Cedarling {
        return lift(buf.getLong())
    }

    /**
     * Always 8 bytes, the width that putLong and getLong use.
     */
    override fun allocationSize(value: Cedarling) = 8UL

    override fun write(value: Cedarling, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
