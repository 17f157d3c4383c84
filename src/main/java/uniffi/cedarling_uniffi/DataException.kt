/*
 * Declares the errors of the data-context calls (push, get, list, remove, clear and stats).
 * ErrorHandler decodes a failed call's error buffer through FfiConverterTypeDataError into
 * InvalidKey (tag 1) or InvalidValue (tag 2).
 */
package uniffi.cedarling_uniffi

/**
 * Each variant carries the native side's message as the exception's message.
 */
public sealed class DataException: Exception() {
    // Each variant is a nested class
            public companion object ErrorHandler : UniffiRustCallStatusErrorHandler<DataException> {
            /**
             * Decodes the error buffer from a failed native call into its variant.
             */
            override fun lift(error_buf: RustBuffer.ByValue): DataException = FfiConverterTypeDataError.lift(error_buf)
        }
    
        
        class InvalidKey(
        override val message: kotlin.String
    ) : DataException()
        
        class InvalidValue(
        override val message: kotlin.String
    ) : DataException()
        
}
