// Stands in for androidx.core's ShareCompat.IntentBuilder as the shortened code reaches it: the
// intent and the stream and address lists it keeps privately, and the helper that merges an
// address list into the intent. The constructor prepares the intent as the library's does.
package share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class ShareIntentBuilder {

    private static final String EXTRA_CALLING_PACKAGE = "androidx.core.app.EXTRA_CALLING_PACKAGE";
    private static final String EXTRA_CALLING_PACKAGE_INTEROP = "android.support.v4.app.EXTRA_CALLING_PACKAGE";
    private static final String EXTRA_CALLING_ACTIVITY = "androidx.core.app.EXTRA_CALLING_ACTIVITY";
    private static final String EXTRA_CALLING_ACTIVITY_INTEROP = "android.support.v4.app.EXTRA_CALLING_ACTIVITY";

    public final Intent intent;
    public ArrayList<Uri> streams;
    public ArrayList<String> toAddresses;
    public ArrayList<String> ccAddresses;
    public ArrayList<String> bccAddresses;

    public ShareIntentBuilder(Context context) {
        intent = new Intent().setAction(Intent.ACTION_SEND);
        intent.putExtra(EXTRA_CALLING_PACKAGE, context.getPackageName());
        intent.putExtra(EXTRA_CALLING_PACKAGE_INTEROP, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (current instanceof Activity) {
            ComponentName componentName = ((Activity) current).getComponentName();
            intent.putExtra(EXTRA_CALLING_ACTIVITY, componentName);
            intent.putExtra(EXTRA_CALLING_ACTIVITY_INTEROP, componentName);
        }
    }

    /** Puts the addresses in front of those the intent already holds under that extra. */
    public void mergeArrayExtra(String extra, ArrayList<String> addresses) {
        String[] current = intent.getStringArrayExtra(extra);
        int currentLength = current != null ? current.length : 0;
        String[] merged = new String[currentLength + addresses.size()];
        addresses.toArray(merged);
        if (current != null) {
            System.arraycopy(current, 0, merged, addresses.size(), currentLength);
        }
        intent.putExtra(extra, merged);
    }
}
