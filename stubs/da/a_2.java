// Stands in for the Install Referrer library's internal IGetInstallReferrerService proxy: the
// remote service reached through its binder.
package da;

import android.os.IBinder;

public final class a_2 implements c_2 {
    private final IBinder remote;

    public a_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
