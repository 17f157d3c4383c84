/*
 * Mirrors a native struct of an Int length and a data pointer; FieldOrder fixes JNA's layout to
 * that order.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Bytes that the JVM side owns, lent to the native side for the length of one call.
 */
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    /**
     * ByValue makes JNA pass the struct itself rather than a pointer to it.
     */
    class ByValue : ForeignBytes(), Structure.ByValue
}
