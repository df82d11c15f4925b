package links

import app.config.ConfigManager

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
}
