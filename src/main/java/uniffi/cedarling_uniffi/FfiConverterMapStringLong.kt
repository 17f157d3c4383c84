/*
 * Serializes a String-to-Long map, using FfiConverterString and FfiConverterLong for each entry.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * An Int count, then each key and value in turn.
 */
public object FfiConverterMapStringLong : FfiConverterRustBuffer<Map<kotlin.String, kotlin.Long>> {
    override fun read(buf: ByteBuffer): Map<kotlin.String, kotlin.Long> {
        val len = buf.getInt()
        return buildMap<kotlin.String, kotlin.Long>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterLong.read(buf)
                // A repeated key overwrites the earlier value, so the map can end up with fewer
                // than len entries.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<kotlin.String, kotlin.Long>): ULong {
        val spaceForMapSize = 4UL
        // For {"a": 5}, the size is 4 for the count, plus 4 + 1 for the key and 8 for the value,
        // which makes 17 bytes.
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) + FfiConverterLong.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<kotlin.String, kotlin.Long>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterLong.write(v, buf)
        }
    }
}
