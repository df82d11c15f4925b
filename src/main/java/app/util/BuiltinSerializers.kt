/*
 * Looks up a view model through Koin for a component, using the view model store of whichever
 * owner the producer returns and the component's own Koin scope.
 */
package app.util

import android.content.ComponentCallbacks
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Resolves view models from Koin.
 */
object BuiltinSerializers {
    /**
     * The view model of [clazz] kept in the store of the owner that [ownerProducer] gives (made by
     * Koin on first use), resolved in [owner]'s Koin scope.
     */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> getViewModel(
        owner: ComponentCallbacks,
        qualifier: Qualifier?,
        clazz: KClass<T>,
        ownerProducer: () -> ViewModelOwner,
        parameters: ParametersDefinition?,
    ): T {
        // The producer runs on every lookup, so the store used is the one that owner has at that
        // moment.
        val viewModelOwner = ownerProducer()
        val storeOwner = viewModelOwner.storeOwner
        // Owners that supply default creation extras pass them on; any other owner gets
        // CreationExtras.Empty.
        val extras = (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        // The null argument is the key, so no custom key is given for the store entry.
        return resolveViewModel(
            clazz,
            storeOwner.viewModelStore,
            null,
            extras,
            qualifier,
            owner.getKoinScope(),
            parameters,
        )
    }
}
