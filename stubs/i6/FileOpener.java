// Stand-in for Glide's model loading (com.bumptech.glide.load.model) as the app's merged helper
// (app/perf/SharedHelper) reaches it under shortened names: FileLoader's FileOpener, which opens a file as the data type.
package i6;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileOpener {
    Class getType();

    void closeResource(Object resource) throws IOException;

    Object openFileDescriptor(File file) throws FileNotFoundException;
}
