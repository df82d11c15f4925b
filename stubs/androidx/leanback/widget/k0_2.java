// Stand-in for a leanback insides interface under its shortened name, as the merged class
// android.support.v4.media.e_2 implements it: two notifications that carry a number.
package androidx.leanback.widget;

public interface k0_2 {
    void e(int value);

    void m(int value);
}
