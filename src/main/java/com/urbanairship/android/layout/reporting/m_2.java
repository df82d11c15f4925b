// Stand-in for Airship (not served): its layout reporting data (LayoutData,
// com.urbanairship.android.layout.reporting), under the shortened name the app's files use. It is
// kept under src/main/java, not stubs/, because its form part is the app's own class
// (app/work/model/CompositeHelper).
package com.urbanairship.android.layout.reporting;

import app.work.model.CompositeHelper;

import pager.ActivityProvider;

/** Which form (a), pager (b) and button (c) a layout event happened in; each may be null. */
public final class m_2 {
    /** No form, pager or button. */
    public static final m_2 d = new m_2(null, null, null);

    public final CompositeHelper a;
    public final ActivityProvider b;
    public final String c;

    public m_2(CompositeHelper form, ActivityProvider pager, String buttonIdentifier) {
        this.a = form;
        this.b = pager;
        this.c = buttonIdentifier;
    }
}
