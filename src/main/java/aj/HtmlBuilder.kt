/*
 * Registers one singleton definition in a Koin module. It wraps the definition in a
 * single-instance factory, refuses a key already mapped unless overriding is allowed, saves the
 * mapping and returns the factory. The suppressions at the top let it reach the module's mappings
 * directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package aj

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.error.DefinitionOverrideException

/**
 * The steps a module's single definition takes: wraps the definition in its instance holder and
 * stores it in the module under the key.
 */
object HtmlBuilder {

    /**
     * Returns the stored holder, which the caller puts on the module's eager list when the module
     * is created at start. A key already taken fails unless [allowOverride] is set.
     */
    @JvmStatic
    fun <T> registerSingle(def: BeanDefinition<T>, module: Module, key: String, allowOverride: Boolean): SingleInstanceFactory<T> {
        val factory = SingleInstanceFactory(def)
        // The check runs before saving, so a refused key leaves the module unchanged.
        if (!allowOverride && module.mappings.containsKey(key)) {
            throw DefinitionOverrideException("Already existing definition for ${def} at $key")
        }
        module.saveMapping(key, factory)
        return factory
    }
}
