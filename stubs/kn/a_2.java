// Stand-in for CookieBar2 (org.aviran.cookiebar2, not served): a delayed step of a bar; kind 1
// takes a dismissed bar off the screen.
package kn;

public final class a_2 implements Runnable {
    private final b_2 bar;
    private final int kind;

    public a_2(b_2 bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            bar.destroy();
        }
    }
}
