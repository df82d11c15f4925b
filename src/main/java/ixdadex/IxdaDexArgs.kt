/*
 * Converts the pager's navigation arguments to and from a Bundle. toBundle and fromBundle use the
 * same three keys, so a round trip gives back equal values.
 */
package ixdadex

import android.os.Bundle
import androidx.navigation.NavArgs
import ch.nzz.vamp.data.model.NavigationPayload

/**
 * The article pager's arguments, under the keys the global pager action writes them: the article
 * ("articleId", an id or a path), the navigation payload that opened it ("payload") and the
 * referrer origin ("referrerOrigin"), which the pager appends to the article's URL as its query.
 */
data class IxdaDexArgs(
    val articlePath: String?,
    val navigationPayload: NavigationPayload?,
    val articleLabel: String?,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("articleId", articlePath)
        putParcelable("payload", navigationPayload)
        putString("referrerOrigin", articleLabel)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxdaDexArgs {
            // The class loader is set before reading so that getParcelable can build the
            // NavigationPayload class.
            bundle.classLoader = IxdaDexArgs::class.java.classLoader
            // The one-argument getParcelable is deprecated in newer Android APIs. A missing key
            // gives a null field rather than an error.
            @Suppress("DEPRECATION")
            return IxdaDexArgs(
                bundle.getString("articleId"),
                bundle.getParcelable("payload"),
                bundle.getString("referrerOrigin"),
            )
        }
    }
}
