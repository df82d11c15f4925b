/*
 * Section links become absolute web addresses, and any address can be opened in another app. Three
 * names lead to the same resolver, so callers using any of them get identical results. The
 * resolver needs the config's web view URL; without it, a relative link comes back unchanged.
 */
package links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.ConfigManager
import timber.log.Timber

/**
 * The section URL resolver: a link of the navigation or the config (a path such as "/sport") as
 * the address of its page on the web site that the config names; full addresses stay as they are.
 */
object BookmarkIds {

    @JvmStatic
    fun resolveUrl(link: String, configManager: ConfigManager): String {
        if (link.startsWith("http", ignoreCase = true)) return link
        // Without a loaded config there is no site to put the path on.
        val base = configManager.config?.general?.webview?.url ?: return link
        return base.trimEnd('/') + "/" + link.trimStart('/')
    }

    /** Same as [resolveUrl]; the deep link and region paths call it by this name. */
    @JvmStatic
    fun resolve(link: String, configManager: ConfigManager): String = resolveUrl(link, configManager)

    /** Same as [resolveUrl]; the tab pages call it by this name. */
    @JvmStatic
    fun buildUrl(link: String, configManager: ConfigManager): String = resolveUrl(link, configManager)

    /**
     * Opens the address with the app that handles it (the app itself for its own deep links); an
     * address nothing can open is only logged.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the application context.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught; any other failure from startActivity
            // reaches the caller.
            Timber.w(e, "No app opens %s", url)
        }
    }
}
