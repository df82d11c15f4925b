// Stands in for the Piano ID SDK's entry point (io.piano.android.id.PianoId; Piano is not served),
// under the shortened name the code uses: c holds the SDK's client once it is initialised, and is
// null until then.
package m7;

public final class h_2 {
    public static volatile vi.n_2 c;

    private h_2() {
    }
}
