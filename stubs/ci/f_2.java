// Stand-in for Airship (com.urbanairship, not served): the description of a job the SDK's
// components run (JobInfo, under the shortened name the code uses): its action and extras.
package ci;

import android.os.Bundle;

public final class f_2 {
    public final String a;
    public final Bundle b;

    public f_2(String action, Bundle extras) {
        a = action;
        b = extras;
    }

    @Override
    public String toString() {
        return "JobInfo{action=" + a + ", extras=" + b + "}";
    }
}
