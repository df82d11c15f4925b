// Stands in for the alert parameters (androidx.appcompat AlertController.AlertParams) that
// AlertDialog.Builder keeps privately and that the shortened code fills directly: the context, the
// title and the message.
package f;

import android.content.Context;

public final class f_2 {

    public final Context a;
    public CharSequence d;
    public CharSequence f;

    public f_2(Context context) {
        this.a = context;
    }
}
