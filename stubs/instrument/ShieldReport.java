// Stand-in for facebook-core's InstrumentData of a crash-shield report (com.facebook.internal.
// instrument, not public API), under the name the shared dispatcher (app/dispatch/Dispatcher) reads:
// the report kept in a file.
package instrument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ShieldReport {
    private final String text;

    public ShieldReport(File file) {
        String read = null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int length = in.read(bytes);
            read = length < 0 ? "" : new String(bytes, 0, length, "UTF-8");
        } catch (IOException e) {
            read = null;
        }
        text = read;
    }

    /** A report is valid when its file could be read and is not empty. */
    public boolean isValid() {
        return text != null && !text.isEmpty();
    }

    @Override
    public String toString() {
        return text == null ? "" : text;
    }
}
