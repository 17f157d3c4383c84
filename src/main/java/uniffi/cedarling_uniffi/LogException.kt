/*
 * Declares the one error of the log queries, NotFound, which ErrorHandler decodes from a failed
 * call's error buffer through FfiConverterTypeLogError.
 */
package uniffi.cedarling_uniffi

/**
 * Each variant carries the native side's message as the exception's message.
 */
public sealed class LogException: Exception() {
    // Each variant is a nested class
            public companion object ErrorHandler : UniffiRustCallStatusErrorHandler<LogException> {
            /**
             * Decodes the error buffer from a failed native call into its variant.
             */
            override fun lift(error_buf: RustBuffer.ByValue): LogException = FfiConverterTypeLogError.lift(error_buf)
        }
    
        
        /**
         * This is tag 1 in FfiConverterTypeLogError.
         */
        class NotFound(
        override val message: kotlin.String
    ) : LogException()
        
}
