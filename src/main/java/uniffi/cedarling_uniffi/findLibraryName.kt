package uniffi.cedarling_uniffi

/**
 * The name JNA loads the native library by: libcedarling_uniffi.so on Linux.
 */
internal fun findLibraryName(componentName: String): String = componentName
