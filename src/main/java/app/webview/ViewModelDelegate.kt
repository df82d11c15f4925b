/*
 * Property delegate that gives a View a view model obtained through the activity that hosts it.
 * The first read walks the view's context chain to the AppCompatActivity. It then asks
 * BuiltinSerializers.getViewModel for an instance built by a ViewModelFactory whose code depends
 * on mode, and caches that instance. Later reads return the cached instance.
 */
package app.webview

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import app.article.ArticleViewModel
import main.MainViewModel
import app.actions.ViewModelFactory
import app.util.BuiltinSerializers
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewModelDelegate<T : ViewModel>(
    val mode: Int,
) : ReadOnlyProperty<View, T> {

    var cached: ViewModel? = null

    /**
     * Unwraps ContextWrapper layers until an AppCompatActivity appears; a chain without one, such
     * as the application context, throws.
     */
    fun findActivity(ctx: Context): AppCompatActivity =
        when {
            ctx is AppCompatActivity -> ctx
            ctx is ContextWrapper -> findActivity(ctx.baseContext)
            else -> throw RuntimeException("Unable to get activity from context.")
        }

    /**
     * Modes 0 and 2 request ArticleViewModel, and modes 1, 3 and any other value request
     * MainViewModel, each with a different factory code.
     */
    fun resolveViewModel(view: View): ViewModel = when (mode) {
        0 -> {
            val ctx = view.context
            val activity = findActivity(ctx)
            BuiltinSerializers.getViewModel(
                activity,
                null,
                ArticleViewModel::class,
                ViewModelFactory(activity, 4),
                null
            )
        }
        1 -> {
            val ctx = view.context
            val activity = findActivity(ctx)
            BuiltinSerializers.getViewModel(
                activity,
                null,
                MainViewModel::class,
                ViewModelFactory(activity, 12),
                null
            )
        }
        2 -> {
            val ctx = view.context
            val activity = findActivity(ctx)
            BuiltinSerializers.getViewModel(
                activity,
                null,
                ArticleViewModel::class,
                ViewModelFactory(activity, 13),
                null
            )
        }
        3 -> {
            val ctx = view.context
            val activity = findActivity(ctx)
            BuiltinSerializers.getViewModel(
                activity,
                null,
                MainViewModel::class,
                ViewModelFactory(activity, 14),
                null
            )
        }
        else -> {
            val ctx = view.context
            val activity = findActivity(ctx)
            BuiltinSerializers.getViewModel(
                activity,
                null,
                MainViewModel::class,
                ViewModelFactory(activity, 15),
                null
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: View, property: KProperty<*>): T {
        // The cache is a plain field with no locking. If resolution throws, cached stays null and
        // the next read tries again.
        return (cached ?: run {
            val resolved = resolveViewModel(thisRef)
            cached = resolved
            // Because of erasure the cast to T is not checked here; if T does not match the class
            // the mode resolves, the error appears where the caller uses the value.
            resolved
        }) as T
    }
}
