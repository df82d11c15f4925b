// Stands in for Play Core's asset-pack service interface (com.google.android.play.core.assetpacks),
// under the name the chunk reader (app/assetpack/ChunkFileOpener) uses: only the member it calls.
package app.assetpack

import android.os.ParcelFileDescriptor
import com.google.android.gms.tasks.Task

interface ChunkService {
    /** The file descriptor of one chunk of an asset-pack slice, once the task completes. */
    fun getChunkFileDescriptor(packName: String?, sliceId: String?, sessionId: Int, chunkNumber: Int): Task<ParcelFileDescriptor>
}
