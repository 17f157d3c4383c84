/*
 * Passes an EntityData as a Long handle: lower takes it from uniffiCloneHandle, lift wraps a
 * handle in a new EntityData, and read/write carry it through the buffer.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeEntityData: FfiConverter<EntityData, Long> {
    override fun lower(value: EntityData): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): EntityData {
        return EntityData(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): EntityData {
        return lift(buf.getLong())
    }

    /**
     * Always 8 bytes, because the whole value is one long handle.
     */
    override fun allocationSize(value: EntityData) = 8UL

    override fun write(value: EntityData, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
