/*
 * Serializes a JsonValue to and from a RustBuffer as its single string field, delegating read,
 * size and write to FfiConverterString so the three stay consistent.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeJsonValue: FfiConverterRustBuffer<JsonValue> {
    override fun read(buf: ByteBuffer): JsonValue {
        return JsonValue(
            value = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: JsonValue) = (
            FfiConverterString.allocationSize(value.`value`)
    )

    override fun write(value: JsonValue, buf: ByteBuffer) {
        FfiConverterString.write(value.`value`, buf)
    }
}
