/*
 * Works as a view model producer function. Each invoke picks a class by kind and asks
 * BuiltinSerializers.getViewModel for it, passing the fragment and an owner built from
 * ownerProducer.
 */
package ixdadex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.actions.HomeViewModel
import app.article.ArticleViewModel
import app.util.BuiltinSerializers
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.reflect.KClass

/**
 * Resolves a fragment's view model from Koin, in the store of the owner that [ownerProducer]
 * gives; [kind] selects the view model: 1 the article view model (font size), every other kind
 * the activity's main view model.
 */
class LazyFactory(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any,
    private val kind: Int,
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelClass: KClass<out ViewModel> = when (kind) {
            1 -> ArticleViewModel::class
            else -> HomeViewModel::class
        }
        // ownerProducer runs only when getViewModel calls the lambda, and its result must be a
        // ViewModelOwner or the cast throws ClassCastException.
        return BuiltinSerializers.getViewModel(fragment, null, viewModelClass, { ownerProducer() as ViewModelOwner }, null)
    }
}
