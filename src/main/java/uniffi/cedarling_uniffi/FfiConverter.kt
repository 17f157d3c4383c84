/*
 * Sets the contract that each converter keeps: allocationSize equals the number of bytes write
 * emits, because lower sizes its buffers from it, and read consumes exactly what write produced.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * Moves a Kotlin value across the FFI: lift and lower for a top-level argument or result of FFI
 * type FfiType, read and write for the value serialized inside a buffer.
 */
public interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    /**
     * The exact number of bytes that write puts into the buffer.
     */
    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)
}
