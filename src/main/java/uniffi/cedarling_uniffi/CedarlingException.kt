/*
 * Declares the errors of native entity construction. EntityData's constructor and fromJson pass a
 * failed call's error buffer to ErrorHandler, which decodes it with
 * FfiConverterTypeCedarlingError.
 */
package uniffi.cedarling_uniffi

/**
 * Each variant carries the native side's message as the exception's message.
 */
public sealed class CedarlingException: Exception() {
    // Each variant is a nested class
            public companion object ErrorHandler : UniffiRustCallStatusErrorHandler<CedarlingException> {
            /**
             * Decodes the error buffer from a failed native call into its variant.
             */
            override fun lift(error_buf: RustBuffer.ByValue): CedarlingException = FfiConverterTypeCedarlingError.lift(error_buf)
        }
    
        
        /**
         * This is wire tag 1; InvalidEntityData is tag 2.
         */
        class InitializationFailed(
        override val message: kotlin.String
    ) : CedarlingException()
        
        class InvalidEntityData(
        override val message: kotlin.String
    ) : CedarlingException()
        
}
