/*
 * Builds the navigation actions for three global destinations. Each one pairs a fixed action id
 * with a Bundle that getArguments builds anew on every call. Destinations read the bundle keys
 * back by name, so the keys, departament as spelled included, must match what they read.
 */
package app.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.GalleryData
import ch.nzz.vamp.errorshandling.ReloadDataEvent
import ch.nzz.vamp.subdepartment.URLType

/*
 * Navigation actions of the main graph that MainActivity takes; the arguments are those the
 * destinations' Args classes read.
 */

/** To the connection error screen, which retries [event] (InternetConnectionErrorFragmentArgs). */
class ErrorReloadAction(@JvmField val event: ReloadDataEvent) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_internetConnectionErrorFragment

    /**
     * The event goes in as a Serializable, so whatever it holds must serialise when the bundle is
     * saved.
     */
    override fun getArguments(): Bundle =
        Bundle().apply { putSerializable("reloadDataEvent", event) }
}

/** To a region's page: the subdepartment screen with [url] as a region page (SubdepartmentFragmentArgs). */
class RegionAdapter(
    @JvmField val url: String,
    @JvmField val title: String?,
    @JvmField val referrerOrigin: String?,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_subdepartmentFragment

    override fun getArguments(): Bundle =
        Bundle().apply {
            putString("url", url)
            putString("title", title)
            // Every region page opens with URLType.Region and no referring element; a null title
            // or origin is stored as null.
            putSerializable("urlType", URLType.Region)
            putString("referrerOrigin", referrerOrigin)
            putString("referringElement", null)
        }
}

/** To the gallery of an article (GalleryFragmentArgs). */
class LoginCredentials(
    @JvmField val galleryData: GalleryData,
    @JvmField val departament: String,
    @JvmField val articleId: String,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_galleryFragment

    override fun getArguments(): Bundle =
        Bundle().apply {
            // The destination reads the gallery back under this same key.
            putParcelable("galleryData", galleryData)
            putString("departament", departament)
            putString("articleId", articleId)
        }
}
