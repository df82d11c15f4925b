// Stands in for AppCompat's AlertDialog.Builder as the code reaches it (its private parameters):
// the dialog is built with the view set in its parameters.
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class DialogBuilder {
    public final Context context;
    public final Object params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Applies only the view, while the AppCompat builder applies every parameter it holds.
     */
    public final AlertDialog create() {
        return new AlertDialog.Builder(context).setView(((DialogParams) params).view).create();
    }
}
