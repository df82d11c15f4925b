// Stand-in for ExoPlayer's Format (com.google.android.exoplayer2) as a track group holds it, under
// the name the shared dispatcher (app/dispatch/Dispatcher, kind 8) restores: its id and MIME type.
package player;

import android.os.Bundle;

public final class ContextHolder implements Restorable {
    /** Restores a format from the id and sample MIME type kept under keys "0" and "b". */
    public static final RestoreFactory FACTORY = bundle -> new ContextHolder(bundle.getString("0"), bundle.getString("b"));

    public final String id;
    public final String sampleMimeType;

    public ContextHolder(String id, String sampleMimeType) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
    }
}
