// Stands in for the API client a Google sign-in client (play-services-auth) keeps privately, with
// the dispatcher that runs a sign-in call. Google Play services can't be had here, so the call runs
// in this process.
package pendingresults;

import signinsupport.SilentSignInCall;

public final class WebViewBridge {

    public final Dispatcher api = new Dispatcher();

    public static final class Dispatcher {

        public void execute(int kind, SilentSignInCall call) {
            call.run();
        }
    }
}
