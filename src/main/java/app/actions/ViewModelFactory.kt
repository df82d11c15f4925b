/*
 * Supplies a ViewModelOwner built from a ComponentCallbacks owner as a zero-argument function.
 * That is the form KoinViewModelProvider's first constructor accepts as its parameters and later
 * casts to a ViewModelOwner producer. The index is stored alongside the owner and read only by
 * createViewModel. Each invoke calls ViewModelOwner.from again instead of keeping an earlier
 * result.
 */
package app.actions

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Builds the view model owner from [owner], passing it as state registry owner when it is one.
 */
internal class ViewModelFactory(
    private val owner: ComponentCallbacks, private val index: Int,
) : () -> ViewModelOwner {
    /**
     * Example: an activity that is both a ViewModelStoreOwner and a SavedStateRegistryOwner is
     * passed as both arguments, while a component that is only a ViewModelStoreOwner is passed
     * with null as the second argument.
     */
    @Suppress("UnusedPrivateMember")
    fun createViewModel(): ViewModelOwner = when (index) {
        // Every index takes the same branch, so the index has no effect on the result. The cast to
        // ViewModelStoreOwner throws if the owner is not one, while the SavedStateRegistryOwner
        // argument becomes null instead of throwing.
        0 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        1 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        2 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        3 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        4 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        5 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        6 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        7 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        8 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        9 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        10 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        11 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        12 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        13 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        14 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        // Index 15 and the else branch, which covers negative numbers and those above 15, are
        // written the same as index 0.
        15 -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
        else -> ViewModelOwner.from(owner as ViewModelStoreOwner, owner.takeIf { it is SavedStateRegistryOwner } as? SavedStateRegistryOwner)
    }
    /**
     * invoke only delegates, so the function form and a direct createViewModel call take the same
     * path for the same owner.
     */
    override fun invoke(): ViewModelOwner = createViewModel()
}
