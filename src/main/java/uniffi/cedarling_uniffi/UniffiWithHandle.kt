/*
 * Declares a public singleton object with no members in this package.
 */
package uniffi.cedarling_uniffi

object UniffiWithHandle
