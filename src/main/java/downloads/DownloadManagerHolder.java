/*
 * Looks up the system DownloadManager once from the given Context and keeps it; a null Context
 * fails at construction.
 */
package downloads;

import android.app.DownloadManager;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadManagerHolder {
    public final DownloadManager downloadManager;

    public DownloadManagerHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.downloadManager = context.getSystemService(DownloadManager.class);
    }
}
