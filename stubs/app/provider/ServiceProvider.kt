// Stands in for Play Core's internal provider interface (com.google.android.play.core.internal),
// under the name the asset-pack chunk reader (app/assetpack/ChunkFileOpener) uses.
package app.provider

interface ServiceProvider {
    /** The provided value. */
    fun get(): Any?
}
