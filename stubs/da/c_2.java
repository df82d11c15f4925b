// Stands in for the Install Referrer library's internal AIDL interface IGetInstallReferrerService.
package da;

import android.os.IInterface;

public interface c_2 extends IInterface {
}
