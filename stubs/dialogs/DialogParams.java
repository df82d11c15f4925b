// Stands in for the private parameters of AppCompat's AlertDialog.Builder (AlertController
// .AlertParams, reached through the builder's private field): the view the dialog shows.
package dialogs;

import android.view.View;

public final class DialogParams {
    public View view;
}
