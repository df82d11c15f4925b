// Stand-in for androidx.core's font request callback (FontRequestWorker's lambda, not public API),
// under the name the shared runnable (app/tasks/RunnableAction) hands a typeface to.
package fontstubs;

import android.graphics.Typeface;

public final class FontLoader {
    public Typeface typeface;

    public void onTypefaceRetrieved(Typeface typeface) {
        this.typeface = typeface;
    }
}
