/*
 * Declares the errors that the authorize calls of CedarlingInterface throw. A failed native call
 * hands back an error buffer, which ErrorHandler decodes through FfiConverterTypeAuthorizeError
 * into one of three variants.
 */
package uniffi.cedarling_uniffi

/**
 * Each variant carries the native side's message as the exception's message.
 */
public sealed class AuthorizeException: Exception() {
    // Each variant is a nested class
            public companion object ErrorHandler : UniffiRustCallStatusErrorHandler<AuthorizeException> {
            /**
             * Decodes the error buffer from a failed native call into its variant.
             */
            override fun lift(error_buf: RustBuffer.ByValue): AuthorizeException = FfiConverterTypeAuthorizeError.lift(error_buf)
        }
    
        
        /**
         * This is wire tag 1; InvalidInput is tag 2 and ShutDown is tag 3.
         */
        class InvalidJwt(
        override val message: kotlin.String
    ) : AuthorizeException()
        
        class InvalidInput(
        override val message: kotlin.String
    ) : AuthorizeException()
        
        class ShutDown(
        override val message: kotlin.String
    ) : AuthorizeException()
        
}
