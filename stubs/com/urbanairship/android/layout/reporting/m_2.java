// Stand-in for Airship (com.urbanairship, not served): its layout reporting data (LayoutData,
// com.urbanairship.android.layout.reporting), under the shortened name the code uses: which form (a),
// pager (b) and button (c) a layout event happened in, each may be null; d is the empty one.
package com.urbanairship.android.layout.reporting;

import pager.ActivityProvider;

public final class m_2 {
    public static final m_2 d = new m_2(null, null, null);

    public final Object a;
    public final ActivityProvider b;
    public final String c;

    public m_2(Object form, ActivityProvider pager, String buttonIdentifier) {
        this.a = form;
        this.b = pager;
        this.c = buttonIdentifier;
    }
}
