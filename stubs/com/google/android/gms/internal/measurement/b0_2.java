// Stands in for the Play services measurement library's internal AIDL interface of the install
// referrer service (IGetInstallReferrerService).
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface b0_2 extends IInterface {
}
