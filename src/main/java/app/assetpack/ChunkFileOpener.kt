/*
 * Opens one asset-pack chunk as an input stream. It takes the ChunkService from the lazy provider,
 * asks it for a file-descriptor task for the given pack, slice, session and chunk number, and
 * blocks until that task finishes. Every failure is rethrown as a ChunkException that carries ix.
 */
package app.assetpack

import android.os.ParcelFileDescriptor

import app.provider.LazyServiceProvider
import app.provider.ServiceProvider

import java.util.concurrent.ExecutionException

class ChunkFileOpener(@JvmField val chunkSource: ServiceProvider) {

	public fun openChunk(packName: String?, sliceId: String?, ix:Int, uncompressedChunkNumber: Int): ParcelFileDescriptor.AutoCloseInputStream {

		// chunkSource must be a LazyServiceProvider that yields a ChunkService, or one of the two
		// casts throws ClassCastException.
		val futureChunk = ((chunkSource as LazyServiceProvider).get() as ChunkService).getChunkFileDescriptor(packName, sliceId, ix, uncompressedChunkNumber)
		try {
			// Blocks until the chunk file descriptor task has completed
			val descriptor = com.google.android.gms.tasks.Tasks.await(futureChunk) as ParcelFileDescriptor?
			if (descriptor == null || descriptor.fileDescriptor == null) {
				// A task that succeeds with a null descriptor, or with one that has no file
				// descriptor, is rejected as corrupt instead of being wrapped.
				throw ChunkException(String.format("Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s", ix, packName, sliceId, uncompressedChunkNumber), ix)
			}
			return ParcelFileDescriptor.AutoCloseInputStream(descriptor)
		} catch (e: ExecutionException) {
			throw ChunkException(String.format("Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s", ix, packName, sliceId, uncompressedChunkNumber), e, ix)
		} catch (e: InterruptedException) {
			throw ChunkException("Extractor was interrupted while waiting for chunk file.", e, ix)
		}
	}

}
