// Stands in for Play Core's asset-pack extraction exception (com.google.android.play.core.assetpacks),
// under the name the chunk reader (app/assetpack/ChunkFileOpener) uses: the failure of one session.
package app.assetpack

class ChunkException(message: String?, cause: Throwable?, @JvmField val sessionId: Int) : RuntimeException(message, cause) {
    constructor(message: String?, sessionId: Int) : this(message, null, sessionId)
}
