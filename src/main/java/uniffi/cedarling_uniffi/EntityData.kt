/*
 * Wraps one native entity behind an opaque Long handle. The public constructor and fromJson create
 * the entity natively, adopt the returned handle and register a clean action with
 * UniffiLib.CLEANER. destroy or close runs that action once to free the native object. Passing the
 * entity to a native call goes through uniffiCloneHandle, so the call consumes a fresh handle
 * while this object keeps its own.
 */
package uniffi.cedarling_uniffi

import java.util.concurrent.atomic.AtomicBoolean

/**
 * An entity (type, id and attributes) held by the native side, passed to the authorize calls as a
 * principal or resource.
 */
open class EntityData : Disposable, AutoCloseable
{

    // Takes ownership of a handle already created on the native side.
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // UniffiCleanAction is a nested class that holds only the handle, so the registration
        // keeps no reference back to this object.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    // This object has no native counterpart; lowering it fails with InternalException.
    constructor(noHandle: NoHandle) {
        // A handle of 0 marks an object with no native counterpart: the clean action skips it and
        // uniffiCloneHandle throws.
        this.handle = 0
        this.cleanable = null
    }

    /**
     * Creates an entity of entityType and id, with payload as its JSON object of attributes.
     */
    @Throws(CedarlingException::class)
    constructor(`entityType`: kotlin.String, `id`: kotlin.String, `payload`: JsonValue) :
        this(UniffiWithHandle,
    uniffiRustCallWithError(CedarlingException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_constructor_entitydata_new(
        FfiConverterString.lower(`entityType`),
        FfiConverterString.lower(`id`),
        FfiConverterTypeJsonValue.lower(`payload`),
        status,
    )
})

    protected val handle: Long
    protected val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)

    // Frees the native object once; later calls do nothing.
    override fun destroy() {
        // compareAndSet lets only the first of several destroy calls, even concurrent ones, run
        // clean. A NoHandle object has a null cleanable and frees nothing.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            cleanable?.clean()
        }
    }

    // close makes EntityData usable with use {}, which frees it when the block ends.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                return;
            }
            uniffiRustCall() { status ->
                UniffiLib.uniffi_cedarling_uniffi_fn_free_entitydata(handle, status)
            }
        }
    }

    // Each call yields a new handle that the native call receiving it consumes.
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        return uniffiRustCall() { status ->
            UniffiLib.uniffi_cedarling_uniffi_fn_clone_entitydata(handle, status)
        }
    }

    companion object {
        /**
         * Creates an entity from JSON with a `cedar_entity_mapping` object (entity_type and id);
         * the other keys are its attributes.
         */
        @Throws(CedarlingException::class)fun `fromJson`(`jsonString`: kotlin.String): EntityData {
            return FfiConverterTypeEntityData.lift(
    uniffiRustCallWithError(CedarlingException.ErrorHandler) { status ->
    UniffiLib.uniffi_cedarling_uniffi_fn_constructor_entitydata_from_json(
        FfiConverterString.lower(`jsonString`),
        status,
    )
})
        }
    }
}
