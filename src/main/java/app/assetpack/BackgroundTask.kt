/*
 * Kind 8 turns the cache's metadata map into JSON while holding the cache's lock, then writes the
 * text after releasing it; any other kind throws.
 */
package app.assetpack

import json.JsonValue
import rh.ImageCache

/**
 * Work run on an executor, picked by [kind]: kind 8 writes the image cache's metadata to its file.
 */
class BackgroundTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val cache = target as ImageCache
                val text = synchronized(cache.lock) { JsonValue.wrapOpt(cache.metadataByUrl).toString() }
                // writeText replaces the whole file, using UTF-8.
                cache.metadataFile.writeText(text)
            }
            else -> throw IllegalArgumentException("No task for kind $kind")
        }
    }
}
