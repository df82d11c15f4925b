// Stands in for androidx.appcompat's AlertDialog.Builder as the shortened code reaches it: its
// private parameters (b), the two buttons (o, p) and create (k), which applies the title and
// message the code put into the parameters.
package f;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class i_2 extends AlertDialog.Builder {

    public final f_2 b;

    public i_2(Context context) {
        super(context);
        this.b = new f_2(context);
    }

    public i_2 o(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public i_2 p(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    /**
     * The title and message in b reach the dialog only through k, not through a plain create.
     */
    public AlertDialog k() {
        if (b.d != null) {
            setTitle(b.d);
        }
        if (b.f != null) {
            setMessage(b.f);
        }
        return create();
    }
}
