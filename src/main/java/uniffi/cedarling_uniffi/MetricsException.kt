/*
 * Defines the error type for metrics calls as a sealed class with two field-less variants; its
 * companion lifts a Rust error buffer through FfiConverterTypeMetricsError.
 */
package uniffi.cedarling_uniffi

public sealed class MetricsException: Exception() {
    // Each variant is a nested class
            public companion object ErrorHandler : UniffiRustCallStatusErrorHandler<MetricsException> {
            override fun lift(error_buf: RustBuffer.ByValue): MetricsException = FfiConverterTypeMetricsError.lift(error_buf)
        }
    
        
        class NotEnabled(
        
    ) : MetricsException() {
        /**
         * Both variants report an empty message.
         */
        override val message
            get() = ""
    }
        
        class LockTelemetry(
        
    ) : MetricsException() {
        override val message
            get() = ""
    }
        
}
