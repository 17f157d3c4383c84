/*
 * Adapts java.lang.ref.Cleaner behind a small interface, so an owner gets a Cleanable it can run
 * early instead of waiting for collection.
 */
package uniffi.cedarling_uniffi

/**
 * Runs an object's clean action once, either when clean() is called or after the object has become
 * unreachable.
 */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable

    companion object {
        /**
         * A cleaner on java.lang.ref.Cleaner, with its own daemon thread.
         */
        internal fun create(): UniffiCleaner {
            val cleaner = java.lang.ref.Cleaner.create()
            return object : UniffiCleaner {
                override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
                    // The task must not capture value, or value stays reachable and the task runs
                    // only through clean().
                    val cleanable = cleaner.register(value, cleanUpTask)
                    return object : UniffiCleaner.Cleanable {
                        override fun clean() = cleanable.clean()
                    }
                }
            }
        }
    }
}
