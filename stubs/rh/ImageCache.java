// Stand-in for Airship (com.urbanairship, not served): the asset cache of an in-app message: one
// file per URL in its directory, and the metadata of each cached image (kept in a JSON file that a
// background task writes on the executor).
package rh;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import json.JsonValue;

public final class ImageCache {
    public final File directory;
    public final File metadataFile;
    public final Object lock = new Object();
    public final Map<String, JsonValue> metadataByUrl = new HashMap<>();
    public final Executor executor;

    public ImageCache(File directory, Executor executor) {
        this.directory = directory;
        this.metadataFile = new File(directory, "metadata");
        this.executor = executor;
    }

    /** The file the URL's content is cached in, named by the URL's hash. */
    public File getCacheFile(String url) {
        return new File(directory, Integer.toHexString(url.hashCode()));
    }
}
