// Stand-in for Airship (com.urbanairship, not served): the reported data of a plain form
// (FormData.Form), under the shortened name the code uses.
package com.urbanairship.android.layout.reporting;

import java.util.Set;

public final class f_2 extends d_2 {
    public f_2(String identifier, String responseType, Set<?> children) {
        super(identifier, responseType, children);
    }
}
