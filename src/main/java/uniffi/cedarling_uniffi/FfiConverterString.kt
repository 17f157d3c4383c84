/*
 * Converts Strings as UTF-8 in two forms: a top-level buffer that holds just the bytes, and an
 * in-buffer form that puts the byte length first.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * A top-level String travels as a buffer of its raw UTF-8; inside a buffer it is an Int byte
 * length followed by the UTF-8.
 */
public object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            val byteBuf = value.asByteBuffer()
            // The whole buffer is the string, so no length prefix is read here.
            return Charsets.UTF_8.decode(byteBuf).toString()
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val rbuf = RustBuffer.alloc(bytes.size.toULong())
        rbuf.data!!.write(0, bytes, 0, bytes.size)
        rbuf.len = bytes.size.toLong()
        return rbuf
    }

    override fun read(buf: ByteBuffer): String {
        // The Int prefix gives the byte count, so exactly that many bytes are consumed.
        val bytes = ByteArray(buf.getInt())
        buf.get(bytes)
        return bytes.toString(Charsets.UTF_8)
    }

    /**
     * This counts UTF-8 bytes, not chars: "héllo" has 5 chars but 6 bytes, so it needs 10 bytes.
     */
    override fun allocationSize(value: String): ULong = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}
