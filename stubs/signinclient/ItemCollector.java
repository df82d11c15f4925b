// Stands in for the Google sign-in client (play-services-auth GoogleSignInClient) as the shortened
// code reaches it: the API client, context and options it keeps privately, the sign-in mode it
// works out, the converter from a sign-in result to the account, and sign-out, which clears the
// stored account.
package signinclient;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import pendingresults.WebViewBridge;

public final class ItemCollector {

    public static final PendingResultUtil.ResultConverter<GoogleSignInResult, GoogleSignInAccount> resultConverter =
            result -> result.getSignInAccount();

    public final WebViewBridge apiClient = new WebViewBridge();
    public final Context context;
    public final Api.ApiOptions apiOptions;

    public ItemCollector(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apiOptions = options;
    }

    /** 4: sign in through Google Play services; 2: no sign-in implementation on this device. */
    public int getMode() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS ? 4 : 2;
    }

    public Task<Void> signOut() {
        // Only clears stored sign-in data and finishes at once; the library's sign-out also goes
        // through Play services.
        Storage.getInstance(context).clear();
        return Tasks.forResult(null);
    }
}
