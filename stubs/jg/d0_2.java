// Stand-in for Airship (com.urbanairship, not served): the callback UAirship.takeOff calls once the
// SDK is ready (UAirship.OnReadyCallback, under the shortened name the code uses).
package jg;

import com.urbanairship.UAirship;

public interface d0_2 {
    void c(UAirship airship);
}
