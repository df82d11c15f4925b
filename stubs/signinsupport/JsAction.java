// Stands in for the sign-in storage of Google sign-in (play-services-auth Storage) as the shortened
// code reads it: the signed-in account and the options it was made with, which the library keeps
// in private fields. They are read from the library's storage when asked for.
package signinsupport;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;

public final class JsAction {

    public final GoogleSignInAccount signedInAccount;
    public final GoogleSignInOptions savedOptions;

    private JsAction(Storage storage) {
        this.signedInAccount = storage.getSavedDefaultGoogleSignInAccount();
        this.savedOptions = storage.getSavedDefaultGoogleSignInOptions();
    }

    public static JsAction getInstance(Context context) {
        return new JsAction(Storage.getInstance(context));
    }
}
