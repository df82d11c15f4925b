// Stands in for the internal silent sign-in call of Google sign-in (play-services-auth), which asks
// Google Play services for the signed-in account. Play services can't be had here: no account is
// signed in on this machine, so the call ends with SIGN_IN_REQUIRED.
package signinsupport;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;

import pendingresults.PendingSignInResult;
import pendingresults.WebViewBridge;

public final class SilentSignInCall extends PendingSignInResult {

    public SilentSignInCall(WebViewBridge apiClient, Context context, GoogleSignInOptions options) {
        // Context and options are ignored here; the library's call sends them to Play services.
        super(apiClient, 0);
    }

    public void run() {
        setResult(createFailedResult(new Status(GoogleSignInStatusCodes.SIGN_IN_REQUIRED)));
    }
}
