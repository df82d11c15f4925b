/*
 * Holds the selector a, fixed at construction, which chooses the value this SdkInfoSource reports.
 */
package n8;

import app.libraries.SdkInfoSource;

/**
 * One object for several small behaviours, told apart by a. As an SdkInfoSource, a names the
 * platform value to read: 20 target SDK, 21 minimum SDK, 22 form factor, anything else the
 * installer.
 */
public final class d_2 implements SdkInfoSource {
    public final int a;

    public d_2(int a) {
        this.a = a;
    }
}
