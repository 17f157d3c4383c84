/*
 * Lets a native-backed object be freed explicitly. The companion helper frees every Disposable
 * among its arguments, so nulls and other values may be passed alongside them.
 */
package uniffi.cedarling_uniffi

/**
 * Something that holds native resources until destroy() releases them.
 */
interface Disposable {
    fun destroy()

    companion object {
        /**
         * Destroys each argument that is Disposable and skips the others.
         */
        fun destroy(vararg args: Any?) {
            for (arg in args) {
                if (arg is Disposable) {
                    arg.destroy()
                }
            }
        }
    }
}
