// Stands in for the internal pending result of Google sign-in (play-services-auth): a sign-in
// result that is set now or later, and fails with the given status.
package pendingresults;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class PendingSignInResult extends BasePendingResult<GoogleSignInResult> {

    public PendingSignInResult(WebViewBridge apiClient, int kind) {
        // Both arguments are ignored and a null client is passed on, while the library's pending
        // result passes its API client to BasePendingResult.
        super((GoogleApiClient) null);
    }

    @Override
    protected GoogleSignInResult createFailedResult(Status status) {
        return new GoogleSignInResult(null, status);
    }
}
