// Stands in for the internal sign-in helper of Google sign-in (play-services-auth) that the
// shortened code reaches: its logger and the intent that opens the sign-in screen.
package signinsupport;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import logging.CallbackKey;

public final class FlowListenerAdapter {

    public static final CallbackKey logger = new CallbackKey("GoogleSignInCommon");

    private FlowListenerAdapter() {
    }

    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        // Unlike the library, this intent has no SignInHubActivity target and no config bundle.
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        intent.putExtra("options", options);
        return intent;
    }
}
